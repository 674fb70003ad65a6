/*
 * Holds a flat table of named int constants whose values run from 0x7f0a0000 to 0x7f0a01ca with no
 * gaps, one value per name. Values are handed out in the order the names sort as strings. Nothing
 * here reads or changes them. Each is a compile-time constant, so any code that names one gets the
 * literal value copied into it when that code is compiled. Names sort by character code, so
 * uppercase names come first and digit suffixes sort as text rather than as numbers.
 */
package app.core;

/**
 * Declared final and holding only static final fields, so it carries no instance state and cannot
 * be subclassed. Its 459 fields hold 459 distinct values. In each value the upper 16 bits are
 * fixed at 0x7f0a, and the lower 16 bits equal the field's position in the list, counting from
 * zero.
 */
public final class ViewIds {
    /**
     * The six all-uppercase names lead the list because uppercase letters have lower character
     * codes than lowercase ones, so ALT gets offset 0 and SYM gets offset 5. Since these are
     * compile-time constants they can serve as switch case labels, and two fields sharing a value
     * would make such a switch fail to compile, so every value must stay unique.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int CTRL = 0x7f0a0001;
    public static final int FUNCTION = 0x7f0a0002;
    public static final int META = 0x7f0a0003;
    public static final int SHIFT = 0x7f0a0004;
    public static final int SYM = 0x7f0a0005;
    /**
     * Offset 6 starts the lowercase run, and from here each name's offset is the previous one plus
     * one. Keeping the sequence gap-free after inserting a name at any point moves every later
     * value up by one. Already compiled code holding the old literals does not see that change
     * until it is rebuilt.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a0006;
    public static final int accessibility_custom_action_0 = 0x7f0a0007;
    public static final int accessibility_custom_action_1 = 0x7f0a0008;
    /**
     * String order puts _10 straight after _1: accessibility_custom_action_1 is 0x7f0a0008 and _10
     * is 0x7f0a0009. _2 waits until 0x7f0a0013, after _19. Because of this, the trailing number
     * cannot be recovered from a value by subtracting a base offset.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0009;
    public static final int accessibility_custom_action_11 = 0x7f0a000a;
    public static final int accessibility_custom_action_12 = 0x7f0a000b;
    public static final int accessibility_custom_action_13 = 0x7f0a000c;
    public static final int accessibility_custom_action_14 = 0x7f0a000d;
    public static final int accessibility_custom_action_15 = 0x7f0a000e;
    public static final int accessibility_custom_action_16 = 0x7f0a000f;
    public static final int accessibility_custom_action_17 = 0x7f0a0010;
    public static final int accessibility_custom_action_18 = 0x7f0a0011;
    public static final int accessibility_custom_action_19 = 0x7f0a0012;
    /**
     * _2 sits at offset 0x13, which is 19. The suffixes 0 through 31 fill offsets 7 through 38
     * (0x26) in text order. So offset minus 7 gives the right suffix only for _0 and _1; for _10
     * at offset 9 it would give 2.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0013;
    public static final int accessibility_custom_action_20 = 0x7f0a0014;
    public static final int accessibility_custom_action_21 = 0x7f0a0015;
    public static final int accessibility_custom_action_22 = 0x7f0a0016;
    public static final int accessibility_custom_action_23 = 0x7f0a0017;
    public static final int accessibility_custom_action_24 = 0x7f0a0018;
    public static final int accessibility_custom_action_25 = 0x7f0a0019;
    public static final int accessibility_custom_action_26 = 0x7f0a001a;
    public static final int accessibility_custom_action_27 = 0x7f0a001b;
    public static final int accessibility_custom_action_28 = 0x7f0a001c;
    public static final int accessibility_custom_action_29 = 0x7f0a001d;
    public static final int accessibility_custom_action_3 = 0x7f0a001e;
    public static final int accessibility_custom_action_30 = 0x7f0a001f;
    public static final int accessibility_custom_action_31 = 0x7f0a0020;
    public static final int accessibility_custom_action_4 = 0x7f0a0021;
    public static final int accessibility_custom_action_5 = 0x7f0a0022;
    public static final int accessibility_custom_action_6 = 0x7f0a0023;
    public static final int accessibility_custom_action_7 = 0x7f0a0024;
    public static final int accessibility_custom_action_8 = 0x7f0a0025;
    public static final int accessibility_custom_action_9 = 0x7f0a0026;
    /**
     * action0 comes right after accessibility_custom_action_9 (0x7f0a0026), at 0x7f0a0027. It
     * precedes action_bar because the character 0 has a lower code than the underscore.
     */
    public static final int action0 = 0x7f0a0027;
    public static final int action_bar = 0x7f0a0028;
    public static final int action_bar_activity_content = 0x7f0a0029;
    public static final int action_bar_container = 0x7f0a002a;
    public static final int action_bar_root = 0x7f0a002b;
    public static final int action_bar_spinner = 0x7f0a002c;
    public static final int action_bar_subtitle = 0x7f0a002d;
    public static final int action_bar_title = 0x7f0a002e;
    public static final int action_container = 0x7f0a002f;
    public static final int action_context_bar = 0x7f0a0030;
    public static final int action_divider = 0x7f0a0031;
    public static final int action_image = 0x7f0a0032;
    public static final int action_menu_divider = 0x7f0a0033;
    public static final int action_menu_presenter = 0x7f0a0034;
    public static final int action_mode_bar = 0x7f0a0035;
    public static final int action_mode_bar_stub = 0x7f0a0036;
    public static final int action_mode_close_button = 0x7f0a0037;
    public static final int action_text = 0x7f0a0038;
    public static final int actions = 0x7f0a0039;
    public static final int activity_chooser_view_content = 0x7f0a003a;
    /**
     * add at 0x3b precedes addLayout at 0x3c because a string that is a prefix of another sorts
     * first. This rule puts each bare name ahead of its longer variants throughout the table.
     */
    public static final int add = 0x7f0a003b;
    public static final int addLayout = 0x7f0a003c;
    public static final int adjust_height = 0x7f0a003d;
    public static final int adjust_width = 0x7f0a003e;
    public static final int alertTitle = 0x7f0a003f;
    public static final int all = 0x7f0a0040;
    public static final int always = 0x7f0a0041;
    public static final int async = 0x7f0a0042;
    public static final int auto = 0x7f0a0043;
    public static final int barrier = 0x7f0a0044;
    public static final int beginning = 0x7f0a0045;
    public static final int blocking = 0x7f0a0046;
    public static final int bottom = 0x7f0a0047;
    /**
     * The btn names start at offset 0x48 (72) and end with btnUpdate at 0x52 (82), eleven values
     * in all. After the shared prefix btnA, btnAccept precedes btnAdd because c sorts before d.
     */
    public static final int btnAccept = 0x7f0a0048;
    public static final int btnAdd = 0x7f0a0049;
    public static final int btnApplyLeave = 0x7f0a004a;
    public static final int btnDone = 0x7f0a004b;
    public static final int btnLogin = 0x7f0a004c;
    public static final int btnRegister = 0x7f0a004d;
    public static final int btnReject = 0x7f0a004e;
    public static final int btnRequestLeave = 0x7f0a004f;
    public static final int btnResetPassword = 0x7f0a0050;
    public static final int btnSubmit = 0x7f0a0051;
    public static final int btnUpdate = 0x7f0a0052;
    public static final int buttonPanel = 0x7f0a0053;
    public static final int calendarView = 0x7f0a0054;
    public static final int cancel_action = 0x7f0a0055;
    /**
     * card_view at 0x56 precedes card_viewAddSchool at 0x57 by the prefix rule. The eight
     * card_view names then continue through card_viewStartDate at 0x5d.
     */
    public static final int card_view = 0x7f0a0056;
    public static final int card_viewAddSchool = 0x7f0a0057;
    public static final int card_viewAttendance = 0x7f0a0058;
    public static final int card_viewDay = 0x7f0a0059;
    public static final int card_viewEndDate = 0x7f0a005a;
    public static final int card_viewLeave = 0x7f0a005b;
    public static final int card_viewNotice = 0x7f0a005c;
    public static final int card_viewStartDate = 0x7f0a005d;
    /**
     * center, center_horizontal and center_vertical take 0x5e, 0x5f and 0x60. The bare name comes
     * first, and the suffixes after the underscore decide the rest.
     */
    public static final int center = 0x7f0a005e;
    public static final int center_horizontal = 0x7f0a005f;
    public static final int center_vertical = 0x7f0a0060;
    public static final int chains = 0x7f0a0061;
    public static final int checkBoxTermsAndCondition = 0x7f0a0062;
    public static final int checkbox = 0x7f0a0063;
    public static final int checked = 0x7f0a0064;
    public static final int chronometer = 0x7f0a0065;
    public static final int circular = 0x7f0a0066;
    public static final int clip_horizontal = 0x7f0a0067;
    public static final int clip_vertical = 0x7f0a0068;
    public static final int collapseActionView = 0x7f0a0069;
    public static final int container = 0x7f0a006a;
    public static final int content = 0x7f0a006b;
    public static final int contentPanel = 0x7f0a006c;
    public static final int coordinator = 0x7f0a006d;
    public static final int cross = 0x7f0a006e;
    public static final int custom = 0x7f0a006f;
    public static final int customPanel = 0x7f0a0070;
    public static final int dark = 0x7f0a0071;
    public static final int dataBinding = 0x7f0a0072;
    public static final int decor_content_parent = 0x7f0a0073;
    public static final int default_activity_button = 0x7f0a0074;
    public static final int design_bottom_sheet = 0x7f0a0075;
    public static final int design_menu_item_action_area = 0x7f0a0076;
    public static final int design_menu_item_action_area_stub = 0x7f0a0077;
    public static final int design_menu_item_text = 0x7f0a0078;
    public static final int design_navigation_view = 0x7f0a0079;
    public static final int dialog_button = 0x7f0a007a;
    public static final int dimensions = 0x7f0a007b;
    public static final int direct = 0x7f0a007c;
    public static final int disableHome = 0x7f0a007d;
    public static final int drawer = 0x7f0a007e;
    public static final int dynamic = 0x7f0a007f;
    /**
     * editTextTitle at 0x87 sorts before edit_query at 0x88 because uppercase T has a lower code
     * than the underscore. The same comparison decides many neighbours wherever a camel-case name
     * meets a snake-case one.
     */
    public static final int editTextDate = 0x7f0a0080;
    public static final int editTextDuration = 0x7f0a0081;
    public static final int editTextInLocation = 0x7f0a0082;
    public static final int editTextInTime = 0x7f0a0083;
    public static final int editTextMessage = 0x7f0a0084;
    public static final int editTextOutLocation = 0x7f0a0085;
    public static final int editTextOutTime = 0x7f0a0086;
    public static final int editTextTitle = 0x7f0a0087;
    public static final int edit_query = 0x7f0a0088;
    public static final int emailTextInputEditText = 0x7f0a0089;
    public static final int emailTextInputLayout = 0x7f0a008a;
    public static final int end = 0x7f0a008b;
    public static final int end_padder = 0x7f0a008c;
    public static final int enterAlways = 0x7f0a008d;
    public static final int enterAlwaysCollapsed = 0x7f0a008e;
    /**
     * The et names run from 0x8f to etTotalDays at 0xa1, nineteen values. etMobile precedes
     * etMobileorEmail by the prefix rule, so the longer name is one higher, at 0x97.
     */
    public static final int etConfirmPassword = 0x7f0a008f;
    public static final int etDayType = 0x7f0a0090;
    public static final int etDuration = 0x7f0a0091;
    public static final int etEmail = 0x7f0a0092;
    public static final int etFullName = 0x7f0a0093;
    public static final int etLeaveCause = 0x7f0a0094;
    public static final int etLeaveType = 0x7f0a0095;
    public static final int etMobile = 0x7f0a0096;
    public static final int etMobileorEmail = 0x7f0a0097;
    public static final int etOldPassword = 0x7f0a0098;
    public static final int etPassword = 0x7f0a0099;
    public static final int etPin = 0x7f0a009a;
    public static final int etReason = 0x7f0a009b;
    public static final int etSchoolAddress = 0x7f0a009c;
    public static final int etSchoolLocation = 0x7f0a009d;
    public static final int etSchoolName = 0x7f0a009e;
    public static final int etSearch = 0x7f0a009f;
    public static final int etSearchOrg = 0x7f0a00a0;
    public static final int etTotalDays = 0x7f0a00a1;
    public static final int exitUntilCollapsed = 0x7f0a00a2;
    public static final int expand_activities_button = 0x7f0a00a3;
    public static final int expanded_menu = 0x7f0a00a4;
    /**
     * fill, fill_horizontal and fill_vertical take 0xa5 through 0xa7. filled follows at 0xa8
     * because the underscore has a lower code than e.
     */
    public static final int fill = 0x7f0a00a5;
    public static final int fill_horizontal = 0x7f0a00a6;
    public static final int fill_vertical = 0x7f0a00a7;
    public static final int filled = 0x7f0a00a8;
    public static final int fixed = 0x7f0a00a9;
    public static final int forever = 0x7f0a00aa;
    public static final int ghost_view = 0x7f0a00ab;
    public static final int gone = 0x7f0a00ac;
    public static final int group_divider = 0x7f0a00ad;
    public static final int groups = 0x7f0a00ae;
    /**
     * The six hc_ names occupy 0xaf through 0xb4. They sort ahead of home at 0xb5 because c comes
     * before o.
     */
    public static final int hc_events_recyclerView = 0x7f0a00af;
    public static final int hc_layoutContent = 0x7f0a00b0;
    public static final int hc_selector = 0x7f0a00b1;
    public static final int hc_text_bottom = 0x7f0a00b2;
    public static final int hc_text_middle = 0x7f0a00b3;
    public static final int hc_text_top = 0x7f0a00b4;
    public static final int home = 0x7f0a00b5;
    public static final int homeAsUp = 0x7f0a00b6;
    public static final int horizontal = 0x7f0a00b7;
    public static final int hybrid = 0x7f0a00b8;
    public static final int icon = 0x7f0a00b9;
    public static final int icon_group = 0x7f0a00ba;
    public static final int icon_only = 0x7f0a00bb;
    public static final int ifRoom = 0x7f0a00bc;
    /**
     * The im names start at 0xbd, and imCamera at 0xbe precedes imCameraLayout at 0xbf by the
     * prefix rule. image at 0xc1 comes after imLayout because lowercase a has a higher code than
     * uppercase L.
     */
    public static final int imAttendance = 0x7f0a00bd;
    public static final int imCamera = 0x7f0a00be;
    public static final int imCameraLayout = 0x7f0a00bf;
    public static final int imLayout = 0x7f0a00c0;
    public static final int image = 0x7f0a00c1;
    public static final int imageNotification = 0x7f0a00c2;
    public static final int imageviewTeam = 0x7f0a00c3;
    public static final int imageviewTeamLayout = 0x7f0a00c4;
    public static final int imtype = 0x7f0a00c5;
    public static final int info = 0x7f0a00c6;
    public static final int invisible = 0x7f0a00c7;
    public static final int italic = 0x7f0a00c8;
    public static final int itemChangePassword = 0x7f0a00c9;
    public static final int itemLogout = 0x7f0a00ca;
    public static final int itemSupervisor = 0x7f0a00cb;
    public static final int item_touch_helper_previous_elevation = 0x7f0a00cc;
    public static final int ivCenterPin = 0x7f0a00cd;
    public static final int ivProfile = 0x7f0a00ce;
    /**
     * l1, lAS and ll take 0xcf, 0xd0 and 0xf4. A digit sorts before an uppercase letter, which
     * places the first two. ll lands after list_item at 0xf3 because i sorts before l.
     */
    public static final int l1 = 0x7f0a00cf;
    public static final int lAS = 0x7f0a00d0;
    public static final int labeled = 0x7f0a00d1;
    public static final int largeLabel = 0x7f0a00d2;
    /**
     * The layout names run from layoutAdd at 0xd3 to layoutUserName at 0xec, twenty-six
     * consecutive values. layoutSearch, layoutSearch1 and layoutSearchCancel follow one another
     * because the bare name sorts first and the digit 1 sorts before uppercase C.
     */
    public static final int layoutAdd = 0x7f0a00d3;
    public static final int layoutAppName = 0x7f0a00d4;
    public static final int layoutBrowse = 0x7f0a00d5;
    public static final int layoutButton = 0x7f0a00d6;
    public static final int layoutBy = 0x7f0a00d7;
    public static final int layoutCross = 0x7f0a00d8;
    public static final int layoutEndDate = 0x7f0a00d9;
    public static final int layoutError = 0x7f0a00da;
    public static final int layoutFileName = 0x7f0a00db;
    public static final int layoutFullDay = 0x7f0a00dc;
    public static final int layoutHalfDay = 0x7f0a00dd;
    public static final int layoutHeader = 0x7f0a00de;
    public static final int layoutLeaveType = 0x7f0a00df;
    public static final int layoutLogo = 0x7f0a00e0;
    public static final int layoutMain = 0x7f0a00e1;
    public static final int layoutOffice = 0x7f0a00e2;
    public static final int layoutOut = 0x7f0a00e3;
    public static final int layoutProfile = 0x7f0a00e4;
    public static final int layoutRecycleNew = 0x7f0a00e5;
    public static final int layoutRequest = 0x7f0a00e6;
    public static final int layoutSearch = 0x7f0a00e7;
    public static final int layoutSearch1 = 0x7f0a00e8;
    public static final int layoutSearchCancel = 0x7f0a00e9;
    public static final int layoutStartDate = 0x7f0a00ea;
    public static final int layoutUrl = 0x7f0a00eb;
    public static final int layoutUserName = 0x7f0a00ec;
    public static final int left = 0x7f0a00ed;
    public static final int light = 0x7f0a00ee;
    public static final int line = 0x7f0a00ef;
    public static final int line1 = 0x7f0a00f0;
    public static final int line3 = 0x7f0a00f1;
    public static final int listMode = 0x7f0a00f2;
    public static final int list_item = 0x7f0a00f3;
    public static final int ll = 0x7f0a00f4;
    public static final int map = 0x7f0a00f5;
    public static final int masked = 0x7f0a00f6;
    /**
     * The md_ names take 0xf7 through md_titleFrame at 0x106, sixteen consecutive values. They
     * cross from 0xff to 0x100 at md_icon, and the low bits simply keep counting with no gap.
     */
    public static final int md_buttonDefaultNegative = 0x7f0a00f7;
    public static final int md_buttonDefaultNeutral = 0x7f0a00f8;
    public static final int md_buttonDefaultPositive = 0x7f0a00f9;
    public static final int md_content = 0x7f0a00fa;
    public static final int md_contentListViewFrame = 0x7f0a00fb;
    public static final int md_contentRecyclerView = 0x7f0a00fc;
    public static final int md_contentScrollView = 0x7f0a00fd;
    public static final int md_control = 0x7f0a00fe;
    public static final int md_customViewFrame = 0x7f0a00ff;
    public static final int md_icon = 0x7f0a0100;
    public static final int md_label = 0x7f0a0101;
    public static final int md_minMax = 0x7f0a0102;
    public static final int md_promptCheckbox = 0x7f0a0103;
    public static final int md_root = 0x7f0a0104;
    public static final int md_title = 0x7f0a0105;
    public static final int md_titleFrame = 0x7f0a0106;
    public static final int media_actions = 0x7f0a0107;
    public static final int message = 0x7f0a0108;
    public static final int middle = 0x7f0a0109;
    public static final int mini = 0x7f0a010a;
    /**
     * The two mtrl_ names sit at 0x10b and 0x10c. They come after mini because t has a higher code
     * than i.
     */
    public static final int mtrl_child_content_container = 0x7f0a010b;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a010c;
    public static final int multiply = 0x7f0a010d;
    public static final int navigation_header_container = 0x7f0a010e;
    public static final int navigation_view = 0x7f0a010f;
    public static final int nestedScrollView = 0x7f0a0110;
    public static final int never = 0x7f0a0111;
    public static final int none = 0x7f0a0112;
    public static final int normal = 0x7f0a0113;
    public static final int notification_background = 0x7f0a0114;
    public static final int notification_main_column = 0x7f0a0115;
    public static final int notification_main_column_container = 0x7f0a0116;
    /**
     * off at 0x117 precedes on at 0x118 because f sorts before n. onAttachStateChangeListener at
     * 0x119 follows on by the prefix rule.
     */
    public static final int off = 0x7f0a0117;
    public static final int on = 0x7f0a0118;
    public static final int onAttachStateChangeListener = 0x7f0a0119;
    public static final int onDateChanged = 0x7f0a011a;
    public static final int outline = 0x7f0a011b;
    public static final int packed = 0x7f0a011c;
    public static final int parallax = 0x7f0a011d;
    public static final int parent = 0x7f0a011e;
    public static final int parentPanel = 0x7f0a011f;
    public static final int parent_matrix = 0x7f0a0120;
    public static final int percent = 0x7f0a0121;
    public static final int pin = 0x7f0a0122;
    /**
     * All eight place_autocomplete_ names (0x123 to 0x12a) precede all eighteen
     * places_autocomplete_ names (0x12b to 0x13c). The underscore after place has a lower code
     * than s, which decides the order.
     */
    public static final int place_autocomplete_clear_button = 0x7f0a0123;
    public static final int place_autocomplete_powered_by_google = 0x7f0a0124;
    public static final int place_autocomplete_prediction_primary_text = 0x7f0a0125;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f0a0126;
    public static final int place_autocomplete_progress = 0x7f0a0127;
    public static final int place_autocomplete_search_button = 0x7f0a0128;
    public static final int place_autocomplete_search_input = 0x7f0a0129;
    public static final int place_autocomplete_separator = 0x7f0a012a;
    public static final int places_autocomplete_action_bar = 0x7f0a012b;
    public static final int places_autocomplete_back_button = 0x7f0a012c;
    public static final int places_autocomplete_clear_button = 0x7f0a012d;
    public static final int places_autocomplete_edit_text = 0x7f0a012e;
    public static final int places_autocomplete_error = 0x7f0a012f;
    public static final int places_autocomplete_error_message = 0x7f0a0130;
    public static final int places_autocomplete_error_progress = 0x7f0a0131;
    public static final int places_autocomplete_list = 0x7f0a0132;
    public static final int places_autocomplete_overlay_content = 0x7f0a0133;
    public static final int places_autocomplete_overlay_root = 0x7f0a0134;
    public static final int places_autocomplete_powered_by_google = 0x7f0a0135;
    public static final int places_autocomplete_prediction_primary_text = 0x7f0a0136;
    public static final int places_autocomplete_prediction_secondary_text = 0x7f0a0137;
    public static final int places_autocomplete_progress = 0x7f0a0138;
    public static final int places_autocomplete_search_button = 0x7f0a0139;
    public static final int places_autocomplete_search_input = 0x7f0a013a;
    public static final int places_autocomplete_separator = 0x7f0a013b;
    public static final int places_autocomplete_try_again = 0x7f0a013c;
    /**
     * profile_image at 0x13d precedes progressBar at 0x13e because f sorts before g. progressBar
     * then precedes progress_circular, since uppercase B sorts before the underscore.
     */
    public static final int profile_image = 0x7f0a013d;
    public static final int progressBar = 0x7f0a013e;
    public static final int progress_circular = 0x7f0a013f;
    public static final int progress_horizontal = 0x7f0a0140;
    public static final int progressbar = 0x7f0a0141;
    public static final int radio = 0x7f0a0142;
    public static final int rectangle = 0x7f0a0143;
    public static final int recycle_view = 0x7f0a0144;
    public static final int recycle_viewTeam = 0x7f0a0145;
    public static final int right = 0x7f0a0146;
    public static final int right_icon = 0x7f0a0147;
    public static final int right_side = 0x7f0a0148;
    public static final int satellite = 0x7f0a0149;
    /**
     * The three save_ names take 0x14a through 0x14c. They come after satellite at 0x149 because t
     * sorts before v.
     */
    public static final int save_image_matrix = 0x7f0a014a;
    public static final int save_non_transition_alpha = 0x7f0a014b;
    public static final int save_scale_type = 0x7f0a014c;
    public static final int screen = 0x7f0a014d;
    public static final int scroll = 0x7f0a014e;
    public static final int scrollIndicatorDown = 0x7f0a014f;
    public static final int scrollIndicatorUp = 0x7f0a0150;
    public static final int scrollView = 0x7f0a0151;
    public static final int scrollable = 0x7f0a0152;
    /**
     * searchLayout at 0x153 precedes the search_ names starting at 0x154 because uppercase L sorts
     * before the underscore. The ten search_ names then end with search_voice_btn at 0x15d.
     */
    public static final int searchLayout = 0x7f0a0153;
    public static final int search_badge = 0x7f0a0154;
    public static final int search_bar = 0x7f0a0155;
    public static final int search_button = 0x7f0a0156;
    public static final int search_close_btn = 0x7f0a0157;
    public static final int search_edit_frame = 0x7f0a0158;
    public static final int search_go_btn = 0x7f0a0159;
    public static final int search_mag_icon = 0x7f0a015a;
    public static final int search_plate = 0x7f0a015b;
    public static final int search_src_text = 0x7f0a015c;
    public static final int search_voice_btn = 0x7f0a015d;
    public static final int select_dialog_listview = 0x7f0a015e;
    public static final int selected = 0x7f0a015f;
    public static final int shortcut = 0x7f0a0160;
    public static final int showCustom = 0x7f0a0161;
    public static final int showHome = 0x7f0a0162;
    public static final int showTitle = 0x7f0a0163;
    public static final int smallLabel = 0x7f0a0164;
    public static final int snackbar_action = 0x7f0a0165;
    public static final int snackbar_text = 0x7f0a0166;
    public static final int snap = 0x7f0a0167;
    public static final int snapMargins = 0x7f0a0168;
    public static final int spacer = 0x7f0a0169;
    /**
     * spinnerLeave at 0x16a precedes spinner_language at 0x16b for the same reason: uppercase
     * letters sort before the underscore.
     */
    public static final int spinnerLeave = 0x7f0a016a;
    public static final int spinner_language = 0x7f0a016b;
    public static final int split_action_bar = 0x7f0a016c;
    public static final int spread = 0x7f0a016d;
    public static final int spread_inside = 0x7f0a016e;
    /**
     * src_atop, src_in and src_over take 0x16f through 0x171, ordered by the text after src_.
     */
    public static final int src_atop = 0x7f0a016f;
    public static final int src_in = 0x7f0a0170;
    public static final int src_over = 0x7f0a0171;
    public static final int standard = 0x7f0a0172;
    public static final int start = 0x7f0a0173;
    public static final int status_bar_latest_event_content = 0x7f0a0174;
    public static final int stretch = 0x7f0a0175;
    public static final int submenuarrow = 0x7f0a0176;
    public static final int submit_area = 0x7f0a0177;
    public static final int swipe_container = 0x7f0a0178;
    public static final int swipyrefreshlayout = 0x7f0a0179;
    public static final int tabMode = 0x7f0a017a;
    /**
     * The eight tag_ names take 0x17b through 0x182, with tag_accessibility_actions first and
     * tag_unhandled_key_listeners last.
     */
    public static final int tag_accessibility_actions = 0x7f0a017b;
    public static final int tag_accessibility_clickable_spans = 0x7f0a017c;
    public static final int tag_accessibility_heading = 0x7f0a017d;
    public static final int tag_accessibility_pane_title = 0x7f0a017e;
    public static final int tag_screen_reader_focusable = 0x7f0a017f;
    public static final int tag_transition_group = 0x7f0a0180;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0181;
    public static final int tag_unhandled_key_listeners = 0x7f0a0182;
    public static final int terrain = 0x7f0a0183;
    /**
     * text at 0x184 precedes text2 at 0x185 by the prefix rule. textSpacerNoButtons at 0x186
     * follows text2 because a digit sorts before an uppercase letter.
     */
    public static final int text = 0x7f0a0184;
    public static final int text2 = 0x7f0a0185;
    public static final int textSpacerNoButtons = 0x7f0a0186;
    public static final int textSpacerNoTitle = 0x7f0a0187;
    public static final int textStart = 0x7f0a0188;
    public static final int textViewAttendanceStatus = 0x7f0a0189;
    public static final int textWatcher = 0x7f0a018a;
    public static final int text_input_password_toggle = 0x7f0a018b;
    public static final int textinput_counter = 0x7f0a018c;
    public static final int textinput_error = 0x7f0a018d;
    public static final int textinput_helper_text = 0x7f0a018e;
    /**
     * The eleven til names take 0x18f through 0x199. tilScolLocation lands last, after
     * tilSchoolName: after the shared prefix tilSc, h sorts before o.
     */
    public static final int tilConfirmPassword = 0x7f0a018f;
    public static final int tilEmail = 0x7f0a0190;
    public static final int tilFullName = 0x7f0a0191;
    public static final int tilMobile = 0x7f0a0192;
    public static final int tilMobileorEmail = 0x7f0a0193;
    public static final int tilOldPassword = 0x7f0a0194;
    public static final int tilPassword = 0x7f0a0195;
    public static final int tilPin = 0x7f0a0196;
    public static final int tilSchoolAddress = 0x7f0a0197;
    public static final int tilSchoolName = 0x7f0a0198;
    public static final int tilScolLocation = 0x7f0a0199;
    public static final int time = 0x7f0a019a;
    public static final int title = 0x7f0a019b;
    public static final int titleDividerNoCustom = 0x7f0a019c;
    public static final int title_template = 0x7f0a019d;
    /**
     * toolBarTitle, tool_bar and toolbar take 0x19e, 0x19f and 0x1a0. That order shows the full
     * ranking used everywhere in the table: uppercase B, then the underscore, then lowercase b.
     */
    public static final int toolBarTitle = 0x7f0a019e;
    public static final int tool_bar = 0x7f0a019f;
    public static final int toolbar = 0x7f0a01a0;
    public static final int top = 0x7f0a01a1;
    public static final int topPanel = 0x7f0a01a2;
    public static final int touch_outside = 0x7f0a01a3;
    /**
     * The five transition_ names take 0x1a4 through 0x1a8, placed after touch_outside because u
     * sorts before a is false and o sorts before r.
     */
    public static final int transition_current_scene = 0x7f0a01a4;
    public static final int transition_layout_save = 0x7f0a01a5;
    public static final int transition_position = 0x7f0a01a6;
    public static final int transition_scene_layoutid_cache = 0x7f0a01a7;
    public static final int transition_transform = 0x7f0a01a8;
    /**
     * The tv names run from tvAvail at 0x1a9 to tvVersion at 0x1be, twenty-two values. tvLogin at
     * 0x1ae precedes tvLoginId at 0x1af by the prefix rule.
     */
    public static final int tvAvail = 0x7f0a01a9;
    public static final int tvEndDate = 0x7f0a01aa;
    public static final int tvExpired = 0x7f0a01ab;
    public static final int tvForgotPassword = 0x7f0a01ac;
    public static final int tvFullName = 0x7f0a01ad;
    public static final int tvLogin = 0x7f0a01ae;
    public static final int tvLoginId = 0x7f0a01af;
    public static final int tvName = 0x7f0a01b0;
    public static final int tvOfficeInTime = 0x7f0a01b1;
    public static final int tvOfficeOutTime = 0x7f0a01b2;
    public static final int tvPinText = 0x7f0a01b3;
    public static final int tvRegText = 0x7f0a01b4;
    public static final int tvRegister = 0x7f0a01b5;
    public static final int tvResendPin = 0x7f0a01b6;
    public static final int tvResendText = 0x7f0a01b7;
    public static final int tvSpinner = 0x7f0a01b8;
    public static final int tvStartDate = 0x7f0a01b9;
    public static final int tvTitleNotice = 0x7f0a01ba;
    public static final int tvTodayDate = 0x7f0a01bb;
    public static final int tvUrl = 0x7f0a01bc;
    public static final int tvUserName = 0x7f0a01bd;
    public static final int tvVersion = 0x7f0a01be;
    /**
     * unchecked, uniform and unlabeled take 0x1bf, 0x1c0 and 0x1c1. After the shared prefix un,
     * the letters c, i and l decide the order.
     */
    public static final int unchecked = 0x7f0a01bf;
    public static final int uniform = 0x7f0a01c0;
    public static final int unlabeled = 0x7f0a01c1;
    public static final int up = 0x7f0a01c2;
    public static final int useLogo = 0x7f0a01c3;
    public static final int view_offset_helper = 0x7f0a01c4;
    public static final int visible = 0x7f0a01c5;
    public static final int webView = 0x7f0a01c6;
    public static final int wide = 0x7f0a01c7;
    public static final int withText = 0x7f0a01c8;
    public static final int wrap = 0x7f0a01c9;
    /**
     * wrap_content closes the table at 0x7f0a01ca, offset 458, with wrap just before it at 0x1c9
     * by the prefix rule. A name added past the end under this scheme would take 0x7f0a01cb and
     * would leave every existing value unchanged.
     */
    public static final int wrap_content = 0x7f0a01ca;
}
