/*
 * Turns an incoming map-ready binder call into a GoogleMap for a callback. onTransact resolves the
 * delegate binder for code 1, then onMapReady wraps it and hands it to the stored callback.
 */
package app.map;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BinderStub;
import mapinternal.IGoogleMapDelegate;
import mapinternal.IOnMapReadyCallback;
import modelinternal.ParcelHelper;

public final class MapReadyCallbackStub extends BinderStub implements IOnMapReadyCallback {
	// Both values lead to the same handling in onMapReady.
	public final int type;
	public final MapReadyCallback callback;

	public MapReadyCallbackStub(MapReadyCallback callback, int i) {
		super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 4);
		type = i;
		this.callback = callback;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply) {
		boolean result = false;
		switch (code) {
			case 1: {
			// Stays null for a null binder, and a GoogleMap is then built around null. Otherwise
			// the in-process object is used if queryLocalInterface finds one, and a new proxy
			// wraps the binder if not.
			IGoogleMapDelegate iGoogleMapDelegate = null;
			IBinder iBinder = data.readStrongBinder();
			if (iBinder != null) {
				IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
				if (iInterface instanceof IGoogleMapDelegate)
					iGoogleMapDelegate = (IGoogleMapDelegate)iInterface;
				else
					iGoogleMapDelegate = new IGoogleMapDelegate(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 4);
			}

			ParcelHelper.checkNoDataAvail(data);
			onMapReady(iGoogleMapDelegate);
			reply.writeNoException();
			return true;
			}
			// Any code other than 1 returns false without reading data.
			default:
			return result;
		}
	}

	@Override
	public final void onMapReady(IGoogleMapDelegate iGoogleMapDelegate) {
		switch (type) {
			case 0: {
				callback.onMapReady(new GoogleMap(iGoogleMapDelegate));
				break;
			}
			default: {
				callback.onMapReady(new GoogleMap(iGoogleMapDelegate));
				break;
			}
		}
	}
}
