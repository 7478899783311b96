/*
 * Forwards an item click to one of four activity handlers. caseIndex fixes both the handler and
 * the types of firstArg and secondArg, which are cast only at click time.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity;
import com.lib.core.net.deliveries.entity.ImageSelect;

public final class DeliveryClickListener implements View.OnClickListener {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public DeliveryClickListener(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // In cases 0 to 2, firstArg is the item and secondArg the activity. In the default case,
        // reached by 3 or any other index, the order flips: firstArg is an
        // UndeliveredParcelsActivity and secondArg a DeliveriesChildEntity.
        switch (this.caseIndex) {
            case 0:
                ((BatchScanActivity) this.secondArg).onImageClick((ImageSelect) this.firstArg, view);
                return;
            case 1:
                ((CompleteStopActivity) this.secondArg).onImageClick((ImageSelect) this.firstArg, view);
                return;
            case 2:
                DropoffLocationActivity.Companion.onSelectReasonClick((DeliveriesSelectEntity) this.firstArg, (DropoffLocationActivity) this.secondArg, view);
                return;
            default:
                UndeliveredParcelsActivityKt.onPhoneClick((UndeliveredParcelsActivity) this.firstArg, (DeliveriesChildEntity) this.secondArg, view);
                return;
        }
    }
}
