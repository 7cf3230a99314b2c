/*
 * Reports whether the device currently has an active, connected network.
 */
package com.cyvivik.logistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtil {

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network (for example, airplane mode) counts as not connected, as does a
        // network that is present but not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
