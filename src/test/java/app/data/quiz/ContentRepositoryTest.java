/*
 * Checks against the seeded database that categories and lessons match WordLists, then how
 * repository actions change lesson progress. Each action runs through Anko's doAsync, and get()
 * blocks until the background write ends, so the queries that follow see it. AppSupport.reset in
 * tearDown gives each test a fresh database.
 */
package app.data.quiz;

import static org.junit.Assert.assertEquals;
import static sharif.vocapower.AppSupport.count;

import android.database.Cursor;

import org.jetbrains.anko.AsyncKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.vocab.lists.WordLists;
import sharif.vocapower.AppSupport;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.data.db.entity.Quiz;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    /**
     * Counts distinct ids, so a lesson listed twice in allLessons is expected only once in the
     * table.
     */
    static long lessonIds() {
        return WordLists.allLessons.stream().map(Lesson::getId).distinct().count();
    }

    static double progress(AppDatabase database, Lesson lesson) {
        // Expects exactly one matching row; with none, getDouble on the empty cursor throws.
        try (Cursor cursor = database.query("SELECT progress FROM lesson WHERE id = ?", new Object[]{lesson.getId()})) {
            cursor.moveToFirst();
            return cursor.getDouble(0);
        }
    }

    @Test
    public void seedsCategoriesAndLessonsThenRaisesAndResetsProgress() throws Exception {
        ContentRepository repository = AppSupport.app().getCategoryRepo();
        AppDatabase database = AppSupport.awaitDatabase();

        assertEquals(WordLists.categories.size(), count(database, "SELECT COUNT(*) FROM category"));
        assertEquals(lessonIds(), count(database, "SELECT COUNT(*) FROM lesson"));
        assertEquals(22, count(database, "SELECT COUNT(*) FROM lesson WHERE categoryName = ?", "Word Smart II"));

        Lesson lesson = WordLists.wordSmartIILessons.get(0);
        Quiz quiz = new Quiz(lesson.getCategoryName(), "q", "a,b,c,d", "a", lesson.getLessonName(), false);
        // Running the action twice on the same quiz adds one each time, taking progress from 0 to
        // 2.
        AsyncKt.doAsync(repository, null, new DeleteQuizAction(repository, quiz)).get();
        AsyncKt.doAsync(repository, null, new DeleteQuizAction(repository, quiz)).get();
        assertEquals(2.0, progress(database, lesson), 0.0);

        // Writes a solved quiz straight to the table so that DeleteLessonAction has a solved row
        // to clear.
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO quiz (categoryName, question, options, answer, lessonName, solved) VALUES (?, 'q', 'a,b,c,d', 'a', ?, 1)",
                new Object[]{lesson.getCategoryName(), lesson.getLessonName()});
        // Deleting the lesson resets its progress to 0 and leaves no solved quiz anywhere in the
        // table.
        AsyncKt.doAsync(repository, null, new DeleteLessonAction(repository, lesson)).get();
        assertEquals(0.0, progress(database, lesson), 0.0);
        assertEquals(0, count(database, "SELECT COUNT(*) FROM quiz WHERE solved = 1"));
    }
}
