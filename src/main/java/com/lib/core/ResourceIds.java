/*
 * Holds a flat table of named int constants, split by category into ten nested holder classes that
 * callers read as ResourceIds.<holder>.<name>. Nothing here computes a value: each number is
 * written out literally, every field is public, static and non-final, and no class can be
 * instantiated. Within each holder the values rise from the first field to the last, and the
 * holders' ranges rise in declaration order without overlapping, so no two fields in the whole
 * table share a value. Because the fields are not final, callers read them at run time instead of
 * having them folded in at compile time, and any code can reassign them.
 */
package com.lib.core;

/**
 * Declared final and given only a private constructor, so it acts purely as a namespace with no
 * state of its own. Loading it does not load any holder: each nested class is a separate class and
 * is initialized on its own, the first time one of its fields is read. Reading
 * ResourceIds.id.backIV therefore initializes id only, not string or drawable.
 */
public final class ResourceIds {
    /**
     * No instance is needed, since every member is a static nested class; keeping the constructor
     * private stops other code from creating one with new.
     */
    private ResourceIds() {}

    /**
     * Five values, the smallest in the table, running from 2130771968 to 2130772016. They are not
     * consecutive. abc_fade_out is abc_fade_in + 1, but empty is abc_fade_out + 27, in_bottom is
     * empty + 4 and out_bottom is in_bottom + 16. A value therefore cannot be worked out from a
     * field's position and must be read from its field by name.
     */
    public static final class anim {
        /**
         * Like every field in the table, this is not final, so it is not a constant expression. It
         * cannot be used as a case label in a switch or as an annotation element value, because
         * both require constants. Code that compares against it has to use if/else with ==. Every
         * value in the table is positive (the smallest is 2130771968), so a check for 0 or a
         * negative number never matches any field.
         */
        public static int abc_fade_in = 2130771968;
        /**
         * Adding any two fields of this table overflows int. Even the two smallest, 2130771968 +
         * 2130771969 = 4261543937, exceed Integer.MAX_VALUE of 2147483647 and wrap to a negative
         * number. Combine these values only by comparison, never by arithmetic in int.
         */
        public static int abc_fade_out = 2130771969;
        public static int empty = 2130771996;
        public static int in_bottom = 2130772000;
        public static int out_bottom = 2130772016;

        /**
         * Same rule as the outer class: this holder exists only for its static fields and cannot
         * be instantiated from outside.
         */
        private anim() {}
    }

    /**
     * Eighteen values from 2131034141 to 2131034979, with large gaps between some neighbours. For
     * example, hint_switch_title (2131034264) is 85 above color_dcddea (2131034179), and
     * success_toast (2131034967) is 703 above hint_switch_title. Fields are ordered by the
     * character codes of their names: uppercase letters and digits come before lowercase letters.
     * That is why color_FFA800 (2131034177) comes directly before color_db2b33 (2131034178).
     */
    public static final class color {
        /**
         * The field is neither volatile nor guarded by a lock. If one thread reassigns it, other
         * threads are not guaranteed to see the new value. Every other field in the table behaves
         * the same way.
         */
        public static int background = 2131034141;
        public static int btn_enable = 2131034154;
        public static int color_002970 = 2131034168;
        public static int color_007953 = 2131034169;
        public static int color_007AFF = 2131034170;
        /**
         * Digits sort before uppercase letters, so color_11845B (2131034171) comes before
         * color_1AA3FF (2131034172) even though both start with 1.
         */
        public static int color_11845B = 2131034171;
        public static int color_1AA3FF = 2131034172;
        /**
         * Sits directly after color_1AA3FF, at 2131034173 against 2131034172. The two names differ
         * only by the inserted segment, and they are separate fields with separate values, so
         * picking the wrong one silently yields the neighbouring number.
         */
        public static int color_50_1AA3FF = 2131034173;
        public static int color_999999 = 2131034174;
        public static int color_DC2B2B = 2131034175;
        public static int color_FF5A65 = 2131034176;
        public static int color_FFA800 = 2131034177;
        public static int color_db2b33 = 2131034178;
        public static int color_dcddea = 2131034179;
        /**
         * The names hint_switch_title and switch_title are far apart in value: 2131034264 against
         * 2131034974. Both differ from success_toast at 2131034967, which falls between them in
         * name order.
         */
        public static int hint_switch_title = 2131034264;
        public static int success_toast = 2131034967;
        public static int switch_title = 2131034974;
        public static int transparent = 2131034979;

        private color() {}
    }

    /**
     * Two consecutive values, 2131100463 and 2131100464. title_height_sep follows title_height by
     * exactly one, matching the name order used throughout the table, where a name comes before
     * any longer name that starts with it.
     */
    public static final class dimen {
        public static int title_height = 2131100463;
        public static int title_height_sep = 2131100464;

        private dimen() {}
    }

