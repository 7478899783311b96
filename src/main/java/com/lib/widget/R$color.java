/*
 * Holds color resource ids as mutable static int fields keyed by color name, with a private
 * constructor so only the fields are reached.
 */
package com.lib.widget;

public final class R$color {
  /**
   * Values ascend with the alphabetical order of the names but skip numbers, for example from
   * 2131034147 to 2131034165, so never derive an id from a neighbour; read its own field.
   */
  public static int background = 2131034141;
  public static int black = 2131034146;
  public static int blue = 2131034147;
  public static int colorAccent = 2131034165;
  public static int colorPrimary = 2131034166;
  public static int colorPrimaryDark = 2131034167;
  public static int red = 2131034960;
  public static int transparent = 2131034979;
  public static int white = 2131035013;
  public static int zhihu_album_dropdown_count_text = 2131035014;
  public static int zhihu_album_dropdown_thumbnail_placeholder = 2131035015;
  public static int zhihu_album_dropdown_title_text = 2131035016;
  public static int zhihu_album_empty_view = 2131035017;
  public static int zhihu_album_popup_bg = 2131035018;
  public static int zhihu_bottom_toolbar_apply_text = 2131035020;
  /**
   * Each _disable id here directly follows its enabled counterpart, for example 2131035020 then
   * 2131035021, but that adjacency is only how the values fall, not a rule to rely on.
   */
  public static int zhihu_bottom_toolbar_apply_text_disable = 2131035021;
  public static int zhihu_bottom_toolbar_bg = 2131035022;
  public static int zhihu_bottom_toolbar_preview_text = 2131035024;
  public static int zhihu_bottom_toolbar_preview_text_disable = 2131035025;
  public static int zhihu_capture = 2131035026;
  public static int zhihu_check_original_radio_disable = 2131035027;
  public static int zhihu_item_checkCircle_backgroundColor = 2131035028;
  public static int zhihu_item_checkCircle_borderColor = 2131035029;
  public static int zhihu_item_placeholder = 2131035030;
  public static int zhihu_page_bg = 2131035031;
  public static int zhihu_preview_bottom_toolbar_apply_text = 2131035033;
  public static int zhihu_preview_bottom_toolbar_apply_text_disable = 2131035034;
  public static int zhihu_preview_bottom_toolbar_back_text = 2131035035;
  public static int zhihu_primary = 2131035036;
  public static int zhihu_primary_dark = 2131035037;

  private R$color() {
  }
}
