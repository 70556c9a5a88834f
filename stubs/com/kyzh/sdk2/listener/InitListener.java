// Stand-in for the channel SDK's init callback.
package com.kyzh.sdk2.listener;

public interface InitListener {
    void success();
    void error();
}
