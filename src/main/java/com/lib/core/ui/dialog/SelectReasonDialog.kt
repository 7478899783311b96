/*
 * Shows a full-screen bottom dialog that lists DeliveriesSelectEntity reasons in a RecyclerView
 * and hands the tapped one to a caller-supplied callback. The static show sets list and next on a
 * new instance before showing it. onViewCreated then finds the views, creates the adapter on first
 * use and feeds it list. Rows are registered with DialogSlimInjector, and the close icon dismisses
 * without calling next.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.core.R
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity
import com.lib.widget.extensions.and
import com.lib.widget.extensions.click
import com.lib.widget.extensions.singleClick
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

class SelectReasonDialog(override val layoutRes: Int = R.layout.dialog_select_reason) :
    BaseBottomDialogFragment() {

    private var rootLl: LinearLayout? = null
    private var close: ImageView? = null
    private var selectRV: RecyclerView? = null

    var list: List<DeliveriesSelectEntity>? = null



    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists, and stretches it to fill the
        // screen in both directions; with no dialog nothing is resized.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    /**
     * Defaults to a no-op lambda; show replaces it before the dialog is displayed.
     */
    var next: (DeliveriesSelectEntity) -> Unit = {}

    /**
     * Built on first access, so it must be read only after selectRV is found in onViewCreated. If
     * read earlier, selectRV is null, the layout-manager setup is skipped and null is passed to
     * attachTo. Item animations are switched off and rows are laid out vertically.
     */
    private val selectAdapter by lazy {
        selectRV?.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
        }
        ZenviRel.create()
            .register(DeliveriesSelectEntity::class.java, R.layout.item_select_dialog, DialogSlimInjector(this, 1))
            .attachTo(selectRV)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLl = view.findViewById(R.id.rootLl)
        close = view.findViewById(R.id.close)
        selectRV = view.findViewById(R.id.selectRV)
        rootLl?.click { }
        close?.singleClick {
            dismiss()
        }
        // This first access creates the adapter, which then receives list as set by show; list may
        // still be null if show was not used.
        selectAdapter.updateData(list)
        // Consume the back key so it does not close the dialog
        dialog?.setOnKeyListener(DialogKeyListener(4))
    }

    companion object {
        /** Binds a reason row (DialogSlimInjector 1). */
        @JvmStatic
        fun bindReason(dialog: SelectReasonDialog, data: DeliveriesSelectEntity, injector: IViewInjector) {
            // Sets the row's title text and attaches a DialogClickListener, built from this dialog
            // and entity, to the whole item view.
            injector.text(R.id.title, data.title).clicked(R.id.item, DialogClickListener(dialog, data, 1))
        }

        /** Hands the reason on and closes the dialog (DialogClickListener 1). */
        @JvmStatic
        fun onReasonClick(dialog: SelectReasonDialog, data: DeliveriesSelectEntity, view: View?) {
            // The callback runs first; dismissal sits in the block given to the and extension,
            // after the selected entity has been handed on.
            dialog.next(data).and {
                dialog.dismiss()
            }
        }

        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 4). */
        @JvmStatic
        fun isBackKeyPressed(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK

        /**
         * Uses the activity's class name as the fragment tag; list and next are plain properties
         * set before show, so the view setup can read them.
         */
        fun show(
            fragmentActivity: FragmentActivity,
            list: List<DeliveriesSelectEntity>,
            next: (DeliveriesSelectEntity) -> Unit
        ) {
            val selectDialog = SelectReasonDialog()
            selectDialog.next = next
            selectDialog.list = list
            selectDialog.show(fragmentActivity.supportFragmentManager, fragmentActivity.javaClass.name)
        }
    }
}
