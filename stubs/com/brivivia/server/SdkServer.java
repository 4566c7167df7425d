// Stand-in for the SDK's server (sign-in, roles, platform-coin pay) at supersdk.properties' URL. A new
// name registers with its password and 0 coins, so pay answers unpaid unless a test adds coins.
package com.brivivia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, JSONObject> accounts = new HashMap<>();
	public final List<JSONObject> roles = new Vector<>();
	public final List<JSONObject> orders = new Vector<>();

	public SdkServer() throws IOException {
		Properties config = new Properties();
		try (InputStream in = SdkServer.class.getResourceAsStream("/supersdk.properties")) {
			config.load(in);
		}
		URI url = URI.create(config.getProperty("serverUrl"));
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath(), this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addCoins(String userName, double coins) throws JSONException {
		JSONObject account = accounts.get(userName);
		account.put("coin", account.getDouble("coin") + coins);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		JSONArray results = new JSONArray();
		try {
			JSONArray requests = new JSONArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			for (int i = 0; i < requests.length(); i++) {
				results.put(answer(requests.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = results.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject answer(JSONObject request) throws JSONException {
		int api = request.getInt("api");
		String userName = request.optString("userName");
		JSONObject account = accounts.get(userName);
		if (api == 51001) {
			String password = request.optString("password");
			if (userName.isEmpty() || password.isEmpty()) return result(api, "账号和密码不能为空", null);
			if (account == null) {
				account = new JSONObject().put("password", password).put("uid", String.valueOf(10001 + accounts.size())).put("coin", 0);
				accounts.put(userName, account);
			}
			if (!password.equals(account.getString("password"))) return result(api, "密码错误", null);
			account.put("token", UUID.randomUUID().toString());
			return result(api, "ok", new JSONObject(account, new String[] {"uid", "token", "coin"}));
		}
		if (account == null || !request.optString("token").equals(account.optString("token"))) return result(api, "会话无效", null);
		if (api == 51011) {
			roles.add(request);
			return result(api, "ok", new JSONObject());
		}
		if (api == 51012) {
			orders.add(request);
			double left = account.getDouble("coin") - Double.parseDouble(request.getString("money")) / 100;
			if (left < 0) return result(api, "平台币余额不足", null);
			account.put("coin", left);
			return result(api, "ok", new JSONObject().put("coin", left));
		}
		return result(api, "未知接口", null);
	}

	private static JSONObject result(int api, String message, JSONObject data) throws JSONException {
		return new JSONObject().put("api", api).put("code", data == null ? 0 : 1).put("message", message).put("data", data);
	}
}
