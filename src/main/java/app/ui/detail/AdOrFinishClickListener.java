/*
 * Shows the interstitial ad when one is loaded and the user has visited at least four pages;
 * otherwise the click finishes the activity.
 */
package app.ui.detail;

import android.view.View;

import com.facebook.ads.InterstitialAd;

import sharif.vocapower.ui.detail.DetailWordActivity;

public final class AdOrFinishClickListener implements View.OnClickListener {
    public final DetailWordActivity activity;

    public AdOrFinishClickListener(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public final void onClick(View view) {

        InterstitialAd interstitialAd = activity.interstitialAd;
        if(interstitialAd != null){
            // With 3 pages visited the activity finishes; with 4 pages and a loaded ad, the ad is
            // shown and the activity stays open.
            if(interstitialAd.isAdLoaded() && activity.wordIdSet.size() >= 4){
                InterstitialAd ad = activity.interstitialAd;
                if(ad != null){
                    ad.show();
                    return;
                }
                return;
            }
        }
        activity.finish();
    }
}
