/*
 * Shared helpers for unit conversion, resource lookup, opening the dialer, the location settings
 * screen and Google Maps navigation. Conversions and resource lookups all read from core.app.
 * Navigation chooses between an address and coordinates through isNavigationAddress. Phone input
 * with several numbers separated by semicolons goes to a picker sheet instead of straight to the
 * dialer.
 */
package com.lib.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import com.lib.core.cache.isNavigationAddress
import com.lib.core.core
import com.lib.core.ui.dialog.ChoosePhoneNumSheet
import com.lib.core.utils.toast.toast
import org.jetbrains.anko.displayMetrics

/**
 * The result is truncated toward zero, so 3 at density 1.5 gives 4.5 and then 4.
 */
fun Int.asDp(): Int {
  return toFloat().asDp().toInt()
}

fun Float.asDp(): Float {
  val metrics = core.app.displayMetrics
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
}

fun Int.asSp(): Int {
  return toFloat().asSp().toInt()
}

fun Float.asSp(): Float {
  val metrics = core.app.displayMetrics
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, metrics)
}

fun Int.asPX(): Int {
  return toFloat().asPX().toInt()
}

/**
 * Turns pixels into dp by dividing by density, so 30 at density 3 gives 10; font scale is not
 * applied.
 */
fun Float.asPX(): Float {
  val metrics = core.app.displayMetrics
  return this / metrics.density
}

fun Int.resColor(): Int {
  return core.app.resources.getColor(this)
}

/**
 * On any failure the stack trace is printed and the transparent colour resource is loaded instead.
 */
fun Int.resDrawable(): Drawable {
  return try {
    core.app.resources.getDrawable(this)
  } catch (e: Throwable) {
    e.printStackTrace()
    android.R.color.transparent.resDrawable()
  }
}

fun Int.resString(): String = core.app.getString(this)

fun callPhone(act: Activity, phoneNumber: String) {
  val phoneIntent = Intent(Intent.ACTION_DIAL)
  // ACTION_DIAL opens the dialer with the number filled in but does not place the call; encoding
  // keeps characters such as # inside the number.
  phoneIntent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
  act.startActivity(phoneIntent)
}


fun callPhoneControl(act: FragmentActivity, phone: String) {
  // An empty string does nothing.
  if (phone.isNotEmpty()) {
    // Splits on semicolons and drops blank pieces, so "123;;456" gives two numbers, and a single
    // number gives a list of one, which still shows the sheet.
    val phones = phone.split(";")
      .filterNot { it.isBlank() }
    if (phones.isNotEmpty()) {
      ChoosePhoneNumSheet.showSheet(act, phones)
    } else {
      // Reached only when every piece is blank, such as ";;", and dials the raw string.
      callPhone(act, phone)
    }

  }
}


fun enableGps(context: Context) {
  val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
  context.startActivity(intent)
}

fun isGpsEnabled(context: Context): Boolean {
  val manager: LocationManager? =
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

  return manager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
}


fun goDestination(act: Activity, lat: Double, lng: Double, address: String) {
  if (isNavigationAddress())
    goDestinationWithAddress(act, address)
  else {
    goDestinationWithLocation(act, lat, lng)

  }
}

fun goDestinationWithAddress(act: Activity, address: String) {
  // Spaces become plus signs for the query, so "1 Main St, Town" gives "1+Main+St+Town".
  val add = address.replace(", ", "+").replace(" ", "+")
  val uri = Uri.parse("google.navigation:q=$add")
  val mapIntent = Intent(Intent.ACTION_VIEW, uri)
  // Restricting the intent to the Maps package means startActivity throws when that app is
  // missing, and the catch turns this into a toast.
  mapIntent.setPackage("com.google.android.apps.maps")
  try {
    act.startActivity(mapIntent)
  } catch (ex: Exception) {
    "no google map".toast()
  }
}


fun goDestinationWithLocation(act: Activity, lat: Double, lng: Double) {
  // Coordinates go in as "lat,lng", for example 51.5,-0.1.
  val uri = Uri.parse("google.navigation:q=$lat,$lng")
  val mapIntent = Intent(Intent.ACTION_VIEW, uri)
  mapIntent.setPackage("com.google.android.apps.maps")
  try {
    act.startActivity(mapIntent)
  } catch (ex: Exception) {
    "no google map".toast()

  }
}
