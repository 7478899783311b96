/*
 * Base activity that publishes its lifecycle events through a BehaviorSubject, so RxJava streams
 * can be bound to end at a chosen or matching event. Each lifecycle override also records the
 * latest event in lastEvent. On resume it compares the current login state with the one saved at
 * the previous check and calls loginStatusChange when they differ.
 */
package com.lib.core.base.activity

import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import com.lib.core.cache.isLogin
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

abstract class RxActivity : AppCompatActivity(),
    LifecycleProvider<ActivityEvent> {

    /**
     * 信息 获取生命周期
     *
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()


    /**
     * Delegates.notNull throws if read before onCreate assigns it.
     */
    var loginStatus by Delegates.notNull<Boolean>()

    /**
     * Starts as DESTROY, so before onCreate the activity reads as destroyed.
     */
    var lastEvent: ActivityEvent = ActivityEvent.DESTROY


    /**
     * 信息 绑定生命周期
     *
     */
    @CheckResult
    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        // The stream completes when the given event is emitted, whatever the current state.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    /**
     * 信息  绑定生命周期
     *
     */
    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // The end event follows the latest one: CREATE ends at DESTROY, START at STOP, RESUME at
        // PAUSE, PAUSE at STOP and STOP at DESTROY. Binding after DESTROY throws
        // OutsideLifecycleException.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    /**
     * 生命周期
     */
    @CheckResult
    override fun lifecycle(): Observable<ActivityEvent> {
        // hide() exposes events without letting callers cast back to the subject and emit their
        // own.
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
            // loginStatus is assigned before super.onCreate, so subclass code reached from there
            // can already read it.
            super.onCreate(savedInstanceState)
        } catch (ex: Exception) {

        }
        //打印 每个activity 的参数
        try {
            if (intent.extras != null) Log.w("Enter Activity", "=[" + javaClass + "]" + " - params = " + (intent.extras as Bundle))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Create, start and resume emit after super; pause, stop and destroy emit before super, so
        // bound streams end while the activity is still in its earlier state.
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        lastEvent = ActivityEvent.CREATE

    }

    /**
     * 销毁
     *
     */
    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        lastEvent = ActivityEvent.DESTROY
        super.onDestroy()
    }

    /**
     * 暂停
     *
     */
    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        lastEvent = ActivityEvent.PAUSE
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
            // Example: a screen created while logged in stores true; after logging out elsewhere,
            // the next resume finds false, stores it and calls loginStatusChange(false) once.
            // Later resumes do not call it again.
            if (loginStatus != it) {
                loginStatus = it
                loginStatusChange(loginStatus)
            }
        }

        // RESUME is emitted after the login callback, so streams bound inside loginStatusChange
        // still see the previous event.
        lifecycleSubject.onNext(ActivityEvent.RESUME)
        lastEvent = ActivityEvent.RESUME
    }

    /**
     * 在start后调取
     *
     */
    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
        lastEvent = ActivityEvent.START

    }

    /**
     * 在stop后调取
     *
     */
    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        lastEvent = ActivityEvent.STOP
        super.onStop()

    }


}
