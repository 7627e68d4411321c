/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: told how init went.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int code);
}
