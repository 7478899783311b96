/*
 * Holds layout resource ids as static int fields keyed by layout name; none is final, so none can
 * be a switch case label.
 */
package com.lib.widget;

public final class R$layout {
  /**
   * Values ascend alphabetically with gaps, for example 2131427379 then 2131427408.
   */
  public static int activity_matisse = 2131427378;
  public static int activity_media_preview = 2131427379;
  public static int album_list_item = 2131427408;
  public static int common_title_layout = 2131427410;
  public static int custom_header_layout = 2131427413;
  public static int fragment_media_selection = 2131427439;
  public static int fragment_preview_item = 2131427443;
  public static int media_grid_content = 2131427505;
  public static int media_grid_item = 2131427506;
  public static int photo_capture_item = 2131427554;
  public static int stf_template = 2131427580;
  public static int view_state_button = 2131427589;

  private R$layout() {
  }
}
