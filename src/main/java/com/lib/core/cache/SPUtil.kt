/*
 * Reads and writes a language setting, defaulting to "en", in the private "init" preferences.
 * newInstance must run first, because each instance reads the companion's static context when it
 * is built.
 */
package com.lib.core.cache

import android.content.Context
import android.content.SharedPreferences

class SPUtil {

    companion object {

        var context: Context? = null
        fun newInstance(context: Context) : SPUtil {
            this.context = context
            return SPUtil()
        }
    }

    private val sharedPreference: SharedPreferences = context!!.getSharedPreferences("init",Context.MODE_PRIVATE)

    var language: String
        get() = sharedPreference.getString("language", "en") ?: "en"
        set(value){
            // apply() commits to disk asynchronously, but the getter sees the new value at once.
            sharedPreference.edit().putString("language",value).apply()
        }
}
