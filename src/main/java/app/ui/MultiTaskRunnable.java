/*
 * Bundles many unrelated deferred jobs into one Runnable: run switches on taskType and casts
 * target to the type that job expects, so a target of the wrong type for its taskType fails with
 * ClassCastException. The jobs include starting a switch's press animation, triggering a
 * SmartRefreshLayout refresh, tracking the network type, draining a reference queue, timing out a
 * pending request, swapping StatefulLayout views, starting and backgrounding measurement, setting
 * up router interceptors and force-releasing a wake lock. Several constructors fix the task type
 * themselves: the Activity-and-Dialog and single-object ones build an i_2 for type 14, and the
 * measurement and pending-work ones select 17 and 15. The destroyBar, syncBar, refreshBar and
 * applyBar helpers act only on that i_2 and do nothing once target is null.
 */
package app.ui;

import apiclient.ClientConnection;
import apiclient.ConnectionHolder;

import checks.Preconditions;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.update.InitOptions;

import client.ApiClient;

import collections.IndexMap;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.bigkoo.pickerview.lib.WheelView;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.k_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.c4;
import com.google.android.gms.internal.measurement.d4;
import com.google.firebase.messaging.s_2;
import com.gturedi.views.StatefulLayout;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.i_2;
import com.gyf.immersionbar.j_2;
import com.lib.widget.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import compat.Errors;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import listeners.RefreshListener;

import logging.ARouterCore;

import measurement.AppMeasurement;
import measurement.AppMeasurementService;
import measurement.BackgroundEvent;
import measurement.ConfigHolder;
import measurement.DebugLogger;
import measurement.FeatureFlags;
import measurement.LongPref;
import measurement.MeasurementConfig;
import measurement.MeasurementService;
import measurement.MeasurementStore;
import measurement.NetworkComponent;
import measurement.PendingWorkHandler;
import measurement.QueueManager;
import measurement.ServiceTimer;
import measurement.SessionComponent;
import measurement.SessionPrefs;
import measurement.SessionTracker;
import measurement.TaskRunner;
import measurement.UploadPrefs;

import overlay.OverlayPanel;

import references.CleanupReference;

import registry.RouteRegistry;

import rpc.PendingRequest;

import session.RefreshKernel;

import tracking.LifecycleTracker;

import utils.ConnectivityState;
import utils.KeyboardUtils;

import wakelock.WakeLockHolder;

