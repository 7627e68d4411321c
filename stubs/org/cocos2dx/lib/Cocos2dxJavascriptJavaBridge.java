/*
 * Stand-in for the Cocos2d-x engine's bridge into its JS engine, which is not rebuilt here: each
 * script that Java hands to JS is logged under the tag "JS", so a run shows what JS was told.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        // Cocos2d-x runs the script in its JS engine instead.
        Log.i("JS", script);
    }
}
