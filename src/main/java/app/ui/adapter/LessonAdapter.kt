/*
 * Lists lessons grouped under string headers, from one mixed list of Lesson and String items.
 * getItemViewType returns 1 for lessons and 0 for headers, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills a lesson row with its progress or a header with its
 * capitalised label. Taps are reported through the two constructor callbacks, with the lesson read
 * by the row's current adapter position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Lesson
import timber.log.Timber

class LessonAdapter(
    private val onStudyLessonClicked: (Lesson, Int) -> Unit,
    private val onStartQuizClicked: (Lesson, Boolean) -> Unit
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItem(position) is Lesson) {
            val viewHolder = holder as LessonViewHolder
            val lesson: Lesson = getItem(position) as Lesson
            // Words are stored comma-separated, so "a,b,c" counts 3; an empty string still yields
            // 1.
            val wordCount = lesson.words.split(",").size
            // Truncates any fractional progress, so 2.7 shows as 2.
            val progress = lesson.progress.toInt()
            viewHolder.titleView.text = lesson.lessonName
            viewHolder.wordCountView.text = "$progress of $wordCount words"

            // The bar is scaled to the word count, so 2 of 4 words fills half of it.
            viewHolder.progressBar.max = wordCount;
            viewHolder.progressBar.progress = progress;
            val text =
                if (progress == wordCount) viewHolder.restartQuizText
                else viewHolder.startQuizText
            viewHolder.startQuizView.text = text
            Timber.d("lesson progress $progress")
        } else {
            ((holder as HeaderViewHolder).itemView as AppCompatTextView).text =
                (getItem(position) as String).let {
                    // Capitalises a lowercase first letter, so "high" becomes "High Frequency"; an
                    // empty header gives " Frequency".
                    if (it.isNotEmpty() && it[0].isLowerCase()) {
                        it.substring(0, 1).toUpperCase() + it.substring(1)
                    } else {
                        it
                    }
                } + " Frequency"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if (viewType == 0) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lesson_header, parent, false)
            HeaderViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_detail, parent, false)
            LessonViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a Lesson is treated as a header, which onBindViewHolder then casts
        // to String.
        if (getItem(position) is Lesson) return 1
        else return 0
    }

    inner class LessonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: AppCompatTextView = view.findViewById(R.id.tv_lesson)
        val wordCountView: AppCompatTextView = view.findViewById(R.id.tv_word_count)
        val startQuizView: AppCompatTextView = view.findViewById(R.id.tv_start_quiz)
        private val clickArea = view.findViewById<View>(R.id.view_study_lesson_click)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_lesson)
        /**
         * Both labels are read once per holder and reused as the comparison values in the quiz
         * click handler.
         */
        val restartQuizText = view.context.getString(R.string.restart_quiz)
        val startQuizText = view.context.getString(R.string.start_quiz)

        init {
            // The dedicated click area and the whole row send the same study callback.
            with(clickArea) {
                setOnClickListener {
                    // A row tapped while it is removed or the list updates has no position.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onStudyLessonClicked.invoke(getItem(adapterPosition) as Lesson, adapterPosition)
                }
            }
            startQuizView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val lesson = getItem(adapterPosition) as Lesson
                // True while the row shows the start label, meaning progress is below the word
                // count, and false once it shows restart.
                val quizReset = startQuizView.text == startQuizText
                onStartQuizClicked.invoke(lesson, quizReset)
            }
            view.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onStudyLessonClicked.invoke(getItem(adapterPosition) as Lesson, adapterPosition)
            }
        }

    }

    /**
     * Holds no fields; binding sets the header text on the root view directly.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
