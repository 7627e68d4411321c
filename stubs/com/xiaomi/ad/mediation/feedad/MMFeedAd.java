/*
 * Stand-in for the ad-mediation SDK, an ad service that is not rebuilt here: a loaded feed ad. Its images are data URLs of solid
 * colour, which load with no network. Registered, it answers shown, and each click view answers
 * clicked.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

public class MMFeedAd {

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
    }

    private final String mName;
    private final MMAdImage mIcon;
    private final List<MMAdImage> mImages;

    /**
     * The images here are generated solid-colour data URLs, while the real SDK's image URLs point
     * to served ad images.
     */
    protected MMFeedAd(String name, int imageWidth, int imageHeight) {
        mName = name;
        mIcon = new MMAdImage(image(64, 64, Color.rgb(76, 175, 80)));
        mImages = Collections.singletonList(new MMAdImage(image(imageWidth, imageHeight, Color.rgb(33, 150, 243))));
    }

    private static String image(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    public String getTitle() {
        return "Feed ad " + mName;
    }

    public String getDescription() {
        return "A stand-in feed ad";
    }

    /**
     * Fixed text here; the real SDK returns the loaded ad's own brand.
     */
    public String getBrand() {
        return "Stand-in ads";
    }

    public String getCTAText() {
        return "Open";
    }

    public MMAdImage getIcon() {
        return mIcon;
    }

    public List<MMAdImage> getImageList() {
        return mImages;
    }

    /** 1: one large image. */
    public int getPatternType() {
        return 1;
    }

    /** 2: opens a web page. */
    public int getInteractionType() {
        return 2;
    }

    /**
     * This version only sets click listeners and posts shown, ignoring adView, container,
     * creativeViews, layoutParams and videoListener, which the real SDK uses to register the ad's
     * views.
     */
    public void registerView(Context context, ViewGroup adView, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        MiMoNewSdk.post(0, () -> listener.onAdShown(this));
    }
}
