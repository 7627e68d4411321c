/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: init remembers the app, and every load is answered on
 * the main thread, with an error when the SDK was not initialised or the device has no connection.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.function.Consumer;

public class MiMoNewSdk {

    private static Context sContext;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        sContext = context.getApplicationContext();
        listener.onSuccess();
    }

    /** Answers a load on the main thread: failed, with the reason, or loaded. */
    public static void answer(Consumer<MMAdError> failed, Runnable loaded) {
        post(0, () -> {
            if (sContext == null) {
                failed.accept(new MMAdError(MMAdError.NOT_INITIALISED));
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                failed.accept(new MMAdError(MMAdError.NO_NETWORK));
            } else {
                loaded.run();
            }
        });
    }

    /** Runs on the main thread after the delay. */
    public static void post(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
