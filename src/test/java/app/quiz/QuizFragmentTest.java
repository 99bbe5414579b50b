/*
 * Runs the quiz screen for a Word Smart II lesson. start opens QuizActivity with the lesson as an
 * extra and waits until the fragment has loaded its questions. answer taps an option on the
 * question being shown, then submits it. The tests check that questions are well formed, that
 * right answers are saved as solved quizzes and lesson progress, and that the score card, the next
 * lesson, the home screen's counts and the sound switch all reflect this.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sharif.vocapower.AppSupport.count;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import app.vocab.lists.PreferenceUtil;
import app.vocab.lists.WordLists;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.data.db.entity.Quiz;
import sharif.vocapower.ui.home.MainActivity;
import sharif.vocapower.ui.quiz.QuizActivity;

@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    private static QuizFragment start(Lesson lesson) throws Exception {
        QuizActivity activity = AppSupport.start(QuizActivity.class,
                new Intent().putExtra("key_lesson_name", lesson));
        // The fragment sits in container_bank_question; its questions load asynchronously, hence
        // the wait.
        QuizFragment fragment = (QuizFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_bank_question);
        AppSupport.await(() -> !fragment.getQuizzes().isEmpty());
        return fragment;
    }

    /** Picks an option of the shown question and submits it, as a finger would. */
    private static void answer(QuizFragment fragment, boolean right) {
        // The displayed child's index is taken as the question's index, so the pages must follow
        // the order of getQuizzes.
        Quiz quiz = fragment.getQuizzes().get(fragment.getQuizView().getDisplayedChild());
        // A wrong answer is the first option that differs from the answer; options are
        // comma-separated.
        String option = right ? quiz.getAnswer() : Arrays.stream(quiz.getOptions().split(","))
                .filter(o -> !o.equals(quiz.getAnswer())).findFirst().get();
        View page = fragment.getQuizView().getCurrentView();
        // The search covers only the current page, so the same option text on another question is
        // never clicked.
        AppSupport.findText(page, option).performClick();
        page.findViewById(R.id.submit_answer).performClick();
        // Advances the main looper's clock by 2 seconds, so delayed work after a submit runs
        // before the next answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void eachLessonWordBecomesOneQuestionWhoseAnswerIsAnOption() throws Exception {
        Lesson lesson = WordLists.wordSmartIILessons.get(0);
        AppSupport.awaitDatabase();
        QuizFragment fragment = start(lesson);
        // One question per word: lesson 1 has 10 words, matching "0 of 10 words" on the home
        // screen.
        assertEquals(10, fragment.getQuizzes().size());
        for (Quiz quiz : fragment.getQuizzes()) {
            assertEquals(4, quiz.getOptions().split(",").length);
            assertTrue(Arrays.asList(quiz.getOptions().split(",")).contains(quiz.getAnswer()));
        }
    }

    @Test
    public void rightAnswersRaiseProgressAndTheScorecardCountsThem() throws Exception {
        Lesson lesson = WordLists.wordSmartIILessons.get(0);
        AppDatabase database = AppSupport.awaitDatabase();
        QuizFragment fragment = start(lesson);
        for (int i = 0; i < 10; i++) {
            // The first 7 answers are right and the last 3 wrong.
            answer(fragment, i < 7);
        }
        // Saving is asynchronous, so both checks poll: 7 solved rows for this lesson and category,
        // then a progress of 7. count reads progress as a long.
        AppSupport.await(() -> count(database, "SELECT COUNT(*) FROM quiz WHERE solved = 1 AND lessonName = ? AND categoryName = ?",
                lesson.getLessonName(), lesson.getCategoryName()) == 7);
        AppSupport.await(() -> count(database, "SELECT progress FROM lesson WHERE id = ?", lesson.getId()) == 7);
        assertEquals(7, count(database, "SELECT progress FROM lesson WHERE id = ?", lesson.getId()));
        TextView score = fragment.requireView().findViewById(R.id.tv_score);
        assertEquals("You solved 7 out of 10", score.getText().toString());
        // The link to the next lesson shows once all 10 questions are answered.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.tv_next_lesson).getVisibility());

        fragment.requireView().findViewById(R.id.tv_next_lesson).performClick();
        // Clicking the link loads the next lesson in the same fragment; its 20 questions replace
        // the 10.
        AppSupport.await(() -> fragment.getQuizzes().size() == 20);
        assertEquals("Lesson 2", fragment.mCurrentLesson.getLessonName());

        // A fresh home screen reads the same database, so lesson 1 now shows 7 of its 10 words.
        MainActivity home = AppSupport.start(MainActivity.class);
        View root = home.getWindow().getDecorView();
        AppSupport.await(() -> AppSupport.findText(root, "Word Smart II") != null);
        AppSupport.clickText(root, "Word Smart II");
        AppSupport.await(() -> AppSupport.findText(root, "7 of 10 words") != null);
        assertTrue(AppSupport.findText(root, "7 of 10 words") != null);

        // The sound switch belongs to the activity's layout, not the fragment's view.
        SwitchCompat sound = fragment.requireActivity().findViewById(R.id.switch_sound);
        sound.setChecked(false);
        // The read defaults to true, so false can only come from the switch having written it.
        assertTrue(!PreferenceUtil.getInstance(fragment.requireContext()).getBoolean("key_sound_on", true));
    }
}
