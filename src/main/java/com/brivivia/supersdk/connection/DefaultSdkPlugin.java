/*
 * Holds the SDK's shared static state, meaning the current activity and the game's pay and state
 * callbacks, and its one network path. Each request is posted as a JSON array holding one object,
 * and the whole reply comes back as a string that callers parse. The properties are read once,
 * when the class loads; if reading fails, the class cannot be used.
 */
package com.brivivia.supersdk.connection;

import android.app.Activity;

import com.brivivia.supersdk.common.callback.ISdkPayCallback;
import com.brivivia.supersdk.common.callback.ISdkStateChangeCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's link to its server (supersdk.properties) and to the game.
 */
public class DefaultSdkPlugin
{
	/** The game's activity, kept by ChudianSDK's calls. */
	public static volatile Activity activity;
	public static volatile ISdkPayCallback payCallback;
	public static volatile ISdkStateChangeCallback stateCallback;
	private static final Properties config = new Properties();

	static {
		try (InputStream in = DefaultSdkPlugin.class.getResourceAsStream("/supersdk.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static long getAppId()
	{
		// appId must parse as a decimal long; a missing or malformed value throws
		// NumberFormatException on each call.
		return Long.parseLong(config.getProperty("appId"));
	}

	public static String httpRequest(Hashtable<String, Object> params) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(config.getProperty("serverUrl")).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			// The params become a one-element array such as [{"api":51011,...}], and callers read
			// element 0 of the reply array.
			out.write(new JSONArray().put(new JSONObject(params)).toString().getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream throws IOException on an error status or when no server answers, and
		// callers treat that as failure.
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void notifyPaySuccess() { payCallback.onPaySuccess(); }

	public static void notifyPayFailed(String message) { payCallback.onPayFailed(message); }

	public static void notifyPayCancel() { payCallback.onPayCancel(); }

	public static void runOnUiThread(Runnable runnable)
	{
		// Needs activity to be set; after onActivityDestroy this throws.
		activity.runOnUiThread(runnable);
	}
}
