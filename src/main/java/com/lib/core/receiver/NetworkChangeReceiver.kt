/*
 * Reacts to a broadcast by reading the app's active network from ConnectivityManager and posting a
 * NetworkIsConnect event on the default RxBus, with true only when an active network exists and
 * reports itself connected.
 */
package com.lib.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.blankj.utilcode.util.Utils
import com.lib.core.event.NetworkIsConnect
import com.lib.core.utils.rx.RxBus

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val defaultBus = RxBus.getDefaultBus()
        val connectivityManager =
            Utils.getApp().getSystemService("connectivity") as ConnectivityManager?
        val info: NetworkInfo? = connectivityManager?.activeNetworkInfo
        defaultBus.post(NetworkIsConnect(info != null && info.isConnected))
    }
}
