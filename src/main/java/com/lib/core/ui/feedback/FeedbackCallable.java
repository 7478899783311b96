package com.lib.core.ui.feedback;

import com.lib.core.utils.upload.UploadUtils;

import java.util.concurrent.Callable;

/**
 * Supplies the value for a stream source, chosen by index. Each call returns whatever the selected
 * factory returns.
 */
public final class FeedbackCallable implements Callable {
    public final int index;

    public FeedbackCallable(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        // Index 0 comes from FeedbackActivity and 1 to 4 from UploadUtils. Any other value falls
        // to newPickupFailedList.
        switch (this.index) {
            case 0:
                return FeedbackActivity.createCollection();
            case 1:
                return UploadUtils.newSignImageList();
            case 2:
                return UploadUtils.newZipSourceList();
            case 3:
                return UploadUtils.newPickupSuccessList();
            case 4:
                return UploadUtils.newImgList();
            default:
                return UploadUtils.newPickupFailedList();
        }
    }
}
