/*
 * Turns ConnectivityManager callbacks into NetworkType values and passes each change to a lambda.
 * The single instance is built lazily under a lock, so only the lambda from the first getDefault
 * call is used. onLost reports NONE, onCapabilitiesChanged reports WIFI or MOBILE, and the cache
 * field drops repeats of the last reported type.
 */
package com.misatix.networkobserver.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.annotation.RequiresApi

import com.misatix.networkobserver.bean.NetworkType

@RequiresApi(21)
class NetworkCallbackImpl private constructor(private val onNetworkChange: (NetworkType) -> Unit) :
    ConnectivityManager.NetworkCallback() {
    /**
     * Null at first, so the first event is always reported.
     */
    private var cache: NetworkType? = null

    companion object {
        @Volatile
        private var instance: NetworkCallbackImpl? = null
        fun getDefault(f: (NetworkType) -> Unit): NetworkCallbackImpl =
            instance ?: synchronized(this) {
                instance ?: NetworkCallbackImpl(f).also { instance = it }
            }
    }

    override fun onLost(network: Network?) {
        super.onLost(network)
        if (cache != NetworkType.NONE) {
            cache = NetworkType.NONE
            onNetworkChange(NetworkType.NONE)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network?,
        networkCapabilities: NetworkCapabilities?
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Null or unvalidated capabilities are ignored and leave the cache unchanged.
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                if (cache != NetworkType.WIFI) {
                    cache = NetworkType.WIFI
                    onNetworkChange(NetworkType.WIFI)
                }
            } else if (cache != NetworkType.MOBILE) {
                cache = NetworkType.MOBILE
                onNetworkChange(NetworkType.MOBILE)
            }
        }
    }
}
