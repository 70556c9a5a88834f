// Stand-in for the aggregator host's listener container: logs each result it receives.
package com.shjuhe.sdk.wrapper;

import android.util.Log;

public class ChannelListenerContainer {
    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, String msg, Object data) {
        Log.i("ChannelListenerContainer", "onResult " + code);
    }
}
