package com.lib.core.base.activity

import Q2.b
import Q2.c_2
import Q2.d
import R2.a_2
import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import com.lib.core.cache.isLogin
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

abstract class RxActivity : AppCompatActivity(),
    c_2<a_2> {

    /**
     * 信息 获取生命周期
     *
     */
    private val lifecycleSubject = BehaviorSubject.create<a_2>()


    /**
     * Reading this before onCreate assigns it throws IllegalStateException.
     */
    var loginStatus by Delegates.notNull<Boolean>()

    /**
     * Holds DESTROY until onCreate emits the first event.
     */
    var lastEvent: a_2 = a_2.DESTROY


    /**
     * 信息 绑定生命周期
     *
     */
    @CheckResult
    override fun <T> bindUntilEvent(event: a_2): d<T> {
        return b.b(lifecycleSubject, event)
    }

    /**
     * 信息  绑定生命周期
     *
     */
    @CheckResult
    override fun <T> bindToLifecycle(): d<T> {
        return b.a(lifecycleSubject, R2.c_2.a)
    }

    /**
     * 生命周期
     */
    @CheckResult
    open fun lifecycle(): Observable<a_2> {
        // hide() keeps callers from pushing events into the subject.
        return lifecycleSubject.hide()
    }

    /**
     *
     *  重写 用于监听登录状态变化
     *
     */
    open fun loginStatusChange(status: Boolean) {

    }


    /**
     *  生命周期
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        //初始化登录状态

        loginStatus = isLogin()

        try {//忽略 super.onCreate 抛出的异常
            super.onCreate(savedInstanceState)
        } catch (ex: Exception) {

        }
        //打印 每个activity 的参数
        try {
            if (intent.extras != null) Log.w("Enter Activity", "=[" + javaClass + "]" + " - params = " + (intent.extras as Bundle))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        lifecycleSubject.onNext(a_2.CREATE)
        lastEvent = a_2.CREATE

    }

    /**
     * 销毁
     *
     */
    @CallSuper
    override fun onDestroy() {
        // Teardown events go out before the super call, and setup events after it, so subscribers
        // always see them inside the framework callback.
        lifecycleSubject.onNext(a_2.DESTROY)
        lastEvent = a_2.DESTROY
        super.onDestroy()
    }

    /**
     * 暂停
     *
     */
    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(a_2.PAUSE)
        lastEvent = a_2.PAUSE
        super.onPause()

    }

    /**
     * 在resume后调取
     *
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        isLogin().let {
            // Only a change since the last check calls loginStatusChange; onCreate seeds the first
            // value.
            if (loginStatus != it) {
                loginStatus = it
                loginStatusChange(loginStatus)
            }
        }

        // Emitted after the login check, so loginStatusChange runs before RESUME subscribers.
        lifecycleSubject.onNext(a_2.RESUME)
        lastEvent = a_2.RESUME
    }

    /**
     * 在start后调取
     *
     */
    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(a_2.START)
        lastEvent = a_2.START

    }

    /**
     * 在stop后调取
     *
     */
    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(a_2.STOP)
        lastEvent = a_2.STOP
        super.onStop()

    }


}