    /**
     * Values run from 2131165303 to 2131165605 with gaps between many neighbours. For example, box
     * is 2131165332 and checkbox_eye is 2131165344, a step of 12. Ordering follows character
     * codes, so within ic_ names ic_arrow_black_right (2131165388) precedes ic_arrow_down
     * (2131165389), and ic_arrow_end jumps to 2131165392.
     */
    public static final class drawable {
        public static int action_back_white = 2131165303;
        public static int app_version_update_icon = 2131165304;
        public static int bad_pod_icon = 2131165308;
        public static int bad_weather = 2131165309;
        public static int bg_bottom_top_line = 2131165313;
        public static int bg_circle = 2131165314;
        public static int bg_cross_route_pill = 2131165315;
        public static int bg_dot_circle = 2131165316;
        public static int bg_ec_mask_view_empty = 2131165317;
        public static int bg_ec_mask_view_line = 2131165318;
        public static int bg_empty = 2131165319;
        public static int bg_end_point = 2131165320;
        public static int bg_loading_scan_alias_card = 2131165321;
        public static int bg_loading_scan_dash_border = 2131165322;
        public static int bg_loading_scan_error_card = 2131165323;
        public static int bg_loading_scan_error_message = 2131165324;
        public static int bg_loading_scan_sequence = 2131165325;
        public static int bg_loading_scan_success_panel = 2131165326;
        public static int bg_num_marker = 2131165327;
        public static int bg_scan_sample = 2131165328;
        public static int bg_start_point = 2131165329;
        public static int bg_tab_bottom_line = 2131165330;
        public static int bg_white_circle = 2131165331;
        public static int box = 2131165332;
        public static int checkbox_eye = 2131165344;
        public static int checkbox_flash = 2131165345;
        public static int circle_scan = 2131165346;
        public static int complaints_dot = 2131165366;
        public static int cursor_drawable = 2131165368;
        public static int custom_cursor_color = 2131165369;
        /**
         * delete (2131165370) and ic_delete (2131165415) are distinct fields whose names share a
         * stem. Neither can stand in for the other, since their values differ by 45.
         */
        public static int delete = 2131165370;
        public static int delivered_dot = 2131165371;
        public static int delivery_list_icon = 2131165372;
        public static int delivery_map_icon = 2131165373;
        public static int delivery_search_icon = 2131165374;
        public static int delivery_tracking_copy_icon = 2131165375;
        public static int delivery_verify_icon = 2131165376;
        public static int delivery_verify_success_icon = 2131165377;
        public static int home_tab_indicator = 2131165385;
        public static int ic_arrow_black_right = 2131165388;
        public static int ic_arrow_down = 2131165389;
        public static int ic_arrow_end = 2131165392;
        public static int ic_arrow_vertical = 2131165393;
        public static int ic_border_bottom_end = 2131165395;
        public static int ic_border_bottom_start = 2131165396;
        public static int ic_border_top_end = 2131165397;
        public static int ic_border_top_start = 2131165398;
        /**
         * Three camera-named fields carry three different values. ic_camera is 2131165405,
         * ic_carmera_white is 2131165407 and icon_camera is 2131165464. The exact spelling of each
         * name selects its value.
         */
        public static int ic_camera = 2131165405;
        public static int ic_cancel = 2131165406;
        public static int ic_carmera_white = 2131165407;
        public static int ic_check = 2131165408;
        public static int ic_check_pickup = 2131165409;
        public static int ic_clear = 2131165411;
        public static int ic_close_white = 2131165414;
        public static int ic_delete = 2131165415;
        public static int ic_driver = 2131165416;
        public static int ic_error_circle = 2131165420;
        public static int ic_evaluate_image_delete = 2131165421;
        public static int ic_eye = 2131165422;
        /**
         * ic_flash_close (2131165423) and ic_flash_open (2131165424) are adjacent because "close"
         * sorts before "open". Swapping the two names in a caller swaps the values with no
         * compile-time error.
         */
        public static int ic_flash_close = 2131165423;
        public static int ic_flash_open = 2131165424;
        public static int ic_go_address = 2131165426;
        public static int ic_keybond = 2131165428;
        public static int ic_launcher_msg = 2131165431;
        public static int ic_location = 2131165432;
        public static int ic_my_location = 2131165441;
        public static int ic_navigate_white = 2131165442;
        public static int ic_package = 2131165443;
        public static int ic_parcels = 2131165444;
        public static int ic_person = 2131165447;
        public static int ic_phone = 2131165448;
        public static int ic_phone_white = 2131165449;
        public static int ic_reset = 2131165455;
        public static int ic_right_bg = 2131165456;
        public static int ic_scan_success = 2131165457;
        public static int ic_scan_success_green = 2131165458;
        public static int ic_select = 2131165460;
        public static int ic_tracking = 2131165461;
        public static int ic_upload = 2131165462;
        public static int icon = 2131165463;
        public static int icon_camera = 2131165464;
        public static int icon_close = 2131165465;
        public static int icon_keybord = 2131165466;
        public static int icon_light = 2131165467;
        /**
         * icon_message (2131165469), icon_message_blue (2131165470) and icon_msg (2131165471) form
         * a consecutive run. The shorter name comes first, and "message" sorts before "msg"
         * because 'e' precedes 's'.
         */
        public static int icon_message = 2131165469;
        public static int icon_message_blue = 2131165470;
        public static int icon_msg = 2131165471;
        public static int icon_navigate = 2131165472;
        public static int icon_no_data_done = 2131165473;
        public static int icon_num_marker = 2131165474;
        public static int icon_red_bag = 2131165475;
        public static int icon_search = 2131165476;
        public static int icon_tel = 2131165477;
        public static int idscan_verify_error_icon = 2131165478;
        public static int idscan_verify_succ_icon = 2131165479;
        public static int info_tracking_copy_icon = 2131165487;
        public static int location_tip = 2131165488;
        public static int map_deliveried_icon = 2131165500;
        public static int map_todo_icon = 2131165501;
        public static int map_undeliverable_icon = 2131165502;
        public static int missing_dot = 2131165513;
        public static int quick_scan = 2131165567;
        /**
         * Shares its name with id.red_dot (2131231341) but holds 2131165568. Callers must always
         * qualify the name with its holder, because an unqualified red_dot is ambiguous when both
         * holders are imported statically.
         */
        public static int red_dot = 2131165568;
        public static int save_to_path = 2131165570;
        public static int scan_to_route_add_icon = 2131165571;
        public static int scan_to_route_dele_icon = 2131165572;
        /**
         * Ten consecutive values start here, from setting_button_thumb at 2131165576 to
         * setting_seleted_icon at 2131165585, with no gaps in that run. Outside such runs the
         * table has gaps, so the step of one here cannot be assumed elsewhere.
         */
        public static int setting_button_thumb = 2131165576;
        public static int setting_button_track = 2131165577;
        public static int setting_item_icon = 2131165578;
        /**
         * setting_off_track (2131165580) and setting_off_track_dark (2131165581) differ only by
         * the suffix. The same pairing holds for setting_on_track (2131165583) and
         * setting_on_track_dark (2131165584).
         */
        public static int setting_off = 2131165579;
        public static int setting_off_track = 2131165580;
        public static int setting_off_track_dark = 2131165581;
        public static int setting_on = 2131165582;
        public static int setting_on_track = 2131165583;
        public static int setting_on_track_dark = 2131165584;
        public static int setting_seleted_icon = 2131165585;
        public static int signature_small_icon = 2131165589;
        public static int signature_view_icon = 2131165590;
        public static int tag_commercial_bg = 2131165591;
        public static int tag_delivery_bg = 2131165592;
        public static int tag_pickup_bg = 2131165593;
        /**
         * drawable.time is 2131165595 and id.time is 2131231559. Same name, different holder,
         * different value.
         */
        public static int time = 2131165595;
        public static int undeliverable_dot = 2131165600;
        /**
         * drawable.vector (2131165602) and id.vector (2131231746) are unrelated values despite the
         * shared name.
         */
        public static int vector = 2131165602;
        public static int white_dot = 2131165603;
        public static int yes = 2131165604;
        /**
         * The largest drawable value, 2131165605. It shares the name zipcode with id.zipcode,
         * which is 2131231778.
         */
        public static int zipcode = 2131165605;

        private drawable() {}
    }

