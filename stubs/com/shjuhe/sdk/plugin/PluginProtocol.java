// Stand-in for the aggregator host's plug-in interface: the methods PriveViaPlugin overrides.
package com.shjuhe.sdk.plugin;

import android.content.Context;

import com.shjuhe.sdk.callback.ExitListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface PluginProtocol {
    void initApplication(Context context);
    void splashAction(Context context);
    void initActivity(Context context);
    void login(Context context);
    void login(Context context, int code);
    boolean isLogined();
    void logout();
    void accountSwitch(Context context);
    void pay(JSONObject info) throws JSONException;
    void uploadRole(Map info);
    void onDestory(Context context);
    void onExit(ExitListener exitListener);
    HashMap<String, Object> getLoginExt();
    HashMap<String, Object> getPayExt();
    JSONObject getLoginData();
    JSONObject getPayData();
    HashMap<String, Object> getLoginResult();
    HashMap<String, Object> geyPayResult();
    void loginDataCallback(JSONObject data);
    void passPayInfo(Map info);
    void ownLogined(JSONObject data);
}
