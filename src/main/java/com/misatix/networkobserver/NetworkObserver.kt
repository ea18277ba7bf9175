/*
 * Fans network-type changes out to registered objects by reflection. register scans an object's
 * class chain once and stores the matching methods in observers. subscribe hooks the system once,
 * with a network callback from API 21 or a connectivity broadcast before it, and both feed post.
 * post moves to the main looper and invokes every stored method with the new type.
 */
package com.misatix.networkobserver

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.misatix.networkobserver.bean.NetworkMethod
import com.misatix.networkobserver.bean.NetworkType
import com.misatix.networkobserver.core.NetworkCallbackImpl
import com.misatix.networkobserver.core.NetworkReceiver

/**
 * Delivers network changes to registered objects. A registered object receives them in each of
 * its methods that takes a single NetworkType parameter; the calls are made on the main thread.
 */
class NetworkObserver private constructor() {

    companion object {
        /**
         * Volatile together with the second null check inside synchronized lets getDefault skip
         * the lock once the instance is set, while still creating just one instance when two
         * threads race.
         */
        @Volatile
        private var instance: NetworkObserver? = null

        fun getDefault(): NetworkObserver =
            instance ?: synchronized(this) {
                instance ?: NetworkObserver().also { instance = it }
            }
    }

    /**
     * Maps each registered object to the handler methods found for its class. Every access holds
     * this map's own lock, because register, unregister and post may be called from different
     * threads.
     */
    private val observers = HashMap<Any, List<NetworkMethod>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var subscribed = false

    fun register(observer: Any) {
        synchronized(observers) {
            // Registering the same object a second time keeps the first scan, so each change
            // reaches it once per method.
            if (!observers.containsKey(observer)) {
                observers[observer] = findNetworkMethods(observer.javaClass)
            }
        }
    }

    fun unregister(observer: Any) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }

    /**
     * Starts listening to the system; later calls do nothing.
     */
    fun subscribe(context: Context) {
        if (subscribed) {
            return
        }
        subscribed = true
        val appContext = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                NetworkCallbackImpl.getDefault { post(it) }
            )
        } else {
            @Suppress("DEPRECATION")
            appContext.registerReceiver(
                NetworkReceiver { post(it) },
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    private fun post(networkType: NetworkType) {
        mainHandler.post {
            // The copy is taken under the lock and the loop runs over the copy. A handler can then
            // register or unregister without disturbing this loop, and the lock stays free while
            // the handlers run.
            val targets = synchronized(observers) { observers.entries.map { it.key to it.value } }
            for ((observer, methods) in targets) {
                for (networkMethod in methods) {
                    networkMethod.method.invoke(observer, networkType)
                }
            }
        }
    }

    private fun findNetworkMethods(type: Class<*>): List<NetworkMethod> {
        val methods = ArrayList<NetworkMethod>()
        var clazz: Class<*>? = type
        // Walks the class chain up to the first framework class. For a screen class the scan
        // covers it and its app superclasses, then stops at android.app.Activity or an androidx
        // base.
        while (clazz != null && !clazz.name.startsWith("android.") && !clazz.name.startsWith("androidx.")
            && !clazz.name.startsWith("java.")) {
            for (method in clazz.declaredMethods) {
                val parameterTypes = method.parameterTypes
                if (parameterTypes.size == 1 && parameterTypes[0] == NetworkType::class.java) {
                    // Lets post invoke private handler methods.
                    method.isAccessible = true
                    methods.add(NetworkMethod(parameterTypes[0], method))
                }
            }
            clazz = clazz.superclass
        }
        return methods
    }
}
