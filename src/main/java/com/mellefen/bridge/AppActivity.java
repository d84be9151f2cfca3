/*
 * Main game activity built on the Cocos2d-x base class. It forwards each lifecycle,
 * activity-result and permission-result event to the AdManager singleton. The base class handles
 * each event first, except destroy, where AdManager is torn down before super.onDestroy runs.
 */
package com.mellefen.bridge;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so AdManager receives an activity whose base setup has
        // finished.
        AdManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // AdManager is torn down before the base class runs its own destroy logic.
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
