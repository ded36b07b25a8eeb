package daldenex.android.randomdictionary.model;

import java.util.ArrayList;
import java.util.Random;

/**
 * The words that a parser has read, in file order.
 */
public class Dictionary extends ArrayList<Word> {
    private final Random random = new Random();

    public Word getRandomWord() {
        return get(random.nextInt(size()));
    }
}
