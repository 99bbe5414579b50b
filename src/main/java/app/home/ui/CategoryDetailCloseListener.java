/*
 * Closes the category detail screen on click. If there is no interstitial ad, or it has not loaded
 * yet, the activity finishes at once; otherwise the activity's showAdOrFinish takes over.
 */
package app.home.ui;

import android.view.View;

import com.facebook.ads.InterstitialAd;

import sharif.vocapower.ui.home.CategoryDetailActivity;

public final class CategoryDetailCloseListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        InterstitialAd interstitialAd = this.activity.interstitialAd;
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            activity.finish();
        } else {
            this.activity.showAdOrFinish();
        }
    }

    public CategoryDetailCloseListener(CategoryDetailActivity categoryDetailActivity) {
        this.activity = categoryDetailActivity;
    }

    public final CategoryDetailActivity activity;
}
