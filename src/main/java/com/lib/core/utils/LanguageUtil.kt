package com.lib.core.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.lib.core.cache.SPUtil
import java.util.Locale

/**
 * Applies the stored app language (SPUtil.language, English by default) to contexts.
 */
object LanguageUtil {

    /**
     * The device's own locale, whatever language the app uses.
     */
    fun getSystemLocal(): Locale = Resources.getSystem().configuration.locales[0]

    /**
     * Switches the resources of context to the stored language and returns the same context.
     */
    fun attachBaseContext(context: Context?): Context? {
        context ?: return null
        updateApplicationLocale(context, SPUtil.newInstance(context).language)
        return context
    }

    /**
     * A context over context whose configuration carries the stored language.
     */
    fun getNewLocalContext(context: Context?): Context? {
        context ?: return null
        val locale = Locale(SPUtil.newInstance(context).language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun updateApplicationLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
