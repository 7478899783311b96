/*
 * Shows a confirmation dialog with an optional title, a text body and up to two buttons, and
 * reports the user's choice through one callback. Callers go through the companion show, which
 * fills the public fields before the fragment is shown. onViewCreated then copies those fields
 * into the views, so they must be set before the view is built. The left button passes 0 and the
 * right passes 1 to next, and onDialogDismiss passes -1.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lib.core.ResourceIds
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.widget.extensions.and
import com.lib.widget.extensions.click
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse

class InfoCharSequenceDialog constructor(override val layoutRes: Int = ResourceIds.layout.dialog_info) :
    BaseBottomDialogFragment() {



    override fun onStart() {
        super.onStart()
        // Both dimensions are set to MATCH_PARENT, so the dialog window covers the whole screen
        // instead of wrapping its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Result callback that gets 0 from the left button, 1 from the right button and -1 from
     * onDialogDismiss. The default does nothing, so a dialog built without show reports nowhere.
     */
    var next: (Int) -> Unit = {}

    var title: String = ""

    var content: CharSequence = ""

    var left: String = ""

    var right: String = ""


    private var rootLl: LinearLayout? = null
    private var titleTv: TextView? = null
    private var spaceV: View? = null
    private var contentTv: TextView? = null
    private var cancelTv: TextView? = null
    private var commitTv: TextView? = null

    companion object {
        /** Tells the caller the dialog closed (-1); DialogDismissListener 0 calls this. */
        @JvmStatic
        fun onDialogDismiss(dialog: InfoCharSequenceDialog, dialogInterface: DialogInterface?) {
            dialog.next.invoke(-1)
        }

        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 2). */
        @JvmStatic
        fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK


        /**
         * Builds a new dialog, copies every argument into its fields before show is called, and
         * tags the fragment with the activity's class name. Two dialogs shown from one activity
         * therefore share a tag.
         */
        fun show(
            fragmentActivity: FragmentActivity,
            title: String,
            content: CharSequence,
            left: String,
            right: String,
            next: (Int) -> Unit,
        ) {
            InfoCharSequenceDialog().apply {
                this.next = next
                this.title = title
                this.content = content
                this.left = left
                this.right = right
                this.next = next
            }.show(fragmentActivity.supportFragmentManager, fragmentActivity.javaClass.name)
        }
    }


    /**
     * The fields are copied into the views only here, so changing title, content, left or right
     * after the view exists does not update the texts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLl = view.findViewById(ResourceIds.id.rootLl)
        titleTv = view.findViewById(ResourceIds.id.titleTv)
        spaceV = view.findViewById(ResourceIds.id.spaceV)
        contentTv = view.findViewById(ResourceIds.id.contentTv)
        cancelTv = view.findViewById(ResourceIds.id.cancelTv)
        commitTv = view.findViewById(ResourceIds.id.commitTv)
        // Swallow clicks on the root so they don't fall through
        rootLl?.click { }
        titleTv?.text = title
        // Both visibilities come from the same isEmpty value mapped in opposite directions, so
        // spaceV takes the title's place when the title is empty.
        titleTv?.visibility = title.isEmpty().toVisibilityReverse()
        spaceV?.visibility = title.isEmpty().toVisibility()
        contentTv?.text = content
        cancelTv?.text = left
        // Each button uses the same reverse mapping as the title, so an empty label removes that
        // button. The dialog can show two, one or no buttons.
        cancelTv?.visibility = left.isEmpty().toVisibilityReverse()
        cancelTv?.singleClick {
            // The choice is passed to next before dismiss is requested.
            next.invoke(0).and {
                dismiss()
            }
        }
        commitTv?.text = right
        commitTv?.visibility = right.isEmpty().toVisibilityReverse()
        commitTv?.singleClick {
            next.invoke(1).and {
                dismiss()
            }
        }
        // Consume the back key so it does not close the dialog
        dialog?.setOnKeyListener(DialogKeyListener(2))
        setOnDismissListener(DialogDismissListener(this, 0))
    }

}
