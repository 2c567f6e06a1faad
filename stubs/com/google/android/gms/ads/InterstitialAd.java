// Stand-in for the ad service's full-screen ad (stubs/): loadAd records the request, which makes
// the ad ready at once; isLoaded() tells whether it is ready, and show() "shows" it by closing it
// straight away, so it is no longer ready, and calling the listener's onAdClosed(). Nothing is
// fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public AdRequest request;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * Ready at once here; real ads load asynchronously.
     */
    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        request = null;
        if (listener != null)
            listener.onAdClosed();
    }
}
