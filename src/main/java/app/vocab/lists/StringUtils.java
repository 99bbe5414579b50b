package app.vocab.lists;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sharif.vocapower.data.db.entity.Word;

/**
 * String helpers and the shipped dictionary.
 */
public final class StringUtils {
    /** The dictionary: one word a line, name, meaning, synonym, Bangla and Hindi split by tabs. */
    public static final String WORDS_FILE = "words.tsv";

    public static List<Word> loadWords(Context context) {
        List<Word> words = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(WORDS_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = (line + "\t\t\t\t").split("\t", -1);
                if (!fields[0].isEmpty()) {
                    words.add(new Word(fields[0], fields[1], fields[3], fields[4], 0, fields[2]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + WORDS_FILE, e);
        }
        return words;
    }
}
