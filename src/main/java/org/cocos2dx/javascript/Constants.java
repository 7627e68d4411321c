/*
 * Supplies compile-time values read across the app: JSBridge passes DEBUG to Bugly, and the tests
 * read TAG for the activity's log and BANNER_FRESH_COUNT for how many banner shows come before a
 * refresh. Static final primitives and strings are inlined where they are used, so any class that
 * reads one must be rebuilt after it changes.
 */
package org.cocos2dx.javascript;

/**
 * The game's settings. The ids and keys are placeholders: the real ones come from the ad, Umeng and
 * Bugly consoles.
 */
public class Constants {

    /**
     * Tag of the activity's log lines; the tests read messages such as showInsert onAdShown under
     * it.
     */
    public static final String TAG = "cocos_game";

    /**
     * Passed to Bugly in JSBridge.initSDK as its debug switch.
     */
    public static final boolean DEBUG = false;

    // 广告平台的应用 id 与名称
    public static final String APPID = "ad_app_id";
    public static final String APPNAME = "Game";

    // 各广告位 id
    public static final String NATIVE = "native_placement_id";
    public static final String INSERT = "insert_placement_id";
    public static final String VIDEO = "video_placement_id";
    public static final String SPLASH = "splash_placement_id";
    public static final String BANNER = "banner_placement_id";
    public static final String FULL = "full_placement_id";

    // 横幅展示多少次后刷新
    public static final int BANNER_FRESH_COUNT = 3;

    public static final boolean UMENG_OPEN = true;
    public static final String UMENG_KEY = "umeng_app_key";

    public static final String BUGLY_ID = "bugly_app_id";
}
