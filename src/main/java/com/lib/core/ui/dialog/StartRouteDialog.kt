/*
 * Shows a full-screen bottom dialog that displays a notice and collects one line of text, which it
 * hands to a caller-supplied callback. Callers go through show(), which sets notice and next on
 * the instance before showing it, because onViewCreated reads notice into the tips view. Commit
 * passes non-empty text to next and then dismisses, cancel only dismisses, and the commit label's
 * color follows whether the field is empty.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hjq.shape.view.ShapeEditText
import com.lib.core.ResourceIds
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.widget.extensions.and
import com.lib.widget.extensions.click
import com.lib.widget.extensions.singleClick

import org.jetbrains.anko.textColor

class StartRouteDialog(
    override val layoutRes: Int = ResourceIds.layout.dialog_start_route_tips,
) : BaseBottomDialogFragment() {

    companion object {
        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 6). */
        @JvmStatic
        fun onDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK

        fun show(
            fragmentActivity: FragmentActivity,
            notice: String,
            next: (String) -> Unit
        ) {
            val dialog = StartRouteDialog()
            dialog.notice = notice
            dialog.next = next
            // The fragment tag is the activity's class name.
            dialog.show(fragmentActivity.supportFragmentManager, fragmentActivity.javaClass.name)
        }
    }

    /**
     * Defaults are an empty notice and a no-op callback, and these stay in place when a caller
     * does not set them.
     */
    var notice = ""
    var next: (String) -> Unit = {}


    private var rootLl: LinearLayout? = null
    private var tvStartRouteTips: TextView? = null
    private var contentEt: ShapeEditText? = null
    private var cancelTv: TextView? = null
    private var commitTv: TextView? = null


    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, and stretches it across both axes of the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLl = view.findViewById(ResourceIds.id.rootLl)
        tvStartRouteTips = view.findViewById(ResourceIds.id.tvStartRouteTips)
        contentEt = view.findViewById(ResourceIds.id.contentEt)
        cancelTv = view.findViewById(ResourceIds.id.cancelTv)
        commitTv = view.findViewById(ResourceIds.id.commitTv)
        rootLl?.click { }
        cancelTv?.singleClick {
            dismiss()
        }
        tvStartRouteTips?.text = notice
        commitTv?.singleClick {
            // No trimming is done, so a field holding only spaces, such as "  ", still counts as
            // non-empty and is passed on.
            if (contentEt?.text.toString().isNotEmpty()) {
                // dismiss is chained after the callback through the and extension.
                next(contentEt?.text.toString()).and {
                    dismiss()
                }
            }
        }
        // Consume the back key so the dialog cannot be closed with it
        dialog?.setOnKeyListener(DialogKeyListener(6))
        // The field gets focus as soon as the view is built.
        contentEt?.requestFocus()
        contentEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Grey when the text is empty and blue otherwise; before the first edit, the color
                // comes from the layout.
                commitTv?.textColor = if (s.toString().isEmpty()) resources.getColor(ResourceIds.color.color_999999) else resources.getColor(ResourceIds.color.color_007AFF)
            }
        })
    }
}
