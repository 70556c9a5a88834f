// Stand-in for the channel SDK's result callback for sign-off and role upload.
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {
    void success();
    void error(String error);
}
