/*
 * Reads the active connection once, without listening. From API 23 it uses network capabilities;
 * before that it uses the older NetworkInfo.
 */
package com.misatix.networkobserver

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.misatix.networkobserver.bean.NetworkType

/**
 * Current connection of the device: WIFI, MOBILE (any other transport) or NONE.
 */
@Suppress("DEPRECATION")
fun Context.getNetworkType(): NetworkType {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return NetworkType.NONE
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // This branch does not check whether the network is connected. No active network, or null
        // capabilities for it, gives NONE.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            ?: return NetworkType.NONE
        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            NetworkType.WIFI
        } else {
            NetworkType.MOBILE
        }
    }
    val info = manager.activeNetworkInfo
    // A network that exists but is still connecting counts as NONE here.
    if (info == null || !info.isConnected) {
        return NetworkType.NONE
    }
    return if (info.type == ConnectivityManager.TYPE_WIFI) NetworkType.WIFI else NetworkType.MOBILE
}
