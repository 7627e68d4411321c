/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: a loaded banner. Shown, it renders a plain view into the
 * config's container: a tap on the ad is a click, its close button dismisses it.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdShow();
    }

    private final MMAdConfig mConfig;
    private LinearLayout mView;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    /**
     * Builds a local view containing no loaded content here; the real SDK shows the ad creative it
     * was served.
     */
    public void show(AdBannerActionListener listener) {
        mView = new LinearLayout(mConfig.getActivity());
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setBackgroundColor(Color.rgb(33, 150, 243));
        mView.setOnClickListener(v -> listener.onAdClicked());
        TextView text = new TextView(mConfig.getActivity());
        text.setText("Banner ad");
        text.setTextColor(Color.WHITE);
        mView.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        Button close = new Button(mConfig.getActivity());
        close.setText("关闭");
        close.setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        mView.addView(close);
        mConfig.getContainer().addView(mView, mConfig.viewWidth, mConfig.viewHeight);
        listener.onAdShow();
    }

    public void destroy() {
        if (mView != null) {
            mConfig.getContainer().removeView(mView);
            mView = null;
        }
    }
}
