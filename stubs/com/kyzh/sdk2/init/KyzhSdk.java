// Stand-in for the channel SDK's application-level entry.
package com.kyzh.sdk2.init;

import android.app.Application;
import android.util.Log;

public class KyzhSdk {
    public static void init(Application application) {
        Log.i("KyzhSdk", "init " + application.getPackageName());
    }
}
