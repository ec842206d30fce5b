/*
 * Runs Test.main with System.out captured and checks that it printed [1, 2, 3].
 */
package test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MainTest {

    @org.junit.Test
    public void printsTheListThroughTheProvider() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Test.main(new String[0]);
        } finally {
            // Restores the real stream even if main throws.
            System.setOut(out);
        }
        assertEquals("[1, 2, 3]", printed.toString().trim());
    }
}
