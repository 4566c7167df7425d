/*
 * Drives a local SdkServer through Robolectric and prints what the player would see after login,
 * role upload, pay, logout and exit. The helpers read the newest dialog's texts, fill and confirm
 * it, and wait for replies. Replies arrive on background threads and their UI work is only posted
 * to the main looper, so each wait sleeps and then drains that looper.
 */
package com.privevia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.server.SdkServer;
import com.brivivia.supersdk.f.a.a;
import com.brivivia.supersdk.f.a.b;
import com.shjuhe.sdk.callback.ExitListener;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The host's part: loads the plug-in into a game activity and calls it as the host would. */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * A host order: amount is in yuan, shown as 6元 and sent as 600 by the tests; order and extend
     * come back as gameOrderId and penetrate.
     */
    static final String ORDER = "{\"amount\":\"6\",\"order\":\"G1001\",\"server_id\":\"s1\",\"server_name\":\"Server 1\","
            + "\"role_id\":\"r9\",\"role_name\":\"Hero\",\"product_id\":\"p6\",\"product_name\":\"60 gems\",\"extend\":\"x\"}";

    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PriveViaPlugin plugin = new PriveViaPlugin();
        PriveViaPluginActivity pluginActivity = new PriveViaPluginActivity(game);
        plugin.initApplication(game.getApplication());
        plugin.initActivity(game);
        pluginActivity.onStart();
        pluginActivity.onResume();

        plugin.login(game);
        System.out.println("login dialog shows: " + shown());
        typeLogin("player1", "secret");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("login data: " + plugin.getLoginData());

        Map<String, Object> role = new HashMap<>();
        role.put("type", "create");
        role.put("role_name", "Hero");
        plugin.uploadRole(role);
        // The role is posted from a background thread, so wait until the server has stored it.
        await(() -> !server.roles.isEmpty());
        System.out.println("server took role: " + server.roles);
        System.out.println("login ext: " + plugin.getLoginExt());

        plugin.pay(new JSONObject(ORDER));
        System.out.println("pay dialog shows: " + shown());
        tapConfirm();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        plugin.logout();
        plugin.onExit(new ExitListener() {});
        System.out.println("game finishing: " + game.isFinishing());
        server.stop();
    }

    static String shown() {
        // Returns the newest dialog's title, inputs and button labels in view order, each as
        // [text].
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(View view) {
        String s = view instanceof TextView ? "[" + ((TextView) view).getText() + "] " : "";
        // Depth first: a view's own text comes before its children's texts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += text(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }

    static void typeLogin(String userName, String password) throws InterruptedException {
        b dialog = (b) ShadowDialog.getLatestDialog();
        dialog.account.setText(userName);
        dialog.password.setText(password);
        tapConfirm();
    }

    static void tapConfirm() throws InterruptedException {
        a dialog = (a) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        // Confirm starts a request off the main thread and the dialog closes only once the reply
        // is handled, so waiting for it to close waits for the reply.
        await(() -> !dialog.isShowing());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 200 rounds of 50 ms, about 10 seconds; each round runs the main
        // looper's posted tasks, where toasts and dismissals happen.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