/* Runs one of several deferred tasks, selected by taskType. */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Not final, because destroyBar clears it. After that, the bar helpers and task 14 find
     * nothing to act on.
     */
    public Object target;
    public final int taskType;

    /**
     * General constructor. The caller must pair taskType with a target of the matching type, since
     * run casts without checking.
     */
    public MultiTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * The field is still null at this point, so the check passes and an i_2 is built from the
     * activity and the dialog.
     */
    public MultiTaskRunnable(Activity activity, Dialog dialog) {
        this.taskType = 14;
        if ((i_2) target == null) {
            target = new i_2(activity, dialog);
        }
    }

    /**
     * options is not kept; only the service is stored, for the startup sequence in task 17.
     */
    public MultiTaskRunnable(MeasurementService service, InitOptions options) {
        int type = 17;
        this.taskType = type;
        this.target = service;
    }

    /**
     * Builds an i_2 for an Activity, an androidx Fragment or a platform Fragment. Within each
     * Fragment branch the DialogFragment test comes first, so dialog fragments get the dialog
     * form. Any other object leaves target null, which turns every bar helper and task 14 into a
     * no-op.
     */
    public MultiTaskRunnable(Object obj) {
        this.taskType = 14;
        if (obj instanceof Activity) {
            if (((i_2) this.target) == null) {
                target = new i_2((Activity) obj);
            }
        } else if (obj instanceof Fragment) {
            if (((i_2) this.target) == null) {
                if (obj instanceof DialogFragment) {
                    target = new i_2((DialogFragment) obj);
                } else {
                    target = new i_2((Fragment) obj);
                }
            }
        } else if ((obj instanceof android.app.Fragment)
                && ((i_2) this.target) == null) {
            if (obj instanceof android.app.DialogFragment) {
                target = new i_2(
                        (android.app.DialogFragment) obj);
            } else {
                target = new i_2((android.app.Fragment) obj);
            }
        }
    }

    /**
     * flag is not kept; the runnable only asks the handler's service to process pending work, as
     * task 15.
     */
    public MultiTaskRunnable(PendingWorkHandler handler, boolean flag) {
        this.taskType = 15;
        this.target = handler;
    }

    /**
     * Tears down the held bar. It removes the bar from the shared list at
     * com.gyf.immersionbar.d.a.a, and when n is set it calls i on the parent j if the parent's p.y
     * is not 4. It then clears t and target, so later helper calls return at once.
     */
    public void destroyBar() {
        i_2 bar = (i_2) target;
        if (bar != null) {
            if (bar.b_2 != null) {
                int i = com.gyf.immersionbar.e.d;
                ArrayList arrayList = com.gyf.immersionbar.d.a.a;
                if (arrayList != null) {
                    arrayList.remove(bar);
                }
                int i2 = c1_2.b;
                c1_2 instance = j_2.a;
                bar.p.getClass();
                instance.getClass();
            }
            if (bar.n) {
                i_2 parentBar = bar.j;
                if (parentBar != null) {
                    com.gyf.immersionbar.b barParams = parentBar.p;
                    barParams.getClass();
                    if (barParams.y != 4) {
                        parentBar.i();
                    }
                }
            }
            bar.t = false;
            target = null;
        }
    }

    public void syncBar() {
        i_2 bar = (i_2) target;
        if (bar != null && bar.t) {
            bar.p.getClass();
        }
    }

    /**
     * For a held bar, q runs first, then d. The exception is EMUI 3.x, where f is used instead
     * when t is set, m is clear and p.v is true. syncBar runs last in every case.
     */
    public void refreshBar() {
        i_2 bar = (i_2) target;
        if (bar != null) {
            bar.q();
            if (!OSUtils.isEMUI3_x()) {
                bar.d();
            } else if (bar.t && !bar.m && bar.p.v) {
                bar.f();
            } else {
                bar.d();
            }
            syncBar();
        }
    }

    /**
     * Calls q, then stops if m is set, t is clear or p is null. Otherwise it calls f on EMUI 3.x
     * when p.w is true, or else i, but only when p.y is not 4.
     */
    public void applyBar() {
        i_2 bar = (i_2) target;
        if (bar != null) {
            bar.q();
            if (bar.m || !bar.t || bar.p == null) {
                return;
            }
            if (OSUtils.isEMUI3_x() && bar.p.w) {
                bar.f();
                return;
            }
            com.gyf.immersionbar.b barParams = bar.p;
            if (barParams.y != 4) {
                bar.i();
                return;
            }
            return;
        }
    }

    @Override
    public final void run() {
        boolean noInterceptors = false;
        switch (this.taskType) {
            case 0:
                int i = SwitchButton.DEFAULT_STATE;
                SwitchButton switchButton = (SwitchButton) this.target;
                int i2 = switchButton.animateState;
                // The condition reduces to animateState 0 with touchingDown set, so the press
                // animation starts only from idle while a touch is down.
                if (i2 == 0 && (i2 != 0 || switchButton.touchingDown)) {
                    ValueAnimator valueAnimator = switchButton.valueAnimator;
                    // Any running animation is cancelled before the phase and snapshots are
                    // replaced, so it stops writing into viewState.
                    if (valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                    }
                    // Phase 1 starts from the current look. Both snapshots copy viewState and then
                    // only afterState is edited, so AnimatorUpdateHandler blends from what is on
                    // screen to the target look.
                    switchButton.animateState = 1;
                    SwitchAnimState.copy(switchButton.beforeState, switchButton.viewState);
                    SwitchAnimState.copy(switchButton.afterState, switchButton.viewState);
                    // When checked, the target fill and stroke colors become checkedColor and the
                    // knob goes to buttonMaxX. When unchecked, the fill becomes uncheckColor, the
                    // knob buttonMinX and the stroke width maxStrokeWidth. Stroke width is left as
                    // copied when checked, and stroke color when unchecked.
                    if (switchButton.checked) {
                        SwitchAnimState afterState = switchButton.afterState;
                        int fillColor = afterState.fillColor = switchButton.checkedColor;
                        afterState.buttonX = switchButton.buttonMaxX;
                        afterState.strokeColor = fillColor;
                    } else {
                        SwitchAnimState afterState = switchButton.afterState;
                        afterState.fillColor = switchButton.uncheckColor;
                        afterState.buttonX = switchButton.buttonMinX;
                        afterState.strokeWidth = switchButton.maxStrokeWidth;
                    }
                    valueAnimator.start();
                }
                return;
            case 1:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
                RefreshListener refreshListener = smartRefreshLayout.i0;
                // A registered refresh listener handles the refresh. Only when none is set does
                // the layout's own i get called, with 2000, true and false.
                if (refreshListener != null) {
                    refreshListener.onRefresh(smartRefreshLayout);
                    return;
                } else {
                    smartRefreshLayout.i(2000, true, false);
                    return;
                }
            case 2:
                WheelView wheelView = (WheelView) this.target;
                // The current item is read when the task runs, not when it was posted, and is
                // passed to j.a.
                wheelView.j.a(wheelView.getCurrentItem());
                return;
            case 3:
                OverlayPanel overlayPanel = (OverlayPanel) this.target;
                // Detaches the panel's root view from its parent and clears both showing and
                // dismissing, so neither flag stays set after removal.
                overlayPanel.parentView.removeView(overlayPanel.rootView);
                overlayPanel.showing = false;
                overlayPanel.dismissing = false;
                overlayPanel.getClass();
                return;
            case 4:
                // Works out the current network type code and stores it on the receiver when it changed.
                int initialState = ConnectivityState.initial;
                int networkType = 4;
                int fallbackType = 1;
                NetworkInfo activeNetworkInfo = null;
                ConnectivityManager connectivityManager = (ConnectivityManager) KeyboardUtils.getContext()
                        .getSystemService("connectivity");
                NetworkInfo ethernetInfo;
                NetworkInfo.State state;
                // ConnectivityManager type 9 is Ethernet: if it is connected or connecting, the
                // result is 1 and nothing else is checked. Otherwise the active network decides.
                // No network, or one that is unavailable, gives 8; Wi-Fi (type 1) gives 2; mobile
                // (type 0) is graded by subtype; any other type gives 7.
                if (connectivityManager == null || (ethernetInfo = connectivityManager.getNetworkInfo(9)) == null
                        || (state = ethernetInfo.getState()) == null
                        || state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING) {
                    ConnectivityManager connectivityManager2 = (ConnectivityManager) KeyboardUtils.getContext()
                            .getSystemService("connectivity");
                    if (connectivityManager2 != null) {
                        activeNetworkInfo = connectivityManager2.getActiveNetworkInfo();
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                        networkType = 8;
                    } else if (activeNetworkInfo.getType() == 1) {
                        networkType = 2;
                    } else {
                        int type = activeNetworkInfo.getType();
                        // From here on the fallback is 7 instead of 1. Unknown mobile subtypes and
                        // non-mobile types are therefore reported as 7.
                        fallbackType = 7;
                        if (type == 0) {
                            // Example: an active mobile network with subtype 13 sets 4, and
                            // subtype 20 sets 3. An unlisted subtype is matched by its name
                            // instead, giving 5 for the three names checked and 7 otherwise.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                case 16:
                                    networkType = 6;
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 5;
                                    break;
                                case 13:
                                case 18:
                                    networkType = 4;
                                    break;
                                case 20:
                                    networkType = 3;
                                    break;
                                default:
                                    String subtypeName = activeNetworkInfo.getSubtypeName();
                                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                        networkType = 5;
                                        break;
                                    } else {
                                        networkType = fallbackType;
                                        break;
                                    }
                            }
                        } else {
                            networkType = fallbackType;
                        }
                    }
                } else {
                    networkType = fallbackType;
                }
                NetworkUtils.NetworkChangedReceiver networkChangedReceiver = (NetworkUtils.NetworkChangedReceiver) this.target;
                // The receiver is touched only when the code has changed, so repeated runs on an
                // unchanged network do nothing. The new code is stored in a before its collection
                // b is examined.
                if (networkChangedReceiver.a != networkType) {
                    networkChangedReceiver.a = networkType;
                    if (networkType == 8) {
                        Iterator it = networkChangedReceiver.b.iterator();
                        if (it.hasNext()) {
                            throw Errors.fromNext(it);
                        }
                        return;
                    } else {
                        Iterator it2 = networkChangedReceiver.b.iterator();
                        if (it2.hasNext()) {
                            throw Errors.fromNext(it2);
                        }
                        return;
                    }
                }
                return;
            case 5:
                s_2 cleaner = (s_2) this.target;
                cleaner.getClass();
                // Returns only when interrupted. remove() blocks until a reference is queued, so
                // this needs a thread of its own. The interrupt flag is restored and the loop ends.
                while (true) {
                    try {
                        while (true) {
                            cleaner.b((CleanupReference) ((ReferenceQueue) cleaner.e).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 6:
                // Fails the pending request with an IOException whose message is TIMEOUT. The
                // warning is logged only when trySetError returns true.
                IOException iOException = new IOException("TIMEOUT");
                if (((PendingRequest) this.target).trySetError(iOException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 7:
                ((ClientConnection) this.target).handlePending();
                return;
            case 8:
                RefreshKernel refreshKernel = (RefreshKernel) this.target;
                // Disconnects the API client reached through the kernel's connection. The reason
                // text is built from the client's class name.
                ApiClient apiClient = ((ClientConnection) refreshKernel.connection).client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 9:
                ((ConnectionHolder) this.target).listener.onConnectionResult(new ConnectionResult(4));
                return;
            case 10:
                k_2 request = (k_2) this.target;
                request.e.P(request);
                return;
            case 11:
                com.gturedi.views.c_2 stateTask = (com.gturedi.views.c_2) this.target;
                StatefulLayout statefulLayout = stateTask.c;
                // Tasks 11 and 12 act only if the layout's f still equals the b captured in the
                // task, so a task posted for an earlier state is ignored. Each one hides one of m
                // and j with View.GONE (8), shows the other with View.VISIBLE (0) and starts
                // animation c on the shown view.
                if (statefulLayout.f == stateTask.b) {
                    statefulLayout.m.setVisibility(8);
                    stateTask.c.j.setVisibility(0);
                    StatefulLayout statefulLayout2 = stateTask.c;
                    statefulLayout2.j.startAnimation(statefulLayout2.c);
                    return;
                }
                return;
            case 12:
                com.gturedi.views.c_2 stateTask2 = (com.gturedi.views.c_2) this.target;
                StatefulLayout statefulLayout3 = stateTask2.c;
                if (statefulLayout3.f == stateTask2.b) {
                    statefulLayout3.j.setVisibility(8);
                    stateTask2.c.m.setVisibility(0);
                    StatefulLayout statefulLayout4 = stateTask2.c;
                    statefulLayout4.m.startAnimation(statefulLayout4.c);
                    return;
                }
                return;
            case 13:
                com.gturedi.views.d stateAction = (com.gturedi.views.d) this.target;
                StatefulLayout statefulLayout5 = stateAction.c;
                // Task 13 applies the same staleness check using a, then passes b to the layout's
                // d and starts animation c on m.
                if (statefulLayout5.f == stateAction.a) {
                    statefulLayout5.d(stateAction.b);
                    StatefulLayout statefulLayout6 = stateAction.c;
                    statefulLayout6.m.startAnimation(statefulLayout6.c);
                    return;
                }
                return;
            case 14:
                i_2 bar = (i_2) this.target;
                if (bar != null) {
                    Activity activity = bar.b_2;
                    if (activity != null) {
                        new com.gyf.immersionbar.a_2(activity);
                        throw null;
                    }
                }
                return;
            case 15:
                ((PendingWorkHandler) this.target).service.processPendingWork();
                return;
            case 16:
                BackgroundEvent backgroundEvent = (BackgroundEvent) this.target;
                LifecycleTracker lifecycleTracker = backgroundEvent.tracker;
                ((TaskRunner) lifecycleTracker.runner).checkOnThread();
                TaskRunner taskRunner = (TaskRunner) lifecycleTracker.runner;
                DebugLogger debugLogger = ((AppMeasurement) taskRunner.host).logger;
                AppMeasurement.checkLogger(debugLogger);
                debugLogger.verboseLog.log("Application going to the background");
                AppMeasurement appMeasurement = (AppMeasurement) taskRunner.host;
                SessionPrefs sessionPrefs = appMeasurement.prefs;
                AppMeasurement.checkPrefs(sessionPrefs);
                // Marks the app as backgrounded in both the persisted prefs flag and the runner's
                // backgrounded field.
                sessionPrefs.backgroundedFlag.setFlag(true);
                taskRunner.checkOnThread();
                taskRunner.backgrounded = true;
                // The session is ended with the event's elapsed time, after cancelling its pending
                // task, unless the config skips the session timer.
                if (!appMeasurement.config.skipsSessionTimer()) {
                    SessionTracker sessionTracker = taskRunner.sessionTracker;
                    sessionTracker.pendingTask.cancel();
                    sessionTracker.endSession(false, false, backgroundEvent.elapsedTime);
                }
                ((d4) c4.c.b.a()).getClass();
                MeasurementConfig measurementConfig = appMeasurement.config;
                // The two outcomes are exclusive. With BACKGROUND_TIMESTAMP enabled, only the
                // timestamp is written to the debug log. Otherwise an event is logged with the
                // timestamp, an empty Bundle and the strings auto and _ab.
                if (measurementConfig.isEnabled(null, FeatureFlags.BACKGROUND_TIMESTAMP)) {
                    DebugLogger debugLogger2 = appMeasurement.logger;
                    AppMeasurement.checkLogger(debugLogger2);
                    Long l = backgroundEvent.timestampMillis;
                    debugLogger2.debugLog.logValue(l, "Application backgrounded at: timestamp_millis");
                    return;
                }
                AppMeasurementService appMeasurementService = appMeasurement.service;
                AppMeasurement.checkService(appMeasurementService);
                appMeasurementService.logEvent(backgroundEvent.timestampMillis, new Bundle(), "auto", "_ab");
                return;
            case 17:
                MeasurementService measurementService = (MeasurementService) this.target;
                // Builds the components in a fixed order: timer, store, upload prefs, queue
                // manager, network, session, then the work handler. Each of the middle five is
                // constructed with the service, initialized, and only then stored on it.
                measurementService.worker().checkOnThread();
                measurementService.timer = new ServiceTimer(measurementService);
                MeasurementStore measurementStore = new MeasurementStore(measurementService);
                measurementStore.initialize();
                measurementService.store = measurementStore;
                MeasurementConfig measurementConfig2 = measurementService.config();
                ConfigHolder configHolder = measurementService.configHolder;
                Preconditions.checkNotNull(configHolder);
                measurementConfig2.configHolder = configHolder;
                UploadPrefs uploadPrefs = new UploadPrefs(measurementService);
                uploadPrefs.initialize();
                measurementService.uploadPrefs = uploadPrefs;
                QueueManager queueManager = new QueueManager(measurementService);
                queueManager.initialize();
                measurementService.queueManager = queueManager;
                NetworkComponent networkComponent = new NetworkComponent(measurementService, 1);
                networkComponent.initialize();
                measurementService.networkComponent = networkComponent;
                SessionComponent sessionComponent = new SessionComponent(measurementService);
                sessionComponent.initialize();
                measurementService.sessionComponent = sessionComponent;
                measurementService.workHandler = new PendingWorkHandler(measurementService);
                // A mismatch between initializedComponents and expectedComponents is only logged
                // as an error. Startup continues and initialized is still set.
                if (measurementService.initializedComponents != measurementService.expectedComponents) {
                    DebugLogger debugLogger3 = measurementService.logger();
                    Integer num = measurementService.initializedComponents;
                    Integer num2 = measurementService.expectedComponents;
                    debugLogger3.errorLog.logValues(num, "Not all upload components initialized", num2);
                }
                measurementService.initialized = true;
                measurementService.worker().checkOnThread();
                MeasurementStore measurementStore2 = measurementService.store;
                MeasurementService.checkStore(measurementStore2);
                measurementStore2.prepare();
                // A stored start time of 0 is treated as unset and replaced with
                // System.currentTimeMillis(). Any nonzero value is kept as it is.
                if (measurementService.uploadPrefs.startTime.getValue() == 0L) {
                    LongPref longPref = measurementService.uploadPrefs.startTime;
                    measurementService.clock().getClass();
                    longPref.setValue(System.currentTimeMillis());
                }
                // Pending work is processed only after the store is prepared and the start time is
                // recorded.
                measurementService.processPendingWork();
                return;
            case 18:
                IndexMap indexMap = RouteRegistry.interceptorIndex;
                // With a null or empty interceptor index, nothing is created,
                // InterceptorServiceImpl.a is left as it was and no waiter on b_2 is notified.
                if (indexMap == null || indexMap.isEmpty()) {
                    noInterceptors = true;
                }
                if (!noInterceptors) {
                    for (Map.Entry entry : indexMap.entrySet()) {
                        Class cls = (Class) entry.getValue();
                        try {
                            // Each interceptor class needs a public no-argument constructor. The
                            // instance is made by reflection, initialized with target as its
                            // Context, then added to RouteRegistry.interceptors.
                            IInterceptor iInterceptor = (IInterceptor) cls.getConstructor(null).newInstance(null);
                            iInterceptor.init((Context) this.target);
                            RouteRegistry.interceptors.add(iInterceptor);
                        } catch (Exception e2) {
                            // The first class that fails stops the loop before the ready flag is
                            // set. The HandlerException names that class and the cause's message.
                            throw new HandlerException("ARouter::ARouter init interceptor error! name = [" + cls.getName() + "], reason = [" + e2.getMessage() + "]");
                        }
                    }
                    // The ready flag is set before notifyAll on the b_2 monitor, so threads woken
                    // from waiting on it find the flag already set.
                    InterceptorServiceImpl.a = true;
                    ARouterCore.logger.info("ARouter::", "ARouter interceptors init over.");
                    synchronized (InterceptorServiceImpl.b_2) {
                        InterceptorServiceImpl.b_2.notifyAll();
                    }
                    return;
                }
                return;
            case 19:
                ((View) this.target).setEnabled(true);
                return;
            default:
                WakeLockHolder wakeLock = (WakeLockHolder) this.target;
                Object lock = wakeLock.lock;
                // The held check and both releases happen under the holder's lock, so no other
                // thread using that lock can change the count in between.
                synchronized (lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseHolds();
                        // If holds remain after releaseHolds, heldCount is forced to 1. Exactly
                        // one further release() is then made, however many holds had been counted.
                        if (wakeLock.isHeld()) {
                            wakeLock.heldCount = 1;
                            wakeLock.release();
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
