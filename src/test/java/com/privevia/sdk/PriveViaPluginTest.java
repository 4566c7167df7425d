/*
 * Checks the plug-in against a local SdkServer through what the host hears. heard collects results
 * as "code message" strings, for example "1 login success". Every test starts a fresh server and
 * game activity, but the SDK keeps its session in static fields, so setUp logs out and clears
 * heard first. The tests pin the codes 1 success, 2 failed, 3 pay cancel and 7 logout. They also
 * pin the login data, the price conversion, and what the server records for roles and orders.
 */
package com.privevia.sdk;

import static com.privevia.sdk.PluginExample.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.brivivia.server.SdkServer;
import com.brivivia.supersdk.b.f;
import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.callback.ISdkPayCallback;
import com.brivivia.supersdk.common.model.ChudianSDK;
import com.brivivia.supersdk.f.a.a;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriveViaPluginTest {
    /**
     * The results the host received, one string each, in order.
     */
    private final List<String> heard = ChannelListenerContainer.getInstance().results;
    private SdkServer server;
    private Activity game;
    private PriveViaPlugin plugin;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new PriveViaPlugin();
        plugin.initActivity(game);
        plugin.logout(); // the SDK's session outlives a test
        // Cleared after the logout so that the logout's own report is not counted.
        heard.clear();
    }

    @After
    public void tearDown() {
        // Each SdkServer binds the port from supersdk.properties, so it must stop before the next
        // test starts another.
        server.stop();
    }

    private void login(String userName, String password) throws Exception {
        plugin.login(game);
        typeLogin(userName, password);
    }

    private void cancel() {
        ((a) ShadowDialog.getLatestDialog()).cancelButton.performClick();
    }

    @Test
    public void loginGivesTheHostTheServersUidAndToken() throws Exception {
        login("ann", "pw");
        assertEquals("[1 login success]", heard.toString());
        // 10001 because a fresh server numbers accounts from 10001 and ann is its first.
        assertEquals("10001", plugin.getLoginData().getString("uid"));
        assertEquals(f.x(), plugin.getLoginData().getString("token"));
    }

    @Test
    public void wrongPasswordAndCancelFailTheLogin() throws Exception {
        // Registers ann with pw first, so the wrong password meets an existing account.
        new PriveViaPlugin().login(game);
        typeLogin("ann", "pw");
        login("ann", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        plugin.login(game);
        cancel();
        assertEquals("[1 login success, 2 login failed, 2 login failed]", heard.toString());
        assertFalse(plugin.getLoginData().has("token"));
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        login("ann", "pw");
        plugin.logout();
        assertNull(f.g());
        assertEquals("[1 login success, 7 logout]", heard.toString());
    }

    @Test
    public void loginWithAnotherAccountIsASwitch() throws Exception {
        login("ann", "pw");
        login("bob", "pw");
        // Logging in as bob while ann is in fires onSwitchAccount, which the host hears as a
        // logout before bob's success.
        assertEquals("[1 login success, 7 logout, 1 login success]", heard.toString());
        assertEquals("bob", f.w());
    }

    @Test
    public void extrasHoldTheChannelSdkVersion() {
        assertEquals("1.0.0", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("1.0.0", plugin.getPayExt().get("channel_sdk_version"));
    }

    @Test
    public void payIsRefusedUnpaidThenPaidWithAddedCoins() throws Exception {
        login("ann", "pw");
        plugin.pay(new JSONObject(ORDER));
        // ann starts with 0 coins, and the order's amount 6 shows as 6元.
        assertTrue(shown(), shown().contains("充值账号：ann\n账号余额：0.0平台币\n充值金额：6元"));
        tapConfirm();
        // The server refuses for lack of coins but has already recorded the order.
        assertEquals("平台币余额不足", ShadowToast.getTextOfLatestToast());
        JSONObject order = server.orders.get(0);
        // money goes in fen (6 yuan gives 600); order, role_id and extend arrive as gameOrderId,
        // roleId and penetrate.
        assertEquals("600 G1001 r9 x", order.get("money") + " " + order.get("gameOrderId") + " "
                + order.get("roleId") + " " + order.get("penetrate"));

        server.addCoins("ann", 10);
        plugin.pay(new JSONObject(ORDER));
        tapConfirm();
        assertEquals("[1 login success, 2 pay failed, 1 pay success]", heard.toString());
        // 10 coins minus the 6 yuan order leaves 4.0 in the session's account.
        assertEquals(4.0, f.g().getCoinNum(), 0);
    }

    @Test
    public void cancelReportsPayCancel() throws Exception {
        login("ann", "pw");
        plugin.pay(new JSONObject(ORDER));
        cancel();
        // Cancel on the pay dialog is heard as code 3, not as a failure.
        assertEquals("[1 login success, 3 pay cancel]", heard.toString());
    }

    @Test
    public void noAnswerFromTheServerFailsPayAndLogin() throws Exception {
        login("ann", "pw");
        // With no server answering, the pay request throws and the toast reads 支付失败.
        server.stop();
        plugin.pay(new JSONObject(ORDER));
        tapConfirm();
        assertEquals("支付失败.", ShadowToast.getTextOfLatestToast());
        // Answers any path with [], a reply that holds no result object, so this pay fails as
        // well.
        HttpServer empty = HttpServer.create(new InetSocketAddress(18765), 0);
        empty.createContext("/", x -> { x.sendResponseHeaders(200, 2); x.getResponseBody().write("[]".getBytes()); x.close(); });
        empty.start();
        plugin.pay(new JSONObject(ORDER));
        tapConfirm();
        empty.stop(0);
        // This server is stopped too, so bob's login gets no answer and fails.
        login("bob", "pw");
        assertEquals("[1 login success, 2 pay failed, 2 pay failed, 2 login failed]", heard.toString());
    }

    @Test
    public void payDialogShowsYuanAndSendsFen() throws Exception {
        login("ann", "pw");
        PayInfoBean info = new PayInfoBean();
        ISdkPayCallback ignored = new ISdkPayCallback() {
            public void onPaySuccess() {}
            public void onPayFailed(String message) {}
            public void onPayCancel() {}
        };
        info.setOrderId("G1");
        info.setServerId("s1");
        info.setRoleId("r9");
        info.setRoleName("Hero");
        // 1500 Li shows as 1.5 yuan and is sent as 150 fen; 6 Yuan later becomes 600 fen.
        info.setPrice(1500);
        info.setMoneyUnit(PayInfoBean.MoneyUnit.Li);
        ChudianSDK.pay(game, info, ignored);
        assertTrue(shown().contains("充值金额：1.5元"));
        // ann has no coins, so both orders are refused, but the server records each one.
        tapConfirm();
        info.setPrice(6);
        info.setMoneyUnit(PayInfoBean.MoneyUnit.Yuan);
        ChudianSDK.pay(game, info, ignored);
        assertTrue(shown().contains("充值金额：6元"));
        tapConfirm();
        assertEquals("150", server.orders.get(0).get("money"));
        assertEquals("600", server.orders.get(1).get("money"));
    }

    @Test
    public void payIsRefusedBeforeAnyDialog() throws Exception {
        JSONObject order = new JSONObject(ORDER);
        // Without extend, the host order fails with JSONException before any dialog exists.
        order.remove("extend");
        assertThrows(JSONException.class, () -> plugin.pay(order));
        assertNull(ShadowDialog.getLatestDialog());
        // ChudianSDK.pay's session check fails this at once, heard as 2 pay failed.
        plugin.pay(new JSONObject(ORDER)); // nobody logged in
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[2 pay failed]", heard.toString());
    }

    @Test
    public void uploadRoleReportsCreatedUpdatedAndDefaults() throws Exception {
        login("ann", "pw");
        Map<String, Object> role = new HashMap<>();
        role.put("type", "create");
        role.put("role_name", "Hero");
        role.put("level", "12");
        role.put("power", "3000");
        plugin.uploadRole(role);
        await(() -> server.roles.size() == 1);
        role.put("type", "levelup");
        // The level is an int this time, and the server still records 13.
        role.put("level", 13);
        plugin.uploadRole(role);
        await(() -> server.roles.size() == 2);
        // The expected record holds created false and 0 for name, level and power; these must be
        // filled in as defaults, since ChudianSDK's Hashtable takes no nulls.
        plugin.uploadRole(new HashMap<>());
        await(() -> server.roles.size() == 3);
        String seen = "";
        for (JSONObject r : server.roles) {
            seen += r.get("created") + " " + r.get("roleName") + " " + r.get("roleLevel") + " " + r.get("rolePower") + "; ";
        }
        // created is true only for type create; levelup and an empty map both give false.
        assertEquals("true Hero 12 3000; false Hero 13 3000; false 0 0 0; ", seen);
    }

    @Test
    public void exitFinishesTheGame() {
        // A null listener is accepted, and exit only has to finish the game.
        plugin.onExit(null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void destroyDismissesThePayDialog() throws Exception {
        login("ann", "pw");
        plugin.pay(new JSONObject(ORDER));
        // Destroying the game must leave the pay dialog closed.
        plugin.onDestory(game);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
