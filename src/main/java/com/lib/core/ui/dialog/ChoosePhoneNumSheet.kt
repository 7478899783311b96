/*
 * Shows a cancelable bottom sheet with one row per phone number and dials the number that is
 * tapped. showSheet stores the list in phones before showing. When the view is created, initView
 * feeds that list to a lazily built ZenviRel adapter bound to phoneRy. bindPhone fills each row,
 * and a tap goes to onPhoneClick, which places the call and closes the sheet.
 */
package com.lib.core.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.core.ResourceIds
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.core.extensions.callPhone
import com.lib.widget.extensions.singleClick
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

/**
 * @description：选择电话号码弹窗
 */
class ChoosePhoneNumSheet(private val layoutId: Int = ResourceIds.layout.sheet_choose_phone) :
    BaseBottomDialogFragment() {

    var phoneRy: RecyclerView? = null

    private var closeIV: ImageView? = null
    /**
     * Read only once, in initView, so assigning it after the view exists does not refresh the
     * rows.
     */
    var phones: MutableList<String> = mutableListOf()

    override val layoutRes: Int
        get() = layoutId

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIV = view.findViewById(ResourceIds.id.closeIV)
        phoneRy = view.findViewById(ResourceIds.id.phoneRy)
        initView()
    }

    private fun initView() {
        closeIV?.singleClick {
            dismiss()
        }
        // The first access here builds phoneAdapter, which is why initView must run after phoneRy
        // is looked up.
        phoneAdapter.updateData(phones)
    }


    /**
     * Lazy, so the RecyclerView is attached only after it has been found. Item animations are
     * turned off and rows are laid out vertically.
     */
    private val phoneAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(String::class.java, ResourceIds.layout.item_phone_dialog, DialogSlimInjector(this, 0))
            .attachTo(phoneRy.apply {
                this?.itemAnimator = null
                this?.layoutManager = LinearLayoutManager(requireContext())
            })
    }


    companion object {
        /** Binds a phone row (DialogSlimInjector 0). */
        @JvmStatic
        fun bindPhone(sheet: ChoosePhoneNumSheet, data: String, injector: IViewInjector) {
            injector.text(ResourceIds.id.phone, data).clicked(ResourceIds.id.item, DialogClickListener(sheet, data, 0))
        }

        /** Calls the number and closes the sheet (DialogClickListener 0). */
        @JvmStatic
        fun onPhoneClick(sheet: ChoosePhoneNumSheet, data: String, view: View?) {
            // requireActivity needs the sheet to still be attached when the row is tapped.
            callPhone(sheet.requireActivity(), data)
            sheet.dismiss()
        }

        fun showSheet(act: FragmentActivity, phones: List<String>) {
            ChoosePhoneNumSheet().apply {
                this.phones = phones as MutableList<String>
            }.show(
                act.supportFragmentManager,
                act.javaClass.name
            )
        }
    }

}
