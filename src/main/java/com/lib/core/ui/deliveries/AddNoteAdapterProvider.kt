/*
 * Builds the note list on the delivery detail screen and fills each note row. invoke registers
 * AddressTipsEntity rows with the item_tips layout through DetailNoteInjector (given 0), puts a
 * vertical list layout on rvAddress and returns the attached adapter. injectNote fills one row,
 * and for editable notes it wires the time view to DetailNoteClickListener with the same 0.
 * onNoteDeleteClick asks for confirmation and hands the confirmed delete to DeleteNoteAction.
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
class AddNoteAdapterProvider(private val activity: DeliveriesDetailActivity) : () -> ZenviRel {
    
    override fun invoke(): ZenviRel {
        val adapter = ZenviRel.create()
            .register(AddressTipsEntity::class.java, R.layout.item_tips, DetailNoteInjector(activity, 0) as SlimInjector<AddressTipsEntity>)
        
        // The cast throws ClassCastException if the activity's binding is of another type.
        val binding = activity.mDataBinding as ActivityDeliveriesDetailBinding
        val recyclerView = binding.rvAddress
        recyclerView.layoutManager = LinearLayoutManager(activity)
        return adapter.attachTo(recyclerView)
    }
    
    companion object {
    fun injectNote(activity: DeliveriesDetailActivity, data: AddressTipsEntity, injector: IViewInjector) {
        injector.text(R.id.tvStart, data.note)

        // Editable notes show a delete icon in front of the time that opens a confirmation dialog
        if (data.editable) {
            // For createdAt "10:30" the time reads as the delete icon followed by " 10:30".
            injector.text(R.id.tvTime, SpanUtil().appendImage(R.drawable.ic_delete, 2).append(" ${data.createdAt}").create())
                .clicked(R.id.tvTime, DetailNoteClickListener(activity, data, 0))
        } else {
            injector.text(R.id.tvTime, data.createdAt)
                .clicked(R.id.tvTime, null)
        }
    }
    
    fun onNoteDeleteClick(activity: DeliveriesDetailActivity, entity: AddressTipsEntity, view: View) {
        InfoDialog.show(
            activity, "Delete note?", "Confirm you want to delete this code.", "Go back", "Delete", DeleteNoteAction(activity, entity)
        )
    }
    }
}
