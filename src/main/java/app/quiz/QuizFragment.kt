/*
 * Runs one lesson's quiz: quizzes from the view model feed a QuizAdapter shown one question at a
 * time in an AdapterViewFlipper, and the option picked for each quiz is kept in answers. onCreate
 * must run first because it builds quizViewModel, which onViewCreated observes for the category's
 * lessons and the quiz list before it sets the current lesson. The companion helpers take the
 * fragment explicitly: recordWordAnswer stores and speaks a choice, while handleAnswer saves the
 * result, advances the flipper and, after the last question, shows the scorecard and the
 * next-lesson button handled by NextLessonClickListener.
 */
package app.quiz

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.quiz.DeleteQuizAction
import app.data.quiz.UpdateQuizSolvedAction
import app.textselection.BaseSpeechFragment
import app.ui.adapter.QuizAdapter
import app.ui.adapter.ScorecardAdapter
import app.ui.decor.CircleTransformation
import com.google.firebase.auth.FirebaseAuth
import de.hdodenhof.circleimageview.CircleImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import org.jetbrains.anko.doAsync
import timber.log.Timber
import sharif.vocapower.R
import sharif.vocapower.WordApplication
import sharif.vocapower.data.db.entity.Lesson
import sharif.vocapower.data.db.entity.Quiz
import sharif.vocapower.ui.detail.DetailWordActivity
import sharif.vocapower.ui.quiz.QuizActivity

class QuizFragment : BaseSpeechFragment() {

    var actionBar: ActionBar? = null

    var quizView: AdapterViewFlipper? = null
    var wordText: AppCompatTextView? = null
    var progressBar: ProgressBar? = null
    var quizLoadingProgress: ProgressBar? = null
    var quizAdapter: QuizAdapter? = null
    var scoreProgressContainer: LinearLayoutCompat? = null
    var nextLessonText: AppCompatTextView? = null
    var scoreText: AppCompatTextView? = null
    var scoreContainer: LinearLayoutCompat? = null
    /**
     * Assigned in onCreate; onViewCreated and both companion helpers read it, so they must not run
     * earlier.
     */
    lateinit var quizViewModel: QuizViewModel

