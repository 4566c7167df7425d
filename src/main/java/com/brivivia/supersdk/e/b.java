package com.brivivia.supersdk.e;

import android.content.Context;

public class b
{
	/** The game's name, the app's label. */
	public static String k(Context context)
	{
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
