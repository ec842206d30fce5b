package com.renvarix.jsr94.rules;

import java.util.HashMap;
import java.util.Map;

import javax.rules.RuleRuntime;
import javax.rules.RuleServiceProvider;
import javax.rules.admin.RuleAdministrator;
import javax.rules.admin.RuleExecutionSet;
import javax.rules.admin.RuleExecutionSetProvider;

/**
 * The JSR-94 provider of the xls rule engine. It is its own rule administrator, execution set provider and rule
 * runtime, so the runtime opens sessions on the sets that the administrator registers.
 */
public class RuleServiceProviderImpl extends RuleServiceProvider
        implements RuleAdministrator, RuleExecutionSetProvider, RuleRuntime {

    private final Map<String, RuleExecutionSet> registrations = new HashMap<>();

    public RuleAdministrator getRuleAdministrator() {
        return this;
    }

    public RuleRuntime getRuleRuntime() {
        return this;
    }

    public RuleExecutionSetProvider getRuleExecutionSetProvider(Map properties) {
        return this;
    }

    /** Makes a set of the xls file at uri, whose rules method is the property "main". */
    public RuleExecutionSet createRuleExecutionSet(String uri, Map properties) {
        return new RuleExecutionSetImpl(uri, (String) properties.get("main"));
    }

    public void registerRuleExecutionSet(String uri, RuleExecutionSet set, Map properties) {
        registrations.put(uri, set);
    }

    public Object createRuleSession(String uri, Map properties, int sessionType) {
        RuleExecutionSet set = registrations.get(uri);
        if (set == null) throw new IllegalArgumentException("No rule execution set registered for " + uri);
        return set;
    }
}
