/*
 * Forwards the host activity's lifecycle, result and new-intent events to ChudianSDK, using the
 * activity given at construction. Create and destroy are handled in PriveViaPlugin. finish,
 * configuration changes and the startActivity and startActivityForResult overrides do nothing
 * here.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brivivia.supersdk.common.model.ChudianSDK;
import com.shjuhe.sdk.plugin.IPluginActivity;

public class PriveViaPluginActivity extends IPluginActivity {
    /**
     * The activity passed to every ChudianSDK call.
     */
    private Activity activity;
    public PriveViaPluginActivity(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * This is empty because PriveViaPlugin.initActivity already calls
     * ChudianSDK.onActivityCreate.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        ChudianSDK.onActivityStart(activity);
    }

    @Override
    public void onRestart() {
        ChudianSDK.onActivityRestart(activity);
    }

    @Override
    public void onResume() {
        ChudianSDK.onActivityResume(activity);
    }

    @Override
    public void onPause() {
        ChudianSDK.onActivityPause(activity);
    }

    @Override
    public void onStop() {
        ChudianSDK.onActivityStop(activity);
    }

    /**
     * This is empty because PriveViaPlugin.onDestory calls ChudianSDK.onActivityDestroy.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards request and result codes unchanged, so the SDK receives results for activities
        // it launched.
        ChudianSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        ChudianSDK.onActivityNewIntent(activity, intent);
    }

    /**
     * This and the other start-activity overrides below do nothing.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Only delegates to the base class.
        super.attachBaseContext(newBase);
    }

    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
    }
}
