// Stand-in for the aggregator host's exit callback.
package com.shjuhe.sdk.callback;

public interface ExitListener {
    void onConfirm();
    void onCancel();
}
