/*
 * Runs AppActivity under Robolectric and checks each bridge call by what appears on screen, in the
 * activity's private fields and in the log. Posted work runs only when a test idles the main
 * looper. Because the tests run on the main thread, JSBridge's runOnUiThread calls execute at
 * once, and only work the activity or the ad classes post needs an idle. The JS side is observed
 * as log lines under the tag JS. Going offline is done by clearing the shadow
 * ConnectivityManager's active network info.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the game as the launcher does, then drives each call the way the JS game makes it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Must match, in order, what the activity requests on checkPermission, because
     * assertArrayEquals compares element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), AppActivity.class);
    }

    /**
     * setup() drives the launch lifecycle through resume; the one-second idle then runs work
     * posted during launch, such as ad load answers, so the loaded LiveData fields are set before
     * a test reads them.
     */
    private static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup();
        idle();
        return controller;
    }

    /**
     * Each call builds a new activity, and the latest launch replaces AppActivity.mActivity, so
     * later JSBridge calls reach that one.
     */
    private static AppActivity launch() {
        return start().get();
    }

    /** Runs what the main thread has due in the next few milliseconds. */
    private static void idle(long millis) {
        // Advances the looper's clock by millis and runs every task that falls due, including
        // tasks posted while idling that are due within the same window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idle() {
        idle(1000);
    }

    /** What JS was told, in order. */
    private static List<String> js() {
        // Robolectric clears ShadowLog between tests, so these lists and counts cover only the
        // current test.
        return ShadowLog.getLogsForTag("JS").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Looks the view up by resource name through AppActivity.getId, so an id renamed in the layout
     * shows up here as a null view rather than a compile error.
     */
    private static <T extends View> T view(AppActivity activity, String id) {
        return activity.findViewById(AppActivity.getId(id, "id"));
    }

    /**
     * Reads a private MutableLiveData field by reflection; the name must match the activity's
     * field exactly, and a null value means nothing has been set yet.
     */
    private static Object loaded(AppActivity activity, String liveData) {
        return ((MutableLiveData<?>) getField(activity, liveData)).getValue();
    }

    private static ConnectivityManager connectivity() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    @Test
    public void launcherStartSetsUpTheGameAndLoadsEveryAd() {
        AppActivity activity = launch();

        assertSame(activity, AppActivity.mActivity);
        // These overlays must exist right after launch, before any ad is shown.
        for (String overlay : new String[]{"native_banner_frame", "native_banner_container", "native_insert_full", "splash_container"}) {
            assertNotNull(overlay, view(activity, overlay));
        }
        for (String ad : new String[]{"mFullAd", "mInsertAd", "mVideoAd", "mNativeAd", "mNativeInsertAd"}) {
            assertNotNull(ad, loaded(activity, ad));
        }
        assertNotNull(getField(activity, "mBannerAd"));
        // Launching sends only onResume to JS; the ad loads add nothing to this log.
        assertEquals(Collections.singletonList("cc.plat.onResume()"), js());
    }

    @Test
    public void launchThatBringsTheTaskForwardFinishesAtOnce() {
        // Cleared first so the null check below proves that this launch never set it.
        AppActivity.mActivity = null;
        Intent intent = launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Only create() runs; the activity has to finish inside onCreate before it builds its
        // views, which the null mBannerContainer shows.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
        assertNull(AppActivity.mActivity);
        assertNull(getField(activity, "mBannerContainer"));
    }

    @Test
    public void rewardVideoTellsJsAndLoadsTheNextOrReportsTheNetwork() {
        AppActivity activity = launch();

        // A shown video is expected to report show, over and complete in that order, with another
        // video loaded afterwards.
        JSBridge.showVideo();
        idle();

        assertEquals(Arrays.asList("cc.plat.onResume()", "cc.plat.onVideoShow()", "cc.plat.onVideoOver()",
                "cc.plat.onVideoComplete()"), js());
        assertNotNull(loaded(activity, "mVideoAd"));

        // With no active network info, the activity sees the device as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        launch();
        JSBridge.showVideo();
        idle();

        // The log spans both launches: there is still only the one show from the online part, and
        // both onVideoNetwork lines come from the offline launch and the call after it.
        assertEquals(1, Collections.frequency(js(), "cc.plat.onVideoShow()"));
        assertEquals(2, Collections.frequency(js(), "cc.plat.onVideoNetwork()"));
    }

    @Test
    public void fullScreenAdShowsAndReloadsButNotAfterAVideo() {
        AppActivity activity = launch();
        // Kept so that assertNotSame can prove a new ad loaded after the show, rather than the
        // first one being reused.
        Object first = loaded(activity, "mFullAd");

        JSBridge.showFullAd();
        idle();

        assertEquals(Arrays.asList("cc.plat.onResume()", "cc.plat.onFullShow()", "cc.plat.onFullOver()"), js());
        assertNotNull(loaded(activity, "mFullAd"));
        assertNotSame(first, loaded(activity, "mFullAd"));

        // After a video, showFullAd reports no second show, so the count stays at one.
        JSBridge.showVideo();
        idle();
        JSBridge.showFullAd();
        idle();

        assertEquals(1, Collections.frequency(js(), "cc.plat.onFullShow()"));
    }

    @Test
    public void interstitialShowsAndTheNextLoadsOnClose() {
        AppActivity activity = launch();
        Object first = loaded(activity, "mInsertAd");

        JSBridge.showInsert();
        idle();

        // The interstitial's callbacks are checked in the activity's own log under Constants.TAG
        // rather than in the JS log.
        List<String> log = ShadowLog.getLogsForTag(Constants.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(log.contains("showInsert onAdShown"));
        assertTrue(log.contains("showInsert onAdClosed"));
        assertNotNull(loaded(activity, "mInsertAd"));
        assertNotSame(first, loaded(activity, "mInsertAd"));
    }

    @Test
    public void bannerShowsHidesAndRefreshes() {
        AppActivity activity = launch();
        ViewGroup frame = view(activity, "native_banner_frame");
        Object first = getField(activity, "mBannerAd");

        // No idle is needed here, because showBanner runs at once on this thread and the banner
        // view is added right away.
        JSBridge.showBanner();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, frame.getChildCount());
        JSBridge.hideBanner();
        assertEquals(View.GONE, frame.getVisibility());
        // One show is below BANNER_FRESH_COUNT, so hiding keeps the same banner.
        assertSame(first, getField(activity, "mBannerAd"));

        // Starts at 1 because one show has already been counted; with a count of 3, this loop adds
        // shows two and three.
        for (int i = 1; i < Constants.BANNER_FRESH_COUNT; i++) {
            JSBridge.showBanner();
        }
        // This hide comes at the refresh count, so the old view is removed and, after idling, a
        // different banner has loaded.
        JSBridge.hideBanner();
        idle();
        assertEquals(0, frame.getChildCount());
        Object fresh = getField(activity, "mBannerAd");
        assertNotNull(fresh);
        assertNotSame(first, fresh);

        // Dismissed by its close button: JS hears closeNative() and the next hide refreshes it.
        JSBridge.showBanner();
        ((ViewGroup) frame.getChildAt(0)).getChildAt(1).performClick();
        // The click above hit child 1 of the frame's banner view, which is its close button in the
        // banner layout used here.
        idle();
        assertEquals(0, frame.getChildCount());
        assertTrue(js().contains("cc.plat.closeNative()"));
        JSBridge.hideBanner();
        idle();
        // Compared with fresh rather than first, because the dismissed banner itself must be
        // replaced.
        assertNotSame(fresh, getField(activity, "mBannerAd"));
    }

    @Test
    public void nativeBannerShowsTheAdAndClosesOrCountsAMistakeClick() throws InterruptedException {
        AppActivity activity = launch();
        MMFeedAd ad = (MMFeedAd) loaded(activity, "mNativeAd");
        View box = view(activity, "native_banner_container");
        ViewGroup container = view(activity, "native_banner");

        JSBridge.showNativeBanner(false, 0);
        ImageView image = container.findViewById(AppActivity.getId("banner_image", "id"));
        // Polls for up to 500 rounds, each running 10 ms of main-looper work and sleeping 10 ms of
        // real time, until the image's drawable appears.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            idle(10);
            Thread.sleep(10);
        }

        assertEquals(View.VISIBLE, box.getVisibility());
        // Brand and title are copied from the loaded feed ad into the banner's text views.
        assertEquals(ad.getBrand(), ((TextView) container.findViewById(AppActivity.getId("ad_flag", "id"))).getText().toString());
        assertEquals(ad.getTitle(), ((TextView) container.findViewById(AppActivity.getId("native_banner_title", "id"))).getText().toString());
        assertNotNull(image.getDrawable());

        // The banner's own close button hides the box and sends closeNative to JS.
        container.findViewById(AppActivity.getId("native_banner_close", "id")).performClick();
        idle();
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(js().contains("cc.plat.closeNative()"));

        // Brings the box back at once, with no idle.
        JSBridge.updateNativeBanner(false, 0);
        assertEquals(View.VISIBLE, box.getVisibility());
        // A tap on the box itself counts as a mistake click: the box hides and JS hears
        // onMistakeClick.
        box.performClick();
        idle();
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(js().contains("cc.plat.onMistakeClick()"));

        MutableLiveData<MMFeedAd> nativeAd = getField(activity, "mNativeAd");
        // An anonymous subclass is used because MMFeedAd's constructor is protected; the point is
        // that a null image list must not stop the box from showing.
        nativeAd.setValue(new MMFeedAd("without images", 0, 0) {
            @Override
            public List<MMAdImage> getImageList() {
                return null;
            }
        });
        JSBridge.showNativeBanner(false, 0);
        assertEquals(View.VISIBLE, box.getVisibility());
    }

    @Test
    public void nativeInsertShowsTheAdAndItsCloseButtonHidesIt() {
        AppActivity activity = launch();
        MMFeedAd ad = (MMFeedAd) loaded(activity, "mNativeInsertAd");
        View overlay = view(activity, "native_insert_full");
        ViewGroup container = view(activity, "native_insert_container");

        JSBridge.showNativeInsert();
        idle();

        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(ad.getBrand(), ((TextView) container.findViewById(AppActivity.getId("ad_flag", "id"))).getText().toString());
        assertEquals(ad.getTitle(), ((TextView) container.findViewById(AppActivity.getId("native_banner_title", "id"))).getText().toString());

        // No idle follows the click, so the overlay has to be hidden within the click handler.
        container.findViewById(AppActivity.getId("native_banner_close", "id")).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void clickOnTheNativeInsertLeavesNoOverlay() {
        AppActivity activity = launch();
        View overlay = view(activity, "native_insert_full");
        View container = view(activity, "native_insert_container");
        JSBridge.showNativeInsert();
        idle();

        // No idle follows this click either, so both views are hidden by the handler itself.
        container.performClick();

        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void splashShowsThenHidesWhenItEndsOrIsHidden() {
        AppActivity activity = launch();
        ViewGroup splash = view(activity, "splash_container");
        assertEquals(View.GONE, splash.getVisibility());

        JSBridge.showSplashAd();
        // 100 ms is enough for the splash load to answer and for its view to be added.
        idle(100);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        // Running for the splash's full show time lets it end on its own, which hides the
        // container.
        idle(MMAdSplash.SHOW_MILLIS);
        assertEquals(View.GONE, splash.getVisibility());

        JSBridge.showSplashAd();
        idle(100);
        // hideSplash hides the container before the show time has run out.
        JSBridge.hideSplash();
        assertEquals(View.GONE, splash.getVisibility());

        // While offline, showSplashAd leaves the container hidden.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        JSBridge.showSplashAd();
        idle(100);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void appMarketOpensOnlyInTheMarketApp() {
        AppActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        // With no app handling market links, goToAppMarket starts nothing.
        JSBridge.goToAppMarket("com.example.game");
        assertNull(shadow.getNextStartedActivity());

        // Registers a market activity whose filter takes ACTION_VIEW with the market scheme, which
        // is what goToAppMarket looks for.
        ComponentName market = new ComponentName("com.xiaomi.market", "com.xiaomi.market.AppDetail");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(market, filter);

        JSBridge.goToAppMarket("com.example.game");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(market, started.getComponent());
        // The intent names the market component explicitly and carries a market details URI for
        // the package.
        assertEquals("market://details?id=com.example.game", started.getDataString());
    }

    @Test
    public void installedAppIsLaunchedElseItsAddressOpens() {
        AppActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        // The package is not installed, so the address is opened with an ACTION_VIEW intent.
        JSBridge.isInstallApp("com.example.other", "https://example.com/other.apk");
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/other.apk", view.getDataString());

        // Once the package has a launcher activity, isInstallApp starts that activity instead of
        // opening the address.
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);

        JSBridge.isInstallApp("com.example.other", "https://example.com/other.apk");
        assertEquals(main, shadow.getNextStartedActivity().getComponent());
    }

    @Test
    public void networkCheckShowsTheDialogUntilTheConnectionReturns() {
        AppActivity activity = launch();
        // While online, the check returns before any dialog is built.
        JSBridge.chcekNetWork();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Saved so the connection can be restored below.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        JSBridge.chcekNetWork();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // The broadcast reaches the receiver that NetWorkUtil registered, and the idle delivers
        // it.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
        // The receiver cleared the flag, so the next offline check will register a new receiver.
        assertFalse(activity.mIsNetworkChangeReceiverRegistered);
    }

    @Test
    public void permissionsAreRequestedOnlyWhenMissingAndSetupRunsOnce() {
        AppActivity activity = launch();
        // Kept to show that the permission result does not create mAdNative a second time.
        Object feed = getField(activity, "mAdNative");

        JSBridge.checkPermission();
        // Request code 1 with all three permissions, since none of them is granted at launch.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // A denial among the results still leaves mAdNative as it was.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertSame(feed, getField(activity, "mAdNative"));

        // With all three permissions granted, a fresh launch requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AppActivity granted = launch();
        JSBridge.checkPermission();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void deviceIdIsTheAndroidIdAndTheVideosUserId() {
        // Set before launch because the activity reads the id while it launches.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        AppActivity activity = launch();

        assertEquals("a1b2c3d4e5f6", JSBridge.getDeviceId());
        // The same id is given to the reward video as mUserID.
        assertEquals("a1b2c3d4e5f6", getField(activity, "mUserID"));
    }

    @Test
    public void resumeClearsTheVideoFlagAndTellsJs() {
        // start() keeps the controller so the lifecycle can be driven afterwards.
        ActivityController<AppActivity> controller = start();
        JSBridge.showVideo();
        idle();
        assertTrue(controller.get().mIsVideo);

        // Pausing and resuming clears mIsVideo and sends onResume to JS a second time.
        controller.pause().resume();
        idle();

        assertFalse(controller.get().mIsVideo);
        assertEquals(2, Collections.frequency(js(), "cc.plat.onResume()"));
    }
}
