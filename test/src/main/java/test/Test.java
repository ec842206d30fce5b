/*
 * Runs one JSR-94 rules pass end to end: it registers a provider class under a URI, uses that
 * provider's administrator to build a rule execution set from a spreadsheet path and bind it under
 * a URI, then opens a stateless session on that binding and executes it once. Each step feeds the
 * next: the provider supplies both the administrator and the runtime, and the bind URI links
 * registration to session creation.
 */
package test;

import com.renvarix.jsr94.rules.RuleServiceProviderImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.rules.RuleRuntime;
import javax.rules.RuleServiceProvider;
import javax.rules.RuleServiceProviderManager;
import javax.rules.StatelessRuleSession;
import javax.rules.admin.RuleAdministrator;
import javax.rules.admin.RuleExecutionSet;
import javax.rules.admin.RuleExecutionSetProvider;

public class Test {

    public static void main(String[] args) throws Exception {
        new Test().run();
    }

    public void run() throws Exception {
        // ---- Get Rule Service Provider
        String ruleServiceProviderUri = "com.renvarix.jsr94.rules.RuleServiceProviderImpl";
        Class ruleServiceProviderClass = RuleServiceProviderImpl.class;
        // Registration must come first, because the following lookup resolves the provider by this
        // same URI string.
        RuleServiceProviderManager.registerRuleServiceProvider(ruleServiceProviderUri, ruleServiceProviderClass);
        RuleServiceProvider ruleServiceProvider = RuleServiceProviderManager.getRuleServiceProvider(ruleServiceProviderUri);
        // ---- Get Rule Administrator
        RuleAdministrator ruleAdministrator = ruleServiceProvider.getRuleAdministrator();
        // ---- Get RuleExecutionSetProvider
        Map ruleExecutionSetProviderProperties = new HashMap();
        RuleExecutionSetProvider ruleSetProvider = ruleAdministrator.getRuleExecutionSetProvider(ruleExecutionSetProviderProperties);
        // --- Prepare creation of a Rule Execution Set
        String ruleExecutionSetFileUri = "test/test.xls";
        Map ruleExecutionSetCreationProperties = new HashMap();
        // This is the only creation property handed to the execution set provider.
        ruleExecutionSetCreationProperties.put("main", "println");
        // --- Create Rule Execution Set
        RuleExecutionSet ruleExecutionSet = ruleSetProvider.createRuleExecutionSet(ruleExecutionSetFileUri, ruleExecutionSetCreationProperties);
        // --- Register Rule Execution Set
        String ruleExecutionSetBindUri = "test";
        Map ruleExecutionSetRegistrationProperties = new HashMap();
        // The set is bound to "test", and session creation later looks it up by that same URI.
        ruleAdministrator.registerRuleExecutionSet(ruleExecutionSetBindUri, ruleExecutionSet, ruleExecutionSetRegistrationProperties);

        // ---- Get Rule Runtime
        RuleRuntime ruleRuntime = ruleServiceProvider.getRuleRuntime();
        // ---- Create StateLess Session
        Map ruleSessionProperties = new HashMap();
        // The cast holds because a stateless session type is requested.
        StatelessRuleSession statelessRuleSession = (StatelessRuleSession) ruleRuntime.createRuleSession(ruleExecutionSetBindUri, ruleSessionProperties, RuleRuntime.STATELESS_SESSION_TYPE);
        // --- Invoke Rule session with some parameter
        Object[] args = {Arrays.asList(new Object[]{"1", "2", "3"})};
        statelessRuleSession.executeRules(Arrays.asList(args));   // parameters must be List
    }
}