    /**
     * The largest holder, with values from 2131230730 to 2131231791. The first field has an
     * uppercase initial, so it sorts before every lowercase name and takes the lowest value. Many
     * names differ only in letter case or by an underscore. Java treats each spelling as a
     * separate field with its own number, so a one-character slip in a caller compiles cleanly but
     * yields a different value.
     */
    public static final class id {
        public static int Rl = 2131230730;
        public static int addIV = 2131230796;
        /**
         * backIV (2131230820) and backIv (2131230821) differ only in the case of the last letter.
         * They are two fields, one apart in value.
         */
        public static int backIV = 2131230820;
        public static int backIv = 2131230821;
        /**
         * backSuccessIV follows at 2131230822, so the three back-prefixed fields form a
         * consecutive run of three values.
         */
        public static int backSuccessIV = 2131230822;
        public static int badWeatherIV = 2131230823;
        public static int bgLL = 2131230828;
        public static int bottomCV = 2131230832;
        public static int btnClose = 2131230838;
        public static int btnSubmit = 2131230839;
        public static int btn_my_location = 2131230841;
        public static int cancel = 2131230850;
        public static int cancelTv = 2131230851;
        public static int captureIV = 2131230854;
        public static int cardView = 2131230855;
        public static int cbEye = 2131230856;
        public static int cbFlash = 2131230857;
        public static int checkIV = 2131230865;
        public static int childRV = 2131230869;
        public static int close = 2131230878;
        public static int closeIV = 2131230879;
        public static int commitTv = 2131230881;
        public static int complete = 2131230883;
        public static int content = 2131230887;
        public static int contentCL = 2131230888;
        public static int contentEt = 2131230889;
        /**
         * contentTV (2131230892) and contentTv (2131230893) are another pair that differs only by
         * letter case. contentTV comes first because 'V' sorts before 'v'.
         */
        public static int contentTV = 2131230892;
        public static int contentTv = 2131230893;
        public static int contentVP = 2131230894;
        public static int currentLocationCheck = 2131230901;
        public static int currentLocationOption = 2131230902;
        public static int dashboard = 2131230907;
        public static int delIV = 2131230915;
        public static int deleteTV = 2131230916;
        public static int descET = 2131230919;
        public static int distanceTv = 2131230932;
        public static int drawer_layout = 2131230939;
        public static int earningsTv = 2131230941;
        public static int edContent = 2131230945;
        public static int edEnd = 2131230946;
        public static int edStart = 2131230947;
        public static int editSearch = 2131230949;
        public static int emptyIV = 2131230954;
        public static int endDelivery = 2131230959;
        public static int endPickup = 2131230960;
        /**
         * envTextView (2131230967) falls between envSit1 (2131230966) and envUat (2131230968),
         * because ordering is by character codes and "T" sorts between "S" and "U".
         */
        public static int envProd = 2131230965;
        public static int envSit1 = 2131230966;
        public static int envTextView = 2131230967;
        public static int envUat = 2131230968;
        public static int errorCL = 2131230969;
        public static int errorTV = 2131230970;
        public static int estDTv = 2131230971;
        public static int etProblemDescription = 2131230972;
        public static int etSearch = 2131230973;
        public static int fileNameTitle = 2131230978;
        public static int flBar = 2131230992;
        public static int flMarker = 2131230993;
        public static int forgotTV = 2131230998;
        public static int goAddress = 2131231007;
        public static int goContact = 2131231008;
        public static int goCopyMsg = 2131231009;
        public static int goMsg = 2131231010;
        public static int goSelect = 2131231011;
        public static int greedCircle = 2131231015;
        public static int hand_writing = 2131231020;
        public static int head_group = 2131231022;
        public static int icArrow = 2131231033;
        public static int icEndDelete = 2131231034;
        public static int icReject = 2131231035;
        public static int icScan = 2131231036;
        public static int icStartDelete = 2131231037;
        public static int id_scan_verified = 2131231042;
        public static int imageIV = 2131231047;
        /**
         * imageView (2131231048), imageView2 (2131231049) and image_view (2131231057) are three
         * distinct fields. The underscore form sorts after both camel-case forms, and several
         * other names fill the gap of eight between them.
         */
        public static int imageView = 2131231048;
        public static int imageView2 = 2131231049;
        public static int image_view = 2131231057;
        public static int imgRV = 2131231058;
        public static int indicatorTV = 2131231063;
        public static int item = 2131231069;
        public static int ivAddress = 2131231071;
        public static int ivBadPod = 2131231072;
        public static int ivCamera = 2131231073;
        public static int ivChange = 2131231074;
        public static int ivEnd = 2131231075;
        public static int ivIcon = 2131231077;
        public static int ivImg = 2131231078;
        /**
         * ivLocation is 2131231079 here. The underscore-style names further down, such as iv_end
         * (2131231088) against ivEnd (2131231075), hold separate values from their camel-case
         * counterparts.
         */
        public static int ivLocation = 2131231079;
        public static int ivLogo = 2131231080;
        public static int ivPhone = 2131231081;
        public static int ivQrcode = 2131231082;
        public static int ivScan = 2131231083;
        public static int ivSearch = 2131231084;
        public static int ivSign = 2131231085;
        public static int ivValue = 2131231086;
        public static int iv_copy = 2131231087;
        /**
         * iv_end (2131231088) and ivEnd (2131231075) name different fields 13 apart. The same
         * holds for iv_scan (2131231089) against ivScan (2131231083).
         */
        public static int iv_end = 2131231088;
        public static int iv_scan = 2131231089;
        public static int iv_update = 2131231090;
        public static int lContent = 2131231093;
        public static int layoutForm = 2131231096;
        public static int layoutSuccess = 2131231097;
        public static int lightBg = 2131231102;
        public static int lightCv = 2131231103;
        public static int limit_tv = 2131231104;
        public static int line = 2131231105;
        public static int linearLayout2 = 2131231110;
        public static int list = 2131231111;
        public static int listRV = 2131231113;
        public static int ll1 = 2131231115;
        public static int llAddress = 2131231116;
        public static int llContent = 2131231117;
        public static int llControl = 2131231118;
        public static int llEnd = 2131231119;
        public static int llList = 2131231120;
        public static int llLocation = 2131231121;
        public static int llMap = 2131231122;
        public static int llReceiver = 2131231123;
        public static int llScan = 2131231124;
        public static int llSearch = 2131231125;
        public static int llSign = 2131231126;
        public static int llStart = 2131231127;
        public static int llStartRoute = 2131231128;
        public static int llTips = 2131231129;
        public static int llTop = 2131231130;
        public static int ll_arrival = 2131231131;
        public static int ll_btn = 2131231132;
        public static int ll_title = 2131231133;
        /**
         * Starts a consecutive run of 34 values, from loadingBottomEndIv at 2131231134 to
         * loadingWarningMsgTv at 2131231167. The run ends there: localPreView is 2131231168, and
         * location skips to 2131231170.
         */
        public static int loadingBottomEndIv = 2131231134;
        public static int loadingBottomStartIv = 2131231135;
        public static int loadingDriverValueTv = 2131231136;
        public static int loadingErrorCard = 2131231137;
        public static int loadingErrorMainTv = 2131231138;
        public static int loadingErrorSubTv = 2131231139;
        /**
         * The loadingInput-prefixed names parallel the plain loading-prefixed ones, but each holds
         * its own value. For example, loadingDriverValueTv is 2131231136 and
         * loadingInputDriverValueTv is 2131231140. Replacing one prefix with the other in a caller
         * changes the value.
         */
        public static int loadingInputDriverValueTv = 2131231140;
        public static int loadingInputErrorCard = 2131231141;
        public static int loadingInputErrorMainTv = 2131231142;
        public static int loadingInputProgressPanel = 2131231143;
        public static int loadingInputRouteValueTv = 2131231144;
        public static int loadingInputScannedDotView = 2131231145;
        public static int loadingInputScannedTv = 2131231146;
        public static int loadingInputSequenceValueTv = 2131231147;
        public static int loadingInputSuccessHintIv = 2131231148;
        public static int loadingInputSuccessPanel = 2131231149;
        public static int loadingInputTrackingValueTv = 2131231150;
        public static int loadingKeyboardCv = 2131231151;
        public static int loadingLightSIV = 2131231152;
        public static int loadingProgressPanel = 2131231153;
        public static int loadingRouteValueTv = 2131231154;
        public static int loadingScanDashView = 2131231155;
        public static int loadingScanFrame = 2131231156;
        public static int loadingScannedDotView = 2131231157;
        public static int loadingScannedTv = 2131231158;
        public static int loadingSequenceValueTv = 2131231159;
        public static int loadingSuccessHintIv = 2131231160;
        public static int loadingSuccessPanel = 2131231161;
        public static int loadingToolsGroup = 2131231162;
        /**
         * loadingTopEndIv (2131231163) and loadingTopStartIv (2131231164) are next to each other,
         * while loadingBottomEndIv (2131231134) and loadingBottomStartIv (2131231135) sit at the
         * start of the run. Alphabetical order, not position in a layout, decides where each
         * falls.
         */
        public static int loadingTopEndIv = 2131231163;
        public static int loadingTopStartIv = 2131231164;
        public static int loadingTrackingValueTv = 2131231165;
        public static int loadingWarningMsg = 2131231166;
        public static int loadingWarningMsgTv = 2131231167;
        public static int localPreView = 2131231168;
        public static int location = 2131231170;
        public static int location_content = 2131231171;
        public static int location_title = 2131231172;
        public static int map = 2131231176;
        public static int mapIV = 2131231177;
        public static int mapRL = 2131231178;
        public static int map_view = 2131231179;
        public static int maskView = 2131231181;
        public static int mineBoxTV = 2131231210;
        public static int n_list = 2131231245;
        public static int nameET = 2131231246;
        public static int nameTV = 2131231247;
        public static int navTV = 2131231248;
        public static int noData = 2131231257;
        public static int noteContent = 2131231261;
        public static int num_unRead = 2131231265;
        public static int overlayWhiteMask = 2131231295;
        public static int packageTv = 2131231296;
        public static int parentRL = 2131231302;
        public static int phone = 2131231311;
        public static int phoneNum = 2131231312;
        public static int phoneRy = 2131231313;
        public static int pieChart = 2131231314;
        public static int previewView = 2131231324;
        public static int pwdET = 2131231328;
        public static int quickLoginBtn = 2131231329;
        public static int quickLoginContainer = 2131231330;
        public static int quickLoginET = 2131231331;
        /**
         * id.red_dot is 2131231341, unrelated to drawable.red_dot at 2131165568.
         */
        public static int red_dot = 2131231341;
        public static int refreshLay = 2131231342;
        public static int rlAddressNote = 2131231353;
        public static int rlBirth = 2131231354;
        public static int rlBottom = 2131231355;
        public static int rlCity = 2131231356;
        public static int rlContact = 2131231357;
        public static int rlCountry = 2131231358;
        public static int rlCustomerNote = 2131231359;
        public static int rlDelete = 2131231360;
        public static int rlDrawer = 2131231361;
        public static int rlDriverNote = 2131231362;
        public static int rlExpiration = 2131231363;
        public static int rlID = 2131231364;
        public static int rlImg = 2131231365;
        public static int rlLicense = 2131231366;
        public static int rlOther = 2131231367;
        public static int rlQuickScan = 2131231368;
        public static int rlRecipient = 2131231369;
        public static int rlScan = 2131231370;
        public static int rlScanned = 2131231371;
        public static int rlSelect = 2131231372;
        public static int rlState = 2131231373;
        public static int rlTake = 2131231374;
        public static int rlZipCode = 2131231375;
        public static int rl_id_scan = 2131231376;
        public static int rl_msg = 2131231377;
        /**
         * rooLL (2131231378), root (2131231379) and rootLl (2131231380) are three consecutive
         * values whose names differ by one or two characters. "rooL" sorts before "root" because
         * uppercase 'L' precedes lowercase 't'.
         */
        public static int rooLL = 2131231378;
        public static int root = 2131231379;
        public static int rootLl = 2131231380;
        public static int routeContent = 2131231382;
        public static int routeSummary = 2131231383;
        public static int routeTv = 2131231384;
        public static int ruleTV = 2131231387;
        public static int rv = 2131231388;
        public static int rvAddress = 2131231389;
        public static int rvDriverNote = 2131231390;
        public static int rvList = 2131231391;
        public static int rvOrder = 2131231392;
        public static int saveIV = 2131231395;
        public static int saveRL = 2131231396;
        public static int sbHideRoute = 2131231400;
        public static int scan_rl = 2131231402;
        public static int selectRV = 2131231422;
        public static int seq = 2131231427;
        public static int seq1Tv = 2131231428;
        public static int seq2Tv = 2131231429;
        public static int seqTv = 2131231430;
        public static int setting_menu = 2131231431;
        public static int sf = 2131231432;
        public static int sfv = 2131231433;
        public static int shapeLinearLayout = 2131231434;
        public static int signIV = 2131231439;
        public static int signRL = 2131231440;
        public static int signTV = 2131231441;
        public static int sm = 2131231446;
        public static int spaceV = 2131231453;
        public static int spxNo = 2131231461;
        public static int spxNo1 = 2131231462;
        public static int stProgress = 2131231477;
        public static int stateLayout = 2131231483;
        public static int stateSf = 2131231484;
        public static int stop = 2131231488;
        public static int submitSbv = 2131231491;
        public static int switch1 = 2131231494;
        public static int switchButton = 2131231495;
        /**
         * tab1 to tab3 are consecutive, from 2131231497 to 2131231499. tab_title then jumps to
         * 2131231501, and no field in the table holds 2131231500.
         */
        public static int tab1 = 2131231497;
        public static int tab2 = 2131231498;
        public static int tab3 = 2131231499;
        public static int tab_title = 2131231501;
        public static int tabs = 2131231502;
        public static int tagCommercial = 2131231503;
        public static int tagContainer = 2131231504;
        public static int tagDelivery = 2131231505;
        public static int tagPickup = 2131231506;
        public static int takeIv = 2131231520;
        /**
         * The numeric suffixes sort as text, not as numbers. textView10 is 2131231530 while
         * textView2 is 2131231535, so a higher suffix does not mean a higher value. The plain
         * textView comes first at 2131231529.
         */
        public static int textView = 2131231529;
        public static int textView10 = 2131231530;
        public static int textView11 = 2131231531;
        public static int textView12 = 2131231532;
        public static int textView13 = 2131231533;
        public static int textView14 = 2131231534;
        public static int textView2 = 2131231535;
        public static int textView3 = 2131231536;
        public static int textView4 = 2131231537;
        public static int textView5 = 2131231538;
        public static int textView6 = 2131231539;
        public static int textView7 = 2131231540;
        public static int textView8 = 2131231541;
        public static int textView9 = 2131231542;
        /**
         * id.time (2131231559) is distinct from drawable.time (2131165595) and from tvTime
         * (2131231696) and tv_time (2131231723), which sit in this same holder.
         */
        public static int time = 2131231559;
        public static int tips = 2131231562;
        public static int title = 2131231563;
        public static int titleImg = 2131231565;
        public static int titleTv = 2131231566;
        public static int toScanLL = 2131231568;
        public static int topTitle = 2131231573;
        public static int trackIDList = 2131231577;
        public static int trackingNo = 2131231578;
        /**
         * Text ordering places tv30Day (2131231587) before tv60Day (2131231588), then tv7Day
         * (2131231589), then tv90Day (2131231590). The value of tv7Day is therefore larger than
         * that of tv30Day.
         */
        public static int tv30Day = 2131231587;
        public static int tv60Day = 2131231588;
        public static int tv7Day = 2131231589;
        public static int tv90Day = 2131231590;
        public static int tvAccountSetting = 2131231591;
        public static int tvAccountSettingTitle = 2131231592;
        public static int tvAddAccess = 2131231593;
        public static int tvAddDriverNote = 2131231594;
        public static int tvAddress = 2131231595;
        public static int tvAddressDetail = 2131231596;
        public static int tvAddressTitle = 2131231597;
        public static int tvAwarenessContent = 2131231598;
        public static int tvAwarenessTitle = 2131231599;
        public static int tvBadPod = 2131231600;
        public static int tvBadWeather = 2131231601;
        public static int tvBatchScan = 2131231602;
        public static int tvBirth = 2131231603;
        public static int tvCameraTips = 2131231604;
        public static int tvCancel = 2131231605;
        public static int tvCharCount = 2131231606;
        public static int tvCity = 2131231607;
        public static int tvClearCache = 2131231608;
        public static int tvComplaints = 2131231609;
        public static int tvComplaintsValue = 2131231610;
        public static int tvComplete = 2131231611;
        public static int tvConfirm = 2131231612;
        public static int tvCount = 2131231613;
        public static int tvCountry = 2131231614;
        public static int tvDelete = 2131231615;
        public static int tvDelivered = 2131231616;
        public static int tvDeliveredValue = 2131231617;
        public static int tvDeliveryStop = 2131231618;
        public static int tvDeliveryStopTitle = 2131231619;
        public static int tvDriverPerformance = 2131231620;
        public static int tvEnd = 2131231621;
        public static int tvEndDelivery = 2131231622;
        public static int tvEndPickup = 2131231623;
        public static int tvExpiration = 2131231624;
        public static int tvFeedBack = 2131231625;
        public static int tvFirstName = 2131231626;
        public static int tvHideRoute = 2131231627;
        public static int tvID = 2131231628;
        public static int tvIssue = 2131231629;
        public static int tvLastName = 2131231630;
        public static int tvLatestStatus = 2131231631;
        public static int tvLeftGate = 2131231632;
        public static int tvLeftGateTitle = 2131231633;
        public static int tvListSize = 2131231634;
        public static int tvListTitle = 2131231635;
        public static int tvLocation = 2131231636;
        public static int tvLocationDetail = 2131231637;
        public static int tvLocationTitle = 2131231638;
        public static int tvLoginOut = 2131231639;
        public static int tvMapView = 2131231640;
        public static int tvMiddleName = 2131231641;
        public static int tvMissing = 2131231642;
        public static int tvMissingValue = 2131231643;
        public static int tvName = 2131231644;
        public static int tvNewParcel = 2131231645;
        public static int tvNewStop = 2131231646;
        public static int tvNotAttemptedTitle = 2131231647;
        public static int tvNum = 2131231648;
        public static int tvOldStop = 2131231649;
        public static int tvOpt = 2131231650;
        public static int tvOptimization = 2131231651;
        public static int tvOptimize = 2131231652;
        public static int tvOptimizeLoading = 2131231653;
        public static int tvParcel = 2131231654;
        public static int tvParcelScan = 2131231655;
        public static int tvParcelStopsIdentifier = 2131231656;
        public static int tvParcelsContent = 2131231657;
        public static int tvParcelsSize = 2131231658;
        public static int tvParcelsTitle = 2131231659;
        public static int tvPhone = 2131231660;
        public static int tvPicNums = 2131231661;
        public static int tvPickupWinDetail = 2131231662;
        public static int tvPickupWinTitle = 2131231663;
        public static int tvPkgContent = 2131231664;
        public static int tvPkgEnd = 2131231665;
        public static int tvPkgTitle = 2131231666;
        public static int tvQuantity = 2131231667;
        public static int tvQuantityTitle = 2131231668;
        public static int tvQuickScan = 2131231669;
        public static int tvQuickScanContent = 2131231670;
        public static int tvReason = 2131231671;
        public static int tvReceiver = 2131231672;
        public static int tvRecipient = 2131231673;
        public static int tvRecipientDetail = 2131231674;
        public static int tvReset = 2131231675;
        public static int tvRouteName = 2131231676;
        public static int tvRouteNameTitle = 2131231677;
        public static int tvSPX = 2131231678;
        public static int tvSave = 2131231679;
        public static int tvSavePhotos = 2131231680;
        public static int tvScanToRoute = 2131231681;
        public static int tvSearch = 2131231682;
        public static int tvSelect = 2131231683;
        public static int tvShowOrHide = 2131231684;
        public static int tvSign = 2131231685;
        public static int tvSpx = 2131231686;
        public static int tvStart = 2131231687;
        public static int tvStartDelivery = 2131231688;
        public static int tvStartRoute = 2131231689;
        public static int tvStartRouteTips = 2131231690;
        public static int tvStartRouter = 2131231691;
        public static int tvState = 2131231692;
        public static int tvStop = 2131231693;
        public static int tvStopTitle = 2131231694;
        public static int tvSuccess = 2131231695;
        public static int tvTime = 2131231696;
        public static int tvTipTitle = 2131231697;
        public static int tvTips = 2131231698;
        /**
         * tvTitle (2131231699), tv_title (2131231724), title (2131231563) and titleTv (2131231566)
         * are four separate fields. The camel-case and underscore spellings are not
         * interchangeable.
         */
        public static int tvTitle = 2131231699;
        public static int tvTotalParcel = 2131231700;
        public static int tvTotalParcelTitle = 2131231701;
        public static int tvTrackId = 2131231702;
        public static int tvTrackNum = 2131231703;
        public static int tvUndeliverable = 2131231704;
        public static int tvUndeliverableValue = 2131231705;
        public static int tvUndeliveredNum = 2131231706;
        public static int tvUndeliveredTitle = 2131231707;
        public static int tvUndo = 2131231708;
        public static int tvUndoCountdown = 2131231709;
        public static int tvValue = 2131231710;
        public static int tvVersion = 2131231711;
        /**
         * tvWindowTime (2131231712), tv_window_time (2131231728) and windowTime (2131231770) are
         * three distinct values for similar names.
         */
        public static int tvWindowTime = 2131231712;
        public static int tvZipCode = 2131231713;
        /**
         * Underscore names start after every tv name that continues with an uppercase letter,
         * because '_' sorts after 'Z' but before lowercase letters. That is why tv_address_title
         * (2131231714) directly follows tvZipCode (2131231713).
         */
        public static int tv_address_title = 2131231714;
        public static int tv_age = 2131231715;
        public static int tv_final_status = 2131231716;
        public static int tv_id_scan = 2131231717;
        public static int tv_leftgate = 2131231718;
        public static int tv_message = 2131231719;
        public static int tv_scan = 2131231721;
        public static int tv_skip = 2131231722;
        public static int tv_time = 2131231723;
        public static int tv_title = 2131231724;
        public static int tv_update = 2131231725;
        public static int tv_update_content = 2131231726;
        public static int tv_update_title = 2131231727;
        public static int tv_window_time = 2131231728;
        public static int unNotAttemptedRV = 2131231729;
        public static int unReadNum = 2131231730;
        public static int undeliveredLL = 2131231732;
        public static int undeliveredRV = 2131231733;
        /**
         * undo (2131231734) comes after undeliveredRV (2131231733), since "und" plus 'o' sorts
         * after "und" plus 'e'. tvUndo (2131231708) is a separate field.
         */
        public static int undo = 2131231734;
        public static int uploadMapTV = 2131231738;
        public static int uploadProgressTV = 2131231739;
        public static int uploadRl = 2131231740;
        /**
         * id.vector is 2131231746. It shares its name but not its value with drawable.vector.
         */
        public static int vector = 2131231746;
        public static int vp = 2131231761;
        public static int warehouseCheck = 2131231762;
        public static int warehouseOption = 2131231763;
        public static int weather = 2131231764;
        public static int web = 2131231765;
        public static int webV = 2131231766;
        public static int windowTime = 2131231770;
        public static int writing_tips = 2131231776;
        /**
         * id.zipcode is 2131231778, distinct from drawable.zipcode at 2131165605.
         */
        public static int zipcode = 2131231778;
        /**
         * The last four id fields hold the largest values in this holder, ending at 2131231791.
         * There is a gap of nine between zxing_barcode_surface (2131231781) and zxing_status_view
         * (2131231790).
         */
        public static int zxing_barcode_scanner = 2131231780;
        public static int zxing_barcode_surface = 2131231781;
        public static int zxing_status_view = 2131231790;
        public static int zxing_viewfinder_view = 2131231791;

