// Stand-in for the ad service's banner (stubs/): a plain view that records the request it was
// given and whether it was last resumed, paused or destroyed. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;
    public String state;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Just records; the real AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
    }
}
