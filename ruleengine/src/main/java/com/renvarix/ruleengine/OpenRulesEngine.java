/*
 * Wraps a RuleEngine for the "com.renvarix.lang.xls" language around one main rules file, resolved
 * against a base directory taken from a system property, the loader of a given class, or the
 * working directory. Each constructor calls initialize, which resolves the file name, builds a
 * user context, creates the engine and records the file's modification time. When update checking
 * is on, each run compares that time with the file's current one and rebuilds the engine before
 * setting the method and running it. The stored method name and business objects are the defaults
 * for the shorter run overloads.
 */
package com.renvarix.ruleengine;

import java.io.File;
import java.net.URL;

import org.openl.conf.IUserContext;
import org.openl.conf.UserContext;
import org.openl.util.Log;
import org.openl.util.RuntimeExceptionWrapper;

/**
 * The OpenRulesEngine class implements a simplified version of the RuleEngine class and can be used to instantiate a rule engine working with OpenRules decision tables.   
 * @see RuleEngine
 * @see org.openl.conf.IUserContext
 */
public class OpenRulesEngine {
    
    static final String OPENRULES_LANG_NAME = "com.renvarix.lang.xls";
    static final String OPENRULES_BASE_DIR = "openrulesBaseDir";
    static final String OPENRULES_CONFIG_DIR = "openrulesConfigDir";
    
    protected RuleEngine engine;
    private String xlsMainFileName;
    private long lastModified;
    private String methodName = null;
    private String baseDir;
    private String configDir;
    Class clazz = null;
    private String extendedFileName;
    private boolean checkRuleUpdates = true;
    private Object[] businessObjects = new Object[] {};
    
    public OpenRulesEngine(String xlsMainFileName) {
        // The cast picks the method-name constructor, which passes a null class, so the base
        // directory comes from the working directory unless the property is set.
        this(xlsMainFileName, (String) null);
    }

    public OpenRulesEngine(String xlsMainFileName, String methodName) {
        this(xlsMainFileName, (Class) null);
        // The method can only be set after the delegated constructor has run initialize, because
        // only then does the engine exist.
        if (methodName !=  null) setMethod(methodName);
    }

    public OpenRulesEngine(String xlsMainFileName, Class clazz) {
        this.xlsMainFileName = xlsMainFileName;
        this.checkRuleUpdates = true;
        this.clazz = clazz;
        initialize();
    }
    
    public OpenRulesEngine(String xlsMainFileName, String methodName, Class clazz) {
        this(xlsMainFileName, clazz);
        if (methodName != null)
            setMethod(methodName);
    }

    protected void initialize() {
        Log.info("INITIALIZE OPENRULES ENGINE with file: " + xlsMainFileName);
        extendedFileName = extendFileName(xlsMainFileName);
        // This must follow extendFileName, since defineUserContext falls back to the baseDir that
        // extendFileName sets.
        IUserContext userContext = defineUserContext(); 
        engine = new RuleEngine(OPENRULES_LANG_NAME, extendedFileName, null, userContext);
        // File.lastModified returns 0 for a missing file, so a file that appears later still
        // counts as a change.
        if (checkRuleUpdates)
            lastModified = new File(extendedFileName).lastModified();
    }

    public void setMethod(String methodName) {
        setMethodName(methodName);
        engine.setMethod(methodName);
    }

    public Object run() {
        return run(getBusinessObjects());
    }
    
    public Object run(String methodName) {
        return run(methodName, businessObjects);
    }
    
    public Object run(Object[] objects) {
        return run(methodName, objects);
    }
    
    public Object run(String methodName, Object[] objects) {
        // Reload the rules if the main file changed since the last load
        if (checkRuleUpdates) {
            long lastUpdated = new File(extendedFileName).lastModified();
            // Any difference triggers a reload, not only a newer time. A deleted file reads as 0
            // and also forces initialize.
            if (lastUpdated != lastModified)
                initialize();
        }
        // The method is set on every call because a reload replaces the engine with one that has
        // no method set.
        engine.setMethod(methodName);
        return engine.run(objects);
    }

    public void defineBaseDir(String fileName) {
        // When this system property is set, it is used as is, and the class and file lookup below
        // is skipped.
        baseDir = System.getProperty(OPENRULES_BASE_DIR);
        if (baseDir == null) {
            String fileDir;
            if (clazz == null) {
                // For example, "/home/app/." has the parent "/home/app".
                fileDir = new File(".").getAbsolutePath();
            } else {
                URL url;
                try {
                    url = clazz.getClassLoader().getResource(fileName);
                    if (url == null) throw new RuntimeException("ClassLoader can not find file: " + fileName);
                    // For example, a resource "rules/Main.xls" found at
                    // "/opt/app/classes/rules/Main.xls" gives "/opt/app/classes/.". Its parent
                    // "/opt/app/classes" then prefixes the name again.
                    fileDir = url.getPath();
                    // The path without the file name, which may hold folders, ends in "/." as above
                    fileDir = fileDir.substring(0, fileDir.length() - fileName.length()) + ".";
                    // Drop the leading slash of paths like "/C:/..."
                    if (fileDir.indexOf(':') == 2) fileDir = fileDir.substring(1);
                } catch (Exception ex) {
                    Log.error(ex);
                    // Any failure is logged and rethrown, including a resource the loader cannot
                    // find, so the constructor fails.
                    throw RuntimeExceptionWrapper.wrap(ex);
                }
            }
            // The base directory is the folder that the file name is relative to, e.g. "C:/rules/."
            // gives "C:/rules".
            baseDir = new File(fileDir).getParent();
        }
        Log.info("BASEDIR: " + baseDir);
    }

    public String extendFileName(String fileName) {
        defineBaseDir(fileName);
        // The result is the base directory joined to the relative name with "/".
        return baseDir + "/" + fileName;
    }

    public IUserContext defineUserContext() {
        configDir = System.getProperty(OPENRULES_CONFIG_DIR);
        if (configDir == null)
            configDir = baseDir;
        else
            Log.info("CONFIGDIR: " + configDir);
        // Without a class, the context gets a null class loader.
        ClassLoader cl = clazz == null ? null : clazz.getClassLoader();        
        return new UserContext(cl, configDir);
    }

    public String getXlsMainFileName() {
        return xlsMainFileName;
    }

    public void setXlsMainFileName(String fileName) {
        this.xlsMainFileName = fileName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public Object[] getBusinessObjects() {
        return businessObjects;
    }

    public void setBusinessObjects(Object[] businessObjects) {
        this.businessObjects = businessObjects;
    }

    public boolean isCheckRuleUpdates() {
        return checkRuleUpdates;
    }

    public void setCheckRuleUpdates(boolean checkRuleUpdates) {
        this.checkRuleUpdates = checkRuleUpdates;
    }
    
}
