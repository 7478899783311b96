/*
 * Builds the ZenviRel list that shows AddressTipsEntity rows in the activity's rvAddress
 * RecyclerView, laid out vertically by a LinearLayoutManager. Each row is filled by bindItem. Only
 * editable entries get a tappable delete label. Tapping it opens a confirmation dialog whose
 * result goes to AddNoteDeleteConfirmation, and that path ends in deleteTips(true) on the
 * activity.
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

internal class AddNoteAdapterFactory(private val activity: PickupsDetailActivity) : Function0<ZenviRel> {
  override fun invoke(): ZenviRel {
    return ZenviRel.create()
        .register<AddressTipsEntity>(R.layout.item_tips) { data, injector ->
          bindItem(activity, data, injector)
        }
        .attachTo(activity.mDataBinding.rvAddress.also {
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
          AddNoteDeleteConfirmation(activity, entry))
    }

    @JvmStatic
    fun bindItem(activity: PickupsDetailActivity, entry: AddressTipsEntity, injector: IViewInjector) {
      injector.text(R.id.tvStart, entry.note)
      // Editable rows show the delete icon, a space and createdAt in tvTime, and tapping tvTime
      // opens the delete dialog. Other rows show createdAt alone.
      if (entry.editable) {
        injector.text(R.id.tvTime, SpanUtil()
            .appendImage(R.drawable.ic_delete, 2)
            .append(" " + entry.createdAt)
            .create()).clicked(R.id.tvTime) { onDeleteClick(activity, entry, it) }
      } else {
        injector.text(R.id.tvTime, entry.createdAt)
      }
    }
  }
}
