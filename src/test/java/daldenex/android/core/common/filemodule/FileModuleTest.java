/*
 * Round-trips two Cyrillic lines through FileModule: a fresh writer, then an appending writer,
 * then a reader, and finally the file is deleted. Each writer is closed before the next handle
 * opens, so its buffered UTF-8 text is on disk. The reader hands back lines without their newline
 * and null at the end, and reports closed only after close.
 */
package daldenex.android.core.common.filemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import daldenex.core.common.filemodule.FileModuleReadThreadInterface;
import daldenex.core.common.filemodule.FileModuleWriteThreadInterface;

@RunWith(RobolectricTestRunner.class)
public class FileModuleTest {

    @Test
    public void writesAppendsAndReadsBackThenDeletes() throws Exception {
        FileModule module = new FileModule(RuntimeEnvironment.getApplication());
        // A full path under the app's files directory, since the handles open fileName directly.
        String name = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt").getPath();

        FileModuleWriteThreadInterface writer = module.getWriteThread(name);
        writer.write("первая\n");
        writer.close();
        FileModuleWriteThreadInterface appender = module.getWriteThreadToAppend(name);
        appender.write("вторая\n");
        appender.close();

        FileModuleReadThreadInterface reader = module.getReadThread(name);
        assertEquals("первая", reader.readLine());
        assertEquals("вторая", reader.readLine());
        assertNull(reader.readLine());
        assertFalse(reader.isClose());
        reader.close();
        assertTrue(reader.isClose());

        reader.delFile();
        assertFalse(new File(name).exists());
    }
}
