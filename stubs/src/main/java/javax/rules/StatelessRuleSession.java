// Stand-in for the JSR-94 rule engine API (javax.rules), which no reachable registry serves: only the members this project calls.
package javax.rules;

import java.util.List;

public interface StatelessRuleSession {

    List executeRules(List objects);
}
