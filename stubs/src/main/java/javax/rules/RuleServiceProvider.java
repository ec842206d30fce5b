// Stand-in for the JSR-94 rule engine API (javax.rules), which no reachable registry serves: only the members this project calls.
package javax.rules;

import javax.rules.admin.RuleAdministrator;

public abstract class RuleServiceProvider {

    public abstract RuleAdministrator getRuleAdministrator();

    public abstract RuleRuntime getRuleRuntime();
}
