/*
 * Routes callbacks from unrelated subsystems (image transitions, pie chart touch highlighting,
 * barcode scans, pinch zoom, task completion, remote settings calls and measurement session
 * tracking) through one class whose untyped target field each method casts to the type it needs.
 * The kind field drives constructor setup and the onSuccess branch, so a caller must pair a kind
 * and target with the methods that expect them; a mismatched target fails with ClassCastException.
 * In the session methods, checkForeground or handleForeground mark a new session as pending in the
 * runtime's prefs and then call startNewSession, which clears that flag before logging the session
 * events.
 */
package ui.image;

import common.ObjectHolder;

import util.Checks;

import android.app.ActivityManager;
import android.app.Service;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import parcel.ParcelHelper;

import zoom.ZoomController;

import barcode.BarcodeCaptureManager;
import barcode.BarcodeScanCallback;
import barcode.ScanResultHolder;

import chart.ChartEntry;
import chart.ChartDataSet;

import metrics.MeasurementFrontend;
import metrics.EventLogger;
import metrics.DebugLogger;
import metrics.SessionPrefs;
import metrics.ConfigHolder;
import metrics.TaskRunner;
import metrics.MeasurementRuntime;
import metrics.Trackable;
import metrics.FeatureFlags;

import tasks.CancelListener;
import tasks.EventQueue;
import tasks.Listener;
import tasks.ResultListener;

import events.MeasurementEventListener;
import highlight.HighlightInfo;
import highlight.TouchHighlighter;
import maps.SettingsProxy;
import model.Request;
import pipeline.Element;
import pipeline.Transformer;
import runner.MainLooperTask;
import source.ResourceOrigin;
import sync.SyncJob;

public final class EventDispatcher implements TransitionFactory, Transformer, BarcodeScanCallback, Trackable, TouchHighlighter, Listener, ResultListener, CancelListener {
    /**
     * Selects setup in the one-argument constructor and the branch taken in onSuccess; the
     * dedicated constructors fix it at 7 or 14.
     */
    public final int kind;
    /**
     * Object this dispatcher acts on; its runtime type depends on kind and constructor, and it
     * stays null when the one-argument constructor gets a kind other than 16 or 17.
     */
    public Object target;

