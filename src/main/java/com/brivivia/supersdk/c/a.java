/*
 * Holds one logged-in account: the name typed at login, the server's uid and token, and a coin
 * balance, the only field that can change after construction.
 */
package com.brivivia.supersdk.c;

import com.brivivia.supersdk.b.f;

/**
 * 账号
 */
public class a
{
	public final String uid;
	public final String token;
	private final String name;
	private volatile double coinNum;

	public a(String name, String uid, String token, double coinNum)
	{
		this.name = name;
		this.uid = uid;
		this.token = token;
		this.coinNum = coinNum;
	}

	/** The current account. */
	public static a a() { return f.g(); }

	public String b() { return name; }

	/**
	 * The pay test expects 4.0 here after 10 coins pay a 6 yuan order, with no new login in
	 * between.
	 */
	public double getCoinNum() { return coinNum; }

	public void setCoinNum(double coinNum) { this.coinNum = coinNum; }
}
