/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: the reward a video gives.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {

    public final String name;
    public final int count;

    public MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