    /**
     * Kind 16 creates its own latch, released by onCanceled, onFailure or a non-15 onSuccess; kind
     * 17 creates its own EventQueue. Any other kind leaves target null, which transitionFor later
     * fills lazily.
     */
    public EventDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                this.target = new CountDownLatch(1);
                return;
            case 17:
                this.target = new EventQueue();
                return;
            default:
                return;
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either logs an "_err" event
     * with origin "auto" stamped with the current wall-clock time; any non-empty origin throws
     * instead, after target is cast and null-checked through getClass.
     */
    @Override
    public final void logErrorEvent(Bundle bundle, String origin) {
        if (TextUtils.isEmpty(origin)) {
            ((MeasurementFrontend) this.target).logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        MeasurementFrontend measurementFrontend = (MeasurementFrontend) this.target;
        measurementFrontend.getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Maps a touch point to a slice: points farther from the centre than the radius, negative
     * angle indices, and indices past the largest data set all yield null. Example: radius 100 and
     * a touch 120 units from the centre returns null before any angle is computed.
     */
    @Override
    public final HighlightInfo getHighlight(float x, float y) {
        PieRadarChartBase pieRadarChartBase = (PieRadarChartBase) this.target;
        if (pieRadarChartBase.distanceToCenter(x, y) > pieRadarChartBase.getRadius()) {
            return null;
        }
        float angle = pieRadarChartBase.getAngleForPoint(x, y);
        if (pieRadarChartBase instanceof PieChart) {
            pieRadarChartBase.getAnimator().getClass();
            angle /= 1.0f;
        }
        int index = pieRadarChartBase.getIndexForAngle(angle);
        if (index < 0) {
            return null;
        }
        // Find the data set with the most entries.
        ArrayList arrayList = pieRadarChartBase.getData().dataSets;
        ChartDataSet largestSet;
        if (arrayList == null || arrayList.isEmpty()) {
            largestSet = null;
        } else {
            largestSet = (ChartDataSet) arrayList.get(0);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ChartDataSet candidate = (ChartDataSet) it.next();
                if (candidate.entries.size() > largestSet.entries.size()) {
                    largestSet = candidate;
                }
            }
        }
        // The index is bounded by the largest set's entry count, while the entry itself is read
        // from the pie's data set below.
        if (index >= largestSet.entries.size()) {
            return null;
        }
        // The highlight carries the entry's y value, the raw touch coordinates and the data set's
        // axis dependency.
        ChartDataSet dataSet = ((PieChart) this.target).getData().getDataSet();
        ChartEntry entry = dataSet.getEntry(index);
        return new HighlightInfo(index, entry.y, x, y, dataSet.axisDependency);
    }

    /**
     * Pauses the barcode view and plays the beep and vibration before posting, so the result
     * itself is handled later on the handler's thread as a kind-19 MainLooperTask holding this
     * dispatcher.
     */
    @Override
    public final void barcodeResult(ScanResultHolder scanResultHolder) {
        BarcodeCaptureManager barcodeCaptureManager = (BarcodeCaptureManager) this.target;
        barcodeCaptureManager.decoratedView.barcodeView.pause();
        barcodeCaptureManager.beepManager.playBeepSoundAndVibrate();
        barcodeCaptureManager.handler.post(new MainLooperTask(19, this, scanResultHolder));
    }

    /**
     * Cancellation, failure and the default success branch all count the latch down, so a thread
     * waiting on it is released whichever way the task ends.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Valid only when target was given a Type through the two-argument constructor.
     */
    @Override
    public final Type getType() {
        return (Type) this.target;
    }

    /**
     * Resources from the memory cache appear with no animation; every other origin shares one
     * CrossFadeTransition, created on first use and kept in target so later calls reuse it.
     */
    @Override
    public final Transition transitionFor(ResourceOrigin origin) {
        if (origin == ResourceOrigin.MEMORY_CACHE) {
            return NoTransition.noTransition;
        }
        if (((CrossFadeTransition) this.target) == null) {
            this.target = new CrossFadeTransition();
        }
        return (CrossFadeTransition) this.target;
    }

    /**
     * Applies a pinch step only if it moves toward the allowed range: at or above maxScale only
     * factors below 1 pass, at or below minScale only factors above 1. Example: scale 3.0 with max
     * 3.0 rejects 1.2 but accepts 0.8. The test uses the scale before the step, so 2.9 with max
     * 3.0 and factor 1.2 still applies, ending near 3.48.
     */
    public void dispatchEvent(float scaleFactor, float focusX, float focusY) {
        ZoomController zoomController = (ZoomController) this.target;
        if ((zoomController.getScale() < zoomController.maxScale || scaleFactor < 1.0f) && (zoomController.getScale() > zoomController.minScale || scaleFactor > 1.0f)) {
            zoomController.getClass();
            // Scaling about the focus point keeps the content under the gesture in place.
            zoomController.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            zoomController.applyMatrix();
        }
    }

    /**
     * Registers a listener at most once: equality is by listener.equals against the first element
     * of each stored Pair, and a repeat only logs a warning.
     */
    public void registerEventListener(MeasurementEventListener listener) {
        i0_2 client = (i0_2) this.target;
        client.getClass();
        e0_2 eventListenerStub;
        ArrayList arrayList = client.e;
        // The duplicate scan and the add happen under one lock on the list, so two threads
        // registering the same listener cannot both add it.
        synchronized (arrayList) {
            for (int i = 0; i < client.e.size(); i++) {
                if (listener.equals(((Pair) client.e.get(i)).first)) {
                    String tag = client.a;
                    Log.w(tag, "OnEventListener already registered.");
                    return;
                }
            }
            eventListenerStub = new e0_2(listener);
            client.e.add(new Pair(listener, eventListenerStub));
        }
        // Outside the lock the new stub goes to client.h directly; when client.h is null, or that
        // call throws any of the listed exceptions, the same stub is handed to client.b instead.
        if (client.h == null) {
            client.b(new com.google.android.gms.internal.measurement.b0_2(client, eventListenerStub));
            return;
        }
        try {
            client.h.registerOnMeasurementEventListener(eventListenerStub);
        } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
            Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            client.b(new com.google.android.gms.internal.measurement.b0_2(client, eventListenerStub));
        }
    }

    /**
     * Identity transform: the element comes back unchanged.
     */
    @Override
    public final Element transform(Element element) {
        return element;
    }