        private id() {}
    }

    /**
     * Values run from 2131427356 to 2131427587. Names fall into prefix groups (activity_, dialog_,
     * fragment_, item_, layout_, sheet_, tab_, toast_), and text ordering keeps each group
     * together. Gaps appear between and inside the groups. For example,
     * activity_content_image_preview is 2131427364 and activity_deliveries is 2131427366.
     */
    public static final class layout {
        /**
         * activity_bad_weather (2131427356) and activity_bad_weather_edit (2131427357) are
         * adjacent. The shorter name comes first because it is a prefix of the longer one.
         */
        public static int activity_bad_weather = 2131427356;
        public static int activity_bad_weather_edit = 2131427357;
        public static int activity_batch_scan = 2131427358;
        public static int activity_camera_view = 2131427359;
        public static int activity_choose_route = 2131427360;
        public static int activity_complete_pickup = 2131427361;
        public static int activity_complete_stop = 2131427362;
        public static int activity_connect_info = 2131427363;
        public static int activity_content_image_preview = 2131427364;
        public static int activity_deliveries = 2131427366;
        public static int activity_deliveries_detail = 2131427367;
        public static int activity_dropoff_location = 2131427368;
        public static int activity_end_pickup_summary = 2131427369;
        public static int activity_end_route_summary = 2131427370;
        public static int activity_feedback = 2131427371;
        public static int activity_license = 2131427372;
        public static int activity_location_setting = 2131427373;
        public static int activity_log = 2131427374;
        public static int activity_log_detail = 2131427375;
        public static int activity_login = 2131427376;
        public static int activity_main = 2131427377;
        public static int activity_message_center = 2131427380;
        public static int activity_message_list = 2131427381;
        public static int activity_new_parcel = 2131427382;
        public static int activity_optimize_pickup_route = 2131427383;
        public static int activity_optimize_route = 2131427384;
        public static int activity_parcel_stops_identifier = 2131427385;
        public static int activity_pickup = 2131427388;
        public static int activity_pickups_detail = 2131427389;
        public static int activity_quick_scan = 2131427391;
        public static int activity_scan_input = 2131427392;
        public static int activity_scan_list = 2131427393;
        public static int activity_scan_pdf417 = 2131427394;
        public static int activity_scan_qr = 2131427395;
        public static int activity_scan_to_route = 2131427396;
        public static int activity_sign_name = 2131427397;
        public static int activity_track_id_deliveries_search = 2131427399;
        public static int activity_track_id_search = 2131427400;
        public static int activity_undeliverable_stop = 2131427401;
        public static int activity_undelivered_parcels = 2131427402;
        public static int activity_unpickupable_stop = 2131427403;
        public static int activity_update = 2131427404;
        public static int activity_user_detail = 2131427405;
        public static int activity_user_info = 2131427406;
        public static int activity_web = 2131427407;
        /**
         * custom_barcode_scanner (2131427411) is followed by dialog_add_age at 2131427429, a gap
         * of 18 with no fields between.
         */
        public static int custom_barcode_scanner = 2131427411;
        public static int dialog_add_age = 2131427429;
        public static int dialog_add_tips = 2131427430;
        public static int dialog_info = 2131427431;
        public static int dialog_progress = 2131427432;
        public static int dialog_select_reason = 2131427433;
        public static int dialog_start_location = 2131427434;
        public static int dialog_start_route_tips = 2131427435;
        public static int fragment_deliveries = 2131427437;
        public static int fragment_pickup = 2131427442;
        public static int fragment_preview_item_local = 2131427444;
        public static int fragment_scan_list_children = 2131427445;
        /**
         * Starts a consecutive run of 26 values, from item_bad_weather at 2131427458 to
         * item_undelivered_child at 2131427483. layout_cluster_marker then skips to 2131427485.
         */
        public static int item_bad_weather = 2131427458;
        public static int item_empty = 2131427459;
        public static int item_image_choose = 2131427460;
        public static int item_image_upload = 2131427461;
        public static int item_log_path = 2131427462;
        public static int item_message = 2131427463;
        public static int item_message_group = 2131427464;
        public static int item_more_target = 2131427465;
        public static int item_order = 2131427466;
        public static int item_order_map = 2131427467;
        public static int item_parcel = 2131427468;
        public static int item_parcel_stops_identifier = 2131427469;
        public static int item_phone_dialog = 2131427470;
        public static int item_pickup = 2131427471;
        public static int item_pickup_map = 2131427472;
        public static int item_route = 2131427473;
        public static int item_route_choose_route = 2131427474;
        public static int item_scan_list = 2131427475;
        public static int item_scan_to_add = 2131427476;
        public static int item_select_dialog = 2131427477;
        public static int item_select_reason = 2131427478;
        public static int item_spx_no = 2131427479;
        public static int item_tips = 2131427480;
        public static int item_track_id = 2131427481;
        public static int item_undelivered = 2131427482;
        public static int item_undelivered_child = 2131427483;
        public static int layout_cluster_marker = 2131427485;
        public static int sheet_choose_msg = 2131427576;
        public static int sheet_choose_phone = 2131427577;
        public static int tab_with_dot = 2131427582;
        /**
         * toast_layout (2131427584), toast_layout_seq (2131427585), toast_layout_seq2 (2131427586)
         * and toast_simple (2131427587) are consecutive and hold the largest values in this
         * holder.
         */
        public static int toast_layout = 2131427584;
        public static int toast_layout_seq = 2131427585;
        public static int toast_layout_seq2 = 2131427586;
        public static int toast_simple = 2131427587;

