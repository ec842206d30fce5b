/*
 * Compiles an xls rules file once with a named OpenL language, keeps one instance of the compiled
 * module with its runtime environment, and invokes the method chosen by name on that instance;
 * setMethod can switch methods later without recompiling.
 */
package com.renvarix.ruleengine;

import java.io.File;

import org.openl.OpenL;
import org.openl.conf.IUserContext;
import org.openl.conf.UserContext;
import org.openl.engine.OpenLManager;
import org.openl.source.impl.FileSourceCodeModule;
import org.openl.types.IOpenClass;
import org.openl.types.IOpenMethod;
import org.openl.vm.IRuntimeEnv;

/**
 * The RuleEngine class compiles an xls rules file with an OpenL language and runs one of its methods.
 */
public class RuleEngine {

    private IOpenClass module;
    private IRuntimeEnv env;
    private Object instance;
    private IOpenMethod method;

    public RuleEngine(String openlName, String fileName, String methodName) {
        // The default user context has no class loader and "." as its home.
        this(openlName, fileName, methodName, new UserContext(null, "."));
    }

    public RuleEngine(String openlName, String fileName, String methodName, IUserContext userContext) {
        OpenL openl = OpenL.getInstance(openlName, userContext);
        module = OpenLManager.compileModule(openl, new FileSourceCodeModule(new File(fileName), null));
        env = openl.getVm().getRuntimeEnv();
        // The single instance is created once, so every run call works on the same instance.
        instance = module.newInstance(env);
        setMethod(methodName);
    }

    public void setMethod(String methodName) {
        // Cleared first, so a null name leaves no method selected.
        method = null;
        if (methodName == null) return;
        // When several methods share the name, the loop keeps the last one in module order.
        for (IOpenMethod m : module.getMethods())
            if (m.getName().equals(methodName)) method = m;
        if (method == null) throw new RuntimeException("Method not found: " + methodName);
    }

    public Object run(Object[] params) {
        return method.invoke(instance, params, env);
    }
}