    var lessons: List<Lesson>? = null
    /**
     * Keyed by quiz id, holding the last option picked for that quiz; picking again overwrites it,
     * and handleAnswer scores by comparing these values with each quiz's answer.
     */
    val answers = mutableMapOf<Int, String?>()
    /**
     * Backing list handed to QuizAdapter, which is filled only while empty.
     */
    val quizzes = mutableListOf<Quiz>()
    val nextLesson: Lesson?
        get() {
            // Finds the current lesson's position by id. If lessons has not arrived yet, the index
            // falls back to 0 and the size to 0, so null is returned. With three lessons and the
            // current one at index 2, the check 3 < 3 fails and null is returned; at index 0 it
            // returns lessons[1]. If the id is absent, indexOfFirst gives -1, so the first lesson
            // is returned.
            val index = lessons?.indexOfFirst { it.id == mCurrentLesson.id } ?: 0
            var nextLesson: Lesson? = null
            return if (index + 1 < (lessons?.size ?: 0)) {
                Timber.d("Current index $index lesson size ${lessons?.size}")
                nextLesson = lessons?.get(index + 1)
                nextLesson
            } else {
                Timber.d("getNextLesson is null ")
                null
            }
        }
    /**
     * Set from the fragment arguments in onViewCreated and replaced by NextLessonClickListener
     * when moving on.
     */
    lateinit var mCurrentLesson: Lesson

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quizView = view.findViewById(R.id.quiz_view)
        wordText = view.findViewById(R.id.tv_word)
        progressBar = view.findViewById(R.id.progress)
        val scoreText = view.findViewById<RecyclerView>(R.id.rv_score)
        scoreProgressContainer = view.findViewById(R.id.score_progress_view_container)
        nextLessonText = view.findViewById(R.id.tv_next_lesson)
        quizLoadingProgress = view.findViewById(R.id.progress_quiz_loading)
        // `this.` is required here because a local val named scoreText, declared above, shadows
        // the property.
        this.scoreText = view.findViewById(R.id.tv_score)
        scoreContainer = view.findViewById(R.id.score_container)
        nextLessonText?.setOnClickListener(NextLessonClickListener(this))
        // Slide animations are applied only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            quizView?.setInAnimation(activity, R.animator.slide_in_bottom)
            quizView?.setOutAnimation(activity, R.animator.slide_out_top)
        }
        // The cast throws if the fragment is hosted by any activity other than QuizActivity.
        val activity = activity as QuizActivity
        actionBar = activity.actionBar

        val avatarImageView: CircleImageView = view.findViewById(R.id.avatar)
        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser = firebaseAuth.getCurrentUser()
        // A signed-out user gets the default avatar. A signed-in user with a photo URL gets it
        // loaded by Picasso, with the default as placeholder and a circle transform. A signed-in
        // user without a photo keeps the layout's image.
        if (firebaseUser == null) {
            avatarImageView.setImageResource(R.drawable.avatar_1)
        } else {
            if (firebaseUser.photoUrl != null) {
                val errorDrawable: Drawable? = AppCompatResources.getDrawable(avatarImageView.context, R.drawable.avatar_1)
                val r: RequestCreator = Picasso.get().load(firebaseUser.photoUrl)
                r.placeholder(errorDrawable!!);
                r.transform(CircleTransformation());
                r.into(avatarImageView, null);
            }
        }

        // Animates the avatar to full scale after a 500 ms delay.
        val animCompat= ViewCompat.animate(avatarImageView)
        animCompat.setInterpolator(FastOutLinearInInterpolator())
        animCompat.setStartDelay(500L)
        animCompat.scaleX(1f)
        animCompat.scaleY(1f)
        animCompat.start()

        // While the text still equals the tap-a-word prompt, a toast repeats the prompt. Otherwise
        // the displayed word is passed as "word_id" to DetailWordActivity.
        wordText?.setOnClickListener(object:View.OnClickListener {
            override fun onClick(view:View) {
                val notSelectedSentence = getString(R.string.tap_any_word_meaning);
                if (wordText?.getText() == notSelectedSentence) {
                    Toast.makeText(getContext(), notSelectedSentence, Toast.LENGTH_SHORT).show();
                } else {
                    val text = wordText?.getText().toString()
                    val intent = Intent(getActivity(), DetailWordActivity::class.java)
                    intent.putExtra("word_id", text)
                    startActivity(intent)
                }
            }
        })
        // A missing or differently typed argument makes this cast throw.
        mCurrentLesson = arguments?.getSerializable("key_lesson_name") as Lesson
        val category = mCurrentLesson.categoryName
        // Lessons of the same category are observed only to compute nextLesson; until they arrive,
        // nextLesson is null.
        quizViewModel.repository.getLessons(category).observe(this, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                lessons = t as List<Lesson>?
            }
        })
        // The spinner stays visible until the first quiz emission hides it.
        quizLoadingProgress?.visibility = View.VISIBLE
        quizViewModel.quizzes?.observe(this, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                val quizList = t as List<Quiz>?
                quizLoadingProgress?.visibility = View.GONE
                // A null list only shows a toast. An empty list counts as already solved when
                // progress equals the number of comma-separated words, for example "a,b,c" with
                // progress 3.0. Otherwise an empty list falls through and an adapter with no
                // quizzes is built.
                if (quizList == null) {
                    Toast.makeText(context, "No Quiz Available For This Lesson", Toast.LENGTH_SHORT).show()
                    return
                } else if (quizList.isEmpty() && mCurrentLesson.progress == mCurrentLesson.words.split(",").size.toDouble()) {
                    Toast.makeText(context, "You Already Solved this Chapter", Toast.LENGTH_SHORT).show()
                    return
                }
                // Later emissions are ignored while quizzes holds a lesson, so the flipper is not
                // rebuilt mid-quiz.
                if (quizzes.isEmpty()) {
                    quizzes.clear()
                    quizzes.addAll(quizList)
                    progressBar?.let {
                        // The bar's maximum is the quiz count, so each answered question moves it
                        // by one step.
                        it.max = quizzes.size
                        actionBar?.subtitle = "0 of " + quizzes.size
                    }
                    quizAdapter = QuizAdapter(context!!, quizzes, QuizOptionCallback(this@QuizFragment), QuizLessonCallback(this@QuizFragment))
                    quizView?.adapter = quizAdapter
                }
            }
        })
        // Set only after both observers are registered.
        quizViewModel.lesson.value = mCurrentLesson
        super.onViewCreated(view, savedInstanceState)
    }

    override fun releaseViews() {
    }

    /**
     * TTS is initialised before any speak call from recordWordAnswer. The view model is scoped to
     * this fragment and built from the application's categoryRepo, so the application must be a
     * WordApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTts()
        val context = activity?.application
        val wordRepository = (context as WordApplication).categoryRepo
        val factory = QuizViewModel.QuizViewModelFactory(wordRepository)
        quizViewModel = ViewModelProvider(this, factory).get<QuizViewModel>(QuizViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun recordWordAnswer(fragment: QuizFragment, option: String, quiz: Quiz,
                             questionIndex: Int) {
            // Speaks the option only when the activity's sound is on, then shows it and records it
            // under the quiz id.
            val quizActivity = fragment.activity as QuizActivity
            if (quizActivity.soundOn) {
                fragment.speak(option)
            }
            fragment.wordText?.setText(option)
            fragment.answers[quiz.id] = option
        }

        @JvmStatic
        fun handleAnswer(fragment: QuizFragment, isCorrect: Boolean, quiz: Quiz) {
            Timber.d("answer correct $isCorrect")
            // Every answer queues a solved update through the repository, and correct ones also
            // queue deletion of the quiz.
            val repository = fragment.quizViewModel.repository
            repository.doAsync(null, UpdateQuizSolvedAction(repository, isCorrect, quiz))
            if (isCorrect) {
                val quizRepository = fragment.quizViewModel.repository
                quizRepository.doAsync(null, DeleteQuizAction(quizRepository, quiz))
            }
            var hasNext = true
            val quizView = fragment.quizView
            if (quizView != null) {
                // One-based count of answered questions. With 5 quizzes and displayedChild 2, this
                // gives 3, so the progress is 3, the subtitle reads "3 of 5", and since 3 < 5 the
                // flipper moves on. On the fifth question, 5 < 5 fails and the score is shown.
                val currentChild = quizView.displayedChild + 1
                Timber.d("$currentChild outside")
                // UI updates are skipped once the fragment is detached.
                if (fragment.isAdded) {
                    Timber.d("$currentChild inside")
                    fragment.progressBar?.progress = currentChild
                    fragment.actionBar?.subtitle = "$currentChild of ${fragment.quizzes.size}"
                }
                if (currentChild < quizView.adapter.count) {
                    (fragment.activity as QuizActivity).answers.add(currentChild)
                    quizView.showNext()
                } else {
                    hasNext = false
                }
            } else {
                hasNext = false
            }
            if (!hasNext) {
                // requireView throws if the fragment's view is already gone.
                val scoreView = fragment.requireView().findViewById<RecyclerView>(R.id.rv_score)
                fragment.scoreContainer?.visibility = View.VISIBLE
                scoreView.adapter = ScorecardAdapter(scoreView.context, fragment.quizzes, fragment.answers)
                scoreView.layoutManager = LinearLayoutManager(scoreView.context)
                // Counts quizzes whose recorded option equals their answer.
                var corrects = 0
                for (question in fragment.quizzes) {
                    if (question.answer == fragment.answers[question.id]) {
                        corrects++
                    }
                }
                // Produces text such as "You solved 3 out of 5".
                fragment.scoreText?.text = """${"You solved "}$corrects${" out of "}${fragment.quizzes.size}"""
                fragment.quizView?.visibility = View.GONE
                fragment.scoreProgressContainer?.visibility = View.GONE
                // When this is the last lesson, the button gets the next_word_list text, and its
                // click then reaches showAdOrFinish through NextLessonClickListener.
                if (fragment.nextLesson == null) {
                    fragment.nextLessonText?.text = fragment.getString(R.string.next_word_list)
                }
                fragment.nextLessonText?.visibility = View.VISIBLE
            }
        }
    }
}
