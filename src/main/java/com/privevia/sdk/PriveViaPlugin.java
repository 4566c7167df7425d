/*
 * Adapts the host's PluginProtocol to ChudianSDK by forwarding activity setup, login, logout, pay,
 * role upload, destroy and exit. ChudianSDK callbacks become result codes for ChannelSdkManager or
 * ChannelListenerContainer: 1 for success, 2 for failure, 3 for pay cancel and 7 for logout.
 * initActivity must run first, because logout, pay, destroy and exit use the activity it stores.
 * uid and token from a successful login feed getLoginData. The role level and role bean from
 * uploadRole feed later pay and exit calls.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.bean.RoleInfoBean;
import com.brivivia.supersdk.common.callback.ISdkLoginCallback;
import com.brivivia.supersdk.common.callback.ISdkPayCallback;
import com.brivivia.supersdk.common.callback.ISdkStateChangeCallback;
import com.brivivia.supersdk.common.model.ChudianSDK;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveViaPlugin implements PluginProtocol {

    /**
     * Null until initActivity runs.
     */
    private Activity activity;
    private String uid;
    private String token;
    /**
     * Stays "0" until uploadRole supplies a level; pay copies it into the order.
     */
    private String level = "0";
    /**
     * A single bean that each uploadRole overwrites field by field; exit passes the latest values.
     */
    private RoleInfoBean mRoleInfoBean = new RoleInfoBean();

    @Override
    public void initApplication(Context context) {

    }

    @Override
    public void splashAction(Context context) {
    }

    @Override
    public void initActivity(Context context) {
        activity = (Activity) context;

        // Both an account switch and a logout are reported to the host as code 7 "logout".
        ChudianSDK.setStateChangeCallback(new ISdkStateChangeCallback() {
            @Override
            public void onSwitchAccount(String accountName, String token) {
                ChannelListenerContainer.getInstance().onResult(7, "logout", null);
            }

            @Override
            public void onLogout() {
                ChannelListenerContainer.getInstance().onResult(7, "logout", null);
            }
        });

        ChudianSDK.onActivityCreate(activity);
    }

    @Override
    public void login(Context context) {
        // Uses flag 0; the two-argument login does not read the flag.
        login(context, 0);
    }

    @Override
    public void login(Context context, int flag) {
        // Success stores uid and token and reports code 1. Failure reports code 2 without the
        // SDK's message.
        ChudianSDK.login((Activity) context, new ISdkLoginCallback() {
            @Override
            public void onLoginSuccess(String uid, String token, Bundle bundle) {
                PriveViaPlugin.this.uid = uid;
                PriveViaPlugin.this.token = token;
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
            }

            @Override
            public void onLoginFailed(String s) {
                ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);
            }
        });
    }

    @Override
    public void loginDataCallback(JSONObject data) {

    }

    @Override
    public void logout() {
        ChudianSDK.logout(activity);
    }

    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public void accountSwitch(Context context) {
    }

    @Override
    public void passPayInfo(Map payInfo) {
    }

    @Override
    public void ownLogined(JSONObject data) {

    }

    @Override
    public void pay(JSONObject payInfo) throws JSONException {
        PayInfoBean pib = new PayInfoBean();

        // amount must be whole yuan: "6" becomes 600 fen, while "6.5" makes Integer.parseInt throw
        // NumberFormatException. A missing key makes getString throw JSONException to the caller.
        pib.setPrice(Integer.parseInt(payInfo.getString("amount")) * 100);
        pib.setMoneyUnit(PayInfoBean.MoneyUnit.Fen);
        pib.setOrderId(payInfo.getString("order"));
        pib.setServerId(payInfo.getString("server_id"));
        pib.setServerName(payInfo.getString("server_name"));
        pib.setRoleId(payInfo.getString("role_id"));
        pib.setRoleName(payInfo.getString("role_name"));
        pib.setRoleLevel(level);
        pib.setProductId(payInfo.getString("product_id"));
        pib.setProductName(payInfo.getString("product_name"));
        pib.setExt1(payInfo.getString("extend"));

        // Pay outcomes map to 1 for success, 2 for failure and 3 for cancel.
        ChudianSDK.pay(activity, pib, new ISdkPayCallback() {
            @Override
            public void onPaySuccess() {
                ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
            }

            @Override
            public void onPayFailed(String s) {
                ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);
            }

            @Override
            public void onPayCancel() {
                ChannelSdkManager.getInstance().onChannelPay(3, "pay cancel", null);
            }
        });
    }

    @Override
    public void uploadRole(Map roleInfo) {
        // The level is kept in the field so the next pay call can send it.
        level = safelyGet(roleInfo, "level", "0");
        String type = safelyGet(roleInfo, "type", "unknown");
        mRoleInfoBean.setRoleId(safelyGet(roleInfo, "role_id", "0"));
        mRoleInfoBean.setRoleName(safelyGet(roleInfo, "role_name", "0"));
        mRoleInfoBean.setRoleLevel(level);
        mRoleInfoBean.setServerId(safelyGet(roleInfo, "server_id", "0"));
        mRoleInfoBean.setServerName(safelyGet(roleInfo, "server_name", "0"));
        mRoleInfoBean.setRolePower(safelyGet(roleInfo, "power", "0"));

        // Only type "create" marks the role as newly created.
        if(type.equals("create"))
            ChudianSDK.setRoleInfo(mRoleInfoBean, true);
        else
            ChudianSDK.setRoleInfo(mRoleInfoBean, false);
    }

    /**
     * String.valueOf turns a missing key or null value into "null", so that, an empty string or
     * any exception yields defaultValue. For example, {level=5} gives "5", and no level gives "0".
     */
    private String safelyGet(Map roleInfo, String key, String defaultValue) {
        try {
            String value = String.valueOf(roleInfo.get(key));
            if(value.equals("") || value.equals("null")) return defaultValue;

            return value;
        } catch(Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void onDestory(Context context) {
        // The back-press notice is sent before the destroy notice.
        ChudianSDK.onActivityBackPressed(activity);
        ChudianSDK.onActivityDestroy(activity);
    }
    @Override
    public void onExit(ExitListener eL) {
        // The last uploaded role info is passed on exit; eL is not called here.
        ChudianSDK.exit(activity, mRoleInfoBean);
    }

    /**
     * 登陆时的扩展字段
     *
     * @return 扩展字段的键值对
     */
    @Override
    public HashMap<String, Object> getLoginExt() {
        // On a JSONException while reading channel_sdk_version, an empty map is returned.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            String value = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            hashMap.put("channel_sdk_version", value);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return hashMap;
    }

    /**
     * 充值时的扩展字段
     *
     * @return 扩展字段的键值对
     */
    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            String value = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            hashMap.put("channel_sdk_version", value);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return hashMap;
    }

    /**
     * 登陆游戏服务器时的用户数据
     *
     * @return 用户数据，以JSONObject形式返回
     */
    @Override
    public JSONObject getLoginData() {
        // Before a login success, uid and token are null, and JSONObject.put with a null value
        // stores no key.
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", uid);
            jb.put("token", token);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jb;
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    /**
     * 渠道自定义结果返回键值对1
     *
     * @return 键值对类型的自定义结果集
     */
    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    /**
     * 渠道自定义结果返回键值对2
     *
     * @return 键值对类型的自定义结果集
     */
    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    public PriveViaPlugin() {
    }
}
