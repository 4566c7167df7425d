// Stand-in for the host that loads the plug-in: hands the channel's results on to the game.
package com.shjuhe.sdk.manager;

import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONObject;

public class ChannelSdkManager {
    private static final ChannelSdkManager instance = new ChannelSdkManager();

    public static ChannelSdkManager getInstance() {
        return instance;
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        ChannelListenerContainer.getInstance().onResult(code, msg, data);
    }

    public void onChannelPay(int code, String msg, JSONObject data) {
        ChannelListenerContainer.getInstance().onResult(code, msg, data);
    }
}