        private layout() {}
    }

    /**
     * Two consecutive values, 2131558400 and 2131558401. clear_log_menu comes before save_log_menu
     * by name order.
     */
    public static final class menu {
        public static int clear_log_menu = 2131558400;
        public static int save_log_menu = 2131558401;

        private menu() {}
    }

    /**
     * Two consecutive values, 2131689474 and 2131689475. The names are used exactly as written.
     */
    public static final class raw {
        public static int scan13193 = 2131689474;
        public static int warn = 2131689475;

        private raw() {}
    }

    /**
     * Values run from 2131755036 to 2131755684. Three long runs have no gaps: the feedback_ fields
     * from 2131755153 to 2131755170 (18 values), the permission_ fields from 2131755366 to
     * 2131755393 (28 values), and the txt_ fields from 2131755472 to 2131755672 (201 values).
     * Elsewhere neighbours can be far apart. For example, middle_name_title is 2131755269 and
     * name_title is 2131755332.
     */
    public static final class string {
        public static int account_setting_key = 2131755036;
        public static int add_parcel_to_route_title_key = 2131755037;
        public static int address_key = 2131755038;
        public static int awareness = 2131755044;
        public static int bad_pod_key = 2131755045;
        public static int bad_weather_top_tip = 2131755046;
        public static int birth_title = 2131755047;
        public static int business_batch_button_title_key = 2131755054;
        public static int business_parcel_button_title_key = 2131755055;
        public static int camera_no_camera_permission = 2131755071;
        public static int camera_no_image = 2131755072;
        public static int camera_no_photo_access_permission = 2131755073;
        public static int camera_permission_dialog_content = 2131755074;
        public static int camera_permission_go_btn = 2131755075;
        public static int camera_permission_permanently_denied = 2131755076;
        public static int camera_permission_required = 2131755077;
        public static int camera_reach_limit_size = 2131755078;
        public static int camera_tips_key = 2131755079;
        /**
         * string.cancel (2131755080) is one of several cancel-like fields with different values.
         * Others are txt_Cancel (2131755479), txt_cancel (2131755553), permission_cancel
         * (2131755369) and id.cancel (2131230850), which is in another holder.
         */
        public static int cancel = 2131755080;
        public static int city_key = 2131755084;
        public static int contact_info_title = 2131755105;
        public static int copy = 2131755107;
        public static int copy_successful = 2131755108;
        public static int copy_to_browser = 2131755109;
        public static int country_key = 2131755110;
        public static int current_location = 2131755111;
        public static int dashboard_commercial_tag_key = 2131755112;
        public static int dashboard_delivery_tag_key = 2131755113;
        public static int dashboard_optimize_failed_key = 2131755114;
        public static int dashboard_optimize_processing_key = 2131755115;
        public static int dashboard_optimize_success_key = 2131755116;
        public static int dashboard_optimize_warning_key = 2131755117;
        public static int dashboard_pickup_tag_key = 2131755118;
        /**
         * default_notification_channel_id (2131755119) and notification_channel_id (2131755337)
         * are separate fields 218 apart. The shorter name is not a shortcut for the longer one.
         */
        public static int default_notification_channel_id = 2131755119;
        public static int deliveries_customer_hide_key = 2131755122;
        public static int deliveries_customer_show_key = 2131755123;
        public static int deliveries_customer_title_key = 2131755124;
        public static int delivery_performance_complaints_key = 2131755125;
        public static int delivery_performance_delivered_key = 2131755126;
        public static int delivery_performance_deliveries_key = 2131755127;
        public static int delivery_performance_key = 2131755128;
        public static int delivery_performance_missing_key = 2131755129;
        public static int delivery_performance_status_title_key = 2131755130;
        public static int delivery_performance_undeliverable_key = 2131755131;
        public static int driver_note_title = 2131755132;
        public static int error_connection = 2131755135;
        public static int error_server = 2131755144;
        public static int expiration_date_key = 2131755148;
        /**
         * First of the 18 consecutive feedback_ values, ending with feedback_upload_screenshots at
         * 2131755170. first_name_title continues straight on at 2131755171.
         */
        public static int feedback_close = 2131755153;
        public static int feedback_contact = 2131755154;
        public static int feedback_contact_hint = 2131755155;
        public static int feedback_contact_invalid = 2131755156;
        public static int feedback_contact_optional = 2131755157;
        public static int feedback_description_hint = 2131755158;
        public static int feedback_description_hint_count = 2131755159;
        public static int feedback_description_hint_min = 2131755160;
        public static int feedback_image_max_reached = 2131755161;
        public static int feedback_image_required = 2131755162;
        public static int feedback_problem_description = 2131755163;
        public static int feedback_submit = 2131755164;
        public static int feedback_success_icon = 2131755165;
        public static int feedback_success_message = 2131755166;
        public static int feedback_success_title = 2131755167;
        public static int feedback_title = 2131755168;
        public static int feedback_upload_optional = 2131755169;
        public static int feedback_upload_screenshots = 2131755170;
        public static int first_name_title = 2131755171;
        public static int id_num_title = 2131755179;
        public static int idscan_arrived_key = 2131755180;
        public static int idscan_arrived_verified_key = 2131755181;
        public static int idscan_desc_key = 2131755182;
        public static int idscan_enter_age_key = 2131755183;
        public static int idscan_error_tips_key = 2131755184;
        public static int idscan_invalid_age_key = 2131755185;
        public static int idscan_nav_title_key = 2131755186;
        public static int issue_state_key = 2131755200;
        public static int latest_status_key = 2131755202;
        public static int license_title = 2131755221;
        public static int loading_scan_driver_format = 2131755222;
        public static int loading_scan_error_main = 2131755223;
        public static int loading_scan_error_sub = 2131755224;
        public static int loading_scan_error_title = 2131755225;
        public static int loading_scan_route_format = 2131755226;
        public static int loading_scan_sequence_label = 2131755227;
        public static int loading_scan_success_title = 2131755228;
        public static int loading_scan_tracking_format = 2131755229;
        public static int location_permission_dialog_content = 2131755230;
        public static int middle_name_title = 2131755269;
        public static int name_title = 2131755332;
        public static int notification_center_empty_key = 2131755335;
        public static int notification_center_title_key = 2131755336;
        public static int notification_channel_id = 2131755337;
        public static int notification_channel_name = 2131755338;
        public static int one_pods_tips = 2131755340;
        public static int opti_current_title_key = 2131755341;
        public static int opti_input_end_key = 2131755342;
        public static int opti_input_start_key = 2131755343;
        public static int opti_location_get_failed_key = 2131755344;
        public static int opti_mapview_title_key = 2131755345;
        public static int opti_optimize_button_key = 2131755346;
        public static int opti_progress_status_key = 2131755347;
        public static int opti_reset_button_key = 2131755348;
        public static int opti_start_point_required_key = 2131755349;
        public static int opti_success_status_key = 2131755350;
        public static int optimize_distance = 2131755351;
        public static int optimize_failed_toast = 2131755352;
        public static int optimize_time = 2131755353;
        public static int parcel_shop_last_seq_key = 2131755354;
        public static int parcel_shop_new_seq_key = 2131755355;
        public static int parcel_shop_title_key = 2131755356;
        public static int performance_days_key = 2131755362;
        public static int performance_list_records_key = 2131755363;
        public static int performance_list_title_key = 2131755364;
        public static int performance_nav_key = 2131755365;
        /**
         * First of 28 consecutive permission_ values, ending at permission_write_storage_desc
         * (2131755393). Each permission name and its _desc partner are adjacent. For example,
         * permission_camera is 2131755367 and permission_camera_desc is 2131755368.
         */
        public static int permission_all_granted = 2131755366;
        public static int permission_camera = 2131755367;
        public static int permission_camera_desc = 2131755368;
        public static int permission_cancel = 2131755369;
        public static int permission_coarse_location = 2131755370;
        public static int permission_coarse_location_desc = 2131755371;
        public static int permission_error_tips = 2131755372;
        public static int permission_fine_location = 2131755373;
        public static int permission_fine_location_desc = 2131755374;
        public static int permission_foreground_service_location = 2131755375;
        public static int permission_foreground_service_location_desc = 2131755376;
        public static int permission_general_required = 2131755377;
        public static int permission_general_title = 2131755378;
        public static int permission_go_settings = 2131755379;
        public static int permission_go_settings_btn = 2131755380;
        public static int permission_location_required = 2131755381;
        public static int permission_location_title = 2131755382;
        public static int permission_partial_granted = 2131755383;
        public static int permission_post_notifications = 2131755384;
        public static int permission_post_notifications_desc = 2131755385;
        public static int permission_read_media_images = 2131755386;
        public static int permission_read_media_images_desc = 2131755387;
        public static int permission_read_storage = 2131755388;
        public static int permission_read_storage_desc = 2131755389;
        public static int permission_unknown = 2131755390;
        public static int permission_unknown_desc = 2131755391;
        public static int permission_write_storage = 2131755392;
        public static int permission_write_storage_desc = 2131755393;
        public static int personal_info_title_key = 2131755394;
        public static int phone_album_key = 2131755395;
        public static int phone_num_title = 2131755396;
        public static int phone_title_key = 2131755397;
        public static int pickup_endroute_tips_success_desc = 2131755407;
        public static int pod_photo_update_message_key = 2131755408;
        public static int remove_pod_tips = 2131755411;
        public static int remove_success = 2131755412;
        public static int scan_business_commercial_title_key = 2131755414;
        public static int scan_business_completed_key = 2131755415;
        public static int scan_business_success_key = 2131755416;
        public static int scan_to_get_sequence_error = 2131755417;
        public static int scan_to_route_back_alert_key = 2131755418;
        public static int scan_to_route_submit_alert_key = 2131755419;
        public static int scan_to_route_succ_key = 2131755420;
        public static int scan_tracking_here_key = 2131755421;
        public static int search_tracking_address_key = 2131755423;
        public static int setting_hide_route_key = 2131755428;
        public static int setting_navigation_address_key = 2131755429;
        public static int setting_navigation_key = 2131755430;
        public static int setting_navigation_location_key = 2131755431;
        public static int setting_route_planning_key = 2131755432;
        public static int settings_bad_weather_key = 2131755433;
        public static int settings_feed_back_key = 2131755434;
        public static int settings_remove_cache_key = 2131755435;
        public static int settings_scan_to_route = 2131755436;
        public static int social_security_number_key = 2131755439;
        public static int state_province_key = 2131755457;
        public static int success_key = 2131755465;
        public static int text_new_parcel_key = 2131755467;
        public static int text_optimize_key = 2131755468;
        public static int tip_network_not_good = 2131755469;
        public static int tip_not_upload = 2131755470;
        /**
         * First of the 201 consecutive txt_ values. txt_ADDRESS (2131755472) precedes txt_Accept
         * (2131755473) because 'D' sorts before 'c'. That is why the all-caps names mix in with
         * the capitalized ones instead of forming their own block.
         */
        public static int txt_ADDRESS = 2131755472;
        public static int txt_Accept = 2131755473;
        public static int txt_Access_Code = 2131755474;
        public static int txt_Add_new = 2131755475;
        public static int txt_Alert = 2131755476;
        public static int txt_Amend_POD = 2131755477;
        public static int txt_Arrived = 2131755478;
        public static int txt_Cancel = 2131755479;
        public static int txt_Complete_Stop = 2131755480;
        public static int txt_Confirm = 2131755481;
        public static int txt_Confirm_undo_delivery = 2131755482;
        /**
         * txt_DROPOFF_LOCATION (2131755483) and txt_Dropoff_Location (2131755491) differ only in
         * letter case and are eight apart in value.
         */
        public static int txt_DROPOFF_LOCATION = 2131755483;
        public static int txt_Dashboard = 2131755484;
        public static int txt_Delivered = 2131755485;
        public static int txt_Deliveries = 2131755486;
        public static int txt_Delivery_Status = 2131755487;
        public static int txt_Detail_desc = 2131755488;
        public static int txt_Detail_hint = 2131755489;
        public static int txt_Driver_Notes = 2131755490;
        public static int txt_Dropoff_Location = 2131755491;
        public static int txt_End_Delivery = 2131755492;
        public static int txt_End_Dropoff_Summary = 2131755493;
        public static int txt_End_Pickup = 2131755494;
        public static int txt_End_Route_Summary = 2131755495;
        /**
         * txt_LIFTGATE (2131755496) and txt_Liftgate (2131755498) are separate fields.
         * txt_LOCATION_NAME (2131755497) sorts between them.
         */
        public static int txt_LIFTGATE = 2131755496;
        public static int txt_LOCATION_NAME = 2131755497;
        public static int txt_Liftgate = 2131755498;
        public static int txt_Locking_in = 2131755499;
        public static int txt_MisSort = 2131755500;
        /**
         * txt_Not_scanned (2131755501) and txt_not_scaned (2131755602) are distinct fields whose
         * spellings differ in case and letters. Each must be written exactly.
         */
        public static int txt_Not_scanned = 2131755501;
        public static int txt_Ok = 2131755502;
        public static int txt_Optimization = 2131755503;
        public static int txt_PICKUP_WINDOW = 2131755504;
        /**
         * txt_PROOF_OF_DELIVERY (2131755505) and txt_Proof_of_delivery (2131755513) hold different
         * values despite matching words.
         */
        public static int txt_PROOF_OF_DELIVERY = 2131755505;
        public static int txt_PROOF_OF_PICKUP = 2131755506;
        public static int txt_Packages = 2131755507;
        public static int txt_Parcels_Scanned = 2131755508;
        public static int txt_Parcels_Scanned_content = 2131755509;
        public static int txt_Pickup = 2131755510;
        public static int txt_Pickup_Status = 2131755511;
        public static int txt_Pickups = 2131755512;
        public static int txt_Proof_of_delivery = 2131755513;
        public static int txt_QUANTITY = 2131755514;
        public static int txt_RECIPIENT_INFORMATION = 2131755515;
        /**
         * txt_RECIPIENT_NAME (2131755516) and txt_recipient_name (2131755626) are 110 apart,
         * because all lowercase txt_ names sort after every uppercase-initial one.
         */
        public static int txt_RECIPIENT_NAME = 2131755516;
        public static int txt_REQUIREMENTS = 2131755517;
        /**
         * txt_Reject_route (2131755518) and txt_reject_route (2131755629) are another case-only
         * pair with unrelated values.
         */
        public static int txt_Reject_route = 2131755518;
        public static int txt_Retry = 2131755519;
        public static int txt_Return_to_warehouse = 2131755520;
        public static int txt_Route = 2131755521;
        public static int txt_SIGNATURE_REQUIRED = 2131755522;
        public static int txt_Save = 2131755523;
        public static int txt_Scanned = 2131755524;
        public static int txt_Select_location = 2131755525;
        public static int txt_Select_reason = 2131755526;
        public static int txt_Select_weather = 2131755527;
        public static int txt_Start_Route = 2131755528;
        public static int txt_Stop_Information = 2131755529;
        public static int txt_Stop_number = 2131755530;
        public static int txt_Submit = 2131755531;
        public static int txt_Successful = 2131755532;
        public static int txt_Undeliverable = 2131755533;
        public static int txt_Undeliverable_Stop = 2131755534;
        public static int txt_Undeliverable_big = 2131755535;
        public static int txt_Undelivered_Parcels = 2131755536;
        public static int txt_Undelivered_Parcels_tips = 2131755537;
        public static int txt_Undo = 2131755538;
        public static int txt_Undo_delivery = 2131755539;
        public static int txt_Undo_failed = 2131755540;
        public static int txt_Undo_failed_network_error = 2131755541;
        public static int txt_Unpickupable = 2131755542;
        public static int txt_Unpickupable_big = 2131755543;
        public static int txt_Unpickupable_stop = 2131755544;
        public static int txt_Unpickupable_title = 2131755545;
        public static int txt_Unscanned_Items = 2131755546;
        public static int txt_Unscanned_Items_tips = 2131755547;
        public static int txt_add_Note = 2131755548;
        public static int txt_afternoon = 2131755549;
        public static int txt_all_above = 2131755550;
        public static int txt_another_route_tips = 2131755551;
        public static int txt_apt_num = 2131755552;
        /**
         * txt_cancel (2131755553) is 74 above txt_Cancel (2131755479). Both differ from
         * string.cancel (2131755080).
         */
        public static int txt_cancel = 2131755553;
        public static int txt_choose_route_title = 2131755554;
        public static int txt_choose_start_location = 2131755555;
        public static int txt_click_to_sign = 2131755556;
        public static int txt_confirm_re_optimization = 2131755557;
        public static int txt_confirm_re_optimization_desc = 2131755558;
        public static int txt_confirm_start_route = 2131755559;
        public static int txt_confirm_tracking_number = 2131755560;
        public static int txt_continue_delivery = 2131755561;
        public static int txt_continue_loading = 2131755562;
        public static int txt_continue_pickup = 2131755563;
        public static int txt_create_new_route = 2131755564;
        public static int txt_current_status = 2131755565;
        public static int txt_delete_account = 2131755566;
        public static int txt_delivery_stop = 2131755567;
        public static int txt_delivery_window = 2131755568;
        public static int txt_dialog_choose_msg = 2131755569;
        public static int txt_dialog_msg_self_edit = 2131755570;
        public static int txt_disances_over_tips = 2131755571;
        public static int txt_empty_tips = 2131755572;
        public static int txt_end_pickup_route = 2131755573;
        public static int txt_end_pickup_route_desc = 2131755574;
        public static int txt_end_router_tips = 2131755575;
        public static int txt_environment = 2131755576;
        public static int txt_est_duration = 2131755577;
        public static int txt_evening = 2131755578;
        public static int txt_failed_to_deliver = 2131755579;
        public static int txt_forgot_password = 2131755580;
        public static int txt_go_back = 2131755581;
        public static int txt_hello = 2131755582;
        public static int txt_house_num = 2131755583;
        public static int txt_list = 2131755584;
        public static int txt_loading_scan = 2131755585;
        public static int txt_loading_scan_progress = 2131755586;
        public static int txt_location_get_failed = 2131755587;
        public static int txt_location_of_package = 2131755588;
        public static int txt_loginIn = 2131755589;
        public static int txt_login_out = 2131755590;
        public static int txt_login_title = 2131755591;
        public static int txt_map = 2131755592;
        public static int txt_more_options = 2131755593;
        public static int txt_morning = 2131755594;
        public static int txt_navigate = 2131755595;
        public static int txt_network_error = 2131755596;
        public static int txt_no = 2131755597;
        public static int txt_no_Parcels = 2131755598;
        public static int txt_no_data = 2131755599;
        public static int txt_no_package_add = 2131755600;
        public static int txt_not_atte_big = 2131755601;
        public static int txt_not_scaned = 2131755602;
        public static int txt_num_take = 2131755603;
        public static int txt_packages_scanned = 2131755604;
        public static int txt_parcel_label_need = 2131755605;
        public static int txt_parcels = 2131755606;
        public static int txt_password = 2131755607;
        public static int txt_photo_file_missing = 2131755608;
        public static int txt_picked_up_small = 2131755609;
        public static int txt_pickup_Successful = 2131755610;
        public static int txt_pickup_camera_tip = 2131755611;
        public static int txt_pickup_failed_title = 2131755612;
        public static int txt_pickup_failed_title_sub = 2131755613;
        public static int txt_pickup_failed_why_big = 2131755614;
        public static int txt_pickup_house_num = 2131755615;
        public static int txt_pickup_order = 2131755616;
        public static int txt_picture_downloading = 2131755617;
        public static int txt_quick_login = 2131755618;
        public static int txt_quick_login_hint = 2131755619;
        public static int txt_quick_scan = 2131755620;
        public static int txt_quick_scan_can_not_use = 2131755621;
        public static int txt_quick_scan_in_tips = 2131755622;
        public static int txt_quick_scan_size = 2131755623;
        public static int txt_reTake = 2131755624;
        public static int txt_reason_undeliverable = 2131755625;
        public static int txt_recipient_name = 2131755626;
        public static int txt_register_account = 2131755627;
        public static int txt_register_account_tip = 2131755628;
        public static int txt_reject_route = 2131755629;
        public static int txt_reject_tips = 2131755630;
        public static int txt_route_init_tips = 2131755631;
        public static int txt_route_name = 2131755632;
        public static int txt_route_ready_start = 2131755633;
        public static int txt_save_photos = 2131755634;
        public static int txt_scan = 2131755635;
        public static int txt_scanQR_trackingID = 2131755636;
        public static int txt_scan_tips = 2131755637;
        public static int txt_scan_to_get_sequence = 2131755638;
        public static int txt_scanned_all = 2131755639;
        public static int txt_scanned_failed = 2131755640;
        public static int txt_scanned_parcels = 2131755641;
        public static int txt_scanned_success = 2131755642;
        public static int txt_send_info = 2131755643;
        public static int txt_shipper_notes = 2131755644;
        public static int txt_signature = 2131755645;
        public static int txt_signature_file_missing = 2131755646;
        public static int txt_start_delivery = 2131755647;
        public static int txt_start_from_current_location = 2131755648;
        public static int txt_start_from_spx_warehouse = 2131755649;
        /**
         * The trailing underscore is part of this name. Since '_' sorts before 's', txt_stop_
         * (2131755650) comes just before txt_stops (2131755651) and txt_stops_big (2131755652).
         */
        public static int txt_stop_ = 2131755650;
        public static int txt_stops = 2131755651;
        public static int txt_stops_big = 2131755652;
        public static int txt_taka_as_many = 2131755653;
        public static int txt_taka_as_one = 2131755654;
        public static int txt_task = 2131755655;
        public static int txt_to_be_picked_up = 2131755656;
        public static int txt_to_be_picked_up_big = 2131755657;
        public static int txt_todo = 2131755658;
        public static int txt_total_parcels = 2131755659;
        public static int txt_tracking_id = 2131755660;
        public static int txt_tracking_number = 2131755661;
        public static int txt_undelivered_parcel = 2131755662;
        public static int txt_upload_file_missing = 2131755663;
        public static int txt_upload_photos = 2131755664;
        public static int txt_upload_photos_tip = 2131755665;
        public static int txt_uploading_photos = 2131755666;
        public static int txt_username = 2131755667;
        public static int txt_version = 2131755668;
        public static int txt_view_more = 2131755669;
        public static int txt_why_cant = 2131755670;
        public static int txt_write_signature_here = 2131755671;
        /**
         * Last of the 201-value txt_ run. It equals txt_ADDRESS + 200, but only because that run
         * has no gaps.
         */
        public static int txt_yes = 2131755672;
        /**
         * The three fields after the txt_ run continue without a gap, at 2131755673 to 2131755675.
         * version_skip_key then jumps to 2131755678, and no field here holds 2131755676 or
         * 2131755677.
         */
        public static int undeliverable_driver_note_key = 2131755673;
        public static int unpickupable_reasonview_title_key = 2131755674;
        public static int usiness_not_current_route_key = 2131755675;
        public static int version_skip_key = 2131755678;
        public static int version_update_key = 2131755679;
        public static int version_update_subtitle_key = 2131755680;
        public static int version_update_title_key = 2131755681;
        public static int weather_type = 2131755682;
        /**
         * The largest string value, 2131755684. weather_type precedes it at 2131755682.
         */
        public static int zipcode_key = 2131755684;

        private string() {}
    }

    /**
     * Nine values from 2131820833 to 2131821724, with widening gaps near the end. HomeTab
     * (2131820844) to Theme_AppCompat_Empty (2131821133) is 289, then 209 to TransparentDialog
     * (2131821342), then 382 to dashboard. Lowercase dashboard sorts after every capitalized name,
     * so it comes last.
     */
    public static final class style {
        /**
         * BaseAlertDialog (2131820833) precedes BaseDialog (2131820834) because 'A' sorts before
         * 'D'. The two are separate fields.
         */
        public static int BaseAlertDialog = 2131820833;
        public static int BaseDialog = 2131820834;
        public static int BottomDialog = 2131820836;
        public static int BottomDialogAnimation = 2131820837;
        public static int BottomDialogOverlay = 2131820838;
        public static int HomeTab = 2131820844;
        public static int Theme_AppCompat_Empty = 2131821133;
        public static int TransparentDialog = 2131821342;
        /**
         * The largest value in the whole table, 2131821724. It is 15661923 below
         * Integer.MAX_VALUE, so it fits in int. It is unrelated to id.dashboard (2131230907),
         * which shares the name.
         */
        public static int dashboard = 2131821724;

        private style() {}
    }
}
