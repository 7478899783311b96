/*
 * Click listener bound to one SubItem on NewParcelActivity: kind 0 calls the item's recipient, and
 * any other value removes the item. The item is captured at construction, so each row needs its
 * own instance.
 */
package com.lib.core.ui.new_parcel;

import android.view.View;

import com.lib.core.net.entity.SubItem;

public final class NewParcelClickListener implements View.OnClickListener {
    public final NewParcelActivity activity;
    public final SubItem item;
    public final int kind;

    public NewParcelClickListener(SubItem subItem, NewParcelActivity newParcelActivity, int i) {
        this.kind = i;
        this.item = subItem;
        this.activity = newParcelActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.callRecipient(this.item);
                return;
            default:
                this.activity.removeItem(this.item);
                return;
        }
    }
}