    /**
     * Each settings call below writes one int into the parcel from proxy.e() and sends it to
     * proxy.G with a fixed code; a RemoteException is rethrown as the unchecked
     * RuntimeRemoteException, so callers handle no checked exception.
     */
    public void enableCollection() {
        try {
            y_2 proxy = (SettingsProxy) this.target;
            Parcel parcel = proxy.e();
            int flags = ParcelHelper.flags;
            parcel.writeInt(1);
            proxy.G(parcel, 2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unlike the fixed-value calls around it, the int sent here follows the caller's flag: 1 when
     * enabled, 0 otherwise.
     */
    public final void setCollectionEnabled(boolean enabled) {
        try {
            y_2 proxy = (SettingsProxy) this.target;
            Parcel parcel = proxy.e();
            int flags = ParcelHelper.flags;
            parcel.writeInt(enabled ? 1 : 0);
            proxy.G(parcel, 3);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void beginSession() {
        try {
            y_2 proxy = (SettingsProxy) this.target;
            Parcel parcel = proxy.e();
            int flags = ParcelHelper.flags;
            parcel.writeInt(1);
            proxy.G(parcel, 7);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void endSession() {
        try {
            y_2 proxy = (SettingsProxy) this.target;
            Parcel parcel = proxy.e();
            int flags = ParcelHelper.flags;
            parcel.writeInt(1);
            proxy.G(parcel, 6);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void disableCollection() {
        try {
            y_2 proxy = (SettingsProxy) this.target;
            Parcel parcel = proxy.e();
            int flags = ParcelHelper.flags;
            parcel.writeInt(0);
            proxy.G(parcel, 1);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Must run on the worker thread. When the session has expired at the current wall-clock time
     * it marks a new session as pending; a new session starts right away only if the process is in
     * the foreground, otherwise the flag waits for a later handleForeground call.
     */
    public final void checkForeground() {
        TaskRunner taskRunner = (TaskRunner) this.target;
        taskRunner.assertOnWorkerThread();
        MeasurementRuntime runtime = (MeasurementRuntime) taskRunner.runtime;
        SessionPrefs prefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(prefs);
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            SessionPrefs pendingPrefs = runtime.prefs;
            MeasurementRuntime.checkPrefs(pendingPrefs);
            pendingPrefs.newSessionPending.setFlag(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is ActivityManager's IMPORTANCE_FOREGROUND; any other importance returns with
            // the pending flag still set.
            if (runningAppProcessInfo.importance != 100) {
                return;
            }
            DebugLogger debugLogger = runtime.logger;
            MeasurementRuntime.checkLogger(debugLogger);
            debugLogger.verbose.logMessage("Detected application was in foreground");
            runtime.clock.getClass();
            // Passes appInBackground false because the process was just seen in the foreground.
            startNewSession(System.currentTimeMillis(), false);
        }
    }

    // Picks the logger for the level and flags, then logs with up to three arguments.
    public final void logEventWithParams(int level, String message, List args, boolean isService, boolean isInternal) {
        ObjectHolder holder = (ConfigHolder) this.target;
        DebugLogger debugLogger = ((MeasurementRuntime) holder.runtime).logger;
        EventLogger eventLogger;
        // level - 1 maps level 1 to trace, 2 to the error family, 4 to verbose, 5 to the warning
        // family, and 3 or any other value to info.
        switch (level - 1) {
            case 0:
                MeasurementRuntime.checkLogger(debugLogger);
                eventLogger = debugLogger.trace;
                break;
            case 1:
                MeasurementRuntime.checkLogger(debugLogger);
                // isService takes precedence over isInternal; with neither set the plain error
                // logger is used.
                if (isService) {
                    eventLogger = debugLogger.serviceError;
                } else if (!isInternal) {
                    eventLogger = debugLogger.error;
                } else {
                    eventLogger = debugLogger.internalError;
                }
                break;
            case 2:
            default:
                MeasurementRuntime.checkLogger(debugLogger);
                eventLogger = debugLogger.info;
                break;
            case 3:
                MeasurementRuntime.checkLogger(debugLogger);
                eventLogger = debugLogger.verbose;
                break;
            case 4:
                MeasurementRuntime.checkLogger(debugLogger);
                if (isService) {
                    eventLogger = debugLogger.serviceWarning;
                } else if (!isInternal) {
                    eventLogger = debugLogger.warning;
                } else {
                    eventLogger = debugLogger.internalWarning;
                }
                break;
        }
        // Only lists of one to three arguments are forwarded; an empty list or more than three
        // logs the bare message. Example: four arguments log the message alone, dropping all four.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    eventLogger.logMessage(message);
                    return;
                } else {
                    eventLogger.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            }
            eventLogger.logWithTwoArgs(args.get(0), message, args.get(1));
            return;
        }
        eventLogger.logWithArg(args.get(0), message);
    }

    /**
     * Releases the same latch as onCanceled.
     */
    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Kind 15 treats target as a SyncJob and refreshes its owner's controller; every other kind
     * assumes target is the latch and counts it down.
     */
    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 15:
                ((SyncJob) this.target).owner.controller.refresh();
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    /**
     * Requires the worker thread and an initialized runner. An expired session marks a new one
     * pending and, when sessionResetFlag is on, also resets the session manager; time is then
     * stored as lastActiveTime either way.
     */
    public final void handleForeground(long time, boolean appInBackground) {
        TaskRunner taskRunner = (TaskRunner) this.target;
        taskRunner.assertOnWorkerThread();
        taskRunner.assertInitialized();
        MeasurementRuntime runtime = (MeasurementRuntime) taskRunner.runtime;
        SessionPrefs prefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(prefs);
        if (prefs.isSessionExpired(time)) {
            SessionPrefs pendingPrefs = runtime.prefs;
            MeasurementRuntime.checkPrefs(pendingPrefs);
            pendingPrefs.newSessionPending.setFlag(true);
            i4.c();
            if (runtime.config.getFlag(null, FeatureFlags.sessionResetFlag)) {
                runtime.getSessionManager().resetSession();
            }
        }
        // This write comes after the expiry check, so isSessionExpired runs before lastActiveTime
        // changes.
        SessionPrefs activePrefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(activePrefs);
        activePrefs.lastActiveTime.setValue(time);
        SessionPrefs checkPrefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(checkPrefs);
        // The pending flag may have just been set above or left by an earlier checkForeground;
        // either way the session starts here.
        if (checkPrefs.newSessionPending.isSet()) {
            startNewSession(time, appInBackground);
        }
    }

    /**
     * Intermediate scan points are ignored; only final results reaching barcodeResult are acted
     * on.
     */
    @Override
    public final void possibleResultPoints(List resultPoints) {
    }

    /**
     * Does nothing when the runtime is disabled, leaving any pending flag set. Otherwise the
     * session id is the event time in whole seconds, written as the "_sid" user property and to
     * prefs; the pending flag is cleared, then an "_s" event is logged.
     */
    public final void startNewSession(long time, boolean appInBackground) {
        TaskRunner taskRunner = (TaskRunner) this.target;
        taskRunner.assertOnWorkerThread();
        MeasurementRuntime runtime = (MeasurementRuntime) taskRunner.runtime;
        if (!runtime.isEnabled()) {
            return;
        }
        SessionPrefs prefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(prefs);
        prefs.lastActiveTime.setValue(time);
        runtime.clock.getClass();
        // elapsedRealtime feeds only the verbose log line; the session id comes from time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        DebugLogger debugLogger = runtime.logger;
        MeasurementRuntime.checkLogger(debugLogger);
        debugLogger.verbose.logWithArg(Long.valueOf(elapsedRealtime), "Session started, time");
        // Integer division truncates: time 12_345_678 ms gives session id 12_345.
        long sessionSeconds = time / 1000;
        Long valueOf = Long.valueOf(sessionSeconds);
        MeasurementFrontend measurementFrontend = runtime.frontend;
        MeasurementRuntime.checkFrontend(measurementFrontend);
        measurementFrontend.setUserProperty(time, valueOf, "auto", "_sid");
        SessionPrefs idPrefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(idPrefs);
        idPrefs.sessionId.setValue(sessionSeconds);
        SessionPrefs pendingPrefs = runtime.prefs;
        MeasurementRuntime.checkPrefs(pendingPrefs);
        pendingPrefs.newSessionPending.setFlag(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionSeconds);
        // "_aib" is set to 1 only when backgroundParamFlag is on and the caller reported the app
        // in background; otherwise the key is absent.
        if (runtime.config.getFlag(null, FeatureFlags.backgroundParamFlag) && appInBackground) {
            bundle.putLong("_aib", 1L);
        }
        MeasurementFrontend sessionFrontend = runtime.frontend;
        MeasurementRuntime.checkFrontend(sessionFrontend);
        sessionFrontend.logEvent(time, bundle, "auto", "_s");
        ((h3_2) g3_2.c.b.a()).getClass();
        // With sessionReferrerFlag on, a non-empty stored referrer is also logged as an "_ssr"
        // event under "_ffr"; a null or empty one logs nothing.
        if (runtime.config.getFlag(null, FeatureFlags.sessionReferrerFlag)) {
            SessionPrefs referrerPrefs = runtime.prefs;
            MeasurementRuntime.checkPrefs(referrerPrefs);
            String referrer = referrerPrefs.referrer.getString();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                MeasurementFrontend referrerFrontend = runtime.frontend;
                MeasurementRuntime.checkFrontend(referrerFrontend);
                referrerFrontend.logEvent(time, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * target must be a Service; the runtime instance obtained for it supplies the logger, checked
     * before it is returned.
     */
    public DebugLogger getLogger() {
        DebugLogger debugLogger = MeasurementRuntime.getInstance((Service) this.target, null, null).logger;
        MeasurementRuntime.checkLogger(debugLogger);
        return debugLogger;
    }

    /**
     * General constructor: the caller supplies the kind and a target matching the methods it will
     * call.
     */
    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 7 and keeps the request as target once it passes Checks.checkNotNull.
     */
    public EventDispatcher(Request request) {
        this.kind = 7;
        Checks.checkNotNull(request);
        this.target = request;
    }

    /**
     * Fixes kind 14 with the chart as target, the form getHighlight expects.
     */
    public EventDispatcher(PieRadarChartBase pieRadarChartBase) {
        this.kind = 14;
        new ArrayList<>();
        this.target = pieRadarChartBase;
    }
}
