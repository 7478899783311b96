/*
 * An ARouter interceptor that lets every navigation through while the user is logged in. When the
 * user is logged out, it blocks only routes whose destination class carries the NeedLogin
 * annotation and lets all others continue.
 */
package com.lib.arouter.router.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lib.arouter.extra.NeedLogin
import com.lib.arouter.extra.RouterCheck

@Interceptor(priority = 9, name = "Login_Name")
class LoginInterceptorImpl : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        //控制所有跳转，登录后所有都能跳转
        postcard?.takeIf { it.path != null }?.run {
            val hasLogin = RouterCheck.instance.loginStatus()
            if (hasLogin) {
                callback?.onContinue(this)
            } else {
                //检测Activity是否有NeedLogin注解
                val destination: Class<*> = Class.forName(this.destination.name)
                if (destination.isAnnotationPresent(NeedLogin::class.java)) {
                    // Interrupts without passing an exception.
                    callback?.onInterrupt(null)
                } else {
                    callback?.onContinue(this)
                }
            }
        }
    }

    override fun init(context: Context?) {

    }
}
