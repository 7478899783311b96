/*
 * Builds the driver note list on the delivery detail screen and fills each row. invoke registers
 * AddressTipsEntity rows with item_tips through DetailNoteInjector (given 1), puts a vertical list
 * on rvDriverNote and returns the attached adapter. injectDriverNote shows the note, its time and
 * the driver's name, and editable notes get a delete click routed through DetailNoteClickListener
 * with the same 1. onDriverNoteDeleteClick asks for confirmation and hands the confirmed delete to
 * DeleteDriverNoteAction.
 */
package com.lib.core.ui.deliveries

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lib.core.R
import com.lib.core.databinding.ActivityDeliveriesDetailBinding
import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.SpanUtil
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@Suppress("UNCHECKED_CAST")
class DriverNoteAdapterProvider(private val activity: DeliveriesDetailActivity) : () -> ZenviRel {
    
    override fun invoke(): ZenviRel {
        val adapter = ZenviRel.create()
            .register(AddressTipsEntity::class.java, R.layout.item_tips, DetailNoteInjector(activity, 1) as SlimInjector<AddressTipsEntity>)
        
        // The cast throws ClassCastException if the activity's binding is of another type.
        val binding = activity.mDataBinding as ActivityDeliveriesDetailBinding
        val recyclerView = binding.rvDriverNote
        recyclerView.layoutManager = LinearLayoutManager(activity)
        return adapter.attachTo(recyclerView)
    }
    
    companion object {
    fun injectDriverNote(activity: DeliveriesDetailActivity, data: AddressTipsEntity, injector: IViewInjector) {
        injector.text(R.id.tvStart, data.note)
        
        // Editable notes show a delete icon in front of the time that opens a confirmation dialog
        if (data.editable) {
            // For createdAt "10:30" the time reads as the delete icon followed by " 10:30".
            injector.text(R.id.tvTime, SpanUtil().appendImage(R.drawable.ic_delete, 2).append(" ${data.createdAt}").create())
                .clicked(R.id.tvTime, DetailNoteClickListener(activity, data, 1))
        } else {
            injector.text(R.id.tvTime, data.createdAt)
        }
        
        // A null driverName gives an empty bold span, and tvEnd is still made visible on every
        // bind.
        injector.text(R.id.tvEnd, SpanUtil().append(data.driverName ?: "").setForegroundColor(activity.resources.getColor(com.lib.widget.R.color.black)).setBold().create())
            .visibility(R.id.tvEnd, View.VISIBLE)
    }
    
    fun onDriverNoteDeleteClick(activity: DeliveriesDetailActivity, entity: AddressTipsEntity, view: View) {
        InfoDialog.show(
            activity, "Delete note?", "Confirm you want to delete this code.", "Go back", "Delete", DeleteDriverNoteAction(activity, entity)
        )
    }
    }
}
