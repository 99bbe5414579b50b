/*
 * Click handler that leaves the quiz screen. It shows the interstitial ad first only when the ad
 * is loaded and the activity holds at least four answers.
 */
package app.quiz;

import android.view.View;

import com.facebook.ads.InterstitialAd;

import sharif.vocapower.ui.quiz.QuizActivity;

public final class QuizAdClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        InterstitialAd interstitialAd;
        InterstitialAd interstitialAd2 = this.activity.interstitialAd;
        // With three answers and a loaded ad, the screen simply finishes. The ad branch does not
        // call finish itself.
        if (interstitialAd2 == null || !interstitialAd2.isAdLoaded() || this.activity.answers.size() < 4) {
            this.activity.finish();
        } else {
            interstitialAd = this.activity.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
    }

    public QuizAdClickListener(QuizActivity quizActivity) {
        this.activity = quizActivity;
    }

    public final QuizActivity activity;
}
