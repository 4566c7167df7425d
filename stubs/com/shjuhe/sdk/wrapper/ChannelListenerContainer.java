// Stand-in for the host that loads the plug-in: where the game hears results. Prints each and keeps
// them in order as "code message".
package com.shjuhe.sdk.wrapper;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class ChannelListenerContainer {
    private static final ChannelListenerContainer instance = new ChannelListenerContainer();
    public final List<String> results = new Vector<String>();

    public static ChannelListenerContainer getInstance() {
        return instance;
    }

    public void onResult(int code, String msg, JSONObject data) {
        System.out.println("host heard: " + code + " " + msg + (data == null ? "" : " " + data));
        results.add(code + " " + msg);
    }
}
