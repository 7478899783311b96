/*
 * Holds drawable resource ids as static int fields keyed by name; none is final, so each can be
 * read and reassigned at runtime.
 */
package com.lib.widget;

public final class R$drawable {
  /**
   * Ids ascend in the alphabetical order of the names but with gaps, so each must be read from its
   * own field rather than computed.
   */
  public static int back_arrow = 2131165307;
  public static int baseline_autorenew_24 = 2131165310;
  public static int baseline_find_in_page_24 = 2131165311;
  public static int baseline_network_check_24 = 2131165312;
  public static int ic_arrow_drop_down_white_24dp = 2131165391;
  public static int ic_baseline_error_outline_24 = 2131165394;
  public static int ic_check_white_18dp = 2131165410;
  public static int ic_empty_dracula = 2131165417;
  public static int ic_empty_zhihu = 2131165418;
  public static int ic_gif = 2131165425;
  public static int ic_photo_camera_white_24dp = 2131165450;
  public static int ic_play_circle_outline_white_48dp = 2131165452;
  /**
   * The radio off and on ids are adjacent, 2131165453 and 2131165454.
   */
  public static int ic_preview_radio_off = 2131165453;
  public static int ic_preview_radio_on = 2131165454;
  public static int icon_loading = 2131165468;
  public static int progressbar_style = 2131165566;
  public static int reload_bg2 = 2131165569;
  public static int transparent_bg = 2131165599;

  private R$drawable() {
  }
}
