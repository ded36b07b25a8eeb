/*
 * Checks how ALogging routes messages to android.util.Log, read back through Robolectric's
 * ShadowLog.
 */
package daldenex.android.core.common.logger;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import daldenex.core.common.logger.Logger;

@RunWith(RobolectricTestRunner.class)
public class ALoggingTest {

    /**
     * Keeps only the three tags these tests use, formatted as "level tag message", so framework
     * logs don't disturb the comparison.
     */
    private List<String> logs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (List.of("Tag", "Warning", "Error").contains(item.tag)) {
                logs.add(item.type + " " + item.tag + " " + item.msg);
            }
        }
        return logs;
    }

    @Test
    public void loggerHandsOnToALoggingAtDebugLevel() {
        // Logger is static, so this logger stays set for later calls in the same JVM.
        Logger.setLogger(new ALogging());
        Logger.Log("Tag", "hello");
        assertEquals(List.of(Log.DEBUG + " Tag hello"), logs());
    }

    @Test
    public void eachLevelGoesToItsOwnLogAndVerboseNowhere() {
        ALogging logging = new ALogging();
        logging.Log(Log.VERBOSE, "Tag", "v");
        logging.Log(Log.DEBUG, "Tag", "d");
        logging.Log(Log.INFO, "Tag", "i");
        logging.Log(Log.WARN, "Tag", "w");
        logging.Log(Log.ERROR, "Tag", "e", new RuntimeException());
        // WARN lands twice, under Tag at WARN and under Warning at ERROR; ERROR with a throwable
        // lands under both Tag and Error; VERBOSE lands nowhere.
        assertEquals(List.of(Log.DEBUG + " Tag d", Log.INFO + " Tag i", Log.WARN + " Tag w",
                Log.ERROR + " Warning w", Log.ERROR + " Tag e", Log.ERROR + " Error e"), logs());
    }
}
