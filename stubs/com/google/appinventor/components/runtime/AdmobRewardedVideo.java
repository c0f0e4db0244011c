// A plain stand-in for the rewarded-video ad component: it reaches no ad service, loads and shows
// no ad, and only records what the screen asked of it.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class AdmobRewardedVideo implements Component {
    private String adUnitId;
    /** How many times the screen asked for an ad to be shown. */
    public int showAdRequests;

    public AdmobRewardedVideo(Form container) {
    }

    public void AdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String AdUnitId() {
        return adUnitId;
    }

    /** Loads nothing, and tells the screen at once that the ad is loaded. */
    public void LoadAd() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }

    public void ShowAd() {
        showAdRequests++;
        Log.i("AdmobRewardedVideo", "An ad of unit " + adUnitId + " was asked for; the stand-in shows none.");
    }
}
