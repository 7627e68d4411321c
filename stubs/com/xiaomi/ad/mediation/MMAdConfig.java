/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: what an app asks of a load.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public int rewardCount;
    public String rewardName;
    public String userId;

    private Activity mActivity;
    private ViewGroup mContainer;

    public void setInsertActivity(Activity activity) {
        mActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        mActivity = activity;
    }

    public void setBannerActivity(Activity activity) {
        mActivity = activity;
    }

    public void setSplashActivity(Activity activity) {
        mActivity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setSplashContainer(ViewGroup container) {
        mContainer = container;
    }

    /** The activity whose screen a banner or splash renders in. */
    public Activity getActivity() {
        return mActivity;
    }

    /** Where a banner or splash renders. */
    public ViewGroup getContainer() {
        return mContainer;
    }
}
