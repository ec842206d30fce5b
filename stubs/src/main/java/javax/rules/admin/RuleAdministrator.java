// Stand-in for the JSR-94 rule engine API (javax.rules), which no reachable registry serves: only the members this project calls.
package javax.rules.admin;

import java.util.Map;

public interface RuleAdministrator {

    RuleExecutionSetProvider getRuleExecutionSetProvider(Map properties);

    void registerRuleExecutionSet(String uri, RuleExecutionSet set, Map properties);
}
