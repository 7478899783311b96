/*
 * Binds one row of three PickupsDetailActivity lists; mode chooses which factory fills the views
 * and what type each bound item must have.
 */
package com.lib.core.ui.pickup;

import com.lib.core.net.deliveries.entity.AddressTipsEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class PickupsDetailInjector implements SlimInjector {
    public final PickupsDetailActivity activity;
    public final int mode;

    public PickupsDetailInjector(PickupsDetailActivity pickupsDetailActivity, int i) {
        this.mode = i;
        this.activity = pickupsDetailActivity;
    }

    @Override
    public final void onInject(Object obj, IViewInjector iViewInjector) {
        switch (this.mode) {
            case 0:
                AddNoteAdapterFactory.bindItem(this.activity, (AddressTipsEntity) obj, iViewInjector);
                return;
            case 1:
                DriverNoteAdapterFactory.bindItem(this.activity, (AddressTipsEntity) obj, iViewInjector);
                return;
            // Modes other than 0 and 1 bind image rows, whose items must be String; a note entity
            // reaching this branch throws ClassCastException.
            default:
                ImageAdapterFactory.bindItem(this.activity, (String) obj, iViewInjector);
                return;
        }
    }
}
