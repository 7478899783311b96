package com.lib.core.utils

import android.content.Context
import android.net.ConnectivityManager
import com.lib.core.CallbackConsumer
import com.lib.core.core
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NetUtils {

    /**
     * Checks the active network off the main thread and gives the answer to callback on the main
     * thread.
     */
    fun isConnected(callback: (Boolean) -> Unit) {
        Observable.fromCallable {
            val manager = core.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            manager?.activeNetworkInfo?.isConnected == true
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackConsumer(1) { callback(it as Boolean) })
    }

    /** Passes value to function; CallbackConsumer calls it from Java. */
    @JvmStatic
    fun invokeConsumer(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }
}
