// Stand-in for camera-scan's BaseCameraScan (com.github.jenly1314:camera-scan 1.2.0): the JVM has no camera. While
// analysing is on, the analyzer is fed the picture named by the system property "stubs.camera.picture" (a file path)
// as a YUV_420_888 frame a few times a second; results reach the callback on the main thread through a LiveData
// observed with the screen's lifecycle, as the library delivers them. Torch and zoom have no device to act on.
package com.king.camera.scan;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.view.PreviewView;
import androidx.core.app.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.config.CameraConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class BaseCameraScan<T> extends CameraScan<T> {
    public static final String PICTURE_PROPERTY = "stubs.camera.picture";

    private final LifecycleOwner mLifecycleOwner;
    private final MutableLiveData<AnalyzeResult<T>> mResultLiveData = new MutableLiveData<>();
    private ScheduledExecutorService mExecutor;
    private Analyzer<T> mAnalyzer;
    private volatile boolean isAnalyze = true;
    private volatile boolean isAutoStopAnalyze = true;
    private volatile boolean isAnalyzeResult;
    private boolean torch;
    private OnScanResultCallback<T> mOnScanResultCallback;

    public BaseCameraScan(ComponentActivity activity, PreviewView previewView) {
        this(activity, activity, previewView);
    }

    public BaseCameraScan(Fragment fragment, PreviewView previewView) {
        this(fragment.requireContext(), fragment.getViewLifecycleOwner(), previewView);
    }

    /**
     * The preview view is never used, so nothing appears on screen, unlike the library, which
     * binds the camera preview to it.
     */
    public BaseCameraScan(Context context, LifecycleOwner lifecycleOwner, PreviewView previewView) {
        mLifecycleOwner = lifecycleOwner;
        mResultLiveData.observe(lifecycleOwner, result -> {
            if (result != null) {
                handleAnalyzeResult(result);
            } else if (mOnScanResultCallback != null) {
                mOnScanResultCallback.onScanResultFailure();
            }
        });
    }

    private final Analyzer.OnAnalyzeListener<T> mOnAnalyzeListener = new Analyzer.OnAnalyzeListener<T>() {
        @Override
        public void onSuccess(AnalyzeResult<T> result) {
            mResultLiveData.postValue(result);
        }

        @Override
        public void onFailure(Exception e) {
            mResultLiveData.postValue(null);
        }
    };

    private synchronized void handleAnalyzeResult(AnalyzeResult<T> result) {
        if (isAnalyzeResult || !isAnalyze) return;
        isAnalyzeResult = true;
        if (isAutoStopAnalyze) isAnalyze = false;
        if (mOnScanResultCallback != null) mOnScanResultCallback.onScanResultCallback(result);
        isAnalyzeResult = false;
    }

    @Override
    public synchronized void startCamera() {
        if (mExecutor != null) return;
        mExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "camera");
            thread.setDaemon(true);
            return thread;
        });
        // Like a camera bound to the screen's lifecycle, frames come only while the screen is started.
        mExecutor.scheduleWithFixedDelay(() -> {
            if (!isAnalyze || isAnalyzeResult || mAnalyzer == null
                    || !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            ImageProxy frame = Frame.read(System.getProperty(PICTURE_PROPERTY));
            if (frame == null) return;
            mAnalyzer.analyze(frame, mOnAnalyzeListener);
            frame.close();
        }, 100, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void stopCamera() {
        if (mExecutor != null) mExecutor.shutdownNow();
        mExecutor = null;
    }

    @Override
    public void release() {
        isAnalyze = false;
        stopCamera();
    }

    @Override
    public Camera getCamera() {
        // Always null here; the library returns the CameraX camera once it is bound.
        return null;
    }

    @Override
    public CameraScan<T> setCameraConfig(CameraConfig cameraConfig) {
        // Ignores the config; the library uses it to choose the camera and set up its use cases.
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        isAnalyze = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setAutoStopAnalyze(boolean autoStopAnalyze) {
        isAutoStopAnalyze = autoStopAnalyze;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        mAnalyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        mOnScanResultCallback = callback;
        return this;
    }

    @Override
    public CameraScan<T> setVibrate(boolean vibrate) {
        // Neither vibrate nor beep has any effect here; the library plays them on each scan result
        // when enabled.
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    @Override
    public CameraScan<T> bindFlashlightView(android.view.View flashlightView) {
        // The view is not kept, so light level never shows or hides it as the library does through
        // its ambient light sensor.
        return this;
    }

    @Override
    public CameraScan<T> setDarkLightLux(float lightLux) {
        return this;
    }

    @Override
    public CameraScan<T> setBrightLightLux(float lightLux) {
        return this;
    }

    @Override
    public void enableTorch(boolean torch) {
        // Only records the flag for isTorchEnabled to echo; the library switches the real torch
        // through camera control.
        this.torch = torch;
    }

    @Override
    public boolean isTorchEnabled() {
        return torch;
    }

    @Override
    public boolean hasFlashUnit() {
        return false;
    }

    /**
     * Every zoom call does nothing here, having no camera to drive.
     */
    @Override
    public void zoomIn() {
    }

    @Override
    public void zoomOut() {
    }

    @Override
    public void zoomTo(float ratio) {
    }

    @Override
    public void lineZoomIn() {
    }

    @Override
    public void lineZoomOut() {
    }

    @Override
    public void lineZoomTo(float linearZoom) {
    }

    /** The picture as a camera frame: its luminance in the Y plane, neutral chroma. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private Rect cropRect;

        private Frame(byte[] luminance, int width, int height) {
            this.width = width;
            this.height = height;
            this.cropRect = new Rect(0, 0, width, height);
            byte[] chroma = new byte[width * height / 4];
            Arrays.fill(chroma, (byte) 128);
            planes = new PlaneProxy[]{plane(luminance, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        }

        static Frame read(String path) {
            if (path == null || !new File(path).isFile()) return null;
            try {
                BufferedImage image = ImageIO.read(new File(path));
                if (image == null) return null;
                int width = image.getWidth() & ~1, height = image.getHeight() & ~1;
                byte[] luminance = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int rgb = image.getRGB(x, y);
                        luminance[y * width + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
                    }
                }
                return new Frame(luminance, width, height);
            } catch (Exception e) {
                return null;
            }
        }

        private static PlaneProxy plane(byte[] data, int rowStride) {
            return new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data);
                }
            };
        }

        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            // Always null, unlike a camera frame in the library, so an analyzer that needs the
            // Image gets nothing.
            return null;
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        @Override
        public long getTimestamp() {
            // The time the frame is read, not a sensor timestamp as a real camera frame carries.
            return System.nanoTime();
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder exifBuilder) {
        }
    }
}
