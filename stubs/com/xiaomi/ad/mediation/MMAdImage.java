/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: one image of a feed ad.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {

    private final String mUrl;

    public MMAdImage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
