/*
 * Checks the word database the app builds against the bundled lesson lists. Every lesson word and
 * every word of the day must exist with a non-empty meaning, and no two words of one lesson may
 * share a meaning. Every lesson must be stored once, in a known frequency group. A version 1
 * database left on disk must be upgraded to the full word list while keeping its favourite marks.
 * Each test gets the database from AppSupport.awaitDatabase, and AppSupport.reset runs after every
 * test.
 */
package sharif.vocapower.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sharif.vocapower.AppSupport.count;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.AppExecutors;
import app.vocab.lists.WordLists;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.data.db.entity.Word;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After methods whether the test passed or threw, so the reset also happens
        // after a failed assertion.
        AppSupport.reset();
    }

    @Test
    public void everyLessonWordAndWordOfTheDayHasAMeaningNoOtherWordOfItsLessonHas() throws Exception {
        AppDatabase database = AppSupport.awaitDatabase();
        // Collects every name from every lesson's comma-separated word string. A name that appears
        // in two lessons is added twice, which only repeats its lookup and overwrites the same map
        // key.
        List<String> names = new ArrayList<>();
        for (Lesson lesson : WordLists.allLessons) {
            // split(",") keeps the spaces around each piece, so every piece is trimmed: "lucid,
            // zenith" gives "lucid" and "zenith".
            for (String name : lesson.getWords().split(",")) {
                names.add(name.trim());
            }
        }
        // The words of the day come from one comma-separated string resource and are checked the
        // same way as lesson words.
        for (String name : AppSupport.app().getString(R.string.today_word).split(",")) {
            names.add(name.trim());
        }
        // All lookups run inside one AppSupport.offMain call that returns the filled map. Whatever
        // findByName returns is stored under the name, null included, since HashMap accepts null
        // values.
        Map<String, Word> found = AppSupport.offMain(() -> {
            Map<String, Word> words = new HashMap<>();
            for (String name : names) {
                words.put(name, database.wordDao().findByName(name));
            }
            return words;
        });
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            Word word = found.get(name);
            // A name counts as missing when no word came back or its meaning is null or empty.
            // Collecting all such names before asserting shows every failing name in one message.
            if (word == null || word.getMeaning() == null || word.getMeaning().isEmpty()) {
                missing.add(name);
            }
        }
        assertEquals("words without a meaning", new ArrayList<String>(), missing);
        // A quiz offers a lesson's other words as wrong options, so each needs a meaning of its own.
        List<String> shared = new ArrayList<>();
        // Each lesson gets a fresh map keyed by meaning, so the same meaning in two different
        // lessons is allowed.
        for (Lesson lesson : WordLists.allLessons) {
            Map<String, String> meanings = new HashMap<>();
            for (String name : lesson.getWords().split(",")) {
                // put returns the name already stored under this meaning, so a non-null result
                // means two words of the lesson share it, recorded as "first/second". found.get
                // cannot be null here because the previous assertion already required every name
                // to have a word.
                String other = meanings.put(found.get(name.trim()).getMeaning(), name.trim());
                if (other != null) {
                    shared.add(other + "/" + name.trim());
                }
            }
        }
        assertEquals("words of one lesson with one meaning", new ArrayList<String>(), shared);
        // The flag is read with getValue, so it must still hold true when the test ends. A null
        // value would make the unboxing in assertTrue throw instead of failing cleanly.
        assertTrue(database.databaseCreated.getValue());
    }

    @Test
    public void everyLessonIsStoredUnderItsOwnIdAndNameInAFrequencyGroup() throws Exception {
        AppDatabase database = AppSupport.awaitDatabase();
        int lessons = WordLists.allLessons.size();
        // There must be exactly one row per entry in WordLists.allLessons, so a duplicate insert
        // would raise the count above the list size.
        assertEquals(lessons, count(database, "SELECT COUNT(*) FROM lesson"));
        // categoryName, '/' and lessonName are joined into one key per lesson, so the distinct
        // count equals the lesson count only if no two lessons share both parts. A NULL in either
        // column makes the key NULL, and COUNT(DISTINCT) skips it, which would also lower the
        // count.
        assertEquals(lessons, count(database, "SELECT COUNT(DISTINCT categoryName || '/' || lessonName) FROM lesson"));
        // NOT IN yields NULL, not true, for a NULL frequency, so only non-null values outside the
        // three groups are counted here.
        assertEquals(0, count(database, "SELECT COUNT(*) FROM lesson WHERE frequency NOT IN ('high', 'medium', 'low')"));
    }

    @Test
    public void upgradingAVersionOneDatabaseReloadsTheWordsAndKeepsFavourites() throws Exception {
        // The current database is built first, and then the reset and deleteDatabase remove it, so
        // the file opened next starts empty.
        AppSupport.awaitDatabase();
        AppSupport.reset();
        Context context = AppSupport.app();
        context.deleteDatabase(AppDatabase.DATABASE_NAME);
        // try-with-resources closes this handle before AppDatabase opens the same file.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(AppDatabase.DATABASE_NAME), null)) {
            // The version 1 layout the upgrade starts from: words keyed by name with an integer
            // isFavorite column, plus a mnemonics table.
            old.execSQL("CREATE TABLE words (name TEXT NOT NULL, meaning TEXT, mnemonic TEXT, meaningHindi TEXT, isFavorite INTEGER NOT NULL, synonym TEXT, PRIMARY KEY(name))");
            old.execSQL("CREATE TABLE mnemonics (id TEXT NOT NULL, mnemonic TEXT, word TEXT, uid TEXT, uname TEXT, photourl TEXT, isapproved INTEGER, avgRating REAL NOT NULL, numberOfRatings INTEGER NOT NULL, PRIMARY KEY(id))");
            // lucid is marked as a favourite and Zenith is not, and both carry a meaning the
            // bundled data does not use. This lets the checks tell a kept mark apart from a
            // reloaded meaning.
            old.execSQL("INSERT INTO words VALUES ('lucid', 'an old meaning', '', '', 1, '')");
            old.execSQL("INSERT INTO words VALUES ('Zenith', 'an old meaning', '', '', 0, '')");
            // setVersion writes SQLite's user_version, the stored number an opener compares with
            // its own version to decide whether to upgrade.
            old.setVersion(1);
        }

        // The instance is taken directly rather than through awaitDatabase, so the waits below
        // poll until the upgrade has refilled the table.
        AppDatabase database = AppDatabase.getInstance(context, new AppExecutors());
        // The reload runs in the background, so the test waits until the table holds far more than
        // the two inserted rows, and then until exactly one favourite is present.
        AppSupport.await(() -> count(database, "SELECT COUNT(*) FROM words") > 2000);
        AppSupport.await(() -> count(database, "SELECT COUNT(*) FROM words WHERE isFavorite = 1") == 1);

        assertTrue(count(database, "SELECT COUNT(*) FROM words") > 2000);
        Word lucid = AppSupport.offMain(() -> database.wordDao().findByName("lucid"));
        assertNotNull(lucid);
        // lucid keeps its isFavorite value of 1 across the reload.
        assertEquals(1, lucid.isFavorite());
        Word zenith = AppSupport.offMain(() -> database.wordDao().findByName("Zenith"));
        assertEquals(0, zenith.isFavorite());
        // Zenith's old meaning has been replaced, which shows the rows were rewritten from the
        // bundled data rather than left as they were.
        assertTrue(!zenith.getMeaning().equals("an old meaning"));
    }
}
