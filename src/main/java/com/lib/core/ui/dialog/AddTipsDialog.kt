/*
 * Shows a bottom dialog that collects one piece of free text and hands it to a callback set by the
 * caller. The static show helper creates the fragment, stores the callback in next and shows it,
 * using the activity's class name as the tag. Once the view exists, the confirm button passes
 * non-empty text to next and the cancel button dismisses. The back key is swallowed, and the
 * confirm label's colour follows whether the field is empty.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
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

/**
 * @description：增加求助对话框
 */
class AddTipsDialog(private val layoutId: Int = ResourceIds.layout.dialog_add_tips) :
    BaseBottomDialogFragment() {

    private var rootLl: LinearLayout? = null
    private var cancelTv: TextView? = null
    private var commitTv: TextView? = null
    private var contentEt: ShapeEditText? = null

    /**
     * Receives the entered text on confirm. It defaults to a no-op, so it must be assigned before
     * the user can confirm, as show does.
     */
    var next: ((type: String) -> Unit) = {}

    override val layoutRes: Int
        get() = layoutId

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. Stretching it to full width
        // and height lets the layout cover the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLl = view.findViewById(ResourceIds.id.rootLl)
        cancelTv = view.findViewById(ResourceIds.id.cancelTv)
        commitTv = view.findViewById(ResourceIds.id.commitTv)
        contentEt = view.findViewById(ResourceIds.id.contentEt)

        rootLl?.click { }
        cancelTv?.singleClick {
            dismiss()
        }

        commitTv?.singleClick {
            // Empty input is ignored: the dialog stays open and next is not called.
            if (contentEt?.text.toString().isNotEmpty()) {
                next(contentEt?.text.toString()).and {
                    dismiss()
                }
            }
        }

        // Consume the back key so the dialog is closed only through its buttons
        dialog?.setOnKeyListener(DialogKeyListener(1))
        // Focuses the field so typing can start straight away.
        contentEt?.requestFocus()

        contentEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Greys the confirm label while the field is empty and switches to the blue colour
                // once it has text, matching the empty check on confirm. Typing "a" turns it blue,
                // and deleting that character turns it grey again.
                commitTv?.textColor =
                    resources.getColor(
                        if (s.toString().isEmpty()) {
                            ResourceIds.color.color_999999
                        } else {
                            ResourceIds.color.color_007AFF
                        }
                    )
            }

        })

    }

    companion object {
        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 1). */
        @JvmStatic
        fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK


        fun show(
            fragmentActivity: FragmentActivity,
            next: ((type: String) -> Unit)
        ) {
            AddTipsDialog().apply {
                this.next = next
            }.show(
                fragmentActivity.supportFragmentManager,
                fragmentActivity::class.java.name
            )
        }
    }
}
