package com.brivivia.supersdk.b;

import com.brivivia.supersdk.c.a;

/**
 * 会话: the logged-in account, null when nobody is logged in.
 */
public class f
{
	private static volatile a account;

	public static a g() { return account; }

	public static void a(a user) { account = user; }

	public static String w() { return account == null ? null : account.b(); }

	public static String x() { return account == null ? null : account.token; }
}
