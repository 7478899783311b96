/*
 * Holds style resource ids as static int fields keyed by style name.
 */
package com.lib.widget;

public final class R$style {
  public static int Matisse_Zhihu = 2131820865;
  /**
   * The five stf style ids are consecutive, 2131821734 to 2131821738.
   */
  public static int stfButton = 2131821734;
  public static int stfContainer = 2131821735;
  public static int stfImage = 2131821736;
  public static int stfMessage = 2131821737;
  public static int stfProgress = 2131821738;

  private R$style() {
  }
}
