/*
 * Holds view id values as mutable static int fields keyed by name, with a private constructor so
 * the class is never instantiated.
 */
package com.lib.widget;

public final class R$id {
  /**
   * Values rise with the alphabetical order of the names but leave gaps, as actionLL at 2131230775
   * and album_cover at 2131230800 show, so no id can be worked out from another.
   */
  public static int actionLL = 2131230775;
  public static int album_cover = 2131230800;
  public static int album_media_count = 2131230801;
  public static int album_name = 2131230802;
  public static int backIV = 2131230820;
  public static int bottom_toolbar = 2131230834;
  public static int btn_bg = 2131230840;
  public static int btn_pb = 2131230842;
  public static int btn_txt = 2131230843;
  /**
   * button_apply, button_back and button_preview sit at consecutive values 2131230845 to
   * 2131230847; R$string also has a field named button_apply, but it holds a different value, so
   * the class prefix matters.
   */
  public static int button_apply = 2131230845;
  public static int button_back = 2131230846;
  public static int button_preview = 2131230847;
  public static int check_view = 2131230866;
  public static int container = 2131230886;
  public static int contentLL = 2131230890;
  public static int empty_view = 2131230956;
  public static int empty_view_content = 2131230957;
  public static int gif = 2131231004;
  public static int hint = 2131231026;
  public static int image_view = 2131231057;
  public static int item_touch_helper_previous_elevation = 2131231070;
  public static int linearLayout = 2131231109;
  public static int media_thumbnail = 2131231206;
  public static int original = 2131231288;
  public static int originalLayout = 2131231289;
  public static int pager = 2131231298;
  public static int recyclerview = 2131231340;
  public static int root = 2131231379;
  public static int selected_album = 2131231425;
  public static int size = 2131231443;
  /**
   * The five st ids, stButton through stProgress, are consecutive, 2131231473 to 2131231477.
   */
  public static int stButton = 2131231473;
  public static int stContainer = 2131231474;
  public static int stImage = 2131231475;
  public static int stMessage = 2131231476;
  public static int stProgress = 2131231477;
  public static int titleTv = 2131231566;
  public static int toolbar = 2131231570;
  public static int top_toolbar = 2131231575;
  public static int video_duration = 2131231749;
  public static int video_play_button = 2131231750;
  public static int whiteLa = 2131231768;

  private R$id() {
  }
}
