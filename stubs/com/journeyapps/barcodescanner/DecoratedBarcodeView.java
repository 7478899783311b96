// Stand-in for zxing-android-embedded's DecoratedBarcodeView (com.journeyapps:zxing-android-embedded 4.3.0): the JVM
// has no camera and no preview surface. While resumed and asked to decode, it reads the picture named by the system
// property "stubs.camera.picture" (a file path) and decodes it with the view's own decoder factory (zxing), retrying
// every 300 ms until a barcode is found; the result reaches the callback on the main thread.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class DecoratedBarcodeView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BarcodeView barcodeView;
    private BarcodeCallback callback;
    private boolean resumed;

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barcodeView = new BarcodeView(context);
    }

    /**
     * Ignores the intent, unlike the library, which reads decode formats, camera id, character set
     * and scan type from its extras.
     */
    public void initializeFromIntent(Intent intent) {
    }

    public BarcodeView getBarcodeView() {
        return barcodeView;
    }

    public void decodeSingle(BarcodeCallback callback) {
        this.callback = callback;
        decodeLater();
    }

    public void resume() {
        resumed = true;
        decodeLater();
    }

    public void pause() {
        resumed = false;
    }

    public void pauseAndWait() {
        resumed = false;
    }

    /**
     * Passes every key on, unlike the library, where volume up and down turn the torch on and off.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void decodeLater() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> {
            if (!resumed || callback == null) return;
            String path = System.getProperty("stubs.camera.picture");
            new Thread(() -> {
                Result result = decode(path);
                mainHandler.post(() -> {
                    BarcodeCallback target = callback;
                    if (result == null || target == null || !resumed) {
                        decodeLater();
                        return;
                    }
                    callback = null;
                    // The SourceData holds no picture, so this result has no real frame behind it,
                    // unlike the library, where it holds the camera frame the barcode was found
                    // in.
                    target.barcodeResult(new BarcodeResult(result, new SourceData(new byte[0], 0, 0, ImageFormat.NV21, 0)));
                });
            }).start();
        }, 300);
    }

    private Result decode(String path) {
        if (path == null || !new File(path).isFile()) return null;
        try {
            BufferedImage image = ImageIO.read(new File(path));
            int width = image.getWidth(), height = image.getHeight();
            byte[] luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);
                    luminance[y * width + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
                }
            }
            return barcodeView.getDecoderFactory().createDecoder(new HashMap<>())
                    .decode(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false));
        } catch (Exception e) {
            return null;
        }
    }
}
