/*
 * Turns null into an empty string; other strings pass through unchanged.
 */
package com.brivivia.supersdk.e;

public class j
{
	public static String b(String s)
	{
		return s == null ? "" : s;
	}
}
