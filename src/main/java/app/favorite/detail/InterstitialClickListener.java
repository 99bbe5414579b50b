/*
 * Handles the close click on the favorite detail screen: it either finishes the activity or, once
 * enough pages have been viewed, shows a loaded interstitial ad instead.
 */
package app.favorite.detail;

import android.view.View;

import com.facebook.ads.InterstitialAd;

import sharif.vocapower.ui.favorite.FavoriteDetailActivity;

public final class InterstitialClickListener implements View.OnClickListener {
    public final FavoriteDetailActivity activity;

    public InterstitialClickListener(FavoriteDetailActivity favoriteDetailActivity) {
        this.activity = favoriteDetailActivity;
    }

    public final void onClick(View view) {
        InterstitialAd interstitialAd = this.activity.interstitialAd;
        // The ad is shown only when it exists, is loaded and selectedIds holds at least four
        // entries; with three entries the activity simply finishes.
        if (interstitialAd == null || !interstitialAd.isAdLoaded() || this.activity.selectedIds.size() < 4) {
            this.activity.finish();
        } else {
            InterstitialAd loadedAd = this.activity.interstitialAd;
            if (loadedAd != null) {
                loadedAd.show();
            }
        }
    }
}
