package com.renvarix.ruleengine;

import org.openl.conf.IUserContext;

/**
 * The XlsRuleEngine class implements a simplified version of the RuleEngine class and can be used to instantiate a rule engine working with XLS decision tables.   
 * @see RuleEngine
 * @see org.openl.conf.IUserContext
 */
public class XlsRuleEngine extends RuleEngine {
    
    static final String OPENRULES_LANG_NAME = "com.renvarix.lang.xls";
    
    public XlsRuleEngine(String fileName) {
        // No method is chosen here; the null method name is passed on to RuleEngine.
        super(OPENRULES_LANG_NAME, fileName, null);
    }
    
    public XlsRuleEngine(String fileName, String methodName) {
        super(OPENRULES_LANG_NAME, fileName, methodName);
    }

    /**
     * Lets the caller supply its own user context instead of the one RuleEngine builds.
     */
    public XlsRuleEngine(String fileName, IUserContext context) {
        super(OPENRULES_LANG_NAME, fileName, null, context);
    }
}
