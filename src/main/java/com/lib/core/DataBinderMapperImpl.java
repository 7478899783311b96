/*
 * Maps layout resource ids to binding classes for 46 layouts and builds the matching binding for
 * an inflated view. A static SparseIntArray turns each id from ResourceIds.layout into a local
 * code from 1 to 46. The single-view getDataBinder switches on that code, checks the root view's
 * tag against the text expected for that layout and constructs the matching BindingImpl class. The
 * array form of getDataBinder only checks the first view's tag and then returns null. getLayoutId
 * and convertBrIdToString answer lookups through LayoutIdMapper.layoutIds and
 * BindingIdMapper.idNames, and collectDependencies returns two further mappers.
 */
package com.lib.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lib.core.databinding.ActivityBadWeatherBindingImpl;
import com.lib.core.databinding.ActivityBadWeatherEditBindingImpl;
import com.lib.core.databinding.ActivityBatchScanBindingImpl;
import com.lib.core.databinding.ActivityCameraViewBindingImpl;
import com.lib.core.databinding.ActivityChooseRouteBindingImpl;
import com.lib.core.databinding.ActivityCompletePickupBindingImpl;
import com.lib.core.databinding.ActivityCompleteStopBindingImpl;
import com.lib.core.databinding.ActivityConnectInfoBindingImpl;
import com.lib.core.databinding.ActivityContentImagePreviewBindingImpl;
import com.lib.core.databinding.ActivityDeliveriesBindingImpl;
import com.lib.core.databinding.ActivityDeliveriesDetailBindingImpl;
import com.lib.core.databinding.ActivityDropoffLocationBindingImpl;
import com.lib.core.databinding.ActivityEndPickupSummaryBindingImpl;
import com.lib.core.databinding.ActivityEndRouteSummaryBindingImpl;
import com.lib.core.databinding.ActivityFeedbackBindingImpl;
import com.lib.core.databinding.ActivityLicenseBindingImpl;
import com.lib.core.databinding.ActivityLocationSettingBindingImpl;
import com.lib.core.databinding.ActivityLogBindingImpl;
import com.lib.core.databinding.ActivityLoginBindingImpl;
import com.lib.core.databinding.ActivityMainBindingImpl;
import com.lib.core.databinding.ActivityMessageCenterBindingImpl;
import com.lib.core.databinding.ActivityMessageListBindingImpl;
import com.lib.core.databinding.ActivityNewParcelBindingImpl;
import com.lib.core.databinding.ActivityOptimizePickupRouteBindingImpl;
import com.lib.core.databinding.ActivityOptimizeRouteBindingImpl;
import com.lib.core.databinding.ActivityParcelStopsIdentifierBindingImpl;
import com.lib.core.databinding.ActivityPickupBindingImpl;
import com.lib.core.databinding.ActivityPickupsDetailBindingImpl;
import com.lib.core.databinding.ActivityQuickScanBindingImpl;
import com.lib.core.databinding.ActivityScanInputBindingImpl;
import com.lib.core.databinding.ActivityScanListBindingImpl;
import com.lib.core.databinding.ActivityScanPdf417BindingImpl;
import com.lib.core.databinding.ActivityScanQrBindingImpl;
import com.lib.core.databinding.ActivityScanToRouteBindingImpl;
import com.lib.core.databinding.ActivitySignNameBindingImpl;
import com.lib.core.databinding.ActivityTrackIdDeliveriesSearchBindingImpl;
import com.lib.core.databinding.ActivityTrackIdSearchBindingImpl;
import com.lib.core.databinding.ActivityUndeliverableStopBindingImpl;
import com.lib.core.databinding.ActivityUndeliveredParcelsBindingImpl;
import com.lib.core.databinding.ActivityUnpickupableStopBindingImpl;
import com.lib.core.databinding.ActivityUpdateBindingImpl;
import com.lib.core.databinding.ActivityUserDetailBindingImpl;
import com.lib.core.databinding.ActivityUserInfoBindingImpl;
import com.lib.core.databinding.FragmentDeliveriesBindingImpl;
import com.lib.core.databinding.FragmentPickupBindingImpl;
import com.lib.core.databinding.FragmentScanListChildrenBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation silences unchecked warnings for the whole class; the casts in getLayoutId and
 * convertBrIdToString are the only casts here, and they read from containers whose element types
 * are not declared in this class.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout codes run densely from 1 to 46, one per layout in the imports. They must stay
     * positive, because getDataBinder treats a lookup result of 0 as "layout not handled here".
     * They must stay distinct, because the switch uses them as case labels and Java rejects
     * duplicate case constants at compile time.
     */
    private static final int LAYOUT_ACTIVITYBADWEATHER = 1;

    private static final int LAYOUT_ACTIVITYBADWEATHEREDIT = 2;

    private static final int LAYOUT_ACTIVITYBATCHSCAN = 3;

    private static final int LAYOUT_ACTIVITYCAMERAVIEW = 4;

    private static final int LAYOUT_ACTIVITYCHOOSEROUTE = 5;

    private static final int LAYOUT_ACTIVITYCOMPLETEPICKUP = 6;

    private static final int LAYOUT_ACTIVITYCOMPLETESTOP = 7;

    private static final int LAYOUT_ACTIVITYCONNECTINFO = 8;

    private static final int LAYOUT_ACTIVITYCONTENTIMAGEPREVIEW = 9;

    private static final int LAYOUT_ACTIVITYDELIVERIES = 10;

    private static final int LAYOUT_ACTIVITYDELIVERIESDETAIL = 11;

    private static final int LAYOUT_ACTIVITYDROPOFFLOCATION = 12;

    private static final int LAYOUT_ACTIVITYENDPICKUPSUMMARY = 13;

    private static final int LAYOUT_ACTIVITYENDROUTESUMMARY = 14;

    private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

    private static final int LAYOUT_ACTIVITYLICENSE = 16;

    private static final int LAYOUT_ACTIVITYLOCATIONSETTING = 17;

    private static final int LAYOUT_ACTIVITYLOG = 18;

    private static final int LAYOUT_ACTIVITYLOGIN = 19;

    /**
     * A new layout needs three coordinated edits: a constant with the next free code, a put in the
     * static block pairing it with its resource id, and a switch case that checks the tag and
     * constructs its binding class.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 20;

    private static final int LAYOUT_ACTIVITYMESSAGECENTER = 21;

    private static final int LAYOUT_ACTIVITYMESSAGELIST = 22;

    private static final int LAYOUT_ACTIVITYNEWPARCEL = 23;

    private static final int LAYOUT_ACTIVITYOPTIMIZEPICKUPROUTE = 24;

    private static final int LAYOUT_ACTIVITYOPTIMIZEROUTE = 25;

    private static final int LAYOUT_ACTIVITYPARCELSTOPSIDENTIFIER = 26;

    private static final int LAYOUT_ACTIVITYPICKUP = 27;

    private static final int LAYOUT_ACTIVITYPICKUPSDETAIL = 28;

    private static final int LAYOUT_ACTIVITYQUICKSCAN = 29;

    private static final int LAYOUT_ACTIVITYSCANINPUT = 30;

    private static final int LAYOUT_ACTIVITYSCANLIST = 31;

    private static final int LAYOUT_ACTIVITYSCANPDF417 = 32;

    private static final int LAYOUT_ACTIVITYSCANQR = 33;

    private static final int LAYOUT_ACTIVITYSCANTOROUTE = 34;

    private static final int LAYOUT_ACTIVITYSIGNNAME = 35;

    private static final int LAYOUT_ACTIVITYTRACKIDDELIVERIESSEARCH = 36;

    private static final int LAYOUT_ACTIVITYTRACKIDSEARCH = 37;

    private static final int LAYOUT_ACTIVITYUNDELIVERABLESTOP = 38;

    private static final int LAYOUT_ACTIVITYUNDELIVEREDPARCELS = 39;

    private static final int LAYOUT_ACTIVITYUNPICKUPABLESTOP = 40;

    private static final int LAYOUT_ACTIVITYUPDATE = 41;

    private static final int LAYOUT_ACTIVITYUSERDETAIL = 42;

    private static final int LAYOUT_ACTIVITYUSERINFO = 43;

    private static final int LAYOUT_FRAGMENTDELIVERIES = 44;

    private static final int LAYOUT_FRAGMENTPICKUP = 45;

    /**
     * The highest code is 46, matching the SparseIntArray capacity passed below, so the static
     * block fills the array without it having to grow.
     */
    private static final int LAYOUT_FRAGMENTSCANLISTCHILDREN = 46;

    /**
     * Keys are layout resource ids and values are the local codes above. SparseIntArray.get
     * returns 0 for a key it does not hold, so any id not put here reads as 0, which lies outside
     * the 1 to 46 range and sends getDataBinder straight to its null return.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

    static {
        // Runs once when the class is initialised, before any getDataBinder call can read the
        // table. Order of the puts does not matter for lookups. If two ResourceIds values ever
        // held the same number, the later put would overwrite the earlier one and the first layout
        // would resolve to the wrong case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_bad_weather, LAYOUT_ACTIVITYBADWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_bad_weather_edit, LAYOUT_ACTIVITYBADWEATHEREDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_batch_scan, LAYOUT_ACTIVITYBATCHSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_camera_view, LAYOUT_ACTIVITYCAMERAVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_choose_route, LAYOUT_ACTIVITYCHOOSEROUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_complete_pickup, LAYOUT_ACTIVITYCOMPLETEPICKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_complete_stop, LAYOUT_ACTIVITYCOMPLETESTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_connect_info, LAYOUT_ACTIVITYCONNECTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_content_image_preview, LAYOUT_ACTIVITYCONTENTIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_deliveries, LAYOUT_ACTIVITYDELIVERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_deliveries_detail, LAYOUT_ACTIVITYDELIVERIESDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_dropoff_location, LAYOUT_ACTIVITYDROPOFFLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_end_pickup_summary, LAYOUT_ACTIVITYENDPICKUPSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_end_route_summary, LAYOUT_ACTIVITYENDROUTESUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_license, LAYOUT_ACTIVITYLICENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_location_setting, LAYOUT_ACTIVITYLOCATIONSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_log, LAYOUT_ACTIVITYLOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        // For example, the id ResourceIds.layout.activity_main is stored with code 20, which later
        // selects the case that builds ActivityMainBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_new_parcel, LAYOUT_ACTIVITYNEWPARCEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_optimize_pickup_route, LAYOUT_ACTIVITYOPTIMIZEPICKUPROUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_optimize_route, LAYOUT_ACTIVITYOPTIMIZEROUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_parcel_stops_identifier, LAYOUT_ACTIVITYPARCELSTOPSIDENTIFIER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_pickup, LAYOUT_ACTIVITYPICKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_pickups_detail, LAYOUT_ACTIVITYPICKUPSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_quick_scan, LAYOUT_ACTIVITYQUICKSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_scan_input, LAYOUT_ACTIVITYSCANINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_scan_list, LAYOUT_ACTIVITYSCANLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_scan_pdf417, LAYOUT_ACTIVITYSCANPDF417);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_scan_qr, LAYOUT_ACTIVITYSCANQR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_scan_to_route, LAYOUT_ACTIVITYSCANTOROUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_sign_name, LAYOUT_ACTIVITYSIGNNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_track_id_deliveries_search, LAYOUT_ACTIVITYTRACKIDDELIVERIESSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_track_id_search, LAYOUT_ACTIVITYTRACKIDSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_undeliverable_stop, LAYOUT_ACTIVITYUNDELIVERABLESTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_undelivered_parcels, LAYOUT_ACTIVITYUNDELIVEREDPARCELS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_unpickupable_stop, LAYOUT_ACTIVITYUNPICKUPABLESTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.fragment_deliveries, LAYOUT_FRAGMENTDELIVERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.fragment_pickup, LAYOUT_FRAGMENTPICKUP);
        // Last of the 46 puts. Every constant declared above appears exactly once on the value
        // side, so every code the table can return has a case in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.layout.fragment_scan_list_children, LAYOUT_FRAGMENTSCANLISTCHILDREN);
    }

    /**
     * The list holds two mappers: one from androidx.databinding.library.baseAdapters and one from
     * com.lib.widget.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list with two fresh mapper instances is built on every call, and its initial
        // capacity is sized exactly for them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lib.widget.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a single root view. An unknown layoutId gives null. A known layoutId with a missing
     * tag throws RuntimeException, and one with the wrong tag throws IllegalArgumentException.
     * Otherwise it returns a new binding constructed from bindingComponent and the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: ResourceIds.layout.activity_login gives 19, which reaches the
        // LAYOUT_ACTIVITYLOGIN case. An id that was never put gives 0, the if below is skipped,
        // and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong to this table, so views
            // from layouts this class does not handle are never required to carry a tag.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag fails fast here, before any case runs,
            // instead of returning null as an unknown layout would.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch. The lookup only ever returns one of the 46 constants,
            // and each has a case that either returns or throws, so control leaves the switch only
            // through those cases.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBADWEATHER: {
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the comparison and reaches the throw below, rather than causing a
                    // ClassCastException. The match is exact text, with no trimming or case
                    // folding.
                    if ("layout/activity_bad_weather_0".equals(tag)) {
                        return new ActivityBadWeatherBindingImpl(bindingComponent, view);
                    }
                    // The message names the expected layout and appends the received tag through
                    // string concatenation. The tag's toString is used, and the tag is known to be
                    // non-null because of the earlier check.
                    throw new IllegalArgumentException("The tag for activity_bad_weather is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBADWEATHEREDIT: {
                    if ("layout/activity_bad_weather_edit_0".equals(tag)) {
                        return new ActivityBadWeatherEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bad_weather_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBATCHSCAN: {
                    if ("layout/activity_batch_scan_0".equals(tag)) {
                        return new ActivityBatchScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_batch_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCAMERAVIEW: {
                    if ("layout/activity_camera_view_0".equals(tag)) {
                        return new ActivityCameraViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHOOSEROUTE: {
                    if ("layout/activity_choose_route_0".equals(tag)) {
                        return new ActivityChooseRouteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choose_route is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPLETEPICKUP: {
                    if ("layout/activity_complete_pickup_0".equals(tag)) {
                        return new ActivityCompletePickupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_complete_pickup is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPLETESTOP: {
                    if ("layout/activity_complete_stop_0".equals(tag)) {
                        return new ActivityCompleteStopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_complete_stop is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONNECTINFO: {
                    if ("layout/activity_connect_info_0".equals(tag)) {
                        return new ActivityConnectInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_connect_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONTENTIMAGEPREVIEW: {
                    if ("layout/activity_content_image_preview_0".equals(tag)) {
                        return new ActivityContentImagePreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_content_image_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDELIVERIES: {
                    if ("layout/activity_deliveries_0".equals(tag)) {
                        return new ActivityDeliveriesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_deliveries is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDELIVERIESDETAIL: {
                    if ("layout/activity_deliveries_detail_0".equals(tag)) {
                        return new ActivityDeliveriesDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_deliveries_detail is invalid. Received: " + tag);
                }
                // Like every case, a view whose tag belongs to some other layout is rejected even
                // when the layoutId points here. A caller must pass the layoutId the view was
                // actually inflated from.
                case  LAYOUT_ACTIVITYDROPOFFLOCATION: {
                    if ("layout/activity_dropoff_location_0".equals(tag)) {
                        return new ActivityDropoffLocationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dropoff_location is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYENDPICKUPSUMMARY: {
                    if ("layout/activity_end_pickup_summary_0".equals(tag)) {
                        return new ActivityEndPickupSummaryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_end_pickup_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYENDROUTESUMMARY: {
                    if ("layout/activity_end_route_summary_0".equals(tag)) {
                        return new ActivityEndRouteSummaryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_end_route_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLICENSE: {
                    if ("layout/activity_license_0".equals(tag)) {
                        return new ActivityLicenseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCATIONSETTING: {
                    if ("layout/activity_location_setting_0".equals(tag)) {
                        return new ActivityLocationSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOG: {
                    if ("layout/activity_log_0".equals(tag)) {
                        return new ActivityLogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // activity_main follows the same two outcomes as the other cases: a new
                // ActivityMainBindingImpl when the tag matches exactly, or
                // IllegalArgumentException otherwise.
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMESSAGECENTER: {
                    if ("layout/activity_message_center_0".equals(tag)) {
                        return new ActivityMessageCenterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMESSAGELIST: {
                    if ("layout/activity_message_list_0".equals(tag)) {
                        return new ActivityMessageListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNEWPARCEL: {
                    if ("layout/activity_new_parcel_0".equals(tag)) {
                        return new ActivityNewParcelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_parcel is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOPTIMIZEPICKUPROUTE: {
                    if ("layout/activity_optimize_pickup_route_0".equals(tag)) {
                        return new ActivityOptimizePickupRouteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_optimize_pickup_route is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOPTIMIZEROUTE: {
                    if ("layout/activity_optimize_route_0".equals(tag)) {
                        return new ActivityOptimizeRouteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_optimize_route is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPARCELSTOPSIDENTIFIER: {
                    if ("layout/activity_parcel_stops_identifier_0".equals(tag)) {
                        return new ActivityParcelStopsIdentifierBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_parcel_stops_identifier is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPICKUP: {
                    if ("layout/activity_pickup_0".equals(tag)) {
                        return new ActivityPickupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pickup is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPICKUPSDETAIL: {
                    if ("layout/activity_pickups_detail_0".equals(tag)) {
                        return new ActivityPickupsDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pickups_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYQUICKSCAN: {
                    if ("layout/activity_quick_scan_0".equals(tag)) {
                        return new ActivityQuickScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_quick_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANINPUT: {
                    if ("layout/activity_scan_input_0".equals(tag)) {
                        return new ActivityScanInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_input is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANLIST: {
                    if ("layout/activity_scan_list_0".equals(tag)) {
                        return new ActivityScanListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_list is invalid. Received: " + tag);
                }
                // The tag text and the layout name in the error message both repeat the layout
                // name exactly as it stands, digits included. Renaming the layout means changing
                // the constant, the put, the literal tag and the message together.
                case  LAYOUT_ACTIVITYSCANPDF417: {
                    if ("layout/activity_scan_pdf417_0".equals(tag)) {
                        return new ActivityScanPdf417BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_pdf417 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANQR: {
                    if ("layout/activity_scan_qr_0".equals(tag)) {
                        return new ActivityScanQrBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANTOROUTE: {
                    if ("layout/activity_scan_to_route_0".equals(tag)) {
                        return new ActivityScanToRouteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_to_route is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNNAME: {
                    if ("layout/activity_sign_name_0".equals(tag)) {
                        return new ActivitySignNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_name is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTRACKIDDELIVERIESSEARCH: {
                    if ("layout/activity_track_id_deliveries_search_0".equals(tag)) {
                        return new ActivityTrackIdDeliveriesSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_track_id_deliveries_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTRACKIDSEARCH: {
                    if ("layout/activity_track_id_search_0".equals(tag)) {
                        return new ActivityTrackIdSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_track_id_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUNDELIVERABLESTOP: {
                    if ("layout/activity_undeliverable_stop_0".equals(tag)) {
                        return new ActivityUndeliverableStopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_undeliverable_stop is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUNDELIVEREDPARCELS: {
                    if ("layout/activity_undelivered_parcels_0".equals(tag)) {
                        return new ActivityUndeliveredParcelsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_undelivered_parcels is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUNPICKUPABLESTOP: {
                    if ("layout/activity_unpickupable_stop_0".equals(tag)) {
                        return new ActivityUnpickupableStopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_unpickupable_stop is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUPDATE: {
                    if ("layout/activity_update_0".equals(tag)) {
                        return new ActivityUpdateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERDETAIL: {
                    if ("layout/activity_user_detail_0".equals(tag)) {
                        return new ActivityUserDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                }
                // Fragment layouts use the same path as activity layouts. Only the resource id,
                // the tag text and the binding class differ.
                case  LAYOUT_FRAGMENTDELIVERIES: {
                    if ("layout/fragment_deliveries_0".equals(tag)) {
                        return new FragmentDeliveriesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_deliveries is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPICKUP: {
                    if ("layout/fragment_pickup_0".equals(tag)) {
                        return new FragmentPickupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pickup is invalid. Received: " + tag);
                }
                // This is the last case, for code 46. It shows the same return-or-throw shape, so
                // adding a layout after it only needs a new case block before the switch closes.
                case  LAYOUT_FRAGMENTSCANLISTCHILDREN: {
                    if ("layout/fragment_scan_list_children_0".equals(tag)) {
                        return new FragmentScanListChildrenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_list_children is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup returned 0, meaning the layoutId is not one of the 46 ids
        // put in the static block. Null tells the caller that this mapper builds no binding for
        // that layout.
        return null;
    }

    /**
     * The array form for layouts with several root views. No case here constructs a binding, so
     * every path ends in null unless the tag check throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, which also keeps the views[0] read
        // below from throwing ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view method, so an id that was never put reads as 0
        // and skips the tag check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. The other array elements are not examined.
            final Object tag = views[0].getTag();
            // For any of the 46 known layouts, an untagged first view throws RuntimeException
            // here, just as the single-view method does.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, whether the layout is known or not.
        return null;
    }

    /**
     * Maps a tag string back to a layout id. Both a null tag and a tag with no entry give 0, so
     * callers cannot tell those two cases apart from the result.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check runs first, so LayoutIdMapper.layoutIds is never asked for a null key.
        if (tag == null) {
            return 0;
        }
        // The looked-up value is cast to Integer. A missing entry gives null here and is turned
        // into 0 on the next line rather than being unboxed, which would throw a
        // NullPointerException.
        Integer tmpVal =  (Integer) LayoutIdMapper.layoutIds.get(tag);
        // A present value is auto-unboxed to int on return. For example, a stored 7 comes back as
        // 7, and an absent tag comes back as 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns whatever BindingIdMapper.idNames holds for localId, cast to String and otherwise
     * unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Java lets null pass the String cast unchanged, so a null from the lookup reaches the
        // return as null.
        String tmpVal = (String) BindingIdMapper.idNames.get(localId);
        // Unlike getLayoutId, this method has no fallback value: whatever the cast yields, null
        // included, goes straight back to the caller.
        return tmpVal;
    }
}
