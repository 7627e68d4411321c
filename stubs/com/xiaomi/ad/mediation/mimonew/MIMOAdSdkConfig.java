/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: the SDK's settings.
 */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    private boolean mDebug;
    private boolean mStaging;

    public static class Builder {

        private final MIMOAdSdkConfig mConfig = new MIMOAdSdkConfig();

        public Builder setDebug(boolean debug) {
            mConfig.mDebug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            mConfig.mStaging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return mConfig;
        }
    }
}
