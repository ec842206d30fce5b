// Stand-in for the JSR-94 rule engine API (javax.rules), which no reachable registry serves: only the members this project calls.
package javax.rules;

import java.util.Map;

public interface RuleRuntime {

    int STATELESS_SESSION_TYPE = 1;

    Object createRuleSession(String uri, Map properties, int sessionType);
}
