/*
 * Runs the login form. Confirm sends the name and password to the server on a new thread. The
 * outcome is toasted, then handled on the UI thread: the dialog closes, the session in f is
 * replaced, and the game's callback hears the uid and token or the failure message. Cancel
 * dismisses the dialog and reports a failure.
 */
package com.brivivia.supersdk.f.a;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivivia.supersdk.b.f;
import com.brivivia.supersdk.common.callback.ISdkLoginCallback;
import com.brivivia.supersdk.connection.DefaultSdkPlugin;
import com.brivivia.supersdk.e.m;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录对话框
 */
public class b extends a
{
	public EditText account;
	public EditText password;
	private final ISdkLoginCallback callback;

	public b(Context context, ISdkLoginCallback callback)
	{
		super(context);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a("登录");
		b("取消");
		c("登录");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.onLoginFailed("取消登录.");
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled so repeated taps send one request; it is never re-enabled, because
				// every outcome dismisses the dialog.
				confirmButton.setEnabled(false);
				startLogin(account.getText().toString(), password.getText().toString());
			}
		});
	}

	void startLogin(final String userName, final String pwd) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays as the message when the request or parsing throws, for example when no
				// server answers or the reply array is empty.
				String message = "登录失败.";
				com.brivivia.supersdk.c.a user = null;
				try {
					Hashtable<String, Object> requestParams = new Hashtable<String, Object>();
					requestParams.put("api", 51001);
					requestParams.put("userName", userName);
					requestParams.put("password", pwd);
					requestParams.put("gameId", DefaultSdkPlugin.getAppId());
					JSONObject jobj = new JSONArray(DefaultSdkPlugin.httpRequest(requestParams)).getJSONObject(0);
					// A failure toasts the server's own text, for example a wrong password; code 1
					// means success and replaces the message.
					message = jobj.getString("message");
					if (jobj.getInt("code") == 1) {
						JSONObject data = jobj.getJSONObject("data");
						// The account keeps the name typed here, not a server value; if data lacks
						// uid, token or coin, the throw leaves user null while message keeps the
						// server's text.
						user = new com.brivivia.supersdk.c.a(userName, data.getString("uid"),
								data.getString("token"), data.getDouble("coin"));
						message = "登录成功.";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				onLoginFinished(message, user);
			}
		}).start();
	}

	/** A success while another account is logged in is reported as a switch first. */
	void onLoginFinished(final String msg, final com.brivivia.supersdk.c.a user) {
		// The toast is posted before the UI work below, so it shows for success and failure alike.
		m.a(msg);

		DefaultSdkPlugin.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss();
				if (user == null) {
					callback.onLoginFailed(msg);
					return;
				}
				// Only a different account name counts as a switch; logging in again with the same
				// name just replaces the session and token.
				if (f.g() != null && !user.b().equals(f.w())) {
					DefaultSdkPlugin.stateCallback.onSwitchAccount(user.b(), user.token);
				}
				// The session is set before onLoginSuccess, so the game can read it from there.
				f.a(user);
				callback.onLoginSuccess(user.uid, user.token, new Bundle());
			}
		});
	}

	@Override
	public void a(LinearLayout linearLayout) {
		account = new EditText(a);
		account.setHint("账号");
		linearLayout.addView(account);
		password = new EditText(a);
		password.setHint("密码");
		// Masks the password as it is typed.
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		linearLayout.addView(password);
	}
}
