// Stand-in for the channel SDK's sign-in and pay service: local accounts, no charge, and
// every order unpaid unless a test sets paid.
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.util.Log;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

public class KyzhLib {
    // Fired by the SDK's own account screen: in a run, the example or a test.
    public static LogoutListener changeAmountListener;
    public static AccountListener changeSmallListener;
    public static boolean paid;
    private static boolean inited;
    private static String uid;

    public static void init(Activity activity, String appid, String loginKey, String payKey,
                            boolean option1, boolean option2, InitListener listener) {
        inited = !appid.isEmpty() && !loginKey.isEmpty() && !payKey.isEmpty();
        uid = null;
        if (inited) {
            listener.success();
        } else {
            listener.error();
        }
    }

    public static void setChangeAmountListener(LogoutListener listener) {
        changeAmountListener = listener;
    }

    public static void setChangeSmallListener(AccountListener listener) {
        changeSmallListener = listener;
    }

    public static void startLogin(AccountListener listener) {
        if (!inited) {
            listener.error("not initialized");
            return;
        }
        uid = UUID.randomUUID().toString();
        String token = UUID.randomUUID().toString();
        Log.i("KyzhLib", "signed in " + uid + " " + token);
        listener.success(token, uid);
    }

    public static void LogoffAmount(GuestLoginListener listener) {
        if (uid == null) {
            listener.error("not signed in");
            return;
        }
        uid = null;
        listener.success();
    }

    public static void startPay(Activity activity, String order, String serverId, String amount,
                                String roleId, String extend, PayListener listener) {
        if (paid) {
            listener.success(order);
        } else {
            listener.error("unpaid");
        }
    }

    public static void pushRoleInfo(String roleName, String roleId, String level, String power,
                                    String serverId, String serverName, GuestLoginListener listener) {
        Log.i("KyzhLib", String.join(" ", "role", roleName, roleId, level, power, serverId, serverName));
        listener.success();
    }

    public static void logOut(LogoutListener listener) {
        if (inited) {
            listener.success();
        } else {
            listener.error("not initialized");
        }
    }
}
