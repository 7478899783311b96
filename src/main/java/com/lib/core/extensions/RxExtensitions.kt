/*
 * Extensions that build RxJava Observable chains. They pick threads, register disposables, attach
 * UI state handling through transformers, and subscribe with an error toast. They also tie RxBus
 * event subscriptions to lifecycle, hide the keyboard, and map a Throwable to a code, a message,
 * an icon or a KError. A typical chain runs asNet, then with, withButton or withLoading, then
 * subscribeNext. Any error that reaches subscribeNext goes to showErrorMessage, which toasts
 * friendlyErrorMessage.
 */
package com.lib.core.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.gturedi.views.StatefulLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.core.R
import com.lib.core.base.activity.RxActivity
import com.lib.core.base.fragment.RxFragment
import com.lib.core.core
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.toast.toast
import com.lib.widget.R as WidgetR
import com.lib.widget.button.StateButtonView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeoutException
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 网络请求,主线程中处理事件
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<out T>.asNet(): Observable<T> {
    // The unchecked cast narrows the shared transformer to T so it can be composed on an upstream
    // typed as out T.
    return this.compose(RxPassthroughTransformer() as ObservableTransformer<T, T>)
}

/** RxPassthroughTransformer's work, for asNet. */
fun <T> asNetSource(upstream: Observable<T>): Observable<T> {
    // subscribeOn(io) makes the upstream work run on the IO pool. observeOn(mainThread) then
    // delivers every downstream callback on the Android main thread.
    return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
/**
 * 资源释放
 */
fun <T> Observable<T>.bind(compositeDisposable: CompositeDisposable): Observable<T> {
    // The Disposable is added at subscription time, so clearing or disposing the composite also
    // cancels this subscription.
    return this.doOnSubscribe { compositeDisposable.add(it) }
}
/**
 * With the default no-op lambda, the Disposable is handed to nothing and is not kept anywhere.
 */
fun <T> Observable<T>.bind(compositeDisposable: (Disposable) -> Unit = {}): Observable<T> {
    return this.doOnSubscribe { compositeDisposable(it) }
}
/**
 * 子线程计算
 */
fun <T> Observable<T>.computation(): Observable<T> {
    // observeOn only moves the operators after this call, unlike subscribeOnComputation, which
    // moves where the source runs.
    return this.observeOn(Schedulers.computation())
}
/**
 * 错误返回
 */
fun <T> Observable<T>.errorTips(): Observable<T> {
    // ErrorTipsTransformer is composed on Observable<Any>, so the chain is cast to Any and back to
    // T unchecked.
    return (this as Observable<Any>).compose(ErrorTipsTransformer) as Observable<T>
}
/**
 * 切换到IO线程
 */
fun <T> Observable<T>.io(): Observable<T> {
    return this.observeOn(Schedulers.io())
}
/**
 * 订阅事件,出错时提示
 */
fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable {
    // There is no onComplete handler. Errors are not rethrown: each one ends in showErrorMessage,
    // which shows a toast.
    return this.subscribe(Consumer(onNext), Consumer<Throwable> { it.showErrorMessage() })
}
/**
 * 在计算线程订阅
 */
fun <T> Observable<T>.subscribeOnComputation(): Observable<T> {
    // In RxJava, if several subscribeOn calls appear in a chain, the one nearest the source
    // decides the thread.
    return this.subscribeOn(Schedulers.computation())
}
/**
 * 在IO线程订阅
 */
fun <T> Observable<T>.subscribeOnIo(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
}
/**
 * 在主线程订阅
 */
fun <T> Observable<T>.subscribeOnUi(): Observable<T> {
    return this.subscribeOn(AndroidSchedulers.mainThread())
}
/**
 * 出错时提示
 */
fun <T> Observable<T>.toastOnError(): Observable<T> {
    return (this as Observable<Any>).compose(ToastOnErrorTransformer) as Observable<T>
}

/**
 * 界面线程
 */
fun <T> Observable<T>.ui(): Observable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

/**
 * 带统一状态
 */
fun <T> Observable<T>.with(
    statefulLayout: StatefulLayout? = null,
    refreshLayout: SmartRefreshLayout? = null,
    enableStatefulLayout: Boolean = true,
    reloadCallback: (View) -> Unit,
    cacheCallback: () -> Unit
): Observable<T> {
    // The source Observable is passed to WithTransformer along with both callbacks.
    return (this as Observable<Any>).compose(WithTransformer(statefulLayout, enableStatefulLayout, refreshLayout, cacheCallback, this, reloadCallback)) as Observable<T>
}

fun <T> Observable<T>.with(
    statefulLayout: StatefulLayout? = null,
    refreshLayout: SmartRefreshLayout? = null,
    enableStatefulLayout: Boolean = true,
    reloadCallback: (View) -> Unit
): Observable<T> {
    // This overload has no cacheCallback and uses WithStateTransform instead of WithTransformer.
    return (this as Observable<Any>).compose(WithStateTransform(statefulLayout, enableStatefulLayout, refreshLayout,this, reloadCallback)) as Observable<T>
}

fun <T> Observable<T>.withButton(button: StateButtonView): Observable<T> {
    return (this as Observable<Any>).compose(ButtonLoadingTransform(button)) as Observable<T>
}

/**
 * 加载状态
 */
fun <T> Observable<T>.withLoading(
    activity: FragmentActivity?,
    enable: Boolean = true,
    message: String = WidgetR.string.stfLoadingMessage.resString(),
    cacheCallback: () -> Unit
): Observable<T> {
    return (this as Observable<Any>).compose(LoadingTransform(enable, activity, cacheCallback)) as Observable<T>
}

fun <T> Observable<T>.withState(showState: Boolean = false, refreshLayout: SmartRefreshLayout? = null, callback: OnCallback): Observable<T> {
    return this.compose(RefreshStateHandler(showState, refreshLayout, callback))
}

fun <T> Observable<T>.withLoading(
    activity: FragmentActivity?,
    enable: Boolean = true,
    message: String = WidgetR.string.stfLoadingMessage.resString()
): Observable<T> {
    return (this as Observable<Any>).compose(LoadingOnlyTransform(enable, activity)) as Observable<T>
}
/**
 * 设置事件
 */
fun <T : Any> RxActivity.onRXEvent(eventClass: Class<T>, callback: (T) -> Unit) {
    // The subscription ends on ActivityEvent.DESTROY. Unlike the fragment overloads, this one adds
    // no ui() step before subscribing.
    RxBus.defaultBus
        .toAutoLifecycleObservable(this, eventClass, ActivityEvent.DESTROY)
        .subscribeNext(OnRxEventActivity(this, callback))
}

fun <T : Any> RxFragment.onRXEvent(eventClass: Class<T>, callback: (T) -> Unit) {
    // The subscription ends at DESTROY_VIEW, so events stop once the view is destroyed even while
    // the fragment object lives on. ui() delivers the callback on the main thread.
    RxBus.defaultBus
        .toAutoLifecycleObservable(this, eventClass, FragmentEvent.DESTROY_VIEW)
        .ui()
        .subscribeNext(OnRxEventFragment(this, callback))
}

fun <T : Any> com.trello.rxlifecycle3.components.support.RxFragment.onRXEvent(eventClass: Class<T>, callback: (T) -> Unit) {
    RxBus.defaultBus
        .toAutoLifecycleObservable(this, eventClass, FragmentEvent.DESTROY_VIEW)
        .ui()
        .subscribeNext(OnRxEventSupportFragment(this, callback))
}

fun <T:Any> RxDialogFragment.onRXEvent(eventClass: Class<T>, callback: (T) -> Unit) {
    RxBus.defaultBus
        .toAutoLifecycleObservable(this, eventClass, FragmentEvent.DESTROY_VIEW)
        .ui()
        .subscribeNext(OnRxEventDialogFragment(this, callback))
}

val Context.inputMethodManager
    get() = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View?.hideKeyboard() {
    // A null receiver returns silently without touching any window.
    this ?: return
    // Flags 0 means no extra hide conditions are requested.
    context.inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun RxActivity.onRXTextChanged(edit: EditText, callback: (String) -> Unit) {
    // The text-change subscription is bound to this activity's lifecycle. Each event passes the
    // editable's current text as a String.
    RxTextView.afterTextChangeEvents(edit)
        .bindToLifecycle(this)
        .subscribeNext { callback(it.editable().toString()) }
}

val KErrorNetwork = 600
val KErrorUnknown = 999
val KErrorMessageInvalidContent = 40011

/**
 * TimeoutException maps to -1, IOException to -2, HttpException to its HTTP status such as 404,
 * and anything else, null included, to -999.
 */
val Throwable?.errorCode: Int
    get() {
        return when(this) {
            is TimeoutException -> -1
            is IOException -> -2
            is HttpException -> this.code()
            else -> -999
        }
    }
/**
 * Timeouts, IO errors and anything unrecognised, including null, all show the same connection
 * error string.
 */
val Throwable?.friendlyErrorMessage: String
    get() = when (this) {
        is TimeoutException -> core.app.getString(R.string.error_connection)
        is IOException -> core.app.getString(R.string.error_connection)
        is HttpException -> {
            // For an HttpException, message() is the HTTP reason phrase and can be empty.
            val m = this.message()
            when (this.code()) {
                // A status of 500 with an empty reason falls back to the server error string. Any
                // other status returns the reason phrase unchanged, even when it is empty.
                500 -> if (m.isNullOrEmpty()) {
                    R.string.error_server.resString()
                } else {
                    m
                }
                else -> m
            }
        }
        else -> core.app.getString(R.string.error_connection)
    }
/**
 * Every branch returns the same drawable. Only the text differs: the connection string for
 * timeouts, IO and other errors, and the HTTP reason phrase for every HttpException status.
 */
val Throwable?.friendlyErrorMessageIcon: Pair<String,Int>
    get() = if(this is TimeoutException)  Pair(core.app.getString(R.string.error_connection), WidgetR.drawable.baseline_network_check_24) else if(this is IOException) Pair(core.app.getString(R.string.error_connection), WidgetR.drawable.baseline_network_check_24) else if(this is HttpException) when (this.code()) { 400 -> Pair(this.message(), WidgetR.drawable.baseline_network_check_24) 404 -> Pair(this.message(), WidgetR.drawable.baseline_network_check_24) 403 -> Pair(this.message(), WidgetR.drawable.baseline_network_check_24) 500 -> Pair(this.message(), WidgetR.drawable.baseline_network_check_24) else -> Pair(this.message(), WidgetR.drawable.baseline_network_check_24) } else Pair(core.app.getString(R.string.error_connection), WidgetR.drawable.baseline_network_check_24)

/**
 * Network failures map to KErrorNetwork (600) and unknown errors to KErrorUnknown (999). An
 * HttpException takes its code and message from a JSON error body.
 */
val Throwable?.kError: KError
    get() = when (this) {
        is TimeoutException -> KError(KErrorNetwork, core.app.getString(R.string.error_connection))
        is IOException -> KError(KErrorNetwork, core.app.getString(R.string.error_connection))
        is HttpException -> {
            // An absent response or body becomes "{}". optInt then yields 0 and the empty message
            // is replaced, which gives KError(0, "无法执行此操作").
            val data = this.response()?.errorBody()?.string() ?: "{}"
            try {
                val js = JSONObject(data)
                val code = js.optInt("code")
                var message = js.optString("message")
                // For example, the body {"code":40011,"message":""} yields KError(40011,
                // "无法执行此操作").
                if (message.isNullOrEmpty()) {
                    message = "无法执行此操作"
                }
                KError(code, message)
            } catch (e: Throwable) {
                e.printStackTrace()
                // If the body is not valid JSON, the HTTP status and reason phrase are used
                // instead.
                KError(this.code(), this.message())
            }

        }
        else -> KError(KErrorUnknown, this?.message ?: "")
    }

fun Throwable?.showErrorMessage() {
    // A null Throwable shows no toast.
    this ?: return
    this.friendlyErrorMessage.toast()
}
