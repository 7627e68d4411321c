/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: why a load failed.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {

    /** The SDK was not initialised. */
    public static final int NOT_INITIALISED = -1;
    /** The device has no connection. */
    public static final int NO_NETWORK = -2;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
