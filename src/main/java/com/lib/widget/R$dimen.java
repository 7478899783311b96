/*
 * Holds dimension resource ids as static int fields keyed by name, and the private constructor
 * leaves only these fields in use.
 */
package com.lib.widget;

public final class R$dimen {
  public static int album_item_height = 2131099729;
  /**
   * The three item_touch_helper ids are consecutive, 2131099809 to 2131099811.
   */
  public static int item_touch_helper_max_drag_scroll_per_frame = 2131099809;
  public static int item_touch_helper_swipe_escape_max_velocity = 2131099810;
  public static int item_touch_helper_swipe_escape_velocity = 2131099811;
  public static int media_grid_size = 2131100231;
  public static int media_grid_spacing = 2131100232;
  public static int stfImageSize = 2131100457;
  public static int stfProgressSize = 2131100458;

  private R$dimen() {
  }
}
