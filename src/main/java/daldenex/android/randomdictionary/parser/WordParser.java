package daldenex.android.randomdictionary.parser;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import daldenex.android.randomdictionary.model.Dictionary;
import daldenex.android.randomdictionary.model.Word;
import daldenex.core.common.logger.Logger;

/**
 * Reads a dictionary from a raw resource in UTF-8: one entry a line, the word and its meaning
 * split by SEPARATOR.
 */
public class WordParser {
    public static final String SEPARATOR = "|";

    /**
     * Stops at the first line read after the given thread has been interrupted, and returns the
     * words read so far.
     */
    public Dictionary Parse(Thread thread, Activity activity, int resourceId) {
        Dictionary dictionary = new Dictionary();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(resourceId), StandardCharsets.UTF_8))) {
            String line;
            while (!thread.isInterrupted() && (line = reader.readLine()) != null) {
                int split = line.indexOf(SEPARATOR);
                dictionary.add(new Word(line.substring(0, split), line.substring(split + SEPARATOR.length())));
            }
        } catch (IOException e) {
            Logger.Log("WordParser", "Failed to read dictionary : " + e);
        }
        Logger.Log("WordParser", "Words read : " + dictionary.size());
        return dictionary;
    }
}
