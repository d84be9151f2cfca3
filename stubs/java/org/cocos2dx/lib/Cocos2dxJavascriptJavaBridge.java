// Stand-in for the Cocos2d-x engine's script bridge: logs each script the game would evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        // Only logged, whereas Cocos2d-x runs the script in its JavaScript engine.
        Log.i(TAG, script);
    }
}
