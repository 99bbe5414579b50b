/*
 * Builds one page per Quiz for an adapter-backed view. Each page shows the question, a shuffled
 * OptionAdapter list of choices, a submit button that starts hidden, and a tap-to-reveal answer
 * panel. Choosing an option shows the submit button and reports the choice through
 * optionClickListener. Pressing submit waits shortDelay and then reports the button's checked
 * state through submitAnswerListener. The reveal panel and the submit path slide a page vertically
 * with animateProperty, which targets mainView, the view most recently returned by getView;
 * submitButton likewise holds the button of the most recently inflated page.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Quiz
import sharif.vocapower.ui.view.CheckableFab

class QuizAdapter(@JvmField val context: Context,
                  private val quizes: List<Quiz>,
                  @JvmField
                  val optionClickListener: (String, Quiz, Int)->Unit,
                  @JvmField
                  val submitAnswerListener: (Boolean, Quiz)->Unit): BaseAdapter() {
    /**
     * animateProperty must not run before getView has returned a view, or reading this lateinit
     * field throws.
     */
    lateinit var mainView: NestedScrollView
    @JvmField
    var submitButton: CheckableFab? = null
    @JvmField
    var answer: String = ""
    @JvmField
    val handler = Handler()
    @JvmField
    val shortDelay = 500L
    private val interpolator = LinearOutSlowInInterpolator()
    /**
     * animDelay is added to each call's own delay; for example, a delay of 100 starts the
     * animation after 850 ms.
     */
    @JvmField
    val animDelay = 750L
    @JvmField
    val upArrow = VectorDrawableCompat.create(context.resources, R.drawable.ic_keyboard_arrow_up_white_24dp,null)
    @JvmField
    val downArrow = VectorDrawableCompat.create(context.resources, R.drawable.ic_expand_more_white_24dp, null)


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var rootView = convertView
        // Only a freshly inflated view is set up; a recycled view is returned as it is
        if (rootView == null) {
            // The listeners below capture quiz, so a page stays tied to the Quiz at the position
            // it was first inflated for.
            val quiz = quizes[position]
            rootView = (context as Activity).layoutInflater.inflate(R.layout.item_quiz_option, parent, false)
            submitButton = rootView.findViewById(R.id.submit_answer)
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_quiz_option)
            val showAnswerContainer = rootView.findViewById<View>(R.id.show_answer_container_view)
            val answerText = rootView.findViewById<AppCompatTextView>(R.id.tv_answer)
            val showAnswerTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_show_answer)
            var toggle = true
            showAnswerContainer.setOnClickListener {
                when{
                    toggle -> {
                        // Slides the page from translationY 1 to 270, starting 750 + 100 = 850 ms
                        // after the tap.
                        animateProperty(View.TRANSLATION_Y, 270f, 100)
                        // Show answer to user
                        showAnswerTextView.compoundDrawablesRelative[2] = upArrow
                        answerText.text = quiz.answer
                        // Indicate that the next user action will hide the answer TextView
                        toggle = false
                    }
                    else -> {
                        // Hide answer TextView
                        animateProperty(View.TRANSLATION_Y, -0f, 5)
                        // Switch the arrow back to the expand icon
                        showAnswerTextView.compoundDrawablesRelative[2] = downArrow
                        answerText.text = null
                        // Indicate that the next user action will show the answer TextView
                        toggle = true
                    }
                }
            }
            submitButton?.run {
                // The button is revealed only after an option is chosen, through
                // OptionSelectedAction.
                hide()
                setOnClickListener(app.ui.adapter.AnswerClickListener(this@QuizAdapter, quiz))
            }

            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // Duplicates are removed before shuffling, so "a,b,a,c" becomes a, b and c in
                // random order; parts are not trimmed, so "a, b" yields "a" and " b".
                val options = quiz.options.split(",").distinct().shuffled()
                adapter = OptionAdapter(options, app.ui.adapter.OptionSelectedAction(this@QuizAdapter, quiz))
            }

            val question = rootView.findViewById<AppCompatTextView>(R.id.tv_question)
            question.text = quiz.question
        }
        // The cast requires item_quiz_option's root to be a NestedScrollView; mainView is
        // reassigned on every call, whether the view is recycled or new.
        mainView = rootView as NestedScrollView

        return rootView
    }

    fun animateProperty(property: Property<View, Float>, scale: Float, delay: Int){

        val animation = ObjectAnimator.ofFloat(mainView, property, 1f, scale)
        animation.interpolator = interpolator
        animation.startDelay = animDelay + delay
        animation.start()
    }

    override fun getItem(position: Int)=quizes[position]

    override fun getItemId(position: Int)=quizes[position].hashCode().toLong()

    override fun getCount()= quizes.size

    inner class AnswerClickListener(private val quiz: Quiz): View.OnClickListener {
        override fun onClick(v: View?) {
            handler.postDelayed({
                // The view is read only when the delayed block runs, so the checked state is the
                // one 500 ms after the click.
                val checkable = v as CheckableFab
                val checked = checkable.isChecked
                // With 750 + 50 ms of start delay the page begins sliding back only after
                // submitAnswerListener below has already been called.
                animateProperty(View.TRANSLATION_Y, -270f, 50)
                submitAnswerListener.invoke(checked, quiz)
            }, shortDelay)


        }

    }

    inner class OptionSelectedAction(private val quiz: Quiz): (String, Int)->Unit{
        override fun invoke(option: String, index: Int) {
            // Deal with answer when user input the answer
            submitButton?.isEnabled = true
            submitButton?.show()
            optionClickListener.invoke(option, quiz, index)
        }

    }

}
