/*
 * Drives RuleServiceProviderImpl through the JSR-94 flow: it builds a set from an xls file,
 * registers it under a uri, opens a stateless session by that uri and executes it, and checks that
 * an unregistered uri fails.
 */
package com.renvarix.jsr94.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.rules.RuleRuntime;
import javax.rules.StatelessRuleSession;

import org.junit.Test;

public class RuleServiceProviderImplTest {

    RuleServiceProviderImpl provider = new RuleServiceProviderImpl();
    /**
     * Empty properties for the calls that ignore them.
     */
    Map none = Collections.emptyMap();

    @Test
    public void executesRegisteredSetAndReturnsResult() {
        // The "main" property names the rules method that the set will run.
        Map properties = Collections.singletonMap("main", "add");
        provider.getRuleAdministrator().registerRuleExecutionSet("calc",
                provider.getRuleExecutionSetProvider(none).createRuleExecutionSet("target/test-classes/rules.xls", properties), none);
        StatelessRuleSession session = (StatelessRuleSession) provider.getRuleRuntime().createRuleSession("calc", none,
                RuleRuntime.STATELESS_SESSION_TYPE);
        // The session is the set itself; 3 and 4 become the arguments of add, and the single
        // result 7 comes back in a one-element list.
        assertEquals(Arrays.asList(7), session.executeRules(Arrays.asList(3, 4)));
    }

    @Test
    public void unboundUriFailsNamingIt() {
        try {
            // JUnit makes a fresh test object per method, so this provider has nothing registered.
            provider.getRuleRuntime().createRuleSession("nowhere", none, RuleRuntime.STATELESS_SESSION_TYPE);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("No rule execution set registered for nowhere", e.getMessage());
        }
    }
}
