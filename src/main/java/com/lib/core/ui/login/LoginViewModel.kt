/*
 * Backs the login screen with bound input fields and two button handlers, and lets the backend
 * environment be switched at runtime. The normal handler checks the input, calls Net.login, stores
 * the returned token and the phone, asks for driver info to cache its config flags, and opens the
 * main page. The quick handler skips the network and stores a token built from the entered ID.
 */
package com.lib.core.ui.login

import android.util.Log
import androidx.databinding.ObservableField
import com.lib.arouter.router.open
import com.lib.cache.handle.domainCache
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.cache.updateLoginToken
import com.lib.core.cache.updatePushToken
import com.lib.core.cache.updateUserInfo
import com.lib.core.cache.updateUserPhone
import com.lib.core.cache.enablePerformance
import com.lib.core.cache.enablePodCache
import com.lib.core.cache.enableZip
import com.lib.core.cache.enableScanToNewRoute
import com.lib.core.config.Env
import com.lib.core.extensions.errorTips
import com.lib.core.extensions.hideKeyboard
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.widget.toast.errorTips
import com.lib.widget.button.StateButtonView
import com.lib.widget.extensions.and

class LoginViewModel : BaseViewModel() {

    val userName = ObservableField("")

    val password = ObservableField("")
    val quickLoginId = ObservableField("")

    // 当前环境信息
    val currentEnv = ObservableField(resolveCurrentEnv())

    // 切换环境
    fun switchEnv(env: Env) {
        // The API client is reset before the new domain is stored, and currentEnv is set last so
        // observers get the env that matches the cache.
        Net.resetApi()
        // 更新缓存中的域名值
        domainCache = env.value
        // 更新当前环境
        currentEnv.set(env)
        Log.d("LoginViewModel", "环境切换: ${env.name}, 域名: ${env.value}, 验证: $domainCache")
        "环境已切换为: ${env.name}".errorTips()
    }

    // 根据当前缓存的域名解析出对应的 Env，未知默认 SIT1
    private fun resolveCurrentEnv(): Env {
        val domain = domainCache
        return if (domain != null) {
            // Compares the cached domain with every Env value; a domain that matches none falls
            // back to sit1, the same as a null cache.
            Env.values().firstOrNull { it.value == domain } ?: Env.sit1
        } else {
            Env.sit1
        }
    }

    /**
     * The user name is checked before the password, so when both are empty only the user name tip
     * shows.
     */
    val login: (StateButtonView) -> Unit = { view: StateButtonView ->
        if (userName.get().isNullOrEmpty()) {
            "please enter user name".errorTips()
        } else if (password.get().isNullOrEmpty()) {
            "Please enter user password".errorTips()
        } else {
            view.hideKeyboard()
            Net.login(userName.get()!!, password.get()!!)
                .withLoading(getFragmentActivity())!!
                .errorTips()
                .subscribeNext { entity ->
                    entity.payload?.authToken?.let { updateLoginToken(it) }
                    // The phone stored is the typed user name, not a value from the response.
                    updateUserPhone(userName.get()!!)
                    // Navigation below sits in the outer callback, so the main page is opened
                    // without waiting for this driver info request.
                    Net.currentDriverInfo()
                        .subscribeNext {
                            it.data?.let { driverInfo ->
                                updateUserInfo(driverInfo)
                                enablePerformance = driverInfo.config.enablePerformance
                                enablePodCache = driverInfo.config.enablePodCache
                                enableZip = driverInfo.config.compress
                                enableScanToNewRoute = driverInfo.config.scanToNewRoute
                            }
                        }
                    "/main0x01/page/main".open()
                        .and { this.finish() }
                }
        }
    }

    val quickLogin: (StateButtonView) -> Unit = { view: StateButtonView ->
        val accountId = quickLoginId.get()?.trim()
        if (accountId.isNullOrEmpty()) {
            "请输入ID".errorTips()
        } else {
            // For example an ID of 42, after trimming, gives mocktokenmocktoken42, which is stored
            // as both the push token and the login token.
            val loginToken = "mocktoken" + "mocktoken" + accountId
            view.hideKeyboard()
            updatePushToken(loginToken)
            updateLoginToken(loginToken)
            "/main0x01/page/main".open()
                .and { this.finish() }
        }
    }
}
