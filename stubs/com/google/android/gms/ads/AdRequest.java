// Stand-in for the ad service's request (stubs/): it carries nothing and goes to no network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
