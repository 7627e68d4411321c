/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: loads a splash ad for one placement into the config's
 * container. It ends by itself after a few seconds, or when tapped, which skips it.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    /** How long a splash shows. */
    public static final long SHOW_MILLIS = 3000;

    public MMAdSplash(Context context, String tagId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MiMoNewSdk.answer(listener::onError, () -> {
            TextView view = new TextView(config.getActivity());
            view.setText("Splash ad · 跳过");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(156, 39, 176));
            view.setOnClickListener(v -> {
                config.getContainer().removeView(view);
                listener.onAdSkip();
            });
            DisplayMetrics screen = config.getActivity().getResources().getDisplayMetrics();
            config.getContainer().addView(view, screen.widthPixels, screen.heightPixels);
            listener.onAdShow();
            MiMoNewSdk.post(SHOW_MILLIS, () -> {
                if (view.getParent() != null) {
                    config.getContainer().removeView(view);
                    listener.onAdDismissed();
                }
            });
        });
    }
}
