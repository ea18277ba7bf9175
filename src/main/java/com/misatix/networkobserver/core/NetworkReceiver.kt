/*
 * On each connectivity broadcast, reads the current type from the context and calls the lambda
 * only when that type differs from the last one reported.
 */
package com.misatix.networkobserver.core

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build

import com.misatix.networkobserver.bean.NetworkType
import com.misatix.networkobserver.getNetworkType

@TargetApi(Build.VERSION_CODES.KITKAT)
class NetworkReceiver(private var onNetworkChange: (NetworkType) -> Unit = {}) :
    BroadcastReceiver() {

    // Starts null, so the first matching broadcast is always reported.
    private var cache: NetworkType? = null
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val networkType = context.getNetworkType()
            if (cache != networkType) {
                cache = networkType
                onNetworkChange(networkType)
            }
        }
    }
}
