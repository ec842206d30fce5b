package com.renvarix.jsr94.rules;

import java.util.Collections;
import java.util.List;

import javax.rules.StatelessRuleSession;
import javax.rules.admin.RuleExecutionSet;

import com.renvarix.ruleengine.OpenRulesEngine;

/**
 * An xls rules file with its main method. Having no state, it is its own stateless session.
 */
public class RuleExecutionSetImpl implements RuleExecutionSet, StatelessRuleSession {

    private final OpenRulesEngine engine;

    public RuleExecutionSetImpl(String fileName, String methodName) {
        engine = new OpenRulesEngine(fileName, methodName);
    }

    /** Runs the main method with the list's elements as its arguments and returns its result in a list. */
    public List executeRules(List objects) {
        return Collections.singletonList(engine.run(objects.toArray()));
    }
}
