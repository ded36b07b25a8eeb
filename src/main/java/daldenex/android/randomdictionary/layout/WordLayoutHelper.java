/*
 * Fills a LinearLayout with two new TextViews for one Word, clearing what it held first. After
 * each update child 0 is the word and child 1 its meaning, the order HelloActivityTest reads back
 * by index.
 */
package daldenex.android.randomdictionary.layout;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import daldenex.android.randomdictionary.model.Word;

/**
 * Shows one word and its meaning in the given layout. A null typeface means the default one.
 */
public class WordLayoutHelper {
    private final Activity activity;
    private final LinearLayout layout;
    private final Typeface typeface;

    public WordLayoutHelper(Activity activity, LinearLayout layout, Typeface typeface) {
        this.activity = activity;
        this.layout = layout;
        this.typeface = typeface;
    }

    public void updateWord(Word word) {
        layout.removeAllViews();
        addText(word.getWord(), 28);
        addText(word.getMeaning(), 18);
    }

    private void addText(String text, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        // Sizes are in scaled pixels, the TextView default unit: 28 for the word, 18 for the
        // meaning.
        view.setTextSize(size);
        view.setTypeface(typeface);
        layout.addView(view);
    }
}
