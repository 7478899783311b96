/*
 * Holds string resource ids as static int fields keyed by name, with a private constructor so only
 * the fields are used.
 */
package com.lib.widget;

public final class R$string {
  public static int album_name_all = 2131755039;
  /**
   * button_apply and button_apply_default sit at adjacent values 2131755056 and 2131755057.
   */
  public static int button_apply = 2131755056;
  public static int button_apply_default = 2131755057;
  public static int button_back = 2131755058;
  public static int button_ok = 2131755059;
  public static int button_original = 2131755060;
  public static int button_preview = 2131755061;
  public static int button_sure = 2131755062;
  public static int button_sure_default = 2131755063;
  public static int empty_text = 2131755133;
  public static int error_file_type = 2131755136;
  public static int error_no_video_activity = 2131755138;
  /**
   * This error_over_count differs from R$plurals.error_over_count, which is 2131623936; a plural
   * quantity lookup needs the R$plurals one.
   */
  public static int error_over_count = 2131755139;
  public static int error_over_count_default = 2131755140;
  public static int error_over_original_count = 2131755141;
  public static int error_over_original_size = 2131755142;
  public static int error_over_quality = 2131755143;
  public static int error_type_conflict = 2131755145;
  public static int error_under_quality = 2131755146;
  public static int photo_grid_capture = 2131755398;
  /**
   * The six stf string ids are consecutive, 2131755459 to 2131755464.
   */
  public static int stfButtonText = 2131755459;
  public static int stfEmptyMessage = 2131755460;
  public static int stfErrorMessage = 2131755461;
  public static int stfLoadingMessage = 2131755462;
  public static int stfLocationOffMessage = 2131755463;
  public static int stfOfflineMessage = 2131755464;

  private R$string() {
  }
}
