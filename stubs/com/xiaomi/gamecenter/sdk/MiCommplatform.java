/*
 * Stand-in for the game-centre SDK, a sign-in service that is not rebuilt here: asking for its
 * permissions does nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

public class MiCommplatform {

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity) {
    }
}
