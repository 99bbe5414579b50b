/*
 * Hosts the quiz for one lesson by reading the Lesson from the launching intent and handing it to
 * a QuizFragment in the question container. It also keeps a sound preference in sync with a
 * toolbar switch. An interstitial ad is loaded at creation, and leaving through toolbar navigation
 * shows that ad only once the answers set is large enough; otherwise the activity just finishes.
 * Dismissing the ad closes the activity, and both that path and onDestroy release the ad and null
 * the field.
 */
package sharif.vocapower.ui.quiz

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.main.MainActivity as MainActivity2
import app.quiz.QuizAdClickListener
import app.quiz.QuizFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Lesson

class QuizActivity : MainActivity2(), InterstitialAdListener {
    
    @JvmField
    
    var interstitialAd: InterstitialAd? = null
    
    var soundSwitch: SwitchCompat? = null
    
    
    /**
     * Holds distinct answer values, so a repeated value does not count toward the size check on
     * navigation.
     */
    @JvmField
    
    
    val answers:MutableSet<Int> = mutableSetOf()
    
    var soundOn = true
    
    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        toolbar = findViewById(R.id.toolbar)
        soundSwitch = findViewById(R.id.switch_sound)
        setupToolbar()
        interstitialAd = InterstitialAd(this, getString(R.string.DETAIL_WORD_INTERESTITIAL))
        interstitialAd!!.setAdListener(this)
        interstitialAd!!.loadAd()
        toolbar!!.setNavigationOnClickListener(
            QuizAdClickListener(
                this
            )
        )
        // Because the set is seeded with 0, the threshold of 4 is reached after three more
        // distinct values, for example 0, 1, 2, 3.
        answers.add(0)
        val intent = intent
        // The extras must carry a Lesson under this key, or the non-null cast throws.
        val lesson = intent.extras?.get("key_lesson_name") as Lesson
        actionBar?.title = lesson.lessonName
        val questionFragment: Fragment = QuizFragment()
        val bundle = Bundle()
        bundle.putSerializable("key_lesson_name", lesson)
        questionFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container_bank_question, questionFragment)
        transaction.commit()
        // Replaces the listener set above: leaving after enough answers shows the ad first
        toolbar!!.setNavigationOnClickListener {
            if (answers.size >= 4) {
                showAdOrFinish()
            } else {
                finish()
            }
        }
        // Defaults to true when the key was never written, so sound starts on.
        soundOn = preference.getBoolean("key_sound_on", true)
        soundSwitch?.isChecked = soundOn
        soundSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            preference.edit().putBoolean(
                "key_sound_on",
                isChecked
            ).commit()
            soundOn = isChecked
        }
    }
    
    fun showAdOrFinish() {
        // If the ad has not finished loading, the user leaves without waiting for it.
        if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
            interstitialAd!!.show()
        } else finish()
    }
    
    override fun onAdClicked(ad: Ad) {
    
    }
    
    override fun onInterstitialDisplayed(ad: Ad) {
    
    }
    
    /**
     * Nulling the field after destroy keeps onDestroy from destroying the same ad again.
     */
    override fun onInterstitialDismissed(ad: Ad) {
       finish()
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
            interstitialAd = null
        }
    }
    
    override fun onError(ad: Ad, adError: AdError) {
    
    }
    
    override fun onAdLoaded(ad: Ad) {
    
    }
    
    override fun onLoggingImpression(ad: Ad) {
    
    }
    
    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
            interstitialAd = null
        }
        super.onDestroy()
    }
}
