/*
 * Receives incoming binder calls for many map listener and callback interfaces through one class.
 * Each constructor passes an interface descriptor to the base stub, stores a dispatch number in
 * type and keeps the listener in target. onTransact switches on type, then on the transaction
 * code, reads the arguments from data and calls the matching method on target. Where an argument
 * arrives as a binder, it is first wrapped in a Marker, Circle, Polygon, Polyline, GroundOverlay
 * or IndoorBuilding. Both fields are final, so an instance keeps one descriptor, one dispatch
 * number and one listener for its whole life.
 */
package app.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.maps.android.ktx.GoogleMapKt$awaitAnimateCamera$2$1;
import com.google.maps.android.ktx.GoogleMapKt$awaitMapLoad$2$1;
import com.google.maps.android.ktx.GoogleMapKt$awaitSnapshot$2$1;
import com.google.maps.android.ktx.GoogleMapKt$indoorStateChangeEvents$1$1;
import com.google.maps.android.ktx.GoogleMapKt$markerDragEvents$1$1;
import com.google.maps.android.ktx.a_2;

import binder.BinderStub;
import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;
import modelinternal.CircleDelegateProxy;
import modelinternal.GroundOverlayDelegateProxy;
import modelinternal.ICircleDelegate;
import modelinternal.IGroundOverlayDelegate;
import modelinternal.IMarkerDelegate;
import modelinternal.IMarkerDelegateStub;
import modelinternal.IPolygonDelegate;
import modelinternal.IPolylineDelegate;
import modelinternal.IndoorBuildingDelegateProxy;
import modelinternal.ParcelHelper;
import modelinternal.PolygonDelegateProxy;
import modelinternal.PolylineDelegateProxy;
import model.Circle;
import model.GroundOverlay;
import model.IndoorBuilding;
import model.Marker;
import model.PointOfInterest;
import model.Polygon;
import model.Polyline;
import model.StreetViewPanoramaLocation;
import model.StreetViewPanoramaOrientation;

public final class ListenerStub extends BinderStub {
	// Selects which listener interface this stub serves; set by the constructor overload.
	// The extra unused constructor parameters only tell the overloads apart.
	public final int type;
	/**
	 * Each onTransact branch casts this to the class its constructor accepted, so type and the
	 * target's class must stay paired or the cast throws ClassCastException.
	 */
	public final Object target;

	/**
	 * Dispatched as type 2, where code 1 reaches onFinish and code 2 reaches onCancel.
	 */
	public ListenerStub(GoogleMapKt$awaitAnimateCamera$2$1 cancelableCallback) {
		super("com.google.android.gms.maps.internal.ICancelableCallback", 4);
		type = 2;
		target = cancelableCallback;
	}

