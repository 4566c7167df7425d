package com.brivivia.supersdk.e;

import android.widget.Toast;

import com.brivivia.supersdk.connection.DefaultSdkPlugin;

public class m
{
	/** Shows a toast; may be called from any thread. */
	public static void a(final String msg)
	{
		DefaultSdkPlugin.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(DefaultSdkPlugin.activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
