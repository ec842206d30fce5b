// Stand-in for the JSR-94 rule engine API (javax.rules), which no reachable registry serves: only the members this project calls.
package javax.rules;

import java.util.HashMap;
import java.util.Map;

public class RuleServiceProviderManager {

    private static final Map<String, RuleServiceProvider> providers = new HashMap<>();

    public static void registerRuleServiceProvider(String uri, Class providerClass) throws Exception {
        providers.put(uri, (RuleServiceProvider) providerClass.getDeclaredConstructor().newInstance());
    }

    public static RuleServiceProvider getRuleServiceProvider(String uri) {
        RuleServiceProvider provider = providers.get(uri);
        if (provider == null) throw new IllegalArgumentException("No rule service provider registered for " + uri);
        return provider;
    }
}
