// The host's part in a run: hands the plug-in a channel config and drives it in a game's order.
// Started by `mvn -q test -Dtest=HostExample`; the tests join the plug-in through start() too.
package com.privevia.sdk;

import android.app.Activity;
import android.util.Log;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Each callback logs under the HostExample tag, so a test can tell a confirmed exit from a
     * cancelled one by the newest message there.
     */
    static final ExitListener EXIT = new ExitListener() {
        @Override
        public void onConfirm() {
            Log.i("HostExample", "exit confirmed");
        }

        @Override
        public void onCancel() {
            Log.i("HostExample", "exit cancelled");
        }
    };

    /**
     * Removes every key named in dropped, so conf("login_key") gives a config that lacks that key,
     * not one that holds an empty value. The returned object still takes put calls, so a caller
     * can override a value.
     */
    static JSONObject conf(String... dropped) throws JSONException {
        JSONObject conf = new JSONObject().put("appid", "app-1").put("login_key", "login-key")
                .put("pay_key", "pay-key").put("channel_sdk_version", "2.3.4");
        for (String key : dropped) {
            conf.remove(key);
        }
        return conf;
    }

    static PriveViaPlugin start(JSONObject conf) {
        // Configurationer keeps the config in a static field, so it is set before the plugin is
        // built, and each start replaces whatever an earlier call left.
        Configurationer.setChannelConf(conf);
        PriveViaPlugin plugin = new PriveViaPlugin();
        plugin.initApplication(RuntimeEnvironment.getApplication());
        // setup() takes the Robolectric activity through create, start and resume before the
        // plugin gets it, after application init, as in a game.
        plugin.initActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return plugin;
    }

    @Test
    public void run() throws JSONException {
        // Echoes every Log call, including the host's reports, to standard output so a run shows
        // each callback.
        ShadowLog.stream = System.out;
        PriveViaPlugin plugin = start(conf());
        plugin.login(null);
        plugin.uploadRole(Map.of("role_name", "Ann", "role_id", "r-7", "level", 12, "power", 3400,
                "server_id", "s-1", "server_name", "North"));
        plugin.pay(new JSONObject().put("order", "order-1").put("server_id", "s-1")
                .put("amount", "6.00").put("role_id", "r-7").put("extend", "gems"));
        System.out.println("getLoginExt: " + plugin.getLoginExt());
        System.out.println("getPayExt: " + plugin.getPayExt());
        System.out.println("getLoginData: " + plugin.getLoginData());
        plugin.logout();
        plugin.onExit(EXIT);
    }
}
