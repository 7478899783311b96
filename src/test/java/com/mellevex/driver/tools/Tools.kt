package com.mellevex.driver.tools

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.lib.core.R
import com.lib.core.cache.updateLoginToken
import com.lib.core.cache.updateUserInfo
import com.lib.core.net.Net
import com.mellevex.driver.AppHost
import io.reactivex.Observable
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.io.Serializable
import com.lib.widget.R as WidgetR

/**
 * What the tools tests share. Each test starts from the seed on the shared backend stand-in (same
 * address, as clients built once keep it), so what other tests in the JVM do to the routes doesn't
 * reach it; the driver signs in as the login screen does.
 */
object Tools {
    fun signIn(user: String = "alex", password: String = "alex-2468"): BackendServer {
        val server = AppHost.backend()
        server.reset()
        updateLoginToken(await(Net.login(user, password)).payload!!.authToken!!)
        updateUserInfo(await(Net.currentDriverInfo()).data!!)
        return server
    }

    /** The first answer of an app call; the main looper runs meanwhile. */
    fun <T : Any> await(call: Observable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        call.subscribe({ value = it }, { error = it })
        assertTrue("no answer", AppHost.waitFor({ value != null || error != null }, 10_000))
        error?.let { throw AssertionError("the call failed", it) }
        return value!!
    }

    fun until(timeoutMillis: Long = 10_000, what: String = "condition", condition: () -> Boolean) =
        assertTrue("timed out waiting for $what", AppHost.waitFor(condition, timeoutMillis))

    fun start(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value as Serializable)
            }
        }
        return AppHost.start(intent)
    }

    fun texts(activity: Activity): List<String> = AppHost.texts(activity.window.decorView)

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    /** A StateButtonView takes its taps on its inner background. */
    fun tapButton(activity: Activity, id: Int) {
        activity.findViewById<View>(id).findViewById<View>(WidgetR.id.btn_bg).performClick()
    }

    /** The row of a list that shows the text, scrolled into view. */
    fun row(activity: Activity, listId: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        var found: View? = null
        until(what = "a row with $text") {
            found = rows(list).firstOrNull { AppHost.texts(it).any { t -> t.contains(text) } }
            found != null
        }
        return found!!
    }

    /** The texts of all the list's items, scrolled through one by one. */
    fun listed(activity: Activity, listId: Int): List<String> =
        rows(activity.findViewById(listId)).flatMap { AppHost.texts(it) }.toList()

    private fun rows(list: RecyclerView): Sequence<View> =
        (0 until (list.adapter?.itemCount ?: 0)).asSequence().mapNotNull { position ->
            list.scrollToPosition(position)
            AppHost.waitFor({ list.layoutManager?.findViewByPosition(position) != null }, 1000)
            list.layoutManager?.findViewByPosition(position)
        }

    /** The list's item at this position, once laid out. */
    fun item(activity: Activity, listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        until(what = "item $position") { list.childCount > position }
        return list.getChildAt(position)
    }

    /** The right-hand button of the app's InfoDialog. */
    fun confirmInfoDialog(activity: Activity) {
        val fragments = (activity as FragmentActivity).supportFragmentManager
        var button: View? = null
        until(what = "the confirm dialog") {
            button = fragments.findFragmentByTag(activity.javaClass.name)?.view?.findViewById(R.id.commitTv)
            button != null
        }
        button!!.performClick()
    }

    fun <V : View> views(root: View, type: Class<V>): List<V> {
        val out = mutableListOf<V>()
        if (type.isInstance(root)) out.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(views(root.getChildAt(i), type))
        return out
    }
}
