/*
 * Stores values as JSON strings in bundles, creates property delegates for activity extras and
 * fragment arguments, and requests runtime permissions through Dexter. Each permission result is
 * reported to a callback as Granted, PermanentlyDenied or Denied.
 */
package com.lib.core.extensions

import android.app.Activity
import android.content.pm.PackageManager
import android.os.BaseBundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.blankj.utilcode.util.GsonUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

fun <T> BaseBundle.putJson(key: String, value: T) {
  // The delegate Gson if one is set, else the default one
  val gson = GsonUtils.getGson()
  // The value goes in as a JSON string under the key, not as a typed bundle entry.
  putString(key, gson!!.toJson(value))
}

inline fun <reified T : Any> bindExtra(key: String): BindLoader<Activity, T> = BindLoader(key)

inline fun <reified T : Any> bindArgument(key: String): BindLoader<Fragment, T> =
  BindLoader(key)

fun Activity?.requestPermissionsWithCallback(
  permissions: Collection<String>,
  callback: (PermissionState) -> Unit
) {
  // A null activity returns without ever calling the callback.
  if (this == null) {
    return
  }
  // An empty list, or one whose permissions are all already held, skips Dexter and reports Granted
  // at once.
  if (permissions.isNotEmpty() && permissions.any {
      ContextCompat.checkSelfPermission(
        this,
        it
      ) != PackageManager.PERMISSION_GRANTED
    }) {
    Dexter.withActivity(this)
      .withPermissions(permissions)
      .withListener(CompositeMultiplePermissionsListener(arrayListOf<MultiplePermissionsListener>(object : MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(
          permissions: MutableList<PermissionRequest>?,
          token: PermissionToken?
        ) {
          // Continues the request without showing any rationale to the user.
          token?.continuePermissionRequest()
        }

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
          // Order matters: a full grant wins, then any permanent denial, and otherwise the result
          // is plain Denied.
          when {
            report.areAllPermissionsGranted() -> {
              callback(Granted)
            }
            report.isAnyPermissionPermanentlyDenied -> {
              callback(PermanentlyDenied)

            }
            else -> {
              callback(Denied)

            }
          }
        }
      })))
      .withErrorListener(PermissionAdapterInjector())
      .check()
  } else {
    callback(Granted)
  }
}
