/*
 * Handles clicks on the quiz screen's next-lesson button. With no lesson after the current one,
 * the host activity chooses between an ad and finishing; otherwise the fragment is switched back
 * to quiz mode for the next lesson.
 */
package app.quiz

import android.view.View
import sharif.vocapower.ui.quiz.QuizActivity

class NextLessonClickListener(private val fragment: QuizFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val nextLesson = fragment.nextLesson
        if (nextLesson == null) {
            // task finished
            val activity = fragment.activity as QuizActivity
            activity.showAdOrFinish()
        } else {
            fragment.scoreProgressContainer?.visibility = View.VISIBLE
            fragment.nextLessonText?.visibility = View.GONE
            fragment.scoreContainer?.visibility = View.GONE
            fragment.mCurrentLesson = nextLesson
            fragment.quizView?.visibility = View.VISIBLE
            // Clearing is needed because the fragment's quizzes observer only refills an empty
            // list.
            fragment.quizzes.clear()
            fragment.quizViewModel.lesson.value = fragment.mCurrentLesson
            fragment.actionBar?.title = fragment.mCurrentLesson.lessonName
            fragment.quizAdapter?.notifyDataSetChanged()
        }
    }
}
