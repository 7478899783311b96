/*
 * Builds, once when the class is first loaded, a lookup table from layout tags to their
 * ResourceIds.layout integer ids. Each key is the layout's path under "layout/" with a "_0"
 * suffix, and each value is that id boxed as an Integer. The map is a raw HashMap, so get returns
 * Object and callers must cast the result. A tag that is not in the table returns null rather than
 * throwing.
 */
package com.lib.core;

import java.util.HashMap;

public abstract class LayoutIdMapper {
  /**
   * Initial capacity 46 matches the 46 entries below. HashMap rounds it up to a 64-slot table
   * whose resize threshold at load factor 0.75 is 48, so filling it causes no rehash. Three more
   * layouts would make 49 entries and trigger one resize to 128 slots.
   */
  public static final HashMap layoutIds = new HashMap(46);

  static {
    // Keys must be unique: a repeated key would overwrite the earlier id and leave fewer than 46
    // entries.
    layoutIds.put("layout/activity_bad_weather_0", ResourceIds.layout.activity_bad_weather);
    layoutIds.put("layout/activity_bad_weather_edit_0", ResourceIds.layout.activity_bad_weather_edit);
    layoutIds.put("layout/activity_batch_scan_0", ResourceIds.layout.activity_batch_scan);
    layoutIds.put("layout/activity_camera_view_0", ResourceIds.layout.activity_camera_view);
    layoutIds.put("layout/activity_choose_route_0", ResourceIds.layout.activity_choose_route);
    layoutIds.put("layout/activity_complete_pickup_0", ResourceIds.layout.activity_complete_pickup);
    layoutIds.put("layout/activity_complete_stop_0", ResourceIds.layout.activity_complete_stop);
    layoutIds.put("layout/activity_connect_info_0", ResourceIds.layout.activity_connect_info);
    layoutIds.put("layout/activity_content_image_preview_0", ResourceIds.layout.activity_content_image_preview);
    layoutIds.put("layout/activity_deliveries_0", ResourceIds.layout.activity_deliveries);
    layoutIds.put("layout/activity_deliveries_detail_0", ResourceIds.layout.activity_deliveries_detail);
    layoutIds.put("layout/activity_dropoff_location_0", ResourceIds.layout.activity_dropoff_location);
    layoutIds.put("layout/activity_end_pickup_summary_0", ResourceIds.layout.activity_end_pickup_summary);
    layoutIds.put("layout/activity_end_route_summary_0", ResourceIds.layout.activity_end_route_summary);
    layoutIds.put("layout/activity_feedback_0", ResourceIds.layout.activity_feedback);
    layoutIds.put("layout/activity_license_0", ResourceIds.layout.activity_license);
    layoutIds.put("layout/activity_location_setting_0", ResourceIds.layout.activity_location_setting);
    layoutIds.put("layout/activity_log_0", ResourceIds.layout.activity_log);
    layoutIds.put("layout/activity_login_0", ResourceIds.layout.activity_login);
    layoutIds.put("layout/activity_main_0", ResourceIds.layout.activity_main);
    layoutIds.put("layout/activity_message_center_0", ResourceIds.layout.activity_message_center);
    layoutIds.put("layout/activity_message_list_0", ResourceIds.layout.activity_message_list);
    layoutIds.put("layout/activity_new_parcel_0", ResourceIds.layout.activity_new_parcel);
    layoutIds.put("layout/activity_optimize_pickup_route_0", ResourceIds.layout.activity_optimize_pickup_route);
    layoutIds.put("layout/activity_optimize_route_0", ResourceIds.layout.activity_optimize_route);
    layoutIds.put("layout/activity_parcel_stops_identifier_0", ResourceIds.layout.activity_parcel_stops_identifier);
    layoutIds.put("layout/activity_pickup_0", ResourceIds.layout.activity_pickup);
    layoutIds.put("layout/activity_pickups_detail_0", ResourceIds.layout.activity_pickups_detail);
    layoutIds.put("layout/activity_quick_scan_0", ResourceIds.layout.activity_quick_scan);
    layoutIds.put("layout/activity_scan_input_0", ResourceIds.layout.activity_scan_input);
    layoutIds.put("layout/activity_scan_list_0", ResourceIds.layout.activity_scan_list);
    layoutIds.put("layout/activity_scan_pdf417_0", ResourceIds.layout.activity_scan_pdf417);
    layoutIds.put("layout/activity_scan_qr_0", ResourceIds.layout.activity_scan_qr);
    layoutIds.put("layout/activity_scan_to_route_0", ResourceIds.layout.activity_scan_to_route);
    layoutIds.put("layout/activity_sign_name_0", ResourceIds.layout.activity_sign_name);
    layoutIds.put("layout/activity_track_id_deliveries_search_0", ResourceIds.layout.activity_track_id_deliveries_search);
    layoutIds.put("layout/activity_track_id_search_0", ResourceIds.layout.activity_track_id_search);
    layoutIds.put("layout/activity_undeliverable_stop_0", ResourceIds.layout.activity_undeliverable_stop);
    layoutIds.put("layout/activity_undelivered_parcels_0", ResourceIds.layout.activity_undelivered_parcels);
    layoutIds.put("layout/activity_unpickupable_stop_0", ResourceIds.layout.activity_unpickupable_stop);
    layoutIds.put("layout/activity_update_0", ResourceIds.layout.activity_update);
    layoutIds.put("layout/activity_user_detail_0", ResourceIds.layout.activity_user_detail);
    layoutIds.put("layout/activity_user_info_0", ResourceIds.layout.activity_user_info);
    // Fragment layouts share the same table and key format as activity layouts; only the name
    // after "layout/" differs.
    layoutIds.put("layout/fragment_deliveries_0", ResourceIds.layout.fragment_deliveries);
    layoutIds.put("layout/fragment_pickup_0", ResourceIds.layout.fragment_pickup);
    layoutIds.put("layout/fragment_scan_list_children_0", ResourceIds.layout.fragment_scan_list_children);
  }
}