	/**
	 * Dispatch has two levels: type picks the interface, then code picks the method within it. An
	 * unknown code returns false; for example, code 3 sent to the marker-drag stub (type 7) is
	 * left unhandled. Branches that read arguments call checkNoDataAvail after the last read and
	 * before the listener. writeNoException runs only after the listener returns, so a listener
	 * that throws leaves the reply unwritten.
	 */
	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply) {
		switch (this.type) {
			// Marker click: the binder becomes an IMarkerDelegate and then a Marker, and the
			// listener's boolean answer is sent back to the caller.
			case 0: {
				boolean result = false;
				switch (code) {
					case 1: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					Marker marker = new Marker(markerDelegate);
					boolean consumed = ((MarkerClickListener) target).onMarkerClick(marker);
					reply.writeNoException();
					// The reply holds the no-exception header followed by the boolean as an int:
					// consumed true is written as 1, false as 0.
					reply.writeInt(consumed ? 1 : 0);
					return true;
					}
					default:
					return result;
				}
			}
			// Map long click: a LatLng rebuilt through its CREATOR goes to target's method m.
			case 1: {
				boolean result = false;
				switch (code) {
					case 1: {
					LatLng latLng = (LatLng) ParcelHelper.readTypedValue(data, LatLng.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).m(latLng);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Neither code carries arguments, so nothing is read from data before onFinish or
			// onCancel.
			case 2: {
				boolean result = false;
				switch (code) {
					case 1: {
					((GoogleMapKt$awaitAnimateCamera$2$1) target).onFinish();
					reply.writeNoException();
					return true;
					}
					case 2: {
					((GoogleMapKt$awaitAnimateCamera$2$1) target).onCancel();
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Types 3 to 6 share one pattern for the street view panorama descriptors: read one
			// parcelable and pass it on. Type 3 passes a location to s, type 4 a camera to r, and
			// types 5 and 6 an orientation to t and u.
			case 3: {
				boolean result = false;
				switch (code) {
					case 1: {
					StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) ParcelHelper.readTypedValue(data, StreetViewPanoramaLocation.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).s(streetViewPanoramaLocation);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 4: {
				boolean result = false;
				switch (code) {
					case 1: {
					StreetViewPanoramaCamera streetViewPanoramaCamera = (StreetViewPanoramaCamera) ParcelHelper.readTypedValue(data, StreetViewPanoramaCamera.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).r(streetViewPanoramaCamera);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 5: {
				boolean result = false;
				switch (code) {
					case 1: {
					StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) ParcelHelper.readTypedValue(data, StreetViewPanoramaOrientation.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).t(streetViewPanoramaOrientation);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Same StreetViewPanoramaOrientation payload as type 5; only the target method
			// differs, u here instead of t.
			case 6: {
				boolean result = false;
				switch (code) {
					case 1: {
					StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) ParcelHelper.readTypedValue(data, StreetViewPanoramaOrientation.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).u(streetViewPanoramaOrientation);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Codes 1, 2 and 3 each carry one marker binder and reach onMarkerDragStart,
			// onMarkerDrag and onMarkerDragEnd in that order. Every call builds a fresh Marker
			// around its delegate.
			case 7: {
				boolean result = false;
				switch (code) {
					case 1: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					((GoogleMapKt$markerDragEvents$1$1) target).onMarkerDragStart(new Marker(markerDelegate));
					reply.writeNoException();
					return true;
					}
					case 2: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					((GoogleMapKt$markerDragEvents$1$1) target).onMarkerDrag(new Marker(markerDelegate));
					reply.writeNoException();
					return true;
					}
					case 3: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					((GoogleMapKt$markerDragEvents$1$1) target).onMarkerDragEnd(new Marker(markerDelegate));
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Types 8, 9 and 10 (info window click, long click and close descriptors) wrap the
			// marker the same way. They differ only in the target method: i, k and j.
			case 8: {
				boolean result = false;
				switch (code) {
					case 1: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					Marker marker = new Marker(markerDelegate);
					((a_2) target).i(marker);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 9: {
				boolean result = false;
				switch (code) {
					case 1: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					Marker marker = new Marker(markerDelegate);
					((a_2) target).k(marker);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 10: {
				boolean result = false;
				switch (code) {
					case 1: {
					IMarkerDelegate markerDelegate = IMarkerDelegateStub.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					Marker marker = new Marker(markerDelegate);
					((a_2) target).j(marker);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// No arguments are read, but like the marker click this returns the listener's boolean
			// in the reply as 1 or 0.
			case 11: {
				boolean result = false;
				switch (code) {
					case 1: {
					boolean consumed = ((MyLocationButtonClickListener) target).onMyLocationButtonClick();
					reply.writeNoException();
					reply.writeInt(consumed ? 1 : 0);
					return true;
					}
					default:
					return result;
				}
			}
			// A Location rebuilt through Location.CREATOR goes to n.
			case 12: {
				boolean result = false;
				switch (code) {
					case 1: {
					Location location = (Location) ParcelHelper.readTypedValue(data, Location.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).n(location);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Map-loaded callback: a single argument-free code.
			case 13: {
				boolean result = false;
				switch (code) {
					case 1: {
					((GoogleMapKt$awaitMapLoad$2$1) target).onMapLoaded();
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Code 1 carries no arguments; code 2 carries an indoor building delegate binder.
			case 14: {
				boolean result = false;
				switch (code) {
					case 1: {
					((GoogleMapKt$indoorStateChangeEvents$1$1) target).onIndoorBuildingFocused();
					reply.writeNoException();
					return true;
					}
					case 2: {
					// Stays null when the parcel holds a null binder, and IndoorBuilding is then
					// built around null.
					IndoorBuildingDelegateProxy indoorBuildingDelegate = null;
					IBinder iBinder = data.readStrongBinder();
					if (iBinder != null) {
						// queryLocalInterface returns the object itself when the binder lives in
						// this process and answers to this descriptor. Otherwise a proxy is built
						// around the raw binder.
						IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
						if (iInterface instanceof IndoorBuildingDelegateProxy)
							indoorBuildingDelegate = (IndoorBuildingDelegateProxy)iInterface;
						else
							indoorBuildingDelegate = new IndoorBuildingDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate", 4);
					}

					ParcelHelper.checkNoDataAvail(data);
					((GoogleMapKt$indoorStateChangeEvents$1$1) target).onIndoorLevelActivated(new IndoorBuilding(indoorBuildingDelegate));
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Types 15 to 18 resolve an overlay delegate the same way as the indoor building: the
			// local object if found, else a new proxy, and null for a null binder. The wrapped
			// object goes to h (ground overlay), g (circle), p (polygon) or q (polyline).
			case 15: {
				boolean result = false;
				switch (code) {
					case 1: {
					IGroundOverlayDelegate groundOverlayDelegate = null;
					IBinder iBinder = data.readStrongBinder();
					if (iBinder != null) {
						IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
						if (iInterface instanceof IGroundOverlayDelegate)
							groundOverlayDelegate = (IGroundOverlayDelegate)iInterface;
						else
							groundOverlayDelegate = new GroundOverlayDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 4);
					}

					ParcelHelper.checkNoDataAvail(data);
					GroundOverlay groundOverlay = new GroundOverlay(groundOverlayDelegate);
					((a_2) target).h(groundOverlay);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 16: {
				boolean result = false;
				switch (code) {
					case 1: {
					ICircleDelegate circleDelegate = null;
					IBinder iBinder = data.readStrongBinder();
					if (iBinder != null) {
						IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
						if (iInterface instanceof ICircleDelegate)
							circleDelegate = (ICircleDelegate)iInterface;
						else
							circleDelegate = new CircleDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 4);
					}

					ParcelHelper.checkNoDataAvail(data);
					Circle circle = new Circle(circleDelegate);
					((a_2) target).g(circle);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 17: {
				boolean result = false;
				switch (code) {
					case 1: {
					IPolygonDelegate polygonDelegate = null;
					IBinder iBinder = data.readStrongBinder();
					if (iBinder != null) {
						IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
						if (iInterface instanceof IPolygonDelegate)
							polygonDelegate = (IPolygonDelegate)iInterface;
						else
							polygonDelegate = new PolygonDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 4);
					}

					ParcelHelper.checkNoDataAvail(data);
					Polygon polygon = new Polygon(polygonDelegate);
					((a_2) target).p(polygon);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 18: {
				boolean result = false;
				switch (code) {
					case 1: {
					IPolylineDelegate polylineDelegate = null;
					IBinder iBinder = data.readStrongBinder();
					if (iBinder != null) {
						IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
						if (iInterface instanceof IPolylineDelegate)
							polylineDelegate = (IPolylineDelegate)iInterface;
						else
							polylineDelegate = new PolylineDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4);
					}

					ParcelHelper.checkNoDataAvail(data);
					Polyline polyline = new Polyline(polylineDelegate);
					((a_2) target).q(polyline);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Snapshot: code 1 sends the bitmap as a typed parcelable, and code 2 sends it inside
			// an IObjectWrapper binder. Both reach the same onSnapshotReady.
			case 19: {
				boolean result = false;
				switch (code) {
					case 1: {
					Bitmap bitmap = (Bitmap) ParcelHelper.readTypedValue(data, Bitmap.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((GoogleMapKt$awaitSnapshot$2$1) target).onSnapshotReady(bitmap);
					reply.writeNoException();
					return true;
					}
					case 2: {
					IObjectWrapper objectWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
					ParcelHelper.checkNoDataAvail(data);
					((GoogleMapKt$awaitSnapshot$2$1) target).onSnapshotReady((Bitmap) ObjectWrapper.unwrap(objectWrapper));
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// A PointOfInterest rebuilt through its CREATOR goes to o.
			case 20: {
				boolean result = false;
				switch (code) {
					case 1: {
					PointOfInterest pointOfInterest = (PointOfInterest) ParcelHelper.readTypedValue(data, PointOfInterest.CREATOR);
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).o(pointOfInterest);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// The only branch that reads a bare int; the value goes to f unchanged.
			case 21: {
				boolean result = false;
				switch (code) {
					case 1: {
					int reason = data.readInt();
					ParcelHelper.checkNoDataAvail(data);
					((a_2) target).f(reason);
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// No arguments; calls onCameraMove directly on a CameraMoveListener.
			case 22: {
				boolean result = false;
				switch (code) {
					case 1: {
					((CameraMoveListener) target).onCameraMove();
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			// Types 23 and 24 (move-canceled and idle descriptors) take no arguments and call e
			// and d.
			case 23: {
				boolean result = false;
				switch (code) {
					case 1: {
					((a_2) target).e();
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
			case 24: {
				boolean result = false;
				switch (code) {
					case 1: {
					((a_2) target).d();
					reply.writeNoException();
					return true;
					}
					default:
					return result;
				}
			}
		}
		// Reached only when type matched no case above; among the constructors, that is only type
		// 25, the map click descriptor. Its code 1 reads a LatLng like the long-click branch but
		// calls l instead of m.
		boolean result = false;
		switch (code) {
			case 1: {
			LatLng latLng = (LatLng) ParcelHelper.readTypedValue(data, LatLng.CREATOR);
			ParcelHelper.checkNoDataAvail(data);
			((a_2) target).l(latLng);
			reply.writeNoException();
			return true;
			}
			default:
			return result;
		}
	}

	/**
	 * Dispatched as type 13; onMapLoaded takes no arguments.
	 */
	public ListenerStub(GoogleMapKt$awaitMapLoad$2$1 mapLoadedCallback) {
		super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 4);
		type = 13;
		target = mapLoadedCallback;
	}

	/**
	 * Dispatched as type 19, accepting both snapshot encodings.
	 */
	public ListenerStub(GoogleMapKt$awaitSnapshot$2$1 snapshotReadyCallback) {
		super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 4);
		type = 19;
		target = snapshotReadyCallback;
	}

	/**
	 * One a_2 object can back several stubs at once, one per descriptor. This overload serves the
	 * long-click descriptor as type 1.
	 */
	public ListenerStub(a_2 googleMapListener) {
		super("com.google.android.gms.maps.internal.IOnMapLongClickListener", 4);
		type = 1;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, byte b) {
		super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener", 4);
		type = 3;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, byte b1, byte b2) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 4);
		type = 9;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, byte b, char c) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener", 4);
		type = 10;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, byte b, int i) {
		super("com.google.android.gms.maps.internal.IOnMyLocationClickListener", 4);
		type = 12;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, byte b, short s) {
		super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 4);
		type = 15;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, byte b, boolean z) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 4);
		type = 8;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, char c) {
		super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener", 4);
		type = 4;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, char c, byte b) {
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 4);
		type = 17;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, char c1, char c2) {
		super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 4);
		type = 18;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, char c, int i) {
		super("com.google.android.gms.maps.internal.IOnPoiClickListener", 4);
		type = 20;
		target = googleMapListener;
	}

	/**
	 * Type 25 has no case in the outer switch of onTransact, so its calls run in the trailing
	 * block after it.
	 */
	public ListenerStub(a_2 googleMapListener, char c, short s) {
		super("com.google.android.gms.maps.internal.IOnMapClickListener", 4);
		type = 25;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, char c, boolean z) {
		super("com.google.android.gms.maps.internal.IOnCircleClickListener", 4);
		type = 16;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, int i) {
		super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener", 4);
		type = 5;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, int i, byte b) {
		super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener", 4);
		type = 23;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, int i, char c) {
		super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 4);
		type = 24;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, int i, boolean z) {
		super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 4);
		type = 21;
		target = googleMapListener;
	}

	public ListenerStub(a_2 googleMapListener, short s) {
		super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener", 4);
		type = 6;
		target = googleMapListener;
	}

	/**
	 * Dispatched as type 14, the only branch that builds an IndoorBuilding.
	 */
	public ListenerStub(GoogleMapKt$indoorStateChangeEvents$1$1 indoorStateChangeListener) {
		super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener", 4);
		type = 14;
		target = indoorStateChangeListener;
	}

	/**
	 * Dispatched as type 7, with three codes for the drag phases.
	 */
	public ListenerStub(GoogleMapKt$markerDragEvents$1$1 markerDragListener) {
		super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 4);
		type = 7;
		target = markerDragListener;
	}

	/**
	 * Dispatched as type 22.
	 */
	public ListenerStub(CameraMoveListener cameraMoveListener) {
		super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 4);
		type = 22;
		target = cameraMoveListener;
	}

	/**
	 * Dispatched as type 0, one of two types that write a boolean reply.
	 */
	public ListenerStub(MarkerClickListener markerClickListener) {
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 4);
		type = 0;
		target = markerClickListener;
	}

	/**
	 * Dispatched as type 11, the other type with a boolean reply.
	 */
	public ListenerStub(MyLocationButtonClickListener myLocationButtonClickListener) {
		super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener", 4);
		type = 11;
		target = myLocationButtonClickListener;
	}
}
