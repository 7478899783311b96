/*
 * Builds the ZenviRel list of driver notes on rvDriverNote with a vertical LinearLayoutManager,
 * using the same item_tips row layout as the address notes. bindItem fills each row. Editable
 * entries get a tappable delete label, and its dialog result goes to DriverNoteDeleteConfirmation
 * and from there to deleteTips(false). Every row also shows the driver's name.
 */
package com.lib.core.ui.pickup

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lib.core.R
import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.SpanUtil
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

internal class DriverNoteAdapterFactory(private val activity: PickupsDetailActivity) : Function0<ZenviRel> {
  override fun invoke(): ZenviRel {
    return ZenviRel.create()
        .register<AddressTipsEntity>(R.layout.item_tips) { data, injector ->
          bindItem(activity, data, injector)
        }
        .attachTo(activity.mDataBinding.rvDriverNote.also {
          it.layoutManager = LinearLayoutManager(activity)
        })
  }

  companion object {
    @JvmStatic
    fun onDeleteClick(activity: PickupsDetailActivity, entry: AddressTipsEntity, view: View) {
      InfoDialog.show(activity, "Delete note?",
          "Confirm you want to delete this code.",
          "Go back",
          "Delete",
          DriverNoteDeleteConfirmation(activity, entry))
    }

    @JvmStatic
    fun bindItem(activity: PickupsDetailActivity, entry: AddressTipsEntity, injector: IViewInjector) {
      injector.text(R.id.tvStart, entry.note)
      // Editable rows show the delete icon, a space and createdAt, and tvTime opens the delete
      // dialog on tap. Other rows show createdAt alone.
      if (entry.editable) {
        injector.text(R.id.tvTime, SpanUtil()
            .appendImage(R.drawable.ic_delete, 2)
            .append(" " + entry.createdAt)
            .create()).clicked(R.id.tvTime) { onDeleteClick(activity, entry, it) }
      } else {
        injector.text(R.id.tvTime, entry.createdAt)
      }
      // tvEnd shows driverName in bold black, or an empty label when the name is null, and it is
      // made visible on every bind.
      injector.text(R.id.tvEnd, SpanUtil()
          .append(entry.driverName ?: "")
          .setForegroundColor(activity.resources.getColor(com.lib.widget.R.color.black))
          .setBold()
          .create()).visibility(R.id.tvEnd, View.VISIBLE)
    }
  }
}
