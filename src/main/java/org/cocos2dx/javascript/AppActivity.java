/*
 * Hosts the Cocos2d-x game activity and connects it to an ad mediation SDK, an analytics SDK and
 * the game's JavaScript layer. On first creation as task root, it starts the ad SDK and calls
 * userAgreement. That method inflates the banner, native banner, native interstitial and splash
 * overlays, then runs recheckSdk, which builds one loader per ad format and starts every load.
 * Load listeners park each loaded ad in a MutableLiveData holder. The public show methods take
 * that ad, show it, clear the holder on close and load the next one. Ad events go back to script
 * through delayCallJS, and much of the code reads the static mActivity, so it must be set before
 * getId or any loader runs.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{

    // 应用市场包名
    private static final String MARKET_PKG_NAME_XIAOMI = "com.xiaomi.market";

    /**
     * Feed loader for the native banner. recheckSdk also stores it in mAdNativeInsert, so both
     * native formats load through this one object.
     */
    private MMAdFeed mAdNative;

    /**
     * Loader for the interstitial placement. Its results arrive in mInsertAdListener and are kept
     * in mInsertAd.
     */
    private MMAdFullScreenInterstitial mInterstitialAd;

    /**
     * Reward video loader created in recheckSdk. Its loads report to mRewardVideoAdListener.
     */
    private MMAdRewardVideo mAdRewardVideo;

    private MMAdSplash mAdSplash;

    private MMAdBanner mAdBanner;

    /**
     * Second full-screen interstitial loader, for the separate full-screen placement. loadFullAd
     * drives it, and mFullAd holds its ad.
     */
    private MMAdFullScreenInterstitial mFullScreenAd;

    /**
     * Set in onCreate only when this instance is the task root. getId, the ad configs and the
     * script callbacks all read it, so using them earlier hits a null reference.
     */
    public static AppActivity mActivity;

    AlertDialog dialog;

    /**
     * Container for the SDK banner view, found in userAgreement. loadBanner clears it and hands it
     * to the SDK, so userAgreement must run before any banner load.
     */
    ViewGroup mBannerContainer;

    /**
     * True once the current mBannerAd has been shown, so repeat showBanner calls only make the
     * container visible. It is cleared again when a new banner loads.
     */
    public boolean mIsShowBanner = false;

    private float mScreenWidth;
    private float mScreenHeight;
    private int mButtonOffsetY = 20;

    private boolean mIsAgrree = false;//是否同意用户条约
    private boolean mSdkInited = false; // sdk是否初始化

    /**
     * Filled from JSBridge.getDeviceId in recheckSdk before loadVideo runs, so the first reward
     * video request already carries it. It stays empty until then.
     */
    private String mUserID = "";

    /**
     * Counts showBanner calls that found a loaded ad. hideBanner swaps in a fresh banner once this
     * reaches BANNER_FRESH_COUNT, and a click or dismiss jumps it straight there.
     */
    int mShowBannerTimes = 0;

    /**
     * When true, showBanner returns at once without loading or showing anything.
     */
    boolean mIsCloseBanner = false;


    /**
     * Holds the ready full-screen ad between load and show; null means none is ready. showFullAd
     * clears it on close before loading the next one.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mFullAd = new MutableLiveData<>();
    /**
     * Last full-screen load failure, written by its load listener; mFullAd is left as it was.
     */
    private MutableLiveData<MMAdError> mFullAdError = new MutableLiveData<>();

    private MutableLiveData<MMFullScreenInterstitialAd> mInsertAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mInsertAdError = new MutableLiveData<>();

    /**
     * Set by showVideo and cleared in onResume. While it is set, showFullAd and showInsert return
     * without showing, so no interstitial follows a reward video before the activity resumes.
     */
    boolean mIsVideo = false;
    /**
     * Records whether the SDK granted the reward during the current video. It is reset before each
     * show and again after the reward is reported to script.
     */
    boolean mHaveReword = false;

    private MutableLiveData<MMRewardVideoAd> mVideoAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mVideoAdError = new MutableLiveData<>();

    private MutableLiveData<MMFeedAd> mNativeAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mNativeAdError = new MutableLiveData<>();

    /**
     * Counts native banner shows. hideNativeBanner reloads when this is a multiple of
     * BANNER_FRESH_COUNT.
     */
    private int mShowNativeTimes = 0;

    private MutableLiveData<MMFeedAd> mNativeInsertAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mNativeInsertAdError = new MutableLiveData<>();
    /**
     * Same counting rule for the native interstitial, checked when its close button is pressed.
     */
    private int mShowNativeInsertTimes = 0;

    /**
     * Current loaded banner. It is null until onBannerAdLoaded delivers one, and again after
     * hideBanner destroys it.
     */
    private MMBannerAd mBannerAd;
    /**
     * Set to the same MMAdFeed as mAdNative. Native banner and native interstitial loads therefore
     * share one loader while keeping separate holders.
     */
    private MMAdFeed mAdNativeInsert;


    /**
     * Outer view of the native banner. It is shown and hidden as a whole and is the only click
     * view registered with the ad.
     */
    private ViewGroup mNativeBox;
    private ViewGroup mNativeContainer;
    /**
     * Hidden in userAgreement and hidden again every time the native banner box is hidden.
     */
    private ImageView mNativeDownloadButton;

    /**
     * Full-screen layer behind the native interstitial. It is shown with the ad and given an empty
     * click listener so taps do not reach the game.
     */
    private ViewGroup mNativeInsertBackground;
    private ViewGroup mNativeInsertContainer;

    private String session;

    protected BroadcastReceiver mNetworkChangeReceiver;
    protected boolean mIsNetworkChangeReceiverRegistered = false;

    /**
     * Returns false at the first permission not yet granted; an empty array gives true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }


    /**
     * Maps the SDK pattern type to a label used only in the debug log: 1 gives 大图, 2 gives 小图, 4
     * gives 组图, and any other value gives 未知.
     */
    private String getAdStyleName(int style) {
        String name = "未知";
        if (style == 1) {
            name =  "大图";
        } else if (style == 2) {
            name =  "小图";
        } else if (style == 4) {
            name =  "组图";
        }
        return name;

    }

    /**
     * Looks up a resource id by name and type in the app's own package, for example
     * getId("splash_container", "id"). It reads the static mActivity, so onCreate must have run;
     * an unknown name yields 0.
     */
    public static int getId(String name, String defType) {
        Context context = mActivity;
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * Every URL is followed by a newline. An empty or null image list gives "".
     */
    private String getImageUrl(MMFeedAd mmFeedAd) {
        StringBuilder sb = new StringBuilder();
        // Checked first because a null list would throw in the for-each below.
        if (mmFeedAd.getImageList() == null) {
            return sb.toString();
        }
        for (MMAdImage image : mmFeedAd.getImageList()) {
            String imageUrl = image.getUrl();
            sb.append(imageUrl + "\n");
        }
        return sb.toString();
    }



    /**
     * Maps the SDK interaction type to a log label. Both 0 and any value outside 1 to 4 give
     * unknown.
     */
    private String getInteractType(int type){
        String name = "unknown";
        if(type == 0){
            name = "unknown";
        } else if (type == 1) {
            name = "download";
        } else if (type == 2) {
            name = "webpage";
        } else if (type == 3) {
            name = "deeplink";
        } else if (type == 4) {
            name = "makecall";
        }
        return name;
    }

    /**
     * Starts the mediation SDK with the app id and name, with debug and staging mode both
     * following Constants.DEBUG. The outcome is only logged; recheckSdk creates the ad loaders
     * later either way.
     */
    private void initXMSdk(){
        MIMOAdSdkConfig miMoAdSdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(Constants.DEBUG)
                .setStaging(Constants.DEBUG)
                .build();

        MiMoNewSdk.init(this, Constants.APPID, Constants.APPNAME, miMoAdSdkConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d(Constants.TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int code) {
                Log.d(Constants.TAG, "mediation config init failed:" + code);
            }
        });

    }

    /**
     * Requests the full-screen ad at 1080 by 1920 with deeplinks allowed. The result arrives
     * through mFullScreenInterstitialAdListener, not here. mFullScreenAd is created in recheckSdk,
     * so this only works after that has run.
     */
    private void loadFullAd () {
        MMAdConfig feedAdConfig = new MMAdConfig();
        // 是否支持 deeplink
        feedAdConfig.supportDeeplink = true;
        // 接入方可以通过该接口设置期望的广告图片宽高
        feedAdConfig.imageHeight = 1920;
        feedAdConfig.imageWidth = 1080;

        // 广告宽度，必须设置为有效值
        feedAdConfig.viewWidth = 1080;
        // 广告高度，可以不设置
        feedAdConfig.viewHeight = 1920;
        feedAdConfig.setInsertActivity(mActivity);
        mFullScreenAd.load(feedAdConfig, mFullScreenInterstitialAdListener);
    }

    public void chcekNetWork() {
        NetWorkUtil.check(this);
    }

    /**
     * Asks for storage and phone-state permissions where the platform needs it, then lets
     * recheckSdk start the ad loaders.
     */
    public void checkPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        // Stays 0 if the package lookup fails. On Android 6 or later, that value matches neither
        // branch below.
        int sdkVersion = 0;
        try {
            sdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // There are three cases. Below Android 6, the loaders start directly. With a target of 23
        // or higher on a newer device, permissions are checked and requested if missing, using
        // request code 1, which onRequestPermissionsResult checks. With a lower target on a newer
        // device, this method does nothing, so recheckSdk is not reached from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 安卓6以下，不需要动态申请权限
            mActivity.recheckSdk();
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= 23 并且运行于安卓6之上，需要动态申请权限
            if (checkPermissionAllGranted(permissions)) {
                // 如果所有的权限都授予了, 则直接初始化
                mActivity.recheckSdk();
            } else {
                // 如果所有的权限没有都授予了, 则申请权限
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    /**
     * Runs a script in the game's JavaScript engine 300 ms later. The Handler posts to the calling
     * thread's looper, so the caller needs a looper thread such as the UI thread; the script then
     * runs on the GL thread. Calls posted in order with this same delay run in that order.
     */
    public void delayCallJS(String script) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(Constants.TAG, "登录状态3:");
                        org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }
        }, 300);
    }




    /**
     * Converts dp to pixels, rounding to nearest. At density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1,
     * which the cast truncates to 21.
     */
    public int dip2px(float dpValue) {
        return (int) ((getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    /**
     * Same conversion using the given context's density. At 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public int dip2px(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }




    // 跳转到应用商店
    public void goToAppMarket(final String appPackage) {
        Log.d(Constants.TAG, "goToAppMarket");
        Context context = AppActivity.mActivity;
        try {
            // The market scheme lets any store app resolve the request; the loop below narrows it
            // to one package.
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Log.d(Constants.TAG, "goToAppMarket uri：" + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 使用指定的应用商店包名进行跳转
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            // Only starts an activity when a resolver's package, lowercased, equals
            // MARKET_PKG_NAME_XIAOMI. Otherwise nothing happens, and any exception is swallowed.
            if (infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    ResolveInfo info = infos.get(i);
                    String pkgName = info.activityInfo.packageName;
                    // Compared in lower case, so a package name reported in any letter case still
                    // matches.
                    if (pkgName.toLowerCase().equals(MARKET_PKG_NAME_XIAOMI)) {
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setComponent(new ComponentName(pkgName, info.activityInfo.name));
                        context.startActivity(intent);
                        break;
                    }
                }
            }
            //手机上没有安装应用市场的话，可以在这里引导用户进行应用市场的下载安装
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner. Once mShowBannerTimes reaches BANNER_FRESH_COUNT, it destroys the current
     * ad and loads another; below that, the same ad stays for the next showBanner. With a count of
     * 3, the third show followed by this hide triggers the swap.
     */
    public void hideBanner() {
        this.mBannerContainer.setVisibility(View.GONE);

        Log.i(Constants.TAG, "hideBanner" + this.mShowBannerTimes);
        Log.i(Constants.TAG, "hideBanner" + Constants.BANNER_FRESH_COUNT);
        if (this.mShowBannerTimes >= Constants.BANNER_FRESH_COUNT) {
            if (this.mBannerAd != null) {
                this.mBannerAd.destroy();
                this.mBannerAd = null;
            }
            // Reset before loading so the new banner starts its own count from zero.
            this.mShowBannerTimes = 0;
            loadBanner();
        }
    }

    /**
     * Hides the native banner views if they exist, then reloads when mShowNativeTimes is a
     * multiple of BANNER_FRESH_COUNT. Zero counts as a multiple, so a hide before any show also
     * loads. With a count of 3, hides after shows 3, 6 and so on reload, and the new ad replaces
     * the holder when it arrives.
     */
    public void hideNativeBanner() {
        if (this.mNativeBox != null) {
            this.mNativeBox.setVisibility(View.GONE);
            this.mNativeDownloadButton.setVisibility(View.GONE);
        }
        if (mShowNativeTimes % Constants.BANNER_FRESH_COUNT == 0) {
            loadNativeBanner();
        }
    }

    /**
     * Hides the splash overlay found by name. Every ending path of showSplashAd calls this.
     */
    public void hideSplash() {
        findViewById(getId("splash_container", "id")).setVisibility(View.GONE);
    }

    /**
     * Scans every installed package for an exact name match; a null list gives false.
     */
    public boolean isAvilible(Context context, String packageName) {
        System.out.println("是否安装判断");
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Launches the app's own launch intent when it is installed; otherwise opens adress as a URI
     * with ACTION_VIEW.
     */
    public void isInstallApp(String packageName, String adress) {
        System.out.println("是否安装packageName：" + packageName);
        if (isAvilible(this, packageName)) {
            System.out.println("已安装");
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } else {
            System.out.println("未安装");
            Uri uri = Uri.parse(adress);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Empties the banner container, then requests one banner sized 600 by 90 into it. The first ad
     * of the result becomes mBannerAd. An error or an empty list leaves mBannerAd as it was, which
     * is null after hideBanner destroyed the old one.
     */
    void loadBanner() {
        mBannerContainer.removeAllViews();
        MMAdConfig mmAdConfig = new MMAdConfig();
        // 是否支持 deeplink
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;

        // 广告宽度，必须设置为有效值
        mmAdConfig.viewWidth = 600;
        // 广告高度，可以不设置
        mmAdConfig.viewHeight = 90;

        mmAdConfig.setBannerContainer(mBannerContainer);
        mmAdConfig.setBannerActivity(mActivity);
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.i(Constants.TAG, "loadBanner onBannerAdLoadError:" + mmAdError.toString());
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list == null || list.size() <= 0) {
                    Log.i(Constants.TAG, "loadBanner onBannerAdLoaded empty");
                } else {
                    mBannerAd = list.get(0);
                    // A new ad has not been shown yet, so the next showBanner must call show on
                    // it.
                    mIsShowBanner = false;
                    Log.i(Constants.TAG, "loadBanner onBannerAdLoaded");
                }
            }
        });
    }

    /**
     * Requests an interstitial for a 450 by 300 view with a 1080 by 1920 image. mInsertAdListener
     * stores the result in mInsertAd.
     */
    public void loadInsert() {
        MMAdConfig feedAdConfig = new MMAdConfig();

        // 是否支持 deeplink
        feedAdConfig.supportDeeplink = true;

        // 接入方可以通过该接口设置期望的广告图片宽高
        feedAdConfig.imageHeight = 1920;
        feedAdConfig.imageWidth = 1080;

        // 广告宽度，必须设置为有效值
        feedAdConfig.viewWidth = 450;
        // 广告高度，可以不设置
        feedAdConfig.viewHeight = 300;

        feedAdConfig.setInsertActivity(mActivity);
        mInterstitialAd.load(feedAdConfig, mInsertAdListener);

    }


    /**
     * Requests one native feed ad with a 240 by 240 image. The first ad goes into mNativeAd. An
     * empty list becomes an error with code -100, the same code the other listeners record for a
     * missing ad.
     */
    public void loadNativeBanner() {
        MMAdConfig feedAdConfig = new MMAdConfig();

        // 接入方可以通过该接口设置期望的广告图宽度
        feedAdConfig.imageWidth = 240;
        // 接入方可以通过该接口设置期望的广告图长度
        feedAdConfig.imageHeight = 240;

        feedAdConfig.adCount = 1;

        mAdNative.load(feedAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                // mNativeAd is not touched on error, so whatever ad it already holds stays usable
                // by showNativeBanner.
                mNativeAdError.setValue(mmAdError);
                Log.i(Constants.TAG, "onFeedAdLoaded Error:" + mmAdError.toString());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    mNativeAdError.setValue(new MMAdError(-100));
                    Log.i(Constants.TAG, "onFeedAdLoaded null:");
                } else {
                    mNativeAd.setValue(list.get(0));
                    Log.i(Constants.TAG, "onFeedAdLoaded: ");
                }
            }
        });
    }

    /**
     * Same request as loadNativeBanner on the shared loader, but the result goes to
     * mNativeInsertAd and its error holder.
     */
    public void loadNativeInsert() {
        MMAdConfig feedAdConfig = new MMAdConfig();

        // 接入方可以通过该接口设置期望的广告图宽度
        feedAdConfig.imageWidth = 240;
        // 接入方可以通过该接口设置期望的广告图长度
        feedAdConfig.imageHeight = 240;

        feedAdConfig.adCount = 1;

        mAdNativeInsert.load(feedAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mNativeInsertAdError.setValue(mmAdError);
                Log.i(Constants.TAG, "onFeedAdLoadError:" + mmAdError.toString());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    mNativeInsertAdError.setValue(new MMAdError(-100));
                    Log.i(Constants.TAG, "onFeedAdLoaded null:");
                    return;
                }
                mNativeInsertAd.setValue(list.get(0));
                Log.i(Constants.TAG, "onFeedAdLoaded:");
            }
        });
    }

    /**
     * Requests a reward video carrying the reward name, a count of 5 and mUserID.
     * mRewardVideoAdListener stores the result in mVideoAd.
     */
    public void loadVideo() {
        MMAdConfig feedAdConfig = new MMAdConfig();
        // 是否支持 deeplink
        feedAdConfig.supportDeeplink = true;

        // 接入方可以通过该接口设置期望的广告图片宽高
        feedAdConfig.imageHeight = 1920;
        feedAdConfig.imageWidth = 1080;

        // 广告宽度，必须设置为有效值
        feedAdConfig.viewWidth = 1080;
        // 广告高度，可以不设置
        feedAdConfig.viewHeight = 1920;


        feedAdConfig.rewardCount = 5;
        feedAdConfig.rewardName = "金币";
        //开发者可根据应用不同场景，传入正确的userId
        feedAdConfig.userId = mUserID;
        feedAdConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(feedAdConfig, mRewardVideoAdListener);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Only the task root claims mActivity, starts the SDK and builds the overlays. A non-root
     * instance that reaches the end keeps running without them.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When a launch only brings an existing task forward, this new instance closes at once so
        // the running game instance is reused and nothing below runs twice.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (isTaskRoot()) {
            // Set first because getId, initXMSdk and userAgreement all read it.
            mActivity = this;
            initXMSdk();
            // Comes after initXMSdk because it ends by calling recheckSdk, which creates and loads
            // the ad objects.
            userAgreement();

        }
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB 565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer; the argument order is red, green, blue, alpha, depth, stencil.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return cocos2dxGLSurfaceView;
    }

    protected void onDestroy() {
        super.onDestroy();
        if (!isTaskRoot()) {
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics SDK sees each pause and
        // resume.
        MobclickAgent.onPause(this);
    }

    /**
     * Runs for every request code. recheckSdk is called even when a permission was denied, so the
     * ads start either way, and its own guard makes any repeat call do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            boolean isAllGrant = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGrant = false;
                    break;
                }
            }
            if (isAllGrant) {
                // 所有权限都已授予
                Log.e("err", "权限都授权了");
            }
        }
        mActivity.recheckSdk();
    }

    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }



    /**
     * Returning from any activity, a reward video included, clears mIsVideo so interstitials may
     * show again. It also tells script through cc.plat.onResume.
     */
    protected void onResume() {
        super.onResume();
        if (this.mIsVideo) {
            this.mIsVideo = false;
        }
        delayCallJS("cc.plat.onResume()");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Creates one SDK object per ad format, calls onCreate on each, then starts every load. The
     * mSdkInited guard makes every call after the first return at once, since checkPermission,
     * onRequestPermissionsResult and userAgreement can all reach here.
     */
    protected void recheckSdk() {
        if (mSdkInited) {
            return;
        }
        mSdkInited = true;
        // Read before the loads because loadVideo copies mUserID into its request.
        mUserID = JSBridge.getDeviceId();

        MiCommplatform.getInstance().requestPermission(this);

        mAdNative = new MMAdFeed(getApplication(), Constants.NATIVE);

        mInterstitialAd = new MMAdFullScreenInterstitial(getApplication(), Constants.INSERT);

        mAdRewardVideo = new MMAdRewardVideo(getApplication(), Constants.VIDEO);

        mAdSplash = new MMAdSplash(getApplication(), Constants.SPLASH);

        mAdBanner = new MMAdBanner(getApplication(), Constants.BANNER);

        mFullScreenAd = new MMAdFullScreenInterstitial(getApplication(), Constants.FULL);

        // Shares the native loader, so loadNativeBanner and loadNativeInsert both use one MMAdFeed
        // but write different holders.
        mAdNativeInsert = mAdNative;

        // Each ad object gets onCreate before its first load below.
        mAdSplash.onCreate();
        mAdBanner.onCreate();
        mInterstitialAd.onCreate();
        mAdRewardVideo.onCreate();
        mFullScreenAd.onCreate();
        mAdNative.onCreate();

        loadInsert();
        loadVideo();
        loadBanner();
        loadFullAd();
        loadNativeBanner();
        loadNativeInsert();


        // Analytics starts only when Constants.UMENG_OPEN is set, with its logging tied to
        // Constants.DEBUG and automatic page collection.
        if (Constants.UMENG_OPEN) {
            UMConfigure.setLogEnabled(Constants.DEBUG);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, Constants.UMENG_KEY);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    // 显示底部banner广告
    public void showBanner() {
        // With no banner loaded yet, this call only starts a load and shows nothing; a later call
        // shows the result.
        if (this.mIsCloseBanner) {
            return;
        }
        if (this.mBannerAd == null) {
            loadBanner();
            return;
        }
        // Counted on every call that has an ad, even when that ad is already showing, so repeated
        // shows also move toward the refresh in hideBanner.
        this.mShowBannerTimes++;
        if (this.mBannerContainer != null) {
            this.mBannerContainer.setVisibility(View.VISIBLE);
        }


        // The ad already sits in the container, so making the container visible was enough.
        if (mIsShowBanner) return;

        if (mBannerAd != null) {
            mIsShowBanner = true;
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdClicked() {
                    Log.i(Constants.TAG, "showBanner onAdClicked");
                    // Jumping to the refresh count makes the next hideBanner replace the clicked
                    // banner.
                    mShowBannerTimes = Constants.BANNER_FRESH_COUNT;
                }

                @Override
                public void onAdDismissed() {
                    Log.i(Constants.TAG, "showBanner onAdDismissed");
                    // Same jump on dismiss; script is also told through cc.plat.closeNative.
                    mShowBannerTimes = Constants.BANNER_FRESH_COUNT;
                    delayCallJS("cc.plat.closeNative()");
                }

                @Override
                public void onAdRenderFail(int errorCode, String errorMessage) {
                    Log.i(Constants.TAG, "showBanner onAdRenderFail");
                }

                @Override
                public void onAdShow() {
                    Log.i(Constants.TAG, "showBanner onAdShow");
                }
            });
        }
    }

    /**
     * Shows the held full-screen ad, with a listener that reports show and close to script; with
     * none ready, it only starts a load. Each ad is used once: on close, the holder is cleared, a
     * new load starts and script gets cc.plat.onFullOver.
     */
    public void showFullAd() {
        if (this.mIsVideo) {
            // 展示过视频广告。没必要展示全屏广告
            return;
        }
        if (mFullAd.getValue() != null) {
            mFullAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.i(Constants.TAG, "showFullAd onAdVideoComplete");
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdVideoSkipped");
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdShown");
                    delayCallJS("cc.plat.onFullShow()");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                    Log.i(Constants.TAG, "showFullAd onAdRenderFail:" + errorMsg.toString());
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdClosed");
                    mFullAd.setValue(null);
                    loadFullAd();
                    delayCallJS("cc.plat.onFullOver()");
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdClicked");
                }
            });

            mFullAd.getValue().showAd(mActivity);
        } else {
            loadFullAd();
        }
    }

    // 显示插屏
    public void showInsert() {
        if (this.mIsVideo) {
            // 展示过视频广告。没必要展示插屏广告
            return;
        }
        Log.i(Constants.TAG, "showInsert 插屏广告");
        // With no ad ready, nothing is loaded here, unlike showFullAd. The next interstitial load
        // only starts from recheckSdk or after a shown ad closes.
        if (mInsertAd != null && mInsertAd.getValue() != null) {
            mInsertAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.i(Constants.TAG, "showInsert onAdVideoComplete");
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdVideoSkipped");
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdShown");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                    Log.i(Constants.TAG, "showInsert onAdRenderFail:" + errorMsg.toString());
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdClosed");

                    // Cleared before loading, so a show call during the load finds no used ad.
                    mInsertAd.setValue(null);
                    loadInsert();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdClicked");
                }
            });

            mInsertAd.getValue().showAd(mActivity);
        }
    }


    /**
     * isMistake and y are only logged. The method needs both the overlay from userAgreement and a
     * loaded ad; if either is missing, it loads and returns. The view work runs on the UI thread:
     * it binds brand, title and first image, then registers the box with the ad.
     */
    public void showNativeBanner(final boolean isMistake, final float y) {
        Log.i(Constants.TAG, "showNativeBanner isMistake：" + isMistake + "  y:" + y);
        final MMFeedAd mmFeedAd = mNativeAd.getValue();
        if (this.mNativeBox == null || mmFeedAd == null) {
            loadNativeBanner();
            return;
        }
        this.mShowNativeTimes++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String title = mmFeedAd.getTitle();
                String description = mmFeedAd.getDescription();
                String imageUrl = getImageUrl(mmFeedAd);
                String brand = mmFeedAd.getBrand();
                String cta = mmFeedAd.getCTAText();
                String iconUrl = mmFeedAd.getIcon().getUrl();
                String style = mmFeedAd.getPatternType() + " ";
                String interactType = getInteractType(mmFeedAd.getInteractionType());
                String info = "广告标题:" + title + "\n" +
                        "广告描述:" + description + "\n" +
                        "广告主图:" + imageUrl +
                        "广告标识:" + brand + "\n" +
                        "操作按钮文案:" + cta + "\n" +
                        "广告图标:" + iconUrl + "\n" +
                        "广告类别:" + style +
                        getAdStyleName(mmFeedAd.getPatternType()) + "\n" +
                        "广告类型:" + interactType + "\n";
                Log.d(Constants.TAG, info);

                ((TextView) AppActivity.this.mNativeContainer.findViewById(getId("ad_flag", "id"))).setText(mmFeedAd.getBrand());
                ((TextView) AppActivity.this.mNativeContainer.findViewById(getId("native_banner_title", "id"))).setText(mmFeedAd.getTitle());
                ((Button) AppActivity.this.mNativeContainer.findViewById(getId("native_banner_close", "id"))).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing by button hides the views and tells script, but leaves
                        // mShowNativeTimes unchanged.
                        AppActivity.this.mNativeBox.setVisibility(View.GONE);
                        AppActivity.this.mNativeDownloadButton.setVisibility(View.GONE);
                        delayCallJS("cc.plat.closeNative()");
                    }
                });

                ImageView imgView = AppActivity.this.mNativeContainer.findViewById(getId("banner_image", "id"));
                // Only the first image is loaded, through Glide, into banner_image. With no
                // images, the view keeps whatever it showed before.
                if (mmFeedAd.getImageList() != null && !mmFeedAd.getImageList().isEmpty()) {
                    String bigUrl = mmFeedAd.getImageList().get(0).getUrl();
                    Log.i(Constants.TAG, "native banner:" + bigUrl);
                    Glide.with(AppActivity.mActivity)
                            .load(bigUrl)
                            .into(imgView);
                }
                AppActivity.this.mNativeBox.setVisibility(View.VISIBLE);

                List<View> clickViews = new ArrayList<>();
                clickViews.add(mNativeBox);
                List<View> creativeViews = new ArrayList<>();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                // Registers mNativeBox as the clickable view inside mNativeContainer. The click
                // path hides the views and sets the counter to BANNER_FRESH_COUNT, a multiple, so
                // a hideNativeBanner call before the next show reloads.
                mmFeedAd.registerView(Cocos2dxActivity.getContext(), mNativeBox, mNativeContainer, clickViews, creativeViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.i(Constants.TAG, "native banner onAdShown:");

                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.i(Constants.TAG, "native banner onAdClicked:");

                        mNativeBox.setVisibility(View.GONE);
                        AppActivity.this.mNativeDownloadButton.setVisibility(View.GONE);
                        mShowNativeTimes = Constants.BANNER_FRESH_COUNT;
                        // Script hears about every click on this ad through
                        // cc.plat.onMistakeClick.
                        delayCallJS("cc.plat.onMistakeClick()");
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.i(Constants.TAG, "native banner onAdError:" + mmAdError.toString());

                    }
                }, null);
            }
        });
    }

    /**
     * Same flow as showNativeBanner for the full-screen native overlay, with its own holder and
     * counter. Here the container itself is the registered click view.
     */
    public void showNativeInsert() {
        final MMFeedAd mmFeedAd = mNativeInsertAd.getValue();
        if (this.mNativeInsertContainer == null || mmFeedAd == null) {
            loadNativeInsert();
            return;
        }
        this.mShowNativeInsertTimes++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String title = mmFeedAd.getTitle();
                String description = mmFeedAd.getDescription();
                String imageUrl = getImageUrl(mmFeedAd);
                String brand = mmFeedAd.getBrand();
                String cta = mmFeedAd.getCTAText();
                String iconUrl = mmFeedAd.getIcon().getUrl();
                String style = mmFeedAd.getPatternType() + " ";
                String interactType = getInteractType(mmFeedAd.getInteractionType());
                String info = "广告标题:" + title + "\n" +
                        "广告描述:" + description + "\n" +
                        "广告主图:" + imageUrl +
                        "广告标识:" + brand + "\n" +
                        "操作按钮文案:" + cta + "\n" +
                        "广告图标:" + iconUrl + "\n" +
                        "广告类别:" + style +
                        getAdStyleName(mmFeedAd.getPatternType()) + "\n" +
                        "广告类型:" + interactType + "\n";
                Log.d(Constants.TAG, info);

                ((TextView) AppActivity.this.mNativeInsertContainer.findViewById(getId("ad_flag", "id"))).setText(mmFeedAd.getBrand());
                ((TextView) AppActivity.this.mNativeInsertContainer.findViewById(getId("native_banner_title", "id"))).setText(mmFeedAd.getTitle());
                ((Button) AppActivity.this.mNativeInsertContainer.findViewById(getId("native_banner_close", "id"))).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppActivity.this.mNativeInsertBackground.setVisibility(View.GONE);
                        // Reloads only on closes where the show count is a multiple of
                        // BANNER_FRESH_COUNT; between those, the same ad is shown again. With a
                        // count of 2, closing after the second show reloads, and closing after the
                        // third does not.
                        if (mShowNativeInsertTimes % Constants.BANNER_FRESH_COUNT == 0) {
                            loadNativeInsert();
                        }
                    }
                });

                // 拦截背景点击，避免穿透到下层
                AppActivity.this.mNativeInsertBackground
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                ImageView imgView = AppActivity.this.mNativeInsertContainer.findViewById(getId("banner_image", "id"));
                if (mmFeedAd.getImageList() != null && !mmFeedAd.getImageList().isEmpty()) {
                    String bigUrl = mmFeedAd.getImageList().get(0).getUrl();
                    Log.i(Constants.TAG, "native banner:" + bigUrl);
                    Glide.with(AppActivity.mActivity)
                            .load(bigUrl)
                            .into(imgView);
                }
                // Container and background are made visible together, so the background covers the
                // game while the ad is up.
                AppActivity.this.mNativeInsertContainer.setVisibility(View.VISIBLE);
                AppActivity.this.mNativeInsertBackground.setVisibility(View.VISIBLE);

                List<View> clickViews = new ArrayList<>();
                clickViews.add(AppActivity.this.mNativeInsertContainer);
                List<View> creativeViews = new ArrayList<>();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                mmFeedAd.registerView(Cocos2dxActivity.getContext(), mNativeInsertContainer, mNativeInsertContainer, clickViews, creativeViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.i(Constants.TAG, "native banner onAdShown:");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.i(Constants.TAG, "native banner onAdClicked:");

                        // A click hides the whole overlay, background included, so nothing is
                        // left to swallow the game's touches.
                        mNativeInsertContainer.setVisibility(View.GONE);
                        mNativeInsertBackground.setVisibility(View.GONE);
                        // Puts the counter on a multiple of BANNER_FRESH_COUNT; the click path
                        // itself starts no load.
                        mShowNativeInsertTimes = Constants.BANNER_FRESH_COUNT;
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.i(Constants.TAG, "native banner onAdError:" + mmAdError.toString());

                    }
                }, null);
            }
        });
    }



    // 开屏广告
    public void showSplashAd() {
        // The container is shown first, so the SDK has a visible place to render into.
        ViewGroup splashContainer = findViewById(getId("splash_container", "id"));
        splashContainer.setVisibility(View.VISIBLE);
        MMAdConfig splashAdConfig = new MMAdConfig();
        // The SDK renders the splash into this container, over the whole game.
        splashAdConfig.setSplashActivity(mActivity);
        splashAdConfig.setSplashContainer(splashContainer);
        // Skip, dismiss and error each hide the container so the game is not left covered;
        // onAdShow only logs.
        mAdSplash.load(splashAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(Constants.TAG, "showSplashAd onAdShow");
            }

            @Override
            public void onAdSkip() {
                Log.i(Constants.TAG, "showSplashAd onAdSkip");
                hideSplash();
            }

            @Override
            public void onAdDismissed() {
                Log.i(Constants.TAG, "showSplashAd onAdDismissed");
                hideSplash();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.i(Constants.TAG, "showSplashAd onError:" + mmAdError.toString());
                hideSplash();
            }
        });
    }





    /**
     * Load results for mFullScreenAd: a loaded ad goes into mFullAd. A null ad or a failure is
     * recorded in mFullAdError, and mFullAd is left unchanged.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            Log.i(Constants.TAG, "loadFullAd onFullScreenInterstitialAdLoadError:" + mmAdError.toString());
            mFullAdError.setValue(mmAdError);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd == null) {
                Log.i(Constants.TAG, "loadFullAd onFullScreenInterstitialAdLoaded null");
                mFullAdError.setValue(new MMAdError(-100));
            } else {
                Log.i(Constants.TAG, "loadFullAd onFullScreenInterstitialAdLoaded success");
                mFullAd.setValue(mmFullScreenInterstitialAd);
            }
        }
    };



    /**
     * Same handling for the interstitial loader, filling mInsertAd or mInsertAdError. Failures
     * here are not logged, only stored.
     */
    private  MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mInsertAdListener  = new  MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            mInsertAdError.setValue(mmAdError);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd == null) {
                Log.i(Constants.TAG, "onInsertAdLoaded empty");
                mInsertAdError.setValue(new MMAdError(-100));
            } else {
                Log.i(Constants.TAG, "onInsertAdLoaded success");

                mInsertAd.setValue(mmFullScreenInterstitialAd);
            }
        }
    };

    /**
     * Marks a video as in progress even when none is ready, so interstitials stay blocked until
     * the next onResume. With no ad, it only starts a load, and script hears back only if that
     * load fails, through cc.plat.onVideoNetwork.
     */
    public void showVideo() {
        System.out.println("java端js调用视频");
        this.mIsVideo = true;
        if (this.mVideoAd != null && this.mVideoAd.getValue() != null) {
            // Reset so a reward from an earlier video cannot be reported for this one.
            this.mHaveReword = false;
            this.mVideoAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Log.i(Constants.TAG, "showVideo onAdShown");
                    delayCallJS("cc.plat.onVideoShow()");

                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                    delayCallJS("cc.plat.onVideoError()");
                    Log.i(Constants.TAG, "showVideo onAdError:" + error.toString());
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    Log.i(Constants.TAG, "showVideo onAdVideoSkipped");
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    Log.i(Constants.TAG, "showVideo onAdVideoComplete");
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Log.i(Constants.TAG, "showVideo onAdReward");
                    mHaveReword = true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Log.i(Constants.TAG, "showVideo onAdClosed");

                    // Order matters here. The used ad is cleared and a new one requested, then
                    // cc.plat.onVideoOver is posted. cc.plat.onVideoComplete follows only if
                    // onAdReward fired. Both use the same 300 ms delay, so script sees them in
                    // that order.
                    mVideoAd.setValue(null);
                    loadVideo();

                    delayCallJS("cc.plat.onVideoOver()");

                    if (mHaveReword) {
                        mHaveReword = false;
                        delayCallJS("cc.plat.onVideoComplete()");
                    }

                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Log.i(Constants.TAG, "showVideo onAdClicked");
                }
            });

            mVideoAd.getValue().showAd(mActivity);
        } else {
            loadVideo();
        }
    }



    /**
     * Video load results: success fills mVideoAd. A failure is stored and also posts
     * cc.plat.onVideoNetwork, while a null ad is only recorded as an error with code -100.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mVideoAdError.setValue(mmAdError);
            Log.i(Constants.TAG, "onRewardVideoAdLoadError:" + mmAdError.toString());
            delayCallJS("cc.plat.onVideoNetwork()");
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            if (rewardVideoAd != null) {
                mVideoAd.setValue(rewardVideoAd);
                Log.i(Constants.TAG, "onRewardVideoAdLoaded");
            } else {
                mVideoAdError.setValue(new MMAdError(-100));
                Log.i(Constants.TAG, "onRewardVideoAdLoaded null");
            }
        }
    };



















    /**
     * Re-shows the native banner box without rebinding or re-registering, and only when an ad is
     * held; both arguments are ignored.
     */
    public void updateNativeBanner(boolean isMistake, float y) {
        MMFeedAd mmFeedAd = mNativeAd.getValue();
        if (mmFeedAd == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                if (AppActivity.this.mNativeBox != null) {
                    AppActivity.this.mNativeBox.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the in-game ad overlays once, then starts the ad loaders and the bridge. Each layout
     * is inflated, added to the frame, its views found by resource name and hidden. recheckSdk
     * needs these views, so it is called after them.
     */
    public void userAgreement() {
        Log.i(Constants.TAG, "mIsAgrree:" + mIsAgrree);
        if (mIsAgrree) {
            return;
        }
        // Set before the work, so a second call stops at the guard above.
        mIsAgrree = true;

        Log.i(Constants.TAG, "call userAgreement ");

        LayoutInflater inflater = LayoutInflater.from(this);
        View bannerLayoutView = inflater.inflate(AppActivity.getId("activity_native_banner", "layout"), null);
        // mFrameLayout is the frame inherited from Cocos2dxActivity; each overlay below is added
        // to it.
        mFrameLayout.addView(bannerLayoutView);
        mBannerContainer = AppActivity.this.findViewById(AppActivity.getId("native_banner_frame", "id"));
        mBannerContainer.setVisibility(View.GONE);

        View nativeBannerLayoutView = inflater.inflate(AppActivity.getId("native_banner", "layout"), null);
        mFrameLayout.addView(nativeBannerLayoutView);
        mNativeBox = AppActivity.this.findViewById(AppActivity.getId("native_banner_container", "id"));
        mNativeContainer = AppActivity.this.findViewById(AppActivity.getId("native_banner", "id"));
        mNativeBox.setVisibility(View.GONE);
        mNativeDownloadButton = AppActivity.this.findViewById(AppActivity.getId("banner_image_button", "id"));
        mNativeDownloadButton.setVisibility(View.GONE);


        View nativeInsertLayoutView = inflater.inflate(AppActivity.getId("native_insert", "layout"), null);
        mFrameLayout.addView(nativeInsertLayoutView);
        mNativeInsertContainer = AppActivity.this.findViewById(AppActivity.getId("native_insert_container", "id"));

        mNativeInsertContainer.setVisibility(View.GONE);

        mNativeInsertBackground = AppActivity.this.findViewById(AppActivity.getId("native_insert_full", "id"));
        mNativeInsertBackground.setVisibility(View.GONE);


        // The splash layout is attached as an extra wrap-content view of the activity.
        // showSplashAd later finds splash_container inside it.
        View splashLayoutView = inflater.inflate(AppActivity.getId("splash_ad_show", "layout"), null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                0,
                PixelFormat.TRANSLUCENT
        );
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mActivity.addContentView(splashLayoutView,params);

        // Called only now because loadBanner clears mBannerContainer, which the lines above set.
        recheckSdk();

        JSBridge.initSDK(mActivity,Constants.BUGLY_ID);
        // From Android 9 on, the window draws behind a translucent status bar and into short-edge
        // display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);

            // On Android 9 and later, each process that uses WebView needs its own data directory.
            // A secondary process of this app therefore gets a suffix named after it, while the
            // main process, whose name equals the package name, keeps the default.
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // 获取屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        // Real metrics include the system bar areas, so these hold the full physical screen size
        // in pixels.
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
    }
}
