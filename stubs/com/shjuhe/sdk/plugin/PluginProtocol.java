// Stand-in for the host that loads the plug-in: the channel plug-in's interface.
package com.shjuhe.sdk.plugin;

import android.content.Context;

import com.shjuhe.sdk.callback.ExitListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface PluginProtocol {
    void initApplication(Context context);
    void splashAction(Context context);
    void initActivity(Context context);
    void login(Context context);
    void login(Context context, int flag);
    void loginDataCallback(JSONObject data);
    void logout();
    boolean isLogined();
    void accountSwitch(Context context);
    void passPayInfo(Map payInfo);
    void ownLogined(JSONObject data);
    void pay(JSONObject payInfo) throws JSONException;
    void uploadRole(Map roleInfo);
    void onDestory(Context context);
    void onExit(ExitListener eL);
    HashMap<String, Object> getLoginExt();
    HashMap<String, Object> getPayExt();
    JSONObject getLoginData();
    JSONObject getPayData();
    HashMap<String, Object> getLoginResult();
    HashMap<String, Object> geyPayResult();
}
