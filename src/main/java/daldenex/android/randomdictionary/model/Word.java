package daldenex.android.randomdictionary.model;

/**
 * One dictionary entry: a word and its meaning.
 */
public class Word {
    private final String word;
    private final String meaning;

    public Word(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
