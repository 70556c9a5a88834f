// Stand-in for the channel SDK's sign-out callback.
package com.kyzh.sdk2.listener;

public interface LogoutListener {
    void success();
    void error(String error);
}
