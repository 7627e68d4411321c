/*
 * Stand-in for the Java side of the Cocos2d-x game engine, which is not rebuilt here: a plain
 * Activity that shows onCreateView()'s view inside mFrameLayout. There is no GL thread, so
 * runOnGLThread runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues this on the GL view's render thread instead.
        runOnUiThread(runnable);
    }

    public static Context getContext() {
        return sContext;
    }
}
