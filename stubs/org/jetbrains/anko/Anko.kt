// Stand-in for Anko (org.jetbrains.anko, not served here): the extension members the app uses.
package org.jetbrains.anko

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

val Context.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener(l)

fun CompoundButton.onCheckedChange(l: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) =
    setOnCheckedChangeListener(l)
