package com.brivivia.supersdk.b;

import com.brivivia.supersdk.c.a_2;

/**
 * 会话: the logged-in account, null when nobody is logged in.
 */
public class f
{
	private static volatile a_2 account;

	public static a_2 g() { return account; }

	public static void a(a_2 user) { account = user; }

	public static String w() { return account == null ? null : account.b(); }

	public static String x() { return account == null ? null : account.token; }
}
