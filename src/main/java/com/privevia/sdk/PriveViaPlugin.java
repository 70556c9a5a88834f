/*
 * Adapts the KyzhLib channel SDK to PluginProtocol, so the host framework drives init, login,
 * logout, payment, role upload and exit through one object. initApplication runs KyzhSdk.init,
 * then initActivity stores the activity that pay uses later and registers account-change
 * listeners. login(Context) starts only after the init callback has set isInit. Init, login and
 * pay results go to ChannelSdkManager, while logout and account events go to
 * ChannelListenerContainer as numeric codes. The uid and token stored by the login and
 * account-change callbacks are later read by getLoginData.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.init.KyzhSdk;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveViaPlugin implements PluginProtocol {
    /**
     * Set only by the init callbacks. login(Context) reads it to choose between starting login and
     * reporting status 2.
     */
    private boolean isInit;
    /**
     * Captured in initActivity and passed to KyzhLib.startPay, so pay expects initActivity to have
     * run first.
     */
    private Activity activity;
    /**
     * mUid and mToken are written by both the login success callback and the account-change
     * listener. getLoginData returns them.
     */
    private String mUid;
    private String mToken;
    @Override
    public void initApplication(Context context) {
        // The cast requires the passed context to be the Application instance; any other Context
        // type throws ClassCastException.
        KyzhSdk.init((Application)context);

    }

    @Override
    public void splashAction(Context context) {
    }

    @Override
    public void initActivity(Context context) {
        // Same requirement here: the context must be an Activity.
        activity = (Activity) context;

        try {
            // The appid, login_key and pay_key come from the channel config. A JSONException here
            // skips KyzhLib.init, so isInit stays false and the init is reported as failed.
            KyzhLib.init(activity,Configurationer.getChannelConf().getAppid(),Configurationer.getChannelConf().getValue("login_key").toString(),Configurationer.getChannelConf().getValue("pay_key").toString(),true, true, new InitListener() {
                @Override
                public void success(){
                    // Marking init as done is what lets later login(Context) calls proceed instead
                    // of failing.
                    isInit = true;
                    ChannelSdkManager.getInstance().onChannelInit(true);
                }

                @Override
                public void error(){
                    isInit = false;
                    ChannelSdkManager.getInstance().onChannelInit(false);
                    Log.e("sdkiiiii", "init failed");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            ChannelSdkManager.getInstance().onChannelInit(false);
        }

        // Reports code 7 on success and 8 on error. logout uses the same two codes, so the host
        // cannot tell these events apart from a logout.
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                ChannelListenerContainer.getInstance().onResult(7, null, null);

            }
            @Override
            public void error(String error) {
                ChannelListenerContainer.getInstance().onResult(8, null, null);

            }
        });
        // The new uid and token are stored before code 10 is sent, so a getLoginData call made in
        // response already sees the new account. Errors reuse code 8.
        KyzhLib.setChangeSmallListener(new AccountListener() {
            @Override
            public void success(String token,String uid) {
                mUid = uid;
                mToken = token;
                ChannelListenerContainer.getInstance().onResult(10, null, null);
            }

            @Override
            public void error(String error) {
                ChannelListenerContainer.getInstance().onResult(8, null, null);
            }
        });

    }

    @Override
    public void login(Context context) {
        if (isInit) {
            // The code argument 0 is not read by the two-argument form.
            login(context, 0);
        } else {
            ChannelSdkManager.getInstance().onChannelLogined(2, "init failed", null);
        }
    }

    @Override
    public void login(Context context, int code) {
        // Status 1 means success and 2 means failure. As with the account listener, the uid and
        // token are stored before success is reported.
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String token,String uid) {
                mUid = uid;
                mToken = token;
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
            }

            @Override
            public void error(String error) {
                Log.e("sdkiiiii", String.format("login failed = %s", error));
                ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);
            }
        });
    }

    @Override
    public boolean isLogined() {
        // Returns true whatever the login state is.
        return true;
    }

    @Override
    public void logout() {
        KyzhLib.LogoffAmount(new GuestLoginListener() {
            @Override
            public void success() {
                ChannelListenerContainer.getInstance().onResult(7, null, null);
            }

            @Override
            public void error(String error) {
                ChannelListenerContainer.getInstance().onResult(8, null, null);

            }
        });
    }

    @Override
    public void accountSwitch(Context context) {

    }

    @Override
    public void pay(JSONObject info) throws JSONException {
        // Each field is read with getString, so a missing key throws JSONException to the caller
        // before any payment starts. The out_trade_no passed to success is not forwarded to the
        // host.
        KyzhLib.startPay(activity,info.getString("order"), info.getString("server_id"),info.getString("amount"),info.getString("role_id"), info.getString("extend"),new PayListener() {
            @Override
            public void success(String out_trade_no) {
                ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
            }

            @Override
            public void error(String error) {
                ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);
            }
        });
    }

    @Override
    public void uploadRole(Map info) {
        // Missing, null or empty values become "0" through safelyGet. Both callbacks are empty, so
        // the upload result is never reported.
        KyzhLib.pushRoleInfo(safelyGet(info,"role_name","0"),safelyGet(info,"role_id","0"), safelyGet(info,"level","0"),safelyGet(info,"power","0"),safelyGet(info,"server_id","0"),safelyGet(info,"server_name","0"),new GuestLoginListener(){
            @Override
            public void success() {
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    public void onDestory(Context context) {
    }


    @Override
    public void onExit(final ExitListener exitListener) {
        // Exit is confirmed only when KyzhLib.logOut reports success; an error cancels it.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                exitListener.onConfirm();
            }

            @Override
            public void error(String error) {
                exitListener.onCancel();
            }
        });
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        // Both extension maps carry only the channel SDK version.
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("channel_sdk_version", getSdkVersion());
        return ext;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("channel_sdk_version", getSdkVersion());
        return ext;
    }

    @Override
    public JSONObject getLoginData() {
        // Android's JSONObject drops a key whose value is null, so before any login success the
        // result has no uid or token entries.
        JSONObject user = new JSONObject();
        try {
            user.put("uid", mUid);
            user.put("token", mToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    @Override
    public JSONObject getPayData() {
        // This method and the two result getters below return null.
        return null;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public void loginDataCallback(JSONObject data) {
    }

    @Override
    public void passPayInfo(Map info) {
    }

    @Override
    public void ownLogined(JSONObject data) {

    }
    /**
     * String.valueOf turns a missing key or a null value into "null", which is caught here along
     * with "". For example, {level=""} gives "0" and {level=12} gives "12". A null map throws
     * inside the try and also yields the default.
     */
    private String safelyGet(Map map, String key, String defaultVal) {
        try {
            String ret = String.valueOf(map.get(key));
            return ret.equals("") || ret.equals("null") ? defaultVal : ret;
        } catch (Exception ignore) {
        }
        return defaultVal;
    }
    private String getSdkVersion() {
        // This default is kept when reading channel_sdk_version from the channel config throws
        // JSONException.
        String channelSdkVersion = "1.0.0";
        try {
            channelSdkVersion = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelSdkVersion;
    }
}
