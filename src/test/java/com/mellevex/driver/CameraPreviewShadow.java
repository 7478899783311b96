package com.mellevex.driver;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.camera.view.PreviewView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of the camera: a Robolectric phone has no camera, so CameraX shows no frame and
 * the preview has no picture. The POD camera takes its photo from the preview, so here the preview
 * shows a plain grey picture, which the app's own code then crops and writes to the file it names.
 */
@Implements(value = PreviewView.class, isInAndroidSdk = false)
public class CameraPreviewShadow extends ShadowViewGroup {
    @Implementation
    protected Bitmap getBitmap() {
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        return picture;
    }
}
