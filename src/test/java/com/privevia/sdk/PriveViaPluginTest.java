/*
 * Tests the plugin by driving it through HostExample.start and then reading back the newest
 * Android log message written under a given tag by the host manager, the listener container,
 * KyzhLib or HostExample. Manager reports use code 1 for success and 2 for failure. Container
 * results use 7 for sign-out, 8 for a failed account action and 10 for an account change.
 * Configurationer and KyzhLib keep static state, so every test starts a fresh plugin with its own
 * config.
 */
package com.privevia.sdk;

import static com.privevia.sdk.HostExample.conf;
import static com.privevia.sdk.HostExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.kyzh.sdk2.init.KyzhLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PriveViaPluginTest {
    private static final String MANAGER = "ChannelSdkManager";
    private static final String CONTAINER = "ChannelListenerContainer";

    /**
     * Returns the message of the newest log entry for the tag, or null if nothing was logged under
     * it. Each assertion therefore sees only the report from the call just before it.
     */
    private static String last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initReportsItsResultAndGatesLogin() throws JSONException {
        start(conf());
        assertEquals("onChannelInit true", last(MANAGER));
        // An empty appid makes KyzhLib.init report an error, which must surface as onChannelInit
        // false. A login after that must report code 2.
        PriveViaPlugin plugin = start(conf().put("appid", ""));
        assertEquals("onChannelInit false", last(MANAGER));
        plugin.login(null);
        assertEquals("onChannelLogined 2 init failed", last(MANAGER));
        // A config with no login_key at all must fail init the same way, and start must return
        // normally so the assertion can run.
        plugin = start(conf("login_key"));
        assertEquals("onChannelInit false", last(MANAGER));
        plugin.login(null);
        assertEquals("onChannelLogined 2 init failed", last(MANAGER));
    }

    @Test
    public void loginReportsAndKeepsTheAccount() throws JSONException {
        PriveViaPlugin plugin = start(conf());
        assertEquals("{}", plugin.getLoginData().toString());
        plugin.login(null);
        assertEquals("onChannelLogined 1 login success", last(MANAGER));
        JSONObject user = plugin.getLoginData();
        // KyzhLib logs the random uid and token it hands to the listener. Matching them against
        // getLoginData shows the plugin kept exactly the values it was given.
        assertEquals("signed in " + user.getString("uid") + " " + user.getString("token"), last("KyzhLib"));
    }

    @Test
    public void accountChangesFromTheSdkScreenReachTheHost() throws JSONException {
        PriveViaPlugin plugin = start(conf());
        // The listener takes the token first and the uid second, so this call signs in uid-2 with
        // token-2. The test expects code 10 and the new account in the login data.
        KyzhLib.changeSmallListener.success("token-2", "uid-2");
        assertEquals("onResult 10", last(CONTAINER));
        assertEquals("uid-2", plugin.getLoginData().getString("uid"));
        assertEquals("token-2", plugin.getLoginData().getString("token"));
        KyzhLib.changeSmallListener.error("switch failed");
        assertEquals("onResult 8", last(CONTAINER));
        KyzhLib.changeAmountListener.success();
        assertEquals("onResult 7", last(CONTAINER));
        KyzhLib.changeAmountListener.error("logout failed");
        assertEquals("onResult 8", last(CONTAINER));
    }

    @Test
    public void logoutReportsWhetherAnAccountWasSignedIn() throws JSONException {
        PriveViaPlugin plugin = start(conf());
        plugin.login(null);
        plugin.logout();
        assertEquals("onResult 7", last(CONTAINER));
        plugin.logout();
        assertEquals("onResult 8", last(CONTAINER));
    }

    @Test
    public void payReportsTheBillingAnswerAndNeedsEveryKey() throws JSONException {
        PriveViaPlugin plugin = start(conf());
        JSONObject order = new JSONObject().put("order", "order-1").put("server_id", "s-1")
                .put("amount", "6.00").put("role_id", "r-7");
        // Without extend, pay throws. The next assertion checks that nothing reached the manager,
        // because its newest message is still the init report.
        assertThrows(JSONException.class, () -> plugin.pay(order));
        assertEquals("onChannelInit true", last(MANAGER));
        order.put("extend", "gems");
        plugin.pay(order);
        assertEquals("onChannelPay 2 pay failed", last(MANAGER));
        // paid is static, so it is reset before the assertion, which keeps a failed check from
        // leaving later tests with every order paid.
        KyzhLib.paid = true;
        plugin.pay(order);
        KyzhLib.paid = false;
        assertEquals("onChannelPay 1 pay success", last(MANAGER));
    }

    @Test
    public void uploadRoleSendsMissingNullOrEmptyFieldsAsZero() throws JSONException {
        // A HashMap is used because Map.of rejects null values. power is left out, so the three
        // zeros expected come from a null role_id, an empty level and a missing power, while the
        // integer server_id 7 is sent as "7".
        Map<String, Object> role = new HashMap<>();
        role.put("role_name", "Ann");
        role.put("role_id", null);
        role.put("level", "");
        role.put("server_id", 7);
        role.put("server_name", "North");
        start(conf()).uploadRole(role);
        assertEquals("role Ann 0 0 0 7 North", last("KyzhLib"));
    }

    @Test
    public void exitIsConfirmedOnlyAfterInit() throws JSONException {
        start(conf()).onExit(HostExample.EXIT);
        assertEquals("exit confirmed", last("HostExample"));
        start(conf().put("appid", "")).onExit(HostExample.EXIT);
        assertEquals("exit cancelled", last("HostExample"));
    }

    @Test
    public void extrasCarryTheConfiguredSdkVersion() throws JSONException {
        PriveViaPlugin plugin = start(conf());
        assertEquals("2.3.4", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("2.3.4", plugin.getPayExt().get("channel_sdk_version"));
        assertEquals("1.0.0", start(conf("channel_sdk_version")).getPayExt().get("channel_sdk_version"));
    }
}
