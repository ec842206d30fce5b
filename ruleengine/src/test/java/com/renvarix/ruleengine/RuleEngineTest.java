/*
 * Checks OpenRulesEngine and XlsRuleEngine against rules files under target/test-classes: method
 * selection and remembered business objects, lookup through the class loader or the base-dir
 * property, reloading of a changed file, and error messages.
 */
package com.renvarix.ruleengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.openl.conf.UserContext;

public class RuleEngineTest {

    static final String RULES = "target/test-classes/rules.xls";
    static final Object[] TWO_THREE = {2, 3};

    @Test
    public void keepsMethodAndBusinessObjects() {
        OpenRulesEngine engine = new OpenRulesEngine(RULES, "add");
        engine.setBusinessObjects(TWO_THREE);
        // With no arguments, run uses the stored business objects 2 and 3, so add gives 5.
        assertEquals(5, engine.run());
        engine.setMethod("hello");
        assertEquals("Hello, Ann", engine.run(new Object[] {"Ann"}));
        // Running by name still uses the stored objects, giving 5 again.
        assertEquals(5, engine.run("add"));
    }

    @Test
    public void findsFileThroughClassLoaderOrFailsNamingIt() {
        assertEquals(5, new OpenRulesEngine("rules.xls", getClass()).run("add", TWO_THREE));
        // The file under sub holds a different add that gives 6 for 2 and 3.
        assertEquals(6, new OpenRulesEngine("sub/rules2.xls", getClass()).run("add", TWO_THREE));
        try {
            new OpenRulesEngine("missing.xls", getClass());
            fail();
        } catch (RuntimeException e) {
            assertEquals("ClassLoader can not find file: missing.xls", e.getMessage());
        }
    }

    @Test
    public void readsFileUnderBaseDirProperty() {
        // The property supplies the directory that the relative name "rules.xls" is read from;
        // finally clears it so other tests are unaffected.
        System.setProperty(OpenRulesEngine.OPENRULES_BASE_DIR, new File("target/test-classes").getAbsolutePath());
        try {
            assertEquals(5, new OpenRulesEngine("rules.xls").run("add", TWO_THREE));
        } finally {
            System.clearProperty(OpenRulesEngine.OPENRULES_BASE_DIR);
        }
    }

    @Test
    public void reloadsChangedRulesUnlessChecksAreOff() throws Exception {
        File file = new File("target/reload.xls");
        copy("rules.xls", file);
        OpenRulesEngine engine = new OpenRulesEngine(file.getPath(), "add");
        assertEquals(5, engine.run(TWO_THREE));
        copy("sub/rules2.xls", file);
        // The file's time is moved back 60000 ms so it differs from the first copy's; the result 6
        // then shows the engine reloaded it.
        file.setLastModified(file.lastModified() - 60000);
        assertEquals(6, engine.run(TWO_THREE));
        engine.setCheckRuleUpdates(false);
        copy("rules.xls", file);
        // With checks off, the restored file is not reloaded and add still gives 6.
        assertEquals(6, engine.run(TWO_THREE));
    }

    @Test
    public void unknownMethodFailsNamingIt() {
        try {
            // No method is given at construction; the unknown name fails only when run.
            new OpenRulesEngine(RULES).run("nope", TWO_THREE);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Method not found: nope", e.getMessage());
        }
    }

    @Test
    public void xlsRuleEngineRunsWithItsOwnOrGivenUserContext() {
        assertEquals(5, new XlsRuleEngine(RULES, "add").run(TWO_THREE));
        // Given a user context and no method, the engine needs setMethod before run.
        XlsRuleEngine engine = new XlsRuleEngine(RULES, new UserContext(null, "."));
        engine.setMethod("add");
        assertEquals(5, engine.run(TWO_THREE));
    }

    static void copy(String resource, File file) throws Exception {
        // REPLACE_EXISTING lets the reload test overwrite its file repeatedly and across runs.
        Files.copy(new File("target/test-classes", resource).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
