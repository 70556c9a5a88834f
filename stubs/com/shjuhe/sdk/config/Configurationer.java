// Stand-in for the aggregator host's channel config: the host hands it a JSONObject
// (appid, login_key, pay_key, channel_sdk_version); its instances read it.
package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer {
    private static JSONObject values = new JSONObject();

    public static void setChannelConf(JSONObject conf) {
        values = conf;
    }

    public static Configurationer getChannelConf() {
        return new Configurationer();
    }

    public String getAppid() {
        return values.optString("appid");
    }

    public Object getValue(String key) throws JSONException {
        return values.get(key);
    }
}
