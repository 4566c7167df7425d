package com.brivivia.supersdk.c;

import com.brivivia.supersdk.b.f;

/**
 * 账号
 */
public class a_2
{
	public final String uid;
	public final String token;
	private final String name;
	private volatile double coinNum;

	public a_2(String name, String uid, String token, double coinNum)
	{
		this.name = name;
		this.uid = uid;
		this.token = token;
		this.coinNum = coinNum;
	}

	/** The current account. */
	public static a_2 a() { return f.g(); }

	public String b() { return name; }

	public double getCoinNum() { return coinNum; }

	public void setCoinNum(double coinNum) { this.coinNum = coinNum; }
}
