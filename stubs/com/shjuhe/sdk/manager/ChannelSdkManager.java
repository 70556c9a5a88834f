// Stand-in for the aggregator host's channel manager: logs each report it receives.
package com.shjuhe.sdk.manager;

import android.util.Log;

public class ChannelSdkManager {
    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelInit(boolean success) {
        Log.i("ChannelSdkManager", "onChannelInit " + success);
    }

    public void onChannelLogined(int code, String msg, Object data) {
        Log.i("ChannelSdkManager", "onChannelLogined " + code + " " + msg);
    }

    public void onChannelPay(int code, String msg, Object data) {
        Log.i("ChannelSdkManager", "onChannelPay " + code + " " + msg);
    }
}
