package com.lib.core.ui.pickup;

import com.lib.core.utils.SimpleHUD;
import com.lib.core.widget.toast.ToastFactoryKt;

/**
 * Mode picks one image-upload callback. Modes 0 to 2 go to CompletePickupsActivity, and modes 3
 * and 4 go to UnPickupStopActivity.
 */
public final class PickupRunnable implements Runnable {
    public final int mode;

    public PickupRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
            case 3:
                // no new files and no urls to send
                SimpleHUD.INSTANCE.dismiss();
                ToastFactoryKt.errorTips("no images to update", "");
                return;
            case 1:
            case 4:
                // an empty selection
                SimpleHUD.INSTANCE.dismiss();
                ToastFactoryKt.errorTips("invalid data", "");
                return;
            // Values outside 0 to 4 also land here and run the UnPickupStopActivity result
            // handler: an upload error only closes the HUD.
            default:
                SimpleHUD.INSTANCE.dismiss();
                return;
        }
    }
}
