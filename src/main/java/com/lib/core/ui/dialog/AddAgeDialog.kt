/*
 * A full-screen bottom dialog that collects one line of text. show() creates the dialog, stores
 * the caller's callback in next, and shows it tagged with the activity's class name. Commit passes
 * non-empty text to next and then dismisses the dialog, while cancel only dismisses it. As the
 * user types, commit's colour switches between color_999999 for empty text and color_007AFF
 * otherwise.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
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

class AddAgeDialog(override val layoutRes: Int = ResourceIds.layout.dialog_add_age) : BaseBottomDialogFragment() {
    companion object {
        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 0). */
        @JvmStatic
        fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK

        /**
         * next is set before show() so the callback is already in place by the time commit can be
         * tapped.
         */
        fun show(fragmentActivity: FragmentActivity, next: (String) -> Unit) {
            val chooseDialog = AddAgeDialog()
            chooseDialog.next = next

            chooseDialog.show(
                fragmentActivity.supportFragmentManager,
                fragmentActivity.javaClass.name
            )


        }
    }


    private var rootLl: LinearLayout? = null
    private var commitTv:TextView? = null
    private var cancelTv:TextView? = null
    private var contentEt:ShapeEditText? = null

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists, so the dialog fills the screen instead of
        // keeping its default size.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootLl = view.findViewById(ResourceIds.id.rootLl)
        cancelTv = view.findViewById(ResourceIds.id.cancelTv)
        commitTv = view.findViewById(ResourceIds.id.commitTv)
        contentEt = view.findViewById(ResourceIds.id.contentEt)
        rootLl?.click {  }
        cancelTv?.singleClick {
            dismiss()
        }
        commitTv?.singleClick {
            // Only non-empty text reaches next. Text with only spaces still passes, because it is
            // not trimmed.
            if (contentEt?.text.toString().length > 0){
                next.invoke(contentEt?.text.toString()).and { dismiss() }
            }
        }
        // Swallow the back key so the dialog cannot be dismissed with it
        dialog?.setOnKeyListener(DialogKeyListener(0))
        contentEt?.requestFocus()
        contentEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Recomputed after every edit, so clearing the field turns commit back to
                // color_999999.
                commitTv?.textColor =
                    if (s.toString().isEmpty()) resources.getColor(ResourceIds.color.color_999999) else resources.getColor(
                        ResourceIds.color.color_007AFF
                    )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Defaults to a no-op, so a dialog created without show() can still commit without failing.
     */
    var next: (String) -> Unit = { }
}
