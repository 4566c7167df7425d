/*
 * Gives the game its entry points. Login and pay each open a dialog and remember it so the back
 * key can dismiss it. Logout clears the session held by f, and setRoleInfo posts the role to the
 * server on a background thread. The game's callbacks live in DefaultSdkPlugin's static fields, so
 * setStateChangeCallback must come before logout or a login that changes account.
 */
package com.brivivia.supersdk.common.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.brivivia.supersdk.b.f;
import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.bean.RoleInfoBean;
import com.brivivia.supersdk.common.callback.ISdkLoginCallback;
import com.brivivia.supersdk.common.callback.ISdkPayCallback;
import com.brivivia.supersdk.common.callback.ISdkStateChangeCallback;
import com.brivivia.supersdk.connection.DefaultSdkPlugin;
import com.brivivia.supersdk.e.j;
import com.brivivia.supersdk.f.a.b;
import com.brivivia.supersdk.f.a.d;

import java.util.Hashtable;

/**
 * Each call that is handed the game's activity keeps it for the SDK's dialogs, toasts and UI thread.
 */
public class ChudianSDK
{
	/**
	 * Only the most recent SDK dialog; each login or pay replaces it, and only the back key reads
	 * it.
	 */
	private static Dialog dialog;

	public static void setStateChangeCallback(ISdkStateChangeCallback callback)
	{
		DefaultSdkPlugin.stateCallback = callback;
	}

	public static void onActivityCreate(Activity activity) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityStart(Activity activity) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityRestart(Activity activity) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityResume(Activity activity) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityPause(Activity activity) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityStop(Activity activity) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityNewIntent(Activity activity, Intent intent) { DefaultSdkPlugin.activity = activity; }

	public static void onActivityBackPressed(Activity activity)
	{
		DefaultSdkPlugin.activity = activity;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Leaves no activity, so toasts and DefaultSdkPlugin.runOnUiThread need another of these calls
	 * to set one first.
	 */
	public static void onActivityDestroy(Activity activity) { DefaultSdkPlugin.activity = null; }

	public static void login(Activity activity, ISdkLoginCallback callback)
	{
		DefaultSdkPlugin.activity = activity;
		show(new b(activity, callback));
	}

	public static void logout(Activity activity)
	{
		// The session ends before the game is told, so its onLogout already sees nobody logged in.
		f.a(null);
		DefaultSdkPlugin.stateCallback.onLogout();
	}

	public static void pay(Activity activity, PayInfoBean info, ISdkPayCallback callback)
	{
		// With no session no dialog opens, and the caller hears the failure at once on the calling
		// thread.
		if (f.g() == null) {
			callback.onPayFailed("请先登录.");
			return;
		}
		DefaultSdkPlugin.activity = activity;
		// DefaultSdkPlugin's notifyPay methods report to this callback, so it must be stored
		// before the dialog shows.
		DefaultSdkPlugin.payCallback = callback;
		show(new d(activity, info));
	}

	private static void show(Dialog sdkDialog)
	{
		dialog = sdkDialog;
		sdkDialog.show();
	}

	/** The role's fields are read before the request goes off the UI thread. */
	public static void setRoleInfo(RoleInfoBean role, boolean created)
	{
		// j.b turns a missing session name or token into an empty string, because Hashtable throws
		// on null values; the role's fields get no such guard.
		final Hashtable<String, Object> requestParams = new Hashtable<String, Object>();
		requestParams.put("api", 51011);
		requestParams.put("userName", j.b(f.w()));
		requestParams.put("token", j.b(f.x()));
		requestParams.put("gameId", DefaultSdkPlugin.getAppId());
		requestParams.put("roleId", role.getRoleId());
		requestParams.put("roleName", role.getRoleName());
		requestParams.put("roleLevel", role.getRoleLevel());
		requestParams.put("serverId", role.getServerId());
		requestParams.put("serverName", role.getServerName());
		requestParams.put("rolePower", role.getRolePower());
		requestParams.put("created", created);
		// Android forbids network access on the main thread, so the post runs on its own thread; a
		// failure is only printed and the game hears nothing.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DefaultSdkPlugin.httpRequest(requestParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static void exit(Activity activity, RoleInfoBean role)
	{
		// Only finishes the activity: the role is not sent and the session stays.
		activity.finish();
	}
}
