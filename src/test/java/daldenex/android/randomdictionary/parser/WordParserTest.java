/*
 * Parses the bundled lite dictionary: all 20 entries in file order, and none when the calling
 * thread is already interrupted.
 */
package daldenex.android.randomdictionary.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import daldenex.android.randomdictionary.R;
import daldenex.android.randomdictionary.model.Dictionary;

@RunWith(RobolectricTestRunner.class)
public class WordParserTest {

    /**
     * Only constructed, not set up; that is enough to read raw resources.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void readsEveryEntryOfTheLiteDictionary() {
        Dictionary dictionary = new WordParser().Parse(Thread.currentThread(), activity, R.raw.ozhregovlite);
        assertEquals(20, dictionary.size());
        assertEquals("Дом", dictionary.get(0).getWord());
        assertEquals("Здание, в котором живут люди.", dictionary.get(0).getMeaning());
        assertEquals("Сад", dictionary.get(19).getWord());
    }

    @Test
    public void stopsOnAnInterruptedThread() {
        // Parse checks the flag before each line, so with it set no line is read.
        Thread.currentThread().interrupt();
        Dictionary dictionary = new WordParser().Parse(Thread.currentThread(), activity, R.raw.ozhregovlite);
        // Thread.interrupted also clears the flag, keeping it from leaking into later tests on
        // this thread.
        assertTrue(Thread.interrupted());
        assertTrue(dictionary.isEmpty());
    }
}
