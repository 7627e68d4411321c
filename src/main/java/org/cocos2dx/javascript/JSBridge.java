/*
 * Gives the JS game static entry points into the Android side. Apart from initSDK and getDeviceId,
 * every method wraps its call in a Runnable and passes it to onUiThread, which runs it on the UI
 * thread through AppActivity.mActivity. Nothing is returned, so results reach JS only through what
 * the activity does in response. All of these methods need AppActivity.mActivity to be set, which
 * happens when the activity launches.
 */
package org.cocos2dx.javascript;

import android.provider.Settings;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * What the JS game calls through the engine's reflection bridge, which reaches public static
 * methods only, on the GL thread. Each call is handed to AppActivity.mActivity on the UI thread.
 */
public class JSBridge {

    /**
     * Bugly gets the application context rather than the activity, with Constants.DEBUG as its
     * debug switch; the activity is used for nothing else here.
     */
    public static void initSDK(AppActivity activity, String buglyId) {
        CrashReport.initCrashReport(activity.getApplicationContext(), buglyId, Constants.DEBUG);
    }

    /**
     * Runs on the caller's thread without posting, so the value comes back at once; if
     * AppActivity.mActivity is null, this line throws.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppActivity.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread and otherwise queues it, so
     * calls from the GL thread run later, in the order they were made.
     */
    private static void onUiThread(Runnable runnable) {
        AppActivity.mActivity.runOnUiThread(runnable);
    }

    public static void showVideo() {
        // The lambda reads AppActivity.mActivity when it runs, not when it is posted, so an
        // activity set in the meantime receives the call.
        onUiThread(() -> AppActivity.mActivity.showVideo());
    }

    public static void showFullAd() {
        onUiThread(() -> AppActivity.mActivity.showFullAd());
    }

    public static void showInsert() {
        onUiThread(() -> AppActivity.mActivity.showInsert());
    }

    public static void showBanner() {
        onUiThread(() -> AppActivity.mActivity.showBanner());
    }

    public static void hideBanner() {
        onUiThread(() -> AppActivity.mActivity.hideBanner());
    }

    /**
     * isMistake and y are passed on unchanged; what they mean is up to the activity.
     */
    public static void showNativeBanner(boolean isMistake, float y) {
        onUiThread(() -> AppActivity.mActivity.showNativeBanner(isMistake, y));
    }

    public static void hideNativeBanner() {
        onUiThread(() -> AppActivity.mActivity.hideNativeBanner());
    }

    public static void updateNativeBanner(boolean isMistake, float y) {
        onUiThread(() -> AppActivity.mActivity.updateNativeBanner(isMistake, y));
    }

    public static void showNativeInsert() {
        onUiThread(() -> AppActivity.mActivity.showNativeInsert());
    }

    public static void showSplashAd() {
        onUiThread(() -> AppActivity.mActivity.showSplashAd());
    }

    public static void hideSplash() {
        onUiThread(() -> AppActivity.mActivity.hideSplash());
    }

    public static void goToAppMarket(String appPackage) {
        onUiThread(() -> AppActivity.mActivity.goToAppMarket(appPackage));
    }

    public static void isInstallApp(String packageName, String adress) {
        onUiThread(() -> AppActivity.mActivity.isInstallApp(packageName, adress));
    }

    public static void chcekNetWork() {
        onUiThread(() -> AppActivity.mActivity.chcekNetWork());
    }

    public static void checkPermission() {
        onUiThread(() -> AppActivity.mActivity.checkPermission());
    }

    public static void userAgreement() {
        onUiThread(() -> AppActivity.mActivity.userAgreement());
    }
}
