/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: loads feed ads for one placement, config.adCount at a
 * time, with images of the config's size.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private final String mTagId;
    private int mLoaded;

    public MMAdFeed(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Creates the ads locally here, named by placement and a running count; the real SDK fetches
     * them from its ad server.
     */
    public void load(MMAdConfig config, FeedAdListener listener) {
        MiMoNewSdk.answer(listener::onFeedAdLoadError, () -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new MMFeedAd(mTagId + " #" + ++mLoaded, config.imageWidth, config.imageHeight));
            }
            listener.onFeedAdLoaded(ads);
        });
    }
}
