/*
 * Stand-in for Google Mobile Ads' rewarded video ad. No ad ever loads here, so isLoaded() stays
 * false and show() has nothing to play.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    /**
     * Drops the listener, so no callback ever fires; the real ad calls it back.
     */
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
