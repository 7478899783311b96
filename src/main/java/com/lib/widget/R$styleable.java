/*
 * Maps each styleable group to an array of attribute ids taken from R$attr, and each group member
 * to its index in that array. Attribute readers pass the array and then fetch each value by index,
 * so an index field must match its attribute's position in the array.
 */
package com.lib.widget;

public final class R$styleable {
  /**
   * With no initializer this index is 0, the first slot, holding R$attr.bgColor;
   * SwitchButton_sb_background and stfStatefulLayout_stfAnimationEnabled are 0 the same way.
   */
  public static int StateButtonView_bgColor;
  public static int StateButtonView_disable = 1;
  public static int StateButtonView_radius = 2;
  public static int StateButtonView_text = 3;
  public static int StateButtonView_textColor = 4;
  public static int StateButtonView_textSize = 5;
  public static int SwitchButton_sb_background;
  public static int SwitchButton_sb_border_width = 1;
  public static int SwitchButton_sb_button_color = 2;
  public static int SwitchButton_sb_checked = 3;
  public static int SwitchButton_sb_checked_color = 4;
  public static int SwitchButton_sb_checkedbutton_color = 5;
  public static int SwitchButton_sb_checkline_color = 6;
  public static int SwitchButton_sb_checkline_width = 7;
  public static int SwitchButton_sb_effect_duration = 8;
  public static int SwitchButton_sb_enable_effect = 9;
  public static int SwitchButton_sb_shadow_color = 10;
  public static int SwitchButton_sb_shadow_effect = 11;
  public static int SwitchButton_sb_shadow_offset = 12;
  public static int SwitchButton_sb_shadow_radius = 13;
  public static int SwitchButton_sb_show_indicator = 14;
  public static int SwitchButton_sb_uncheck_color = 15;
  public static int SwitchButton_sb_uncheckbutton_color = 16;
  public static int SwitchButton_sb_uncheckcircle_color = 17;
  public static int SwitchButton_sb_uncheckcircle_radius = 18;
  public static int SwitchButton_sb_uncheckcircle_width = 19;
  public static int stfStatefulLayout_stfAnimationEnabled;
  public static int stfStatefulLayout_stfBackgroundColor = 1;
  public static int stfStatefulLayout_stfColorMode = 2;
  public static int stfStatefulLayout_stfInAnimation = 3;
  public static int stfStatefulLayout_stfOutAnimation = 4;
  /**
   * Entries equal R$attr bgColor, disable, radius, text, textColor and textSize, in the order of
   * indices 0 to 5 above.
   */
  public static int[] StateButtonView = {2130903166, 2130903433, 2130904022, 2130904350, 2130904389, 2130904402};
  /**
   * Twenty entries, R$attr sb_background to sb_uncheckcircle_width; for example index 8,
   * SwitchButton_sb_effect_duration, reads 2130904058, which equals R$attr.sb_effect_duration.
   */
  public static int[] SwitchButton = {2130904050, 2130904051, 2130904052, 2130904053, 2130904054, 2130904055,
      2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063, 2130904064,
      2130904065, 2130904066, 2130904067, 2130904068, 2130904069};
  public static int[] stfStatefulLayout = {2130904282, 2130904283, 2130904284, 2130904285, 2130904286};

  private R$styleable() {
  }
}
