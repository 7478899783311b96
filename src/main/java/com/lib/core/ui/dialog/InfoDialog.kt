/*
 * Displays a dialog fragment with an optional title, a message and up to two buttons, and reports
 * the user's choice through one Int callback. Callers set title, content, left, right and next,
 * usually through the companion show helpers, before the fragment is shown. onViewCreated copies
 * those values into the views once. Tapping the left button passes 0 to next and the right button
 * passes 1, each followed by dismiss; onDialogDismiss passes -1.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.lib.core.R
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.widget.extensions.and
import com.lib.widget.extensions.click
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse

/**
 * Whatever layout is passed must contain every id looked up in onViewCreated, or those fields stay
 * null and their setup is skipped.
 */
class InfoDialog @JvmOverloads constructor(
    override val layoutRes: Int = R.layout.dialog_info
): BaseBottomDialogFragment() {

    private var rootLl: LinearLayout?=null
    private var titleTv: TextView?=null
    private var spaceV: View?=null
    private var contentTv: TextView?=null
    private var cancelTv: TextView?=null
    private var commitTv: TextView?=null

    /**
     * Receives 0 for the left button, 1 for the right and -1 from onDialogDismiss; the nextStep
     * extensions branch on these codes.
     */
    var next: (Int) -> Unit = {}
    /**
     * These strings are read only in onViewCreated, so changes made after the view exists never
     * reach the screen.
     */
    var title: String = ""
    var content: String = ""
    var left:String=""
    var right:String=""

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        dialog?.window?.setLayout(-1, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLl = view.findViewById(R.id.rootLl)
        titleTv = view.findViewById(R.id.titleTv)
        spaceV = view.findViewById(R.id.spaceV)
        contentTv = view.findViewById(R.id.contentTv)
        cancelTv = view.findViewById(R.id.cancelTv)
        commitTv = view.findViewById(R.id.commitTv)
        rootLl?.click {  }
        titleTv?.text=title
        // The same isEmpty test goes through opposite helpers for titleTv and spaceV, so the
        // spacer's visibility follows the reverse rule of the title's.
        titleTv?.visibility = title.isEmpty().toVisibilityReverse()
        spaceV?.visibility = title.isEmpty().toVisibility()
        contentTv?.text=content
        cancelTv?.text=left
        // An empty left string selects this button's visibility through toVisibilityReverse; the
        // single-button helpers pass "" to use this.
        cancelTv?.visibility = left.isEmpty().toVisibilityReverse()
        // Passes 0 to next, then gives dismiss as the block to the and extension.
        cancelTv?.singleClick {
            next(0).and { dismiss() }
        }
        commitTv?.text=right
        commitTv?.visibility = right.isEmpty().toVisibilityReverse()
        // Passes 1 to next, then gives dismiss to and, as the cancel button does with 0.
        commitTv?.singleClick {
            next(1).and { dismiss() }
        }
        // Swallow the back key so the dialog can only be closed through its buttons
        dialog?.setOnKeyListener(DialogKeyListener(3))
        setOnDismissListener(DialogDismissListener(this, 1))
    }

    companion object{
        /** Tells the caller the dialog closed (-1); DialogDismissListener 1 calls this. */
        @JvmStatic
        fun onDialogDismiss(dialog: InfoDialog, dialogInterface: DialogInterface?) {
            dialog.next(-1)
        }

        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 3). */
        @JvmStatic
        fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK

        fun show(fragmentActivity: FragmentActivity,
                 title:String,
                 content:String,
                 left:String,
                 right:String,
                 next:(Int)->Unit){
            val fragment=InfoDialog().apply {
                this.next=next
                this.title=title
                this.content=content
                this.left=left
                this.right=right
                this.next=next
            }
            // The tag is the activity's class name, so every InfoDialog shown from one activity
            // shares the same tag.
            fragment.show(fragmentActivity.supportFragmentManager,fragmentActivity::class.java.name)
        }

        /**
         * Dark variants put the text in left, so only cancelTv can show and a tap reports 0.
         */
        fun showDarkSingleBtn(fragmentActivity: FragmentActivity,
                              content:String,
                              btnTxt:String,
                              next:(Int)->Unit){
            show(fragmentActivity,"",content,btnTxt,"",next)
        }

        /**
         * Light variants put the text in right, so only commitTv can show and a tap reports 1.
         */
        fun showLightSingleBtn(fragmentActivity: FragmentActivity,
                              content:String,
                              btnTxt:String,
                              next:(Int)->Unit){
            show(fragmentActivity,"",content,"",btnTxt,next)
        }

        fun showDarkSingleBtn(fragmentActivity: FragmentActivity,
                              title:String,
                              content:String,
                              btnTxt:String,
                              next:(Int)->Unit){
            show(fragmentActivity,title,content,btnTxt,"",next)
        }

        fun showLightSingleBtn(fragmentActivity: FragmentActivity,
                              title:String,
                              content:String,
                              btnTxt:String,
                              next:(Int)->Unit){
            show(fragmentActivity,title,content,"",btnTxt,next)
        }
    }

}
