/*
 * Collects null-aware text and object checks, the next daily schedule time, and the loader that
 * turns the words asset into Word objects. hasText and hasValue are the same test as isNotEmpty,
 * and triggerTime and alarmTime both return getScheduleTime.
 */
package app.vocab.lists;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sharif.vocapower.data.db.entity.Word;

/**
 * String helpers and the shipped dictionary.
 */
public final class StringUtils {
    /** The dictionary: one word a line, name, meaning, synonym, Bangla and Hindi split by tabs. */
    public static final String WORDS_FILE = "words.tsv";

    /** The hour of the day the word of the day is shown. */
    public static final int SCHEDULE_HOUR = 9;

    public static boolean isNotEmpty(CharSequence text) {
        // Null and a zero-length text both count as empty; a text of only spaces does not.
        return text != null && text.length() > 0;
    }

    public static boolean hasText(CharSequence text) {
        return isNotEmpty(text);
    }

    public static boolean hasValue(CharSequence text) {
        return isNotEmpty(text);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isEqual(Object a, Object b) {
        // Two nulls are equal; otherwise a non-null a decides through its own equals.
        return a == null ? b == null : a.equals(b);
    }

    /** The next time the daily alarm is due: today at SCHEDULE_HOUR, or tomorrow once that passed. */
    public static long getScheduleTime() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, SCHEDULE_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // <= counts exactly 09:00:00.000 as passed. At 08:30 the result is today at 09:00; at
        // 10:00 a day is added for tomorrow at 09:00, and Calendar rolls over month and year ends.
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    public static long triggerTime() {
        return getScheduleTime();
    }

    public static long alarmTime() {
        return getScheduleTime();
    }

    public static List<Word> loadWords(Context context) {
        List<Word> words = new ArrayList<>();
        // try-with-resources closes the reader and the asset stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(WORDS_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Four tabs are appended so a short line still yields at least five fields, and
                // limit -1 keeps trailing empty fields: "abate\tlessen" gives abate, lessen and
                // four empty strings.
                String[] fields = (line + "\t\t\t\t").split("\t", -1);
                // Lines with an empty first field, blank lines among them, are skipped.
                if (!fields[0].isEmpty()) {
                    // Arguments go as name, meaning, Bangla, Hindi, a 0 and then the synonym, so
                    // the file's third column becomes the constructor's last argument.
                    words.add(new Word(fields[0], fields[1], fields[3], fields[4], 0, fields[2]));
                }
            }
        } catch (IOException e) {
            // An unreadable asset becomes an unchecked IllegalStateException keeping the
            // IOException as its cause, so callers need no try block.
            throw new IllegalStateException("cannot read " + WORDS_FILE, e);
        }
        return words;
    }
}
