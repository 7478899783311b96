/*
 * Lists attribute resource ids as static int fields, one per attribute name, and R$styleable
 * reuses these values in its attribute arrays. The fields are not final, so they are not
 * compile-time constants: they cannot be switch case labels, and every read sees the current
 * value.
 */
package com.lib.widget;

public final class R$attr {
  public static int album_dropdown_count_color = 2130903082;
  public static int album_dropdown_title_color = 2130903083;
  public static int album_element_color = 2130903084;
  public static int album_emptyView = 2130903085;
  public static int album_emptyView_textColor = 2130903086;
  public static int album_thumbnail_placeholder = 2130903087;
  /**
   * bgColor, disable, radius, text, textColor and textSize supply, in that order, the six entries
   * of R$styleable.StateButtonView.
   */
  public static int bgColor = 2130903166;
  public static int bottomToolbar_apply_textColor = 2130903175;
  public static int bottomToolbar_bg = 2130903176;
  public static int bottomToolbar_preview_textColor = 2130903177;
  public static int capture_textColor = 2130903214;
  public static int disable = 2130903433;
  public static int item_checkCircle_backgroundColor = 2130903643;
  public static int item_checkCircle_borderColor = 2130903644;
  public static int item_placeholder = 2130903645;
  public static int listPopupWindowStyle = 2130903773;
  public static int page_bg = 2130903964;
  public static int preview_bottomToolbar_apply_textColor = 2130904013;
  public static int preview_bottomToolbar_back_textColor = 2130904014;
  public static int radius = 2130904022;
  /**
   * The twenty sb_ ids run consecutively from 2130904050 to 2130904069 and form
   * R$styleable.SwitchButton in this order, so the SwitchButton_sb_ indices 0 to 19 follow these
   * lines.
   */
  public static int sb_background = 2130904050;
  public static int sb_border_width = 2130904051;
  public static int sb_button_color = 2130904052;
  public static int sb_checked = 2130904053;
  public static int sb_checked_color = 2130904054;
  public static int sb_checkedbutton_color = 2130904055;
  public static int sb_checkline_color = 2130904056;
  public static int sb_checkline_width = 2130904057;
  public static int sb_effect_duration = 2130904058;
  public static int sb_enable_effect = 2130904059;
  public static int sb_shadow_color = 2130904060;
  public static int sb_shadow_effect = 2130904061;
  public static int sb_shadow_offset = 2130904062;
  public static int sb_shadow_radius = 2130904063;
  public static int sb_show_indicator = 2130904064;
  public static int sb_uncheck_color = 2130904065;
  public static int sb_uncheckbutton_color = 2130904066;
  public static int sb_uncheckcircle_color = 2130904067;
  public static int sb_uncheckcircle_radius = 2130904068;
  public static int sb_uncheckcircle_width = 2130904069;
  /**
   * The five stf ids here, consecutive from 2130904282, make up R$styleable.stfStatefulLayout in
   * this order.
   */
  public static int stfAnimationEnabled = 2130904282;
  public static int stfBackgroundColor = 2130904283;
  public static int stfColorMode = 2130904284;
  public static int stfInAnimation = 2130904285;
  public static int stfOutAnimation = 2130904286;
  public static int text = 2130904350;
  public static int textColor = 2130904389;
  public static int textSize = 2130904402;
  public static int toolbar = 2130904446;

  /**
   * The private constructor keeps the class from being instantiated, so callers use only its
   * static fields.
   */
  private R$attr() {
  }
}
