// Stand-in for the host that loads the plug-in: reads the channel configuration, channel.json.
package com.shjuhe.sdk.config;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer extends JSONObject {
    private Configurationer(String json) throws JSONException {
        super(json);
    }

    public static Configurationer getChannelConf() throws JSONException {
        try (InputStream in = Configurationer.class.getResourceAsStream("/channel.json")) {
            return new Configurationer(new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    public Object getValue(String key) throws JSONException {
        return get(key);
    }
}
