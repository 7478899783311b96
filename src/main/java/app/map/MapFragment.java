/*
 * Forwards this fragment's Android lifecycle callbacks to a MapFragmentDelegate, which holds the
 * activity, a lazily created lifecycleDelegate, and queues of pending work. Setup callbacks
 * (create, inflate, start, resume) wrap their work in an action handed to runWhenReady. Teardown
 * callbacks call the lifecycleDelegate directly when it exists, and otherwise call
 * dropPendingActions with their own code. Both onAttach and onInflate store the activity and then
 * call createDelegateIfReady. getMapAsync keeps map-ready callbacks in pendingCallbacks until a
 * lifecycleDelegate exists, and after that sends them straight to the remote map.
 */
package app.map;

import common.Preconditions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.maps.android.ktx.MapFragmentKt$awaitMap$2$1;
import lifecycle.CreateAction;
import lifecycle.InflateAction;
import lifecycle.ResumeAction;
import parcel.ParcelHelper;

/**
 * A fragment hosting a map. Its lifecycle events are forwarded to a deferred
 * delegate, or queued until that delegate has been created.
 */
public final class MapFragment extends Fragment
{
  /**
   * The wrapped delegate.
   */
  public final MapFragmentDelegate delegate =
    new MapFragmentDelegate(this);

  /**
   * Hands the callback to the map delegate once it exists, or queues it until then.
   *
   * @param callback A callback that is triggered when the map is ready to be used.
   * @throws RuntimeRemoteException if there is a problem received from the service.
   */
  public void getMapAsync(final MapFragmentKt$awaitMap$2$1 callback)
  {
    // This check comes before any delegate state is read, so it covers both the direct path and
    // the queued path.
    Preconditions.checkMainThread(
      "getMapAsync must be called on the main thread.");
    // With no lifecycle delegate yet, the callback goes into pendingCallbacks. Otherwise the cast
    // assumes the lifecycle delegate is a MapDelegate.
    if (delegate.lifecycleDelegate != null)
    {
      MapDelegate mapDelegate =
        (MapDelegate)delegate.lifecycleDelegate;
      try
      {
        if (false)
          throw new RemoteException();
        y_2 remoteCaller =
          mapDelegate.remoteDelegate;
        final MapReadyCallbackStub stub =
          new MapReadyCallbackStub(callback, 0);
        // Pass the callback stub across the binder to the remote map delegate.
        Parcel parcel =
          remoteCaller.e();
        // The stub must be written into the parcel before G sends it.
        ParcelHelper.writeBinder(parcel, stub);
        remoteCaller.G(parcel, 12);
      }
      catch(RemoteException e)
      {
        // The checked exception is rethrown as an unchecked one, so callers need no try block.
        throw new RuntimeRemoteException(e);
      }
    }
    else
      delegate.pendingCallbacks.add(callback);
  }

  @Override
  public void onActivityCreated(final Bundle bundle)
  {
    ClassLoader classLoader =
      MapFragment.class.getClassLoader();
    // This lets parcelables from this package's classes be read from the saved state. A null
    // bundle, as on a first launch, is skipped.
    if (bundle != null && classLoader != null)
      bundle.setClassLoader(classLoader);
    super.onActivityCreated(bundle);
  }

  @Override
  public void onAttach(final Activity activity)
  {
    super.onAttach(activity);
    delegate.activity =
      activity;
    // The activity must be set first, because createDelegateIfReady runs from here and from
    // onInflate, whichever comes first.
    delegate.createDelegateIfReady();
  }

  @Override
  public void onCreate(final Bundle bundle)
  {
    super.onCreate(bundle);
    delegate.runWhenReady(bundle, new CreateAction(delegate, bundle));
  }

  @Override
  public View onCreateView(
    final LayoutInflater layoutInflater,
    final ViewGroup viewGroup,
    final Bundle bundle)
  {
    View view =
      delegate.createView(layoutInflater, viewGroup, bundle);
    // A clickable view consumes touches, so they do not pass through to views behind the map.
    view.setClickable(true);
    return view;
  }

  @Override
  public void onDestroy()
  {
    // Each teardown callback passes its own code when no delegate exists: 1 here, 2 in
    // onDestroyView, 5 in onPause and 4 in onStop.
    if (delegate.lifecycleDelegate != null)
      delegate.lifecycleDelegate.onDestroy();
    else
      delegate.dropPendingActions(1);
    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    if (delegate.lifecycleDelegate != null)
      delegate.lifecycleDelegate.onDestroyView();
    else
      delegate.dropPendingActions(2);
    super.onDestroyView();
  }

  @Override
  public void onInflate(
    final Activity activity,
    final AttributeSet attributeSet,
    final Bundle bundle)
  {
    MapFragmentDelegate delegateCopy =
      delegate;
    // Relax StrictMode while inflating; the original policy is restored below.
    StrictMode.ThreadPolicy threadPolicy =
      StrictMode.getThreadPolicy();
    StrictMode.ThreadPolicy newThreadPolicy =
      new StrictMode.ThreadPolicy.Builder(threadPolicy)
        .permitAll()
        .build();
    StrictMode.setThreadPolicy(newThreadPolicy);

    try
    {
      super.onInflate(activity, attributeSet, bundle);
      delegateCopy.activity = activity;
      delegateCopy.createDelegateIfReady();
      // Map options parsed from the XML attributes go into a fresh bundle under "MapOptions". That
      // bundle is kept separate from the saved-state bundle, and the action receives both.
      GoogleMapOptions options =
        GoogleMapOptions.createFromAttributes(activity, attributeSet);
      Bundle bundleToInflate = new Bundle();
      bundleToInflate.putParcelable("MapOptions", options);
      delegateCopy.runWhenReady(bundle, new InflateAction(delegateCopy, activity, bundleToInflate, bundle));
    }
    finally
    {
      // Because this runs in finally, the old policy comes back even if inflation throws.
      StrictMode.setThreadPolicy(threadPolicy);
    }
  }

  @Override
  public void onLowMemory()
  {
    // Unlike the other teardown callbacks, this one neither drops nor queues anything when no
    // delegate exists.
    if (delegate.lifecycleDelegate != null)
      delegate.lifecycleDelegate.onLowMemory();
    super.onLowMemory();
  }

  @Override
  public void onPause()
  {
    if (delegate.lifecycleDelegate != null)
      delegate.lifecycleDelegate.onPause();
    else
      delegate.dropPendingActions(5);
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // This is the same action as in onStart, but with 1 instead of 0 and with no saved state.
    delegate.runWhenReady(null, new ResumeAction(delegate, 1));
  }

  @Override
  public void onSaveInstanceState(final Bundle bundle)
  {
    ClassLoader classLoader =
      MapFragment.class.getClassLoader();
    if (bundle != null && classLoader != null)
      bundle.setClassLoader(classLoader);
    super.onSaveInstanceState(bundle);
    // The delegate adds its state after the base fragment has written to the bundle.
    delegate.saveInstanceState(bundle);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    delegate.runWhenReady(null, new ResumeAction(delegate, 0));
  }

  @Override
  public void onStop()
  {
    if (delegate.lifecycleDelegate != null)
      delegate.lifecycleDelegate.onStop();
    else
      delegate.dropPendingActions(4);
    super.onStop();
  }
}
