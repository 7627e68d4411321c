/*
 * Checks the active connection and, when there is none, shows a non-cancelable dialog kept on the
 * activity. It also registers a single receiver for connectivity broadcasts, which dismisses the
 * dialog once the device is back online. The dialog, the receiver and the registered flag all live
 * on AppActivity, so repeated checks reuse them instead of stacking dialogs or receivers.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Without a connection, shows the activity's dialog asking the player to connect, and closes it
 * once a connection comes back.
 */
public class NetWorkUtil {

    /**
     * Having no active network, or one that is not yet connected, counts as offline.
     */
    static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void check(final AppActivity activity) {
        if (isConnected(activity)) {
            return;
        }
        // Built once and kept, so later checks show the same dialog; because it cannot be
        // cancelled, it stays up until the receiver below dismisses it.
        if (activity.dialog == null) {
            activity.dialog = new AlertDialog.Builder(activity)
                    .setTitle(AppActivity.getId("network_title", "string"))
                    .setMessage(AppActivity.getId("network_message", "string"))
                    .setCancelable(false)
                    .create();
        }
        activity.dialog.show();
        // 网络恢复后关闭提示并注销监听
        if (!activity.mIsNetworkChangeReceiverRegistered) {
            activity.mNetworkChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that still find no connection are ignored, so the dialog stays up
                    // and the receiver stays registered.
                    if (isConnected(context)) {
                        activity.dialog.dismiss();
                        activity.unregisterReceiver(this);
                        activity.mIsNetworkChangeReceiverRegistered = false;
                    }
                }
            };
            activity.registerReceiver(activity.mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // Set so that another check while still offline does not register a second receiver.
            activity.mIsNetworkChangeReceiverRegistered = true;
        }
    }
}
