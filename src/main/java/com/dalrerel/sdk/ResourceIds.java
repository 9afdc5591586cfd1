/*
 * Holds integer identifiers as public static final fields in eight nested static classes, so
 * callers name a value as ResourceIds.<Class>.<field> without creating any object. The int fields
 * are compile-time constants, which javac copies into every class that reads them. The five arrays
 * in StyleableRes are read from this class at run time, and each index constant there picks one
 * slot of its array. Apart from those small indices, the classes use numeric spans that do not
 * overlap, so a value taken from one class never equals a value from another.
 */
package com.dalrerel.sdk;

/**
 * Only static members live here, so the class works as a namespace. Because each int field is a
 * constant expression, callers compiled against this class keep the old number after a value here
 * changes, until they are recompiled too. Constant expressions also allow these fields to serve as
 * case labels in a switch.
 */
public final class ResourceIds {

    /**
     * Pairs each int array with index constants named <Array>_<attribute>, where the index is a
     * position in that array. For example, ClockView_hand_minute = 5 selects ClockView[5] =
     * 2130772004. Each array is sorted in ascending order, and its index constants cover 0 to
     * length − 1 exactly once. The index order therefore follows the sorted values, not the order
     * in which the names are declared.
     */
    public static final class StyleableRes {
        /**
         * These are declared in the order 2, 1, 0 but map onto ascending slots: radiusRate 0 reads
         * 2130771994, radiusOutRate 1 reads 2130771995, and hasOutCircle 2 reads 2130771996.
         */
        public static final int BongWatchCirclePreviewView_hasOutCircle = 2;
        public static final int BongWatchCirclePreviewView_radiusOutRate = 1;
        public static final int BongWatchCirclePreviewView_radiusRate = 0;
        /**
         * There are seven indices, 0 through 6, for the seven-element ClockView array. hand_hour
         * is 1 while hand_minute is 5, so the two hand entries are not neighbours.
         * followSystemTime at 6 reads the last element, 2130772005.
         */
        public static final int ClockView_clock_dial = 0;
        public static final int ClockView_followSystemTime = 6;
        public static final int ClockView_hand_hour = 1;
        public static final int ClockView_hand_minute = 5;
        public static final int ClockView_hour = 2;
        public static final int ClockView_minute = 3;
        public static final int ClockView_second = 4;
        /**
         * This is the only index into the one-element CompoundButton array, so it always reads
         * 16843015. Each index constant whose name carries the android_ prefix selects one of the
         * values near 16.8 million. Each index without that prefix selects a value above
         * 2130000000.
         */
        public static final int CompoundButton_android_button = 0;
        /**
         * HorizontalListView mixes both ranges. Indices 0 to 2, all with android_ names, point at
         * 16842976, 16843049 and 16843685. dividerWidth at 3 points at 2130772019, the largest
         * element, which is why it sorts last.
         */
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * tipsString, fromImage and toImage take slots 0, 1 and 2 of MessageNotifySettingLine.
         * Their values, 2130772020 to 2130772022, are consecutive and start one above
         * HorizontalListView's last element, 2130772019.
         */
        public static final int MessageNotifySettingLine_fromImage = 1;
        public static final int MessageNotifySettingLine_tipsString = 0;
        public static final int MessageNotifySettingLine_toImage = 2;
        /**
         * Array fields are not constant expressions, so unlike the ints above they are not copied
         * into callers; a reader gets the array object held by this class. The index constants
         * assume this exact element order. Inserting a value in the middle would shift every later
         * slot, and each index pointing past it would then read a neighbour.
         */
        public static final int[] BongWatchCirclePreviewView = {2130771994, 2130771995, 2130771996};
        /**
         * These are seven consecutive values, so element i equals 2130771999 + i. For example,
         * ClockView_second = 4 reads 2130771999 + 4 = 2130772003.
         */
        public static final int[] ClockView = {2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005};
        /**
         * Holds a single element, so CompoundButton_android_button = 0 is the only valid index;
         * any other index would throw ArrayIndexOutOfBoundsException.
         */
        public static final int[] CompoundButton = {16843015};
        /**
         * Unlike ClockView, this array is not a run of consecutive numbers. The first three
         * elements are 73 and then 636 apart, so no element can be derived from another by adding
         * its index.
         */
        public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130772019};
        public static final int[] MessageNotifySettingLine = {2130772020, 2130772021, 2130772022};
    }

    /**
     * Holds style identifiers between 2131099648 (0x7f060000) and 2131099760 (0x7f060070), all
     * written in decimal. Fields are listed by name, not by value. AppBaseTheme holds the lowest
     * value, 2131099648, although it is the eighth field.
     */
    public static final class StyleRes {
        /**
         * The six fields from ActAmin to ActionBarProgressBar hold the consecutive values
         * 2131099653 to 2131099658. The following field, Animation, jumps to 2131099667.
         */
        public static final int ActAmin = 2131099653;
        public static final int ActionBar = 2131099654;
        public static final int ActionBarHomeItem = 2131099655;
        public static final int ActionBarHomeLogo = 2131099656;
        public static final int ActionBarItem = 2131099657;
        public static final int ActionBarProgressBar = 2131099658;
        /**
         * From Animation at 2131099667 through BongXSettingLine at 2131099674, the values run
         * without a gap across eight fields, including the five BongTheme_ variants.
         */
        public static final int Animation = 2131099667;
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099668;
        public static final int BongTheme_Black = 2131099669;
        public static final int BongTheme_BlackTrans = 2131099670;
        public static final int BongTheme_NoAnimation = 2131099671;
        public static final int BongTheme_Transparent = 2131099672;
        public static final int BongTheme_White = 2131099673;
        public static final int BongXSettingLine = 2131099674;
        /**
         * Several style families put a base name first, then _Black at base + 1 and _White at base
         * + 2. For example, CommonButton is 2131099679, CommonButton_Black is 2131099680 and
         * CommonButton_White is 2131099681. The same spacing holds for CommonSelectorColor,
         * CommonSpilt, CommonTextColor, SettingBattery, SettingBody, SettingFont, SettingSplit,
         * ShareSrc, TabBottom, TopBar and TopFont.
         */
        public static final int CommonButton = 2131099679;
        public static final int CommonButton_Black = 2131099680;
        public static final int CommonButton_White = 2131099681;
        public static final int CommonSelectorColor = 2131099682;
        public static final int CommonSelectorColor_Black = 2131099683;
        public static final int CommonSelectorColor_White = 2131099684;
        public static final int CommonSpilt = 2131099685;
        public static final int CommonSpilt_Black = 2131099686;
        public static final int CommonSpilt_White = 2131099687;
        public static final int CommonTextColor = 2131099688;
        public static final int CommonTextColor_Black = 2131099689;
        public static final int CommonTextColor_White = 2131099690;
        /**
         * CommonTheme has four variants, _Background, _Black, _Gray and _White, at 2131099692 to
         * 2131099695. Its _Black is therefore base + 2, not base + 1 as in the three-member
         * families.
         */
        public static final int CommonTheme = 2131099691;
        public static final int CommonTheme_Background = 2131099692;
        public static final int CommonTheme_Black = 2131099693;
        public static final int CommonTheme_Gray = 2131099694;
        public static final int CommonTheme_White = 2131099695;
        public static final int DashboardButton = 2131099696;
        public static final int Dialog_Fullscreen = 2131099697;
        /**
         * MyActionBar is listed in name order, yet its value, 2131099652, is lower than ActAmin's
         * 2131099653 and only four above AppBaseTheme. Sorting the fields by value would move it
         * near the top.
         */
        public static final int MyActionBar = 2131099652;
        public static final int Notitle_Fullscreen = 2131099704;
        public static final int SetIcon = 2131099706;
        public static final int SettingBattery = 2131099707;
        public static final int SettingBattery_Black = 2131099708;
        public static final int SettingBattery_White = 2131099709;
        public static final int SettingBody = 2131099710;
        public static final int SettingBody_Black = 2131099711;
        public static final int SettingBody_White = 2131099712;
        public static final int SettingFont = 2131099713;
        public static final int SettingFont_Black = 2131099714;
        public static final int SettingFont_White = 2131099715;
        public static final int SettingLine = 2131099716;
        public static final int SettingSplit = 2131099717;
        public static final int SettingSplit_Black = 2131099718;
        public static final int SettingSplit_White = 2131099719;
        public static final int ShareSrc = 2131099720;
        public static final int ShareSrc_Black = 2131099721;
        public static final int ShareSrc_White = 2131099722;
        public static final int TabBottom = 2131099724;
        public static final int TabBottom_Black = 2131099725;
        public static final int TabBottom_White = 2131099726;
        public static final int TabButton = 2131099727;
        public static final int Theme_UMDefault = 2131099729;
        public static final int Theme_UMDialog = 2131099730;
        public static final int TimeLineSwitch = 2131099731;
        public static final int TopBar = 2131099732;
        public static final int TopBar_Black = 2131099733;
        public static final int TopBar_White = 2131099734;
        public static final int TopFont = 2131099735;
        public static final int TopFont_Black = 2131099736;
        public static final int TopFont_White = 2131099737;
        /**
         * Names beginning with a lower-case letter come after every capitalised name here,
         * matching character-code order. Their values, 2131099745 to 2131099760, are also the
         * highest in this class.
         */
        public static final int lan_DialogWindowAnim = 2131099745;
        public static final int notitleDialog = 2131099747;
        public static final int scrshot_dlg_style = 2131099748;
        public static final int snapshotDialogWindowAnim = 2131099749;
        /**
         * The eleven umeng_socialize_ styles hold the unbroken run 2131099750 to 2131099760, which
         * ends at the class maximum.
         */
        public static final int umeng_socialize_action_bar_item_im = 2131099750;
        public static final int umeng_socialize_action_bar_item_tv = 2131099751;
        public static final int umeng_socialize_action_bar_itemlayout = 2131099752;
        public static final int umeng_socialize_dialog_anim_fade = 2131099753;
        public static final int umeng_socialize_dialog_animations = 2131099754;
        public static final int umeng_socialize_divider = 2131099755;
        public static final int umeng_socialize_edit_padding = 2131099756;
        public static final int umeng_socialize_list_item = 2131099757;
        public static final int umeng_socialize_popup_dialog = 2131099758;
        public static final int umeng_socialize_popup_dialog_anim = 2131099759;
        public static final int umeng_socialize_shareboard_animation = 2131099760;
    }

    /**
     * Holds string identifiers from 2131558400 (0x7f0d0000) to 2131559364 (0x7f0d03c4). Gaps
     * between neighbours are common. For example, act_total_title is 2131558407 and the next
     * field, action_settings, is 2131558411, so adjacency in the listing does not mean adjacent
     * numbers.
     */
    public static final class StringRes {
        /**
         * about_act_point holds the lowest value, 2131558400, which equals 0x7f0d0000. The
         * hex-written im_send_message at the end of this class is measured from that same base.
         */
        public static final int about_act_point = 2131558400;
        public static final int act_has = 2131558401;
        public static final int act_has_total = 2131558402;
        public static final int act_minute = 2131558403;
        public static final int act_point_max = 2131558404;
        public static final int act_point_num = 2131558405;
        public static final int act_this_week = 2131558406;
        public static final int act_total_title = 2131558407;
        public static final int action_settings = 2131558411;
        public static final int actionbar_activity_not_found = 2131558414;
        public static final int aim_bigger_then_big = 2131558420;
        /**
         * aim_weighing_1 to aim_weighing_5 are the consecutive values 2131558430 to 2131558434.
         * Within this run, aim_weighing_1 + k equals aim_weighing_(k+1) for k from 0 to 4. For
         * example, k = 3 gives 2131558433, which is aim_weighing_4.
         */
        public static final int aim_weighing_1 = 2131558430;
        public static final int aim_weighing_2 = 2131558431;
        public static final int aim_weighing_3 = 2131558432;
        public static final int aim_weighing_4 = 2131558433;
        public static final int aim_weighing_5 = 2131558434;
        /**
         * The four app_gps_running_status_ values, 2131558458 to 2131558461, are consecutive and
         * follow name order (fail, network_fail, pending, success). Their numeric order is
         * therefore alphabetical.
         */
        public static final int app_gps_running_status_fail = 2131558458;
        public static final int app_gps_running_status_network_fail = 2131558459;
        public static final int app_gps_running_status_pending = 2131558460;
        public static final int app_gps_running_status_success = 2131558461;
        public static final int app_tips_battery = 2131558463;
        public static final int app_tips_battery_title = 2131558464;
        public static final int back = 2131558478;
        public static final int bindx_tips = 2131558483;
        public static final int ble_no_support = 2131558484;
        public static final int bong_battery_show = 2131558498;
        public static final int bong_by_hi_friend_how_to_show = 2131558504;
        public static final int bong_china_gala_weblink = 2131558506;
        public static final int bong_count_down_timer_setting = 2131558508;
        public static final int bong_count_down_timer_start = 2131558509;
        public static final int bong_count_down_timer_title = 2131558510;
        public static final int bong_count_down_timer_txt = 2131558511;
        public static final int bong_day_bike_desc_txt = 2131558512;
        public static final int bong_day_distance_desc_txt = 2131558513;
        public static final int bong_day_energy_desc_txt = 2131558514;
        public static final int bong_day_share_desc_txt = 2131558515;
        public static final int bong_day_share_title_txt = 2131558516;
        public static final int bong_day_step_desc_txt = 2131558517;
        public static final int bong_day_vehic_desc_txt = 2131558518;
        public static final int bong_empty_data_tips = 2131558520;
        public static final int bong_hi_description = 2131558525;
        public static final int bong_hi_friend_action_txt = 2131558526;
        public static final int bong_hi_friend_by_auto = 2131558527;
        public static final int bong_hi_friend_by_bong = 2131558528;
        public static final int bong_hi_friend_description = 2131558529;
        public static final int bong_hi_friend_first = 2131558530;
        public static final int bong_hi_friend_how_to_send = 2131558531;
        public static final int bong_hi_friend_name_txt = 2131558532;
        public static final int bong_hi_friend_nobody = 2131558533;
        public static final int bong_hi_friend_second = 2131558534;
        public static final int bong_hi_friend_show_txt = 2131558535;
        public static final int bong_hi_friend_third = 2131558536;
        public static final int bong_hi_friend_txt = 2131558537;
        public static final int bong_hi_know_txt = 2131558538;
        public static final int bong_hi_title = 2131558539;
        public static final int bong_i_know_txt = 2131558540;
        public static final int bong_library_beta_desc = 2131558542;
        public static final int bong_library_beta_trigger = 2131558543;
        public static final int bong_library_title = 2131558544;
        public static final int bong_long_quiet_aim_sport_time_tips = 2131558548;
        public static final int bong_long_quiet_avg_sport_time_tips = 2131558549;
        public static final int bong_long_quiet_health_tips = 2131558550;
        public static final int bong_long_quiet_on_setting = 2131558551;
        public static final int bong_long_quiet_set_sport_time_tips = 2131558552;
        public static final int bong_long_quiet_sport_least_time_tips = 2131558553;
        public static final int bong_long_quiet_title = 2131558554;
        public static final int bong_need_restart_des = 2131558555;
        public static final int bong_not_match = 2131558557;
        public static final int bong_notify_add_tips = 2131558558;
        public static final int bong_notify_delete_tips = 2131558559;
        public static final int bong_notify_edit_tips = 2131558560;
        public static final int bong_notify_select_action = 2131558561;
        public static final int bong_notify_setting_tips = 2131558562;
        public static final int bong_product_bind_txt = 2131558563;
        public static final int bong_product_bug_txt = 2131558564;
        public static final int bong_product_unbind_txt = 2131558565;
        public static final int bong_sensor_bad = 2131558566;
        public static final int bong_sleep_alarm_lazy_off_txt = 2131558567;
        public static final int bong_sleep_alarm_lazy_on_txt = 2131558568;
        public static final int bong_sleep_alarm_lazy_txt = 2131558569;
        public static final int bong_sport_watch_show_after_half_hour = 2131558571;
        public static final int bong_sport_watch_show_before_half_hour = 2131558572;
        public static final int bong_sport_watch_show_bong = 2131558573;
        public static final int bong_sport_watch_show_timer = 2131558574;
        public static final int bong_sport_watch_show_title = 2131558575;
        public static final int bong_upload_network_with_wifi = 2131558613;
        public static final int buy_bond = 2131558633;
        public static final int cancel = 2131558635;
        public static final int cancelled = 2131558636;
        public static final int chat_contact_empty = 2131558639;
        public static final int chat_recommendation_new_friend = 2131558641;
        public static final int chat_recommendation_title = 2131558642;
        public static final int chat_recommendation_use_now = 2131558643;
        public static final int chinese_new_year_nobong_active = 2131558644;
        public static final int chinese_new_year_nobong_quiet = 2131558645;
        public static final int chinese_new_year_steps = 2131558646;
        public static final int common = 2131558655;
        public static final int custom_platform_share = 2131558667;
        public static final int distance_sport_trend = 2131558707;
        public static final int download_fail = 2131558709;
        public static final int download_suc = 2131558710;
        public static final int energy_sport_trend = 2131558714;
        public static final int error = 2131558715;
        public static final int evernote_share = 2131558717;
        public static final int exp_client = 2131558720;
        public static final int exp_network = 2131558721;
        public static final int exp_server = 2131558722;
        public static final int exp_server_retry = 2131558723;
        /**
         * facebook_app_id and fb_app_id are separate fields with the adjacent values 2131558724
         * and 2131558725. Reading one never yields the other's number.
         */
        public static final int facebook_app_id = 2131558724;
        public static final int fb_app_id = 2131558725;
        public static final int fb_login = 2131558726;
        public static final int fb_logout = 2131558727;
        public static final int fb_share = 2131558728;
        public static final int firmware_cancel = 2131558730;
        public static final int firmware_ok = 2131558732;
        public static final int flickr_content = 2131558735;
        public static final int flickr_no_client = 2131558736;
        public static final int flickr_no_content = 2131558737;
        public static final int flickr_share = 2131558738;
        public static final int flickr_showword = 2131558739;
        public static final int foursquare_content = 2131558741;
        public static final int foursquare_no_client = 2131558742;
        public static final int foursquare_share = 2131558743;
        public static final int foursquare_showword = 2131558744;
        public static final int game = 2131558745;
        public static final int giveup = 2131558746;
        public static final int goto_common = 2131558747;
        public static final int goto_facebook = 2131558748;
        public static final int goto_game = 2131558749;
        public static final int goto_video = 2131558750;
        public static final int gps_is_session_tips = 2131558751;
        public static final int guider_share_title_txt = 2131558767;
        public static final int handle_fail = 2131558768;
        public static final int handle_suc = 2131558769;
        public static final int has_consum = 2131558770;
        public static final int im_chat_new_friend_msg = 2131558772;
        public static final int im_pk_des = 2131558773;
        public static final int im_sleep_des = 2131558777;
        public static final int im_sleep_title = 2131558778;
        public static final int im_sport_des = 2131558779;
        public static final int im_sport_title = 2131558780;
        public static final int im_together_friend_change = 2131558782;
        public static final int im_together_friend_filter_person = 2131558783;
        public static final int im_together_person_filter_condition = 2131558784;
        public static final int im_together_person_finding = 2131558785;
        public static final int im_together_person_nobody = 2131558786;
        public static final int im_together_person_nodata = 2131558787;
        public static final int im_together_sleep_add_friend = 2131558788;
        public static final int im_together_sleep_add_friend_des = 2131558789;
        public static final int im_together_sleep_after = 2131558790;
        public static final int im_together_sleep_before = 2131558791;
        public static final int im_together_sleep_friend_match_describe = 2131558792;
        public static final int im_together_sleep_friend_percent = 2131558793;
        public static final int im_together_sleep_friend_title = 2131558794;
        public static final int im_together_sleep_in_same_time = 2131558795;
        /**
         * The five im_together_sleep_level_ fields run from 2131558796 to 2131558800, so level n
         * is im_together_sleep_level_0 + n for n from 0 to 4. For example, level_3 is 2131558796 +
         * 3 = 2131558799.
         */
        public static final int im_together_sleep_level_0 = 2131558796;
        public static final int im_together_sleep_level_1 = 2131558797;
        public static final int im_together_sleep_level_2 = 2131558798;
        public static final int im_together_sleep_level_3 = 2131558799;
        public static final int im_together_sleep_level_4 = 2131558800;
        public static final int im_together_sleep_match_percent = 2131558801;
        public static final int im_together_sleep_minutes = 2131558802;
        public static final int im_together_sleep_no_sleep_data = 2131558803;
        public static final int im_together_sleep_wait_friend = 2131558804;
        public static final int im_together_sleep_with_friend = 2131558805;
        public static final int im_together_sport_friend_percent = 2131558806;
        public static final int im_together_sport_friend_title = 2131558807;
        public static final int init_bong_ing = 2131558808;
        public static final int input_your_new_phone = 2131558815;
        public static final int instagram_share = 2131558816;
        public static final int kakao_content = 2131558818;
        public static final int kakao_no_client = 2131558819;
        public static final int kakao_no_content = 2131558820;
        public static final int kakao_share = 2131558821;
        public static final int kakao_showword = 2131558822;
        public static final int know = 2131558824;
        public static final int laiwang_share = 2131558828;
        public static final int line_content = 2131558842;
        public static final int line_day_sport_title_txt = 2131558843;
        public static final int line_no_client = 2131558844;
        public static final int line_no_content = 2131558845;
        public static final int line_share = 2131558846;
        public static final int line_showword = 2131558847;
        public static final int linkedin_content = 2131558848;
        public static final int linkedin_no_client = 2131558849;
        public static final int linkedin_share = 2131558850;
        public static final int linkedin_showword = 2131558851;
        public static final int load_fail = 2131558853;
        public static final int load_ing = 2131558854;
        public static final int load_retry = 2131558855;
        public static final int lock_set_fail = 2131558859;
        public static final int lock_set_new = 2131558860;
        public static final int lock_set_suc = 2131558861;
        public static final int lock_sure = 2131558862;
        public static final int lock_sure_fail = 2131558863;
        public static final int lock_sure_reset = 2131558864;
        public static final int login_again = 2131558866;
        public static final int login_qq = 2131558869;
        public static final int login_quit = 2131558870;
        public static final int login_qzone = 2131558871;
        public static final int login_sina = 2131558872;
        public static final int logout_qq = 2131558875;
        public static final int logout_qzone = 2131558876;
        public static final int logout_sina = 2131558877;
        public static final int mahjong_nobong_active = 2131558879;
        public static final int mahjong_nobong_quiet = 2131558880;
        public static final int mahjong_steps = 2131558881;
        public static final int message_animation_edit_txt = 2131558882;
        public static final int message_animation_set_txt = 2131558883;
        public static final int message_notify_clock = 2131558884;
        public static final int message_notify_mobile = 2131558885;
        public static final int message_notify_select_event_txt = 2131558886;
        public static final int message_notify_select_trigger_txt = 2131558887;
        public static final int message_notify_timer = 2131558888;
        public static final int message_vibrate_display_txt = 2131558889;
        public static final int message_vibrate_edit_txt = 2131558890;
        public static final int message_vibrate_empty_txt = 2131558891;
        public static final int message_vibrate_long_txt = 2131558892;
        public static final int message_vibrate_preview_txt = 2131558893;
        public static final int message_vibrate_repeat_txt = 2131558894;
        public static final int message_vibrate_set_txt = 2131558895;
        public static final int message_vibrate_short_txt = 2131558896;
        public static final int need_login = 2131558901;
        public static final int newer_tips_baby_yes = 2131558924;
        public static final int newer_tips_expand = 2131558925;
        public static final int newer_tips_gps = 2131558926;
        public static final int newer_tips_sport_sleep = 2131558927;
        public static final int next_step = 2131558928;
        public static final int no = 2131558929;
        public static final int notification_no_supprot = 2131558935;
        public static final int oh_yes = 2131558936;
        public static final int ok = 2131558937;
        public static final int pause = 2131558945;
        public static final int permission_not_granted = 2131558946;
        public static final int photo_post = 2131558951;
        public static final int pic_handling = 2131558952;
        public static final int pinterest_share = 2131558956;
        public static final int play = 2131558959;
        public static final int pocket_content = 2131558960;
        public static final int pocket_no_client = 2131558961;
        public static final int pocket_share = 2131558962;
        public static final int pocket_showword = 2131558963;
        public static final int progress_add = 2131558965;
        public static final int progress_add_success = 2131558966;
        public static final int progress_change = 2131558967;
        public static final int progress_connecting = 2131558968;
        public static final int progress_deleting = 2131558969;
        public static final int progress_init = 2131558970;
        public static final int progress_init_add = 2131558971;
        public static final int progress_no_device = 2131558972;
        public static final int progress_server_add = 2131558973;
        public static final int progress_sync = 2131558974;
        public static final int progress_sync_error = 2131558975;
        /**
         * The four pull_to_refresh_ labels are consecutive, from 2131558982 to 2131558985, and
         * follow the name order pull, refreshing, release, tap.
         */
        public static final int pull_to_refresh_pull_label = 2131558982;
        public static final int pull_to_refresh_refreshing_label = 2131558983;
        public static final int pull_to_refresh_release_label = 2131558984;
        public static final int pull_to_refresh_tap_label = 2131558985;
        public static final int qq_bong_login_tips = 2131558986;
        public static final int qq_bong_not_login_tips = 2131558987;
        public static final int qq_login_change = 2131558989;
        public static final int qq_login_other = 2131558990;
        public static final int qq_login_suc_title = 2131558991;
        public static final int qq_login_uinfo_error = 2131558992;
        public static final int quit = 2131558993;
        public static final int restart_bong__cancel = 2131559007;
        public static final int restart_bong_sure = 2131559008;
        public static final int retry = 2131559009;
        public static final int save_ing = 2131559014;
        public static final int send_cancel = 2131559017;
        public static final int send_tips = 2131559019;
        /**
         * The eight set_modify_phone_ strings hold the unbroken run 2131559026 to 2131559033 in
         * name order.
         */
        public static final int set_modify_phone_auth_code_send_again = 2131559026;
        public static final int set_modify_phone_input_auth_code = 2131559027;
        public static final int set_modify_phone_input_phone = 2131559028;
        public static final int set_modify_phone_next_step = 2131559029;
        public static final int set_modify_phone_org_password = 2131559030;
        public static final int set_modify_phone_org_phone = 2131559031;
        public static final int set_modify_phone_send_auth_code = 2131559032;
        public static final int set_modify_phone_success = 2131559033;
        public static final int setting_avatar_crop_title = 2131559041;
        public static final int setting_count_down_title = 2131559049;
        public static final int setting_fail = 2131559050;
        public static final int setting_hi_title = 2131559059;
        public static final int setting_mini_light_title = 2131559063;
        public static final int setting_play_plane_title = 2131559070;
        public static final int setting_suc = 2131559073;
        public static final int setting_user_aim_sport = 2131559080;
        public static final int setting_user_aim_weight = 2131559081;
        public static final int shake_openshare = 2131559084;
        public static final int shake_scrshot = 2131559085;
        public static final int shake_share = 2131559086;
        public static final int share_bike_desc_txt = 2131559087;
        public static final int share_by_qq = 2131559088;
        public static final int share_by_weixin = 2131559089;
        public static final int share_by_yixin = 2131559090;
        public static final int share_distance_desc_txt = 2131559091;
        public static final int share_energy_desc_txt = 2131559092;
        public static final int share_quiet_desc_txt = 2131559093;
        public static final int share_sleep_desc_txt = 2131559094;
        public static final int share_sport_desc_txt = 2131559095;
        /**
         * The six share_sport_title_for_ variants run from 2131559096 to 2131559101.
         * share_sport_title_txt follows directly at 2131559102, because "_txt" sorts after
         * "_for_".
         */
        public static final int share_sport_title_for_bike_txt = 2131559096;
        public static final int share_sport_title_for_quiet_txt = 2131559097;
        public static final int share_sport_title_for_run_txt = 2131559098;
        public static final int share_sport_title_for_stride_txt = 2131559099;
        public static final int share_sport_title_for_vehicle_txt = 2131559100;
        public static final int share_sport_title_for_walk_txt = 2131559101;
        public static final int share_sport_title_txt = 2131559102;
        public static final int share_step_desc_txt = 2131559103;
        public static final int share_vehic_desc_txt = 2131559104;
        public static final int sleep_sport_trend = 2131559108;
        public static final int social_add_friend_by_contact = 2131559110;
        public static final int social_add_friend_by_share = 2131559111;
        public static final int social_friend_top = 2131559112;
        public static final int social_invite_friend_by_sms = 2131559113;
        public static final int social_new_friends = 2131559114;
        public static final int social_share_card = 2131559115;
        public static final int social_together_and = 2131559116;
        public static final int social_together_get_sleep_info_fail = 2131559117;
        public static final int social_together_get_sport_info_fail = 2131559118;
        public static final int social_together_no_friend_info = 2131559119;
        public static final int social_together_no_sleep_self = 2131559120;
        public static final int social_together_sleep = 2131559121;
        public static final int social_together_sport = 2131559122;
        public static final int social_together_sport_label = 2131559123;
        public static final int social_together_sync_bong_info = 2131559124;
        public static final int social_together_sync_bong_self = 2131559125;
        public static final int social_together_sync_bong_title = 2131559126;
        public static final int status_update = 2131559131;
        public static final int steps_sport_trend = 2131559132;
        public static final int stop = 2131559133;
        public static final int success = 2131559134;
        public static final int successfully_posted_post = 2131559135;
        public static final int sure = 2131559136;
        public static final int sync_ing = 2131559137;
        public static final int syncing = 2131559138;
        public static final int syncing_already = 2131559139;
        public static final int syncing_connected = 2131559140;
        public static final int syncing_conneting = 2131559141;
        public static final int syncing_fail = 2131559142;
        public static final int syncing_fail_toofast = 2131559143;
        public static final int syncing_success = 2131559144;
        public static final int tab_common_message_notify = 2131559146;
        public static final int tab_common_mobile_notify = 2131559147;
        public static final int tab_common_settings = 2131559148;
        public static final int take_scrshot = 2131559158;
        public static final int test_env_choice = 2131559159;
        public static final int test_log_open = 2131559160;
        public static final int test_sync_all = 2131559161;
        public static final int test_yes_open = 2131559162;
        public static final int tips = 2131559165;
        public static final int tips_ble_connect_fail = 2131559166;
        public static final int tips_ble_scan_fail = 2131559167;
        public static final int tips_ble_unbind = 2131559168;
        public static final int tips_bong_getnew = 2131559169;
        public static final int tips_bong_read_ver = 2131559170;
        public static final int tips_bong_up_scan = 2131559171;
        public static final int tips_downlaod = 2131559172;
        public static final int tips_download_data = 2131559173;
        public static final int tips_downloading = 2131559174;
        public static final int tips_fail_battery = 2131559175;
        public static final int tips_fail_bong_version = 2131559176;
        public static final int tips_fail_fm_device_ver = 2131559177;
        public static final int tips_fail_fm_net_load = 2131559178;
        public static final int tips_fail_fm_net_ver = 2131559179;
        public static final int tips_firmware_version = 2131559180;
        public static final int tips_newest_version = 2131559181;
        public static final int tips_read_version_fail = 2131559182;
        public static final int tips_read_version_fail_scan = 2131559183;
        public static final int tips_sync_connecting = 2131559184;
        public static final int tips_sync_data_handle = 2131559185;
        public static final int tips_sync_data_read = 2131559186;
        public static final int tips_sync_data_save = 2131559187;
        public static final int tips_sync_server_data = 2131559188;
        public static final int tips_sync_server_data_upload_count = 2131559189;
        public static final int tips_syncing = 2131559190;
        public static final int tips_syncing_data_count = 2131559191;
        public static final int tips_update_battery_low = 2131559192;
        public static final int tips_update_fail = 2131559193;
        public static final int tips_update_fail_crc = 2131559194;
        public static final int tips_update_fail_data_too_big = 2131559195;
        public static final int tips_update_fail_scan = 2131559196;
        public static final int tips_update_fail_status = 2131559197;
        public static final int tips_update_fail_unsupportcmd = 2131559198;
        public static final int tips_update_loadsoft = 2131559199;
        public static final int tips_update_success = 2131559200;
        public static final int tips_update_upsoft = 2131559201;
        public static final int tips_update_upsoft_connect = 2131559202;
        public static final int tips_update_upsoft_restart = 2131559203;
        public static final int tips_update_upsoft_scan = 2131559204;
        public static final int tips_upload_data_begin = 2131559205;
        public static final int tips_upload_data_count = 2131559206;
        public static final int together_sleep_share_title = 2131559210;
        public static final int together_sport = 2131559211;
        public static final int together_sport_description = 2131559212;
        public static final int together_sport_share_description = 2131559213;
        public static final int together_sport_share_title = 2131559214;
        public static final int together_sport_title = 2131559215;
        public static final int touch_yeskey = 2131559216;
        public static final int touch_yeskey_speed = 2131559217;
        public static final int touch_yeskey_version = 2131559218;
        public static final int tumblr_content = 2131559219;
        public static final int tumblr_no_client = 2131559220;
        public static final int tumblr_no_content = 2131559221;
        public static final int tumblr_share = 2131559222;
        public static final int tumblr_showword = 2131559223;
        public static final int umeng_example_home_btn_plus = 2131559228;
        public static final int umeng_socialize_back = 2131559229;
        public static final int umeng_socialize_cancel_btn_str = 2131559230;
        public static final int umeng_socialize_comment = 2131559231;
        public static final int umeng_socialize_comment_detail = 2131559232;
        public static final int umeng_socialize_content_hint = 2131559233;
        public static final int umeng_socialize_friends = 2131559234;
        public static final int umeng_socialize_img_des = 2131559235;
        public static final int umeng_socialize_laiwang_default_content = 2131559236;
        public static final int umeng_socialize_login = 2131559237;
        public static final int umeng_socialize_login_qq = 2131559238;
        public static final int umeng_socialize_msg_hor = 2131559239;
        public static final int umeng_socialize_msg_min = 2131559240;
        public static final int umeng_socialize_msg_sec = 2131559241;
        public static final int umeng_socialize_near_At = 2131559242;
        public static final int umeng_socialize_network_break_alert = 2131559243;
        public static final int umeng_socialize_send = 2131559244;
        public static final int umeng_socialize_send_btn_str = 2131559245;
        public static final int umeng_socialize_share = 2131559246;
        public static final int umeng_socialize_share_content = 2131559247;
        public static final int umeng_socialize_text_add_custom_platform = 2131559248;
        public static final int umeng_socialize_text_authorize = 2131559249;
        public static final int umeng_socialize_text_choose_account = 2131559250;
        public static final int umeng_socialize_text_comment_hint = 2131559251;
        public static final int umeng_socialize_text_douban_key = 2131559252;
        public static final int umeng_socialize_text_friend_list = 2131559253;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 2131559254;
        public static final int umeng_socialize_text_laiwang_key = 2131559255;
        public static final int umeng_socialize_text_loading_message = 2131559256;
        public static final int umeng_socialize_text_login_fail = 2131559257;
        public static final int umeng_socialize_text_qq_key = 2131559258;
        public static final int umeng_socialize_text_qq_zone_key = 2131559259;
        public static final int umeng_socialize_text_renren_key = 2131559260;
        public static final int umeng_socialize_text_sina_key = 2131559261;
        public static final int umeng_socialize_text_tencent_key = 2131559262;
        public static final int umeng_socialize_text_tencent_no_connection = 2131559263;
        public static final int umeng_socialize_text_tencent_no_install = 2131559264;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131559265;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131559266;
        public static final int umeng_socialize_text_ucenter = 2131559267;
        public static final int umeng_socialize_text_unauthorize = 2131559268;
        public static final int umeng_socialize_text_visitor = 2131559269;
        public static final int umeng_socialize_text_waitting = 2131559270;
        public static final int umeng_socialize_text_waitting_message = 2131559271;
        public static final int umeng_socialize_text_waitting_qq = 2131559272;
        public static final int umeng_socialize_text_waitting_qzone = 2131559273;
        public static final int umeng_socialize_text_waitting_redirect = 2131559274;
        public static final int umeng_socialize_text_waitting_share = 2131559275;
        public static final int umeng_socialize_text_waitting_weixin = 2131559276;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131559277;
        public static final int umeng_socialize_text_waitting_yixin = 2131559278;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131559279;
        public static final int umeng_socialize_text_weixin_circle_key = 2131559280;
        public static final int umeng_socialize_text_weixin_key = 2131559281;
        public static final int umeng_socialize_tip_blacklist = 2131559282;
        public static final int umeng_socialize_tip_loginfailed = 2131559283;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131559284;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131559285;
        public static final int unit_calories = 2131559286;
        public static final int unit_kcal = 2131559287;
        public static final int unit_km = 2131559288;
        public static final int unit_meter = 2131559289;
        public static final int unit_speed = 2131559290;
        public static final int unit_weight = 2131559291;
        public static final int update_fail = 2131559296;
        public static final int upload_cancel = 2131559298;
        public static final int upload_tips = 2131559299;
        public static final int use_act_point = 2131559300;
        public static final int video = 2131559305;
        public static final int video_start_time = 2131559306;
        public static final int web_load_ing = 2131559309;
        /**
         * week_1 to week_7 are seven consecutive values, so week_1 + (n − 1) gives week_n for n
         * from 1 to 7. For example, n = 5 gives 2131559310 + 4 = 2131559314, which is week_5.
         */
        public static final int week_1 = 2131559310;
        public static final int week_2 = 2131559311;
        public static final int week_3 = 2131559312;
        public static final int week_4 = 2131559313;
        public static final int week_5 = 2131559314;
        public static final int week_6 = 2131559315;
        public static final int week_7 = 2131559316;
        public static final int weight_aim_title = 2131559317;
        public static final int weight_date_picker = 2131559318;
        public static final int weight_date_picker_sure = 2131559319;
        public static final int weight_sport_trend = 2131559320;
        public static final int weight_sport_trend_target = 2131559321;
        public static final int weight_target = 2131559322;
        public static final int whatsapp_content = 2131559336;
        public static final int whatsapp_no_client = 2131559337;
        public static final int whatsapp_no_content = 2131559338;
        public static final int whatsapp_share = 2131559339;
        public static final int whatsapp_showword = 2131559340;
        /**
         * The yes_ group is consecutive from yes at 2131559341 to yes_delay_capture at 2131559347.
         * It then skips 2131559348 and resumes with yes_light at 2131559349, running through
         * yes_work at 2131559355.
         */
        public static final int yes = 2131559341;
        public static final int yes_acc = 2131559342;
        public static final int yes_capture = 2131559343;
        public static final int yes_check_bongII = 2131559344;
        public static final int yes_clock = 2131559345;
        public static final int yes_close = 2131559346;
        public static final int yes_delay_capture = 2131559347;
        public static final int yes_light = 2131559349;
        public static final int yes_open = 2131559350;
        public static final int yes_record_sound = 2131559351;
        public static final int yes_screen_on = 2131559352;
        public static final int yes_tel = 2131559353;
        public static final int yes_weather = 2131559354;
        public static final int yes_work = 2131559355;
        public static final int ynote_content = 2131559360;
        public static final int ynote_no_client = 2131559361;
        public static final int ynote_no_content = 2131559362;
        public static final int ynote_share = 2131559363;
        public static final int ynote_showword = 2131559364;
        /**
         * This value is written in hexadecimal: 0x7f0d0178 is 2131558400 + 0x178 (376) =
         * 2131558776. That falls between im_pk_des (2131558773) and im_sleep_des (2131558777) and
         * matches no decimal field in this class. Java reads both notations as the same int type,
         * so placing it at the end of the list changes nothing about how callers use it.
         */
        public static final int im_send_message = 0x7f0d0178;
    }

    /**
     * Holds layout identifiers from 2130903045 to 2130903357, that is 0x7f030005 to 0x7f03013d,
     * plus one hex-written entry that falls inside that span.
     */
    public static final class LayoutRes {
        public static final int act_app_lock = 2130903045;
        public static final int act_image_tips = 2130903076;
        public static final int act_sample = 2130903101;
        public static final int act_simple_webview = 2130903118;
        public static final int actionbar = 2130903133;
        public static final int actionbar_item = 2130903134;
        public static final int activity_singlepane_empty = 2130903161;
        public static final int activity_swipe = 2130903164;
        public static final int bong_header = 2130903169;
        public static final int custom_board = 2130903185;
        public static final int custom_board_item = 2130903186;
        public static final int layout_bongcn = 2130903249;
        public static final int navigation_list_item = 2130903258;
        public static final int number_picker = 2130903262;
        public static final int pager_tab_title = 2130903263;
        public static final int shake_umeng_socialize_scrshot_snapshot = 2130903301;
        public static final int shake_umeng_socialize_share_dlg = 2130903302;
        /**
         * The four umeng_bak_ layouts run from 2130903306 to 2130903309. The twelve umeng_example_
         * layouts then continue the sequence without a gap.
         */
        public static final int umeng_bak_at_list = 2130903306;
        public static final int umeng_bak_at_list_item = 2130903307;
        public static final int umeng_bak_platform_item_simple = 2130903308;
        public static final int umeng_bak_platform_selector_dialog = 2130903309;
        /**
         * The umeng_example_ layouts occupy 2130903310 to 2130903321, one value each in name
         * order.
         */
        public static final int umeng_example_socialize_actionbar_detail = 2130903310;
        public static final int umeng_example_socialize_actionbar_hash = 2130903311;
        public static final int umeng_example_socialize_actionbar_hash_item = 2130903312;
        public static final int umeng_example_socialize_actionbar_viewpager = 2130903313;
        public static final int umeng_example_socialize_actionbar_viewpager_singel = 2130903314;
        public static final int umeng_example_socialize_commentmod_example = 2130903315;
        public static final int umeng_example_socialize_home = 2130903316;
        public static final int umeng_example_socialize_home_activity = 2130903317;
        public static final int umeng_example_socialize_othermod_example = 2130903318;
        public static final int umeng_example_socialize_sharemod_example = 2130903319;
        public static final int umeng_example_socialize_simple = 2130903320;
        public static final int umeng_example_socialize_welcome = 2130903321;
        /**
         * The 29 umeng_socialize_ layouts hold the unbroken run 2130903322 to 2130903350. After
         * it, view_tips jumps to 2130903357.
         */
        public static final int umeng_socialize_actionbar = 2130903322;
        public static final int umeng_socialize_at_item = 2130903323;
        public static final int umeng_socialize_at_overlay = 2130903324;
        public static final int umeng_socialize_at_view = 2130903325;
        public static final int umeng_socialize_base_alert_dialog = 2130903326;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903327;
        public static final int umeng_socialize_bind_select_dialog = 2130903328;
        public static final int umeng_socialize_comment_content = 2130903329;
        public static final int umeng_socialize_comment_detail = 2130903330;
        public static final int umeng_socialize_comment_detail_nomap = 2130903331;
        public static final int umeng_socialize_comment_item = 2130903332;
        public static final int umeng_socialize_comment_more = 2130903333;
        public static final int umeng_socialize_comment_view = 2130903334;
        public static final int umeng_socialize_composer_header = 2130903335;
        public static final int umeng_socialize_failed_load_page = 2130903336;
        public static final int umeng_socialize_full_alert_dialog = 2130903337;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903338;
        public static final int umeng_socialize_full_curtain = 2130903339;
        public static final int umeng_socialize_oauth_dialog = 2130903340;
        public static final int umeng_socialize_post_comment = 2130903341;
        public static final int umeng_socialize_post_comment_platform = 2130903342;
        public static final int umeng_socialize_post_share = 2130903343;
        public static final int umeng_socialize_pull_to_refresh_header = 2130903344;
        public static final int umeng_socialize_shareboard_item = 2130903345;
        public static final int umeng_socialize_simple_spinner_item = 2130903346;
        public static final int umeng_socialize_titile_bar = 2130903347;
        public static final int umeng_socialize_titile_bar_comment = 2130903348;
        public static final int umeng_socialize_ucenter = 2130903349;
        public static final int umeng_socialize_ucenter_platform_item = 2130903350;
        public static final int view_tips = 2130903357;
        /**
         * 0x7f030035 is 2130903040 + 0x35 (53) = 2130903093. That lies between act_image_tips
         * (2130903076) and act_sample (2130903101) and equals no decimal field in this class.
         */
        public static final int act_new_profile = 0x7f030035;
    }

    /**
     * Holds view identifiers. The decimal fields run from 2131427332 to 2131428427, followed by 74
     * hex-written fields, each equal to 2131427328 + its low four hex digits. The two lists
     * interleave by value rather than forming separate blocks.
     */
    public static final class IdRes {
        /**
         * A field named action_settings also exists in StringRes, with 2131558411. The two share a
         * name but hold different numbers, so the class named at the call site decides which one
         * is used. Here it is 2131428427, the largest decimal value in this class.
         */
        public static final int action_settings = 2131428427;
        public static final int actionbar1 = 2131427874;
        public static final int actionbar_actions = 2131427757;
        /**
         * The ten actionbar_ fields other than actionbar1 fill 2131427752 to 2131427761 without a
         * gap, but their numeric order differs from the listing. actionbar_home is 2131427752 and
         * actionbar_actions is 2131427757.
         */
        public static final int actionbar_home = 2131427752;
        public static final int actionbar_home_bg = 2131427754;
        public static final int actionbar_home_btn = 2131427755;
        public static final int actionbar_home_is_back = 2131427756;
        public static final int actionbar_home_logo = 2131427753;
        public static final int actionbar_item = 2131427761;
        public static final int actionbar_personal_button = 2131427758;
        public static final int actionbar_progress = 2131427759;
        public static final int actionbar_title = 2131427760;
        public static final int animation_layout_content = 2131427877;
        public static final int btn_sure = 2131428150;
        public static final int cancelBtn = 2131428228;
        public static final int commentBt = 2131428255;
        public static final int comment_list = 2131428256;
        public static final int commment_bt = 2131428280;
        public static final int contentBtnLayout = 2131428227;
        public static final int contentEdit = 2131428235;
        public static final int contentLayout = 2131428226;
        public static final int content_area = 2131428252;
        public static final int day = 2131427400;
        public static final int des_edit = 2131428279;
        public static final int direct_share = 2131428276;
        public static final int direct_share_bt = 2131428282;
        public static final int divider_line = 2131427925;
        public static final int dtest = 2131428284;
        public static final int follow = 2131428270;
        public static final int friends_list = 2131428268;
        public static final int half_textview = 2131428225;
        public static final int header = 2131428167;
        public static final int imageview = 2131428140;
        public static final int img_tips = 2131427539;
        public static final int interface_getComments = 2131428257;
        public static final int interface_post_comment = 2131428258;
        public static final int layout1 = 2131428259;
        public static final int likeBt = 2131428253;
        public static final int list = 2131427448;
        public static final int listView = 2131427402;
        public static final int mBtTips = 2131428423;
        public static final int mIvLeft = 2131427903;
        public static final int mIvRed = 2131427906;
        public static final int mIvRight = 2131427907;
        public static final int mLlHeader = 2131427342;
        public static final int mProgressBar = 2131428421;
        public static final int mTvLeft = 2131427904;
        public static final int mTvRight = 2131427905;
        public static final int mTvTips = 2131428422;
        /**
         * mTvTitle's 2131427616 equals 0x7f0b0120. With the hex fields mViewPager 0x7f0b011e,
         * mLlContainer 0x7f0b011f, mTvRank 0x7f0b0121 and imageView 0x7f0b0122, it forms the run
         * 2131427614 to 2131427618. All five are distinct though written in two notations.
         */
        public static final int mTvTitle = 2131427616;
        public static final int numberPicker = 2131428149;
        public static final int open_share = 2131428274;
        public static final int pager = 2131427878;
        public static final int parent = 2131428250;
        /**
         * platform_btn1 to platform_btn5 are 2131428229 to 2131428233. cancelBtn precedes them at
         * 2131428228 and sendBtn follows at 2131428234, so seven ids run without a gap.
         */
        public static final int platform_btn1 = 2131428229;
        public static final int platform_btn2 = 2131428230;
        public static final int platform_btn3 = 2131428231;
        public static final int platform_btn4 = 2131428232;
        public static final int platform_btn5 = 2131428233;
        public static final int platform_icon = 2131427930;
        public static final int platform_info = 2131428269;
        public static final int platform_name = 2131427931;
        public static final int post_share = 2131428275;
        public static final int progress_bar_parent = 2131428345;
        public static final int pull_to_refresh_image = 2131428370;
        public static final int pull_to_refresh_progress = 2131428369;
        public static final int pull_to_refresh_text = 2131428371;
        public static final int pull_to_refresh_updated_at = 2131428372;
        public static final int qq = 2131427928;
        public static final int qzone = 2131427929;
        public static final int root = 2131428251;
        public static final int root_container = 2131427873;
        public static final int screen = 2131427751;
        public static final int screen_snapshot_imageview = 2131428222;
        public static final int scrshot_previewImg = 2131428223;
        public static final int search_text = 2131428304;
        public static final int section = 2131428302;
        public static final int sendBtn = 2131428234;
        public static final int shareBt = 2131428254;
        public static final int share_all_platform = 2131428278;
        public static final int share_bt = 2131428281;
        public static final int share_multi = 2131428277;
        public static final int share_text = 2131427924;
        public static final int slideBar = 2131428305;
        public static final int tag_bong = 2131427332;
        public static final int text = 2131428163;
        public static final int textinfo = 2131428273;
        public static final int textview = 2131428141;
        public static final int time = 2131427398;
        public static final int title = 2131427708;
        public static final int toolbar_layout = 2131428224;
        public static final int touch_lock_view = 2131427401;
        public static final int tv_bottom_tips = 2131427540;
        public static final int tv_top_tips = 2131427538;
        public static final int ucenter_button = 2131428265;
        public static final int ucenter_info_interface = 2131428264;
        public static final int ucenter_native_login = 2131428267;
        public static final int ucenter_native_oauth = 2131428266;
        public static final int umeng_example_socialize_home_btn_comment_mod = 2131428263;
        public static final int umeng_example_socialize_home_btn_customplatform_mod = 2131428261;
        public static final int umeng_example_socialize_home_btn_other_mod = 2131428262;
        public static final int umeng_example_socialize_home_btn_share_mod = 2131428260;
        public static final int umeng_socialize_action_comment_im = 2131428287;
        public static final int umeng_socialize_action_comment_tv = 2131428288;
        public static final int umeng_socialize_action_like_tv = 2131428292;
        public static final int umeng_socialize_action_pv_im = 2131428300;
        public static final int umeng_socialize_action_pv_tv = 2131428301;
        public static final int umeng_socialize_action_share_im = 2131428295;
        public static final int umeng_socialize_action_share_tv = 2131428296;
        public static final int umeng_socialize_action_user_center_im = 2131428298;
        public static final int umeng_socialize_action_user_center_tv = 2131428299;
        public static final int umeng_socialize_alert_body = 2131428308;
        public static final int umeng_socialize_alert_button = 2131428310;
        public static final int umeng_socialize_alert_footer = 2131428309;
        public static final int umeng_socialize_avatar_imv = 2131428241;
        public static final int umeng_socialize_bind_cancel = 2131428317;
        public static final int umeng_socialize_bind_douban = 2131428315;
        public static final int umeng_socialize_bind_no_tip = 2131428316;
        public static final int umeng_socialize_bind_qzone = 2131428311;
        public static final int umeng_socialize_bind_renren = 2131428314;
        public static final int umeng_socialize_bind_sina = 2131428313;
        public static final int umeng_socialize_bind_tel = 2131428312;
        public static final int umeng_socialize_comment_avatar = 2131428320;
        public static final int umeng_socialize_comment_bt = 2131428286;
        public static final int umeng_socialize_comment_item = 2131428318;
        public static final int umeng_socialize_comment_item_content = 2131428322;
        public static final int umeng_socialize_comment_item_has_location = 2131428324;
        public static final int umeng_socialize_comment_item_name = 2131428321;
        public static final int umeng_socialize_comment_item_profile_gp = 2131428319;
        public static final int umeng_socialize_comment_item_time = 2131428323;
        public static final int umeng_socialize_comment_list = 2131428334;
        public static final int umeng_socialize_comment_list_progress = 2131428335;
        public static final int umeng_socialize_comment_more_root = 2131428328;
        public static final int umeng_socialize_comment_write = 2131428333;
        public static final int umeng_socialize_content = 2131428329;
        /**
         * umeng_socialize_divider is also declared in StyleRes (2131099755) and ColorRes
         * (2131362019). Each class's field holds its own number, and the class named at the call
         * site decides which is read.
         */
        public static final int umeng_socialize_divider = 2131428398;
        public static final int umeng_socialize_first_area = 2131428338;
        public static final int umeng_socialize_first_area_title = 2131428337;
        public static final int umeng_socialize_follow = 2131428343;
        public static final int umeng_socialize_follow_check = 2131428344;
        public static final int umeng_socialize_follow_layout = 2131428360;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131428341;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131428243;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131428245;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131428244;
        public static final int umeng_socialize_funcation_area = 2131428285;
        public static final int umeng_socialize_ic = 2131428386;
        public static final int umeng_socialize_icon = 2131428395;
        public static final int umeng_socialize_info = 2131428327;
        public static final int umeng_socialize_like_bt = 2131428289;
        public static final int umeng_socialize_like_bt_progress = 2131428293;
        public static final int umeng_socialize_like_bt_show = 2131428290;
        public static final int umeng_socialize_like_icon = 2131428291;
        public static final int umeng_socialize_line_edit = 2131428332;
        public static final int umeng_socialize_line_serach = 2131428303;
        public static final int umeng_socialize_list_fds = 2131428238;
        public static final int umeng_socialize_list_fds_root = 2131428240;
        public static final int umeng_socialize_list_progress = 2131428239;
        public static final int umeng_socialize_list_recently_fds_root = 2131428237;
        public static final int umeng_socialize_load_error = 2131428384;
        public static final int umeng_socialize_location_ic = 2131428350;
        public static final int umeng_socialize_location_progressbar = 2131428351;
        public static final int umeng_socialize_loginAddr = 2131428391;
        public static final int umeng_socialize_loginButton = 2131428390;
        public static final int umeng_socialize_loginNm = 2131428388;
        public static final int umeng_socialize_login_switch = 2131428389;
        public static final int umeng_socialize_map = 2131428325;
        public static final int umeng_socialize_map_invisable = 2131428326;
        public static final int umeng_socialize_msg = 2131428396;
        public static final int umeng_socialize_pb = 2131428331;
        public static final int umeng_socialize_platforms_lv = 2131428248;
        public static final int umeng_socialize_platforms_lv_second = 2131428249;
        public static final int umeng_socialize_post_comment_bottom_area = 2131428347;
        public static final int umeng_socialize_post_comment_edittext = 2131428353;
        public static final int umeng_socialize_post_comment_fetch_img = 2131428354;
        public static final int umeng_socialize_post_comment_location = 2131428348;
        public static final int umeng_socialize_post_comment_previewImg = 2131428349;
        public static final int umeng_socialize_post_comment_titlebar = 2131428346;
        public static final int umeng_socialize_post_cws_ic = 2131428355;
        public static final int umeng_socialize_post_cws_selected = 2131428356;
        public static final int umeng_socialize_post_fetch_image = 2131428368;
        public static final int umeng_socialize_post_ws_area = 2131428352;
        public static final int umeng_socialize_progress = 2131428306;
        public static final int umeng_socialize_second_area = 2131428340;
        public static final int umeng_socialize_second_area_title = 2131428339;
        public static final int umeng_socialize_share_area = 2131428392;
        public static final int umeng_socialize_share_at = 2131428362;
        public static final int umeng_socialize_share_bottom_area = 2131428359;
        public static final int umeng_socialize_share_bt = 2131428294;
        public static final int umeng_socialize_share_config_area = 2131428394;
        public static final int umeng_socialize_share_edittext = 2131428366;
        public static final int umeng_socialize_share_info = 2131428247;
        public static final int umeng_socialize_share_location = 2131428361;
        public static final int umeng_socialize_share_previewImg = 2131428363;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131428365;
        public static final int umeng_socialize_share_previewImg_remove = 2131428364;
        public static final int umeng_socialize_share_root = 2131428357;
        public static final int umeng_socialize_share_titlebar = 2131428358;
        public static final int umeng_socialize_share_tv = 2131428393;
        public static final int umeng_socialize_share_word_num = 2131428367;
        public static final int umeng_socialize_shareboard_image = 2131428373;
        public static final int umeng_socialize_shareboard_pltform_name = 2131428374;
        public static final int umeng_socialize_spinner_img = 2131428375;
        public static final int umeng_socialize_spinner_txt = 2131428376;
        public static final int umeng_socialize_switcher = 2131428236;
        public static final int umeng_socialize_text = 2131428330;
        public static final int umeng_socialize_text_view = 2131428242;
        public static final int umeng_socialize_tipinfo = 2131428307;
        public static final int umeng_socialize_title = 2131428246;
        public static final int umeng_socialize_title_bar_leftBt = 2131428377;
        public static final int umeng_socialize_title_bar_middleTv = 2131428378;
        public static final int umeng_socialize_title_bar_middle_tab = 2131428379;
        public static final int umeng_socialize_title_bar_rightBt = 2131428382;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131428383;
        public static final int umeng_socialize_title_middle_left = 2131428380;
        public static final int umeng_socialize_title_middle_right = 2131428381;
        public static final int umeng_socialize_title_tv = 2131428387;
        public static final int umeng_socialize_titlebar = 2131428342;
        public static final int umeng_socialize_toggle = 2131428397;
        public static final int umeng_socialize_ucenter_info = 2131428385;
        public static final int umeng_socialize_user_center_bt = 2131428297;
        public static final int umeng_xp_ScrollView = 2131428336;
        public static final int update_user = 2131428271;
        public static final int user_center_bt = 2131428283;
        public static final int usercenter_logout = 2131428272;
        /**
         * webView (2131427623) and webview (2131427604) differ only in letter case. Java names are
         * case-sensitive, so they are two fields with two values. The same applies to
         * progressBar/progressbar, imageView/imageview and editText/edittext, which pair
         * hex-written and decimal fields in various combinations.
         */
        public static final int webView = 2131427623;
        public static final int webview = 2131427604;
        public static final int wechat = 2131427926;
        public static final int wechat_circle = 2131427927;
        public static final int week = 2131427399;
        /**
         * Each hex field equals 2131427328 plus its last four hex digits. For example, 0x7f0b010d
         * is 2131427328 + 269 = 2131427597.
         */
        public static final int active_point_container = 0x7f0b010d;
        public static final int avatar = 0x7f0b01b5;
        public static final int bonggo = 0x7f0b006e;
        public static final int btn_exit = 0x7f0b032b;
        public static final int button = 0x7f0b0056;
        public static final int button_uploadlog = 0x7f0b01e1;
        public static final int editText = 0x7f0b0041;
        public static final int edit_note = 0x7f0b01b3;
        public static final int edittext = 0x7f0b01e3;
        public static final int endDate = 0x7f0b017f;
        public static final int endTime = 0x7f0b0180;
        public static final int fragment_container = 0x7f0b01fc;
        public static final int imageView = 0x7f0b0122;
        public static final int indicator_box = 0x7f0b00ca;
        public static final int ll_empty_data = 0x7f0b00cc;
        public static final int ll_user = 0x7f0b01b4;
        public static final int mBlurImage = 0x7f0b004d;
        public static final int mButton = 0x7f0b010e;
        public static final int mFlAvatar = 0x7f0b004f;
        public static final int mIvAvatar = 0x7f0b0050;
        public static final int mIvSearch = 0x7f0b0042;
        public static final int mLlContainer = 0x7f0b011f;
        public static final int mRbBtn = 0x7f0b0107;
        public static final int mTvAge = 0x7f0b00d0;
        public static final int mTvAllFalg = 0x7f0b0031;
        public static final int mTvAllMinute = 0x7f0b0032;
        public static final int mTvDes0 = 0x7f0b0124;
        public static final int mTvDes1 = 0x7f0b0125;
        public static final int mTvDes2 = 0x7f0b0126;
        public static final int mTvHasConsue = 0x7f0b0033;
        public static final int mTvName = 0x7f0b00cf;
        public static final int mTvNum = 0x7f0b0043;
        public static final int mTvRank = 0x7f0b0121;
        public static final int mTvRankDes = 0x7f0b0123;
        public static final int mViewPager = 0x7f0b011e;
        public static final int name = 0x7f0b01b6;
        public static final int progressBar = 0x7f0b0073;
        public static final int progressbar = 0x7f0b001e;
        /**
         * tvN and progressbarN alternate: tvN is 0x7f0b0021 + 2N and progressbarN is 0x7f0b0022 +
         * 2N. So N = 3 gives tv3 = 0x7f0b0027 and progressbar3 = 0x7f0b0028. tvWeekPoint (0x21)
         * and tvWeekDay (0x22) sit just before this pattern, and mTvAllFalg at 0x31 follows it.
         */
        public static final int progressbar1 = 0x7f0b0024;
        public static final int progressbar2 = 0x7f0b0026;
        public static final int progressbar3 = 0x7f0b0028;
        public static final int progressbar4 = 0x7f0b002a;
        public static final int progressbar5 = 0x7f0b002c;
        public static final int progressbar6 = 0x7f0b002e;
        public static final int progressbar7 = 0x7f0b0030;
        /**
         * 0x7f0b044c is 2131427328 + 1100 = 2131428428, the largest value in this class and
         * exactly one above the decimal maximum, action_settings.
         */
        public static final int remove = 0x7f0b044c;
        public static final int search = 0x7f0b01b2;
        public static final int sidebar = 0x7f0b01f5;
        public static final int spinner = 0x7f0b0181;
        public static final int sportType = 0x7f0b0183;
        public static final int sportTypeView = 0x7f0b0182;
        public static final int sport_container = 0x7f0b010b;
        /**
         * startDate, startTime, endDate, endTime, spinner, sportTypeView and sportType take the
         * seven consecutive offsets 0x17d to 0x183 in that order, which differs from their
         * alphabetical places in this list.
         */
        public static final int startDate = 0x7f0b017d;
        public static final int startTime = 0x7f0b017e;
        public static final int sticky_listview = 0x7f0b00cb;
        public static final int tv1 = 0x7f0b0023;
        public static final int tv2 = 0x7f0b0025;
        public static final int tv3 = 0x7f0b0027;
        public static final int tv4 = 0x7f0b0029;
        public static final int tv5 = 0x7f0b002b;
        public static final int tv6 = 0x7f0b002d;
        public static final int tv7 = 0x7f0b002f;
        public static final int tvPoint = 0x7f0b001d;
        public static final int tvWeekDay = 0x7f0b0022;
        public static final int tvWeekPoint = 0x7f0b0021;
        public static final int tv_sport_trend_item_name = 0x7f0b0109;
        public static final int tv_sport_trend_item_name_target = 0x7f0b010a;
        public static final int tv_text = 0x7f0b032a;
        public static final int tv_title = 0x7f0b01e2;
        public static final int tv_user_data_container = 0x7f0b0104;
        public static final int tv_user_height_value = 0x7f0b0103;
        public static final int tv_version = 0x7f0b01e0;
        public static final int view_pager = 0x7f0b010c;
        public static final int vp_main = 0x7f0b006d;
    }

    /**
     * Holds drawable identifiers from 2130837507 to 2130838462 (0x7f020003 to 0x7f0203be), plus
     * two hex-written fields inside that span.
     */
    public static final class DrawableRes {
        public static final int actionbar_back_indicator = 2130837507;
        public static final int actionbar_background = 2130837508;
        public static final int actionbar_btn = 2130837509;
        public static final int actionbar_btn_normal = 2130837510;
        public static final int actionbar_btn_pressed = 2130837511;
        public static final int actionbar_compat_background = 2130837513;
        public static final int actionbar_compat_button = 2130837514;
        public static final int actionbar_compat_logo = 2130837515;
        public static final int actionbar_compat_separator = 2130837516;
        public static final int arrow_left = 2130837531;
        public static final int arrow_right = 2130837532;
        public static final int arrow_setting_user = 2130837533;
        public static final int arrow_setting_user_press = 2130837534;
        public static final int avatar_circle = 2130837535;
        public static final int avatar_circle_bkgblack = 2130837536;
        public static final int avatar_circle_bkgwhite = 2130837537;
        public static final int avatar_color_tips = 2130837538;
        public static final int avatar_def = 2130837539;
        public static final int balanced_bg = 2130837541;
        public static final int bg_white_and_gray_border_conner = 2130837557;
        public static final int bkg_lock_1 = 2130837566;
        public static final int bkg_lock_2 = 2130837567;
        public static final int btn_bg_pressed = 2130837591;
        public static final int btn_bg_selected = 2130837592;
        public static final int btn_border_black = 2130837599;
        public static final int btn_border_gray_bg_transparent = 2130837600;
        public static final int btn_border_gray_bg_white = 2130837601;
        public static final int btn_border_green = 2130837602;
        public static final int btn_border_white = 2130837603;
        public static final int btn_common = 2130837608;
        public static final int chat_avatar_circle = 2130837656;
        public static final int circle_transparent = 2130837732;
        public static final int circle_white = 2130837733;
        public static final int clock_hand_hour = 2130837735;
        public static final int clock_hand_minute = 2130837736;
        /**
         * The fourteen com_facebook_ drawables occupy the unbroken run 2130837738 to 2130837751.
         */
        public static final int com_facebook_button_icon = 2130837738;
        public static final int com_facebook_button_like_icon_selected = 2130837739;
        public static final int com_facebook_button_send_icon = 2130837740;
        public static final int com_facebook_close = 2130837741;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837742;
        public static final int com_facebook_profile_picture_blank_square = 2130837743;
        public static final int com_facebook_tooltip_black_background = 2130837744;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837745;
        public static final int com_facebook_tooltip_black_topnub = 2130837746;
        public static final int com_facebook_tooltip_black_xout = 2130837747;
        public static final int com_facebook_tooltip_blue_background = 2130837748;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837749;
        public static final int com_facebook_tooltip_blue_topnub = 2130837750;
        public static final int com_facebook_tooltip_blue_xout = 2130837751;
        public static final int common_text_color_gray_white = 2130837754;
        public static final int device = 2130837776;
        public static final int divider = 2130837777;
        /**
         * The thirteen event_ drawables, from event_add to event_x_wechat_4, hold the consecutive
         * values 2130837826 to 2130837838 in name order.
         */
        public static final int event_add = 2130837826;
        public static final int event_bong_2 = 2130837827;
        public static final int event_heart = 2130837828;
        public static final int event_phone_1 = 2130837829;
        public static final int event_qq_5 = 2130837830;
        public static final int event_sms_3 = 2130837831;
        public static final int event_sun = 2130837832;
        public static final int event_wechat_4 = 2130837833;
        public static final int event_x_bong_2 = 2130837834;
        public static final int event_x_phone_1 = 2130837835;
        public static final int event_x_qq_5 = 2130837836;
        public static final int event_x_sms_3 = 2130837837;
        public static final int event_x_wechat_4 = 2130837838;
        /**
         * Each guider_N, for N from 1 to 7, is followed at the next value by guider_N_title. For
         * example, guider_4 is 2130837858 and guider_4_title is 2130837859, and the pairs run
         * unbroken from 2130837852 to 2130837865.
         */
        public static final int guider_1 = 2130837852;
        public static final int guider_1_title = 2130837853;
        public static final int guider_2 = 2130837854;
        public static final int guider_2_title = 2130837855;
        public static final int guider_3 = 2130837856;
        public static final int guider_3_title = 2130837857;
        public static final int guider_4 = 2130837858;
        public static final int guider_4_title = 2130837859;
        public static final int guider_5 = 2130837860;
        public static final int guider_5_title = 2130837861;
        public static final int guider_6 = 2130837862;
        public static final int guider_6_title = 2130837863;
        public static final int guider_7 = 2130837864;
        public static final int guider_7_title = 2130837865;
        public static final int guider_btn_blue = 2130837866;
        /**
         * guider_for_xx_ has entries for 2 to 7, but only 2, 3 and 5 have a _title partner. So
         * 2130837867 to 2130837875 do not alternate between image and title the way guider_N does.
         */
        public static final int guider_for_xx_2 = 2130837867;
        public static final int guider_for_xx_2_title = 2130837868;
        public static final int guider_for_xx_3 = 2130837869;
        public static final int guider_for_xx_3_title = 2130837870;
        public static final int guider_for_xx_4 = 2130837871;
        public static final int guider_for_xx_5 = 2130837872;
        public static final int guider_for_xx_5_title = 2130837873;
        public static final int guider_for_xx_6 = 2130837874;
        public static final int guider_for_xx_7 = 2130837875;
        public static final int guider_share_button = 2130837878;
        public static final int guider_share_icon = 2130837879;
        public static final int hi_arrow = 2130837882;
        public static final int hi_btn_selector = 2130837883;
        public static final int hi_first = 2130837884;
        public static final int hi_friend_logo = 2130837885;
        public static final int hi_second = 2130837887;
        public static final int hi_setting_btn_gray = 2130837888;
        public static final int hi_third = 2130837889;
        public static final int ic_bong_restart = 2130837899;
        public static final int ic_launcher = 2130837913;
        public static final int ic_more = 2130837922;
        public static final int ic_share = 2130837960;
        public static final int ic_share_black = 2130837961;
        public static final int ic_share_white = 2130837963;
        public static final int ic_share_white_transparent = 2130837964;
        public static final int ic_title_home_default = 2130837967;
        public static final int ic_title_refresh_default = 2130837968;
        public static final int ic_title_share_default = 2130837969;
        public static final int ic_well_done = 2130837971;
        public static final int icon = 2130837972;
        public static final int icon_battery_black = 2130837976;
        public static final int icon_battery_white = 2130837977;
        public static final int icon_bong_long_press = 2130837978;
        public static final int icon_del = 2130837983;
        public static final int icon_draw_clear = 2130837984;
        public static final int icon_hi = 2130837988;
        public static final int icon_line_share = 2130837993;
        public static final int icon_select_arrow = 2130838007;
        public static final int icon_selected = 2130838008;
        public static final int icon_set_x_bong = 2130838009;
        public static final int icon_set_x_phone = 2130838010;
        public static final int icon_set_x_qq = 2130838011;
        public static final int icon_set_x_sms = 2130838012;
        public static final int icon_set_x_wechat = 2130838013;
        /**
         * Seven icon_set_xx_ images (bong, heart, phone, qq, sms, sun, wechat) each have a
         * _selected partner at the next value, giving the run 2130838014 to 2130838027. The plain
         * image is therefore always the even value here.
         */
        public static final int icon_set_xx_bong = 2130838014;
        public static final int icon_set_xx_bong_selected = 2130838015;
        public static final int icon_set_xx_heart = 2130838016;
        public static final int icon_set_xx_heart_selected = 2130838017;
        public static final int icon_set_xx_phone = 2130838018;
        public static final int icon_set_xx_phone_selected = 2130838019;
        public static final int icon_set_xx_qq = 2130838020;
        public static final int icon_set_xx_qq_selected = 2130838021;
        public static final int icon_set_xx_sms = 2130838022;
        public static final int icon_set_xx_sms_selected = 2130838023;
        public static final int icon_set_xx_sun = 2130838024;
        public static final int icon_set_xx_sun_selected = 2130838025;
        public static final int icon_set_xx_wechat = 2130838026;
        public static final int icon_set_xx_wechat_selected = 2130838027;
        public static final int line_activity_bg = 2130838056;
        public static final int line_arrow_left = 2130838057;
        public static final int line_arrow_right = 2130838058;
        public static final int line_energy_bg = 2130838059;
        public static final int line_sleep_bg = 2130838060;
        public static final int line_weight_bg = 2130838061;
        public static final int list_white_blue_selector = 2130838062;
        public static final int list_white_green_selector = 2130838063;
        public static final int meiyu = 2130838081;
        public static final int messenger_bubble_large_blue = 2130838083;
        public static final int messenger_bubble_large_white = 2130838084;
        public static final int messenger_bubble_small_blue = 2130838085;
        public static final int messenger_bubble_small_white = 2130838086;
        public static final int messenger_button_send_round_shadow = 2130838087;
        public static final int mm_listitem = 2130838089;
        public static final int mm_listitem_black = 2130838090;
        public static final int msg_notify_bg = 2130838101;
        public static final int msg_notify_bg_border_green = 2130838102;
        public static final int msg_notify_bg_border_green_right = 2130838103;
        public static final int msg_notify_bg_border_purple = 2130838104;
        public static final int msg_notify_bg_border_purple_right = 2130838105;
        public static final int red_conner = 2130838143;
        public static final int refresh_switch_corner = 2130838144;
        public static final int seekbar_style = 2130838157;
        public static final int select_list_divider_blue = 2130838158;
        public static final int select_list_divider_green = 2130838159;
        public static final int setting_common_bg = 2130838173;
        public static final int setting_user_arrow_selector = 2130838180;
        public static final int shake_umeng_socialize_close = 2130838183;
        public static final int shake_umeng_socialize_close_button_style = 2130838184;
        public static final int shake_umeng_socialize_close_pressed = 2130838185;
        public static final int shake_umeng_socialize_edittext_corner = 2130838186;
        public static final int shake_umeng_socialize_imgview_border = 2130838187;
        public static final int shake_umeng_socialize_preview_edit_corners_style = 2130838188;
        public static final int shake_umeng_socialize_shake_layout_corner = 2130838189;
        public static final int shake_umeng_socialize_share_btn_style = 2130838190;
        public static final int share_icon_bike = 2130838194;
        public static final int share_icon_light_sport = 2130838195;
        public static final int share_icon_quiet = 2130838196;
        public static final int share_icon_run = 2130838197;
        public static final int share_icon_sleep = 2130838198;
        public static final int share_icon_sport = 2130838199;
        public static final int share_icon_stride = 2130838200;
        public static final int share_icon_swim = 2130838201;
        public static final int share_icon_vehic = 2130838202;
        public static final int share_icon_walk = 2130838203;
        public static final int slide_menu_bg = 2130838209;
        public static final int social_introduce = 2130838217;
        public static final int socialize_banner_module = 2130838218;
        public static final int test = 2130838235;
        public static final int tips_expand = 2130838247;
        public static final int tips_gps = 2130838248;
        public static final int tips_sleep_sport = 2130838249;
        public static final int tips_yes = 2130838250;
        public static final int together_sleep_logo = 2130838252;
        public static final int together_sleep_share_logo = 2130838253;
        public static final int together_sport_share_logo = 2130838254;
        public static final int touch_cicle_green = 2130838255;
        public static final int touch_cicle_red = 2130838256;
        public static final int touch_cicle_white = 2130838257;
        /**
         * The nine trigger_ drawables are consecutive, from 2130838258 to 2130838266, in name
         * order, so trigger_20 and trigger_21 come before trigger_bong.
         */
        public static final int trigger_20 = 2130838258;
        public static final int trigger_21 = 2130838259;
        public static final int trigger_bong = 2130838260;
        public static final int trigger_default = 2130838261;
        public static final int trigger_mail = 2130838262;
        public static final int trigger_message = 2130838263;
        public static final int trigger_phone = 2130838264;
        public static final int trigger_qq = 2130838265;
        public static final int trigger_wechat = 2130838266;
        public static final int umeng_default_avatar = 2130838270;
        public static final int umeng_example_shape_gradient_grey_7 = 2130838271;
        public static final int umeng_example_shape_hollow_grey = 2130838272;
        public static final int umeng_example_socialize_action_icon = 2130838273;
        public static final int umeng_example_socialize_personal = 2130838274;
        public static final int umeng_example_socialize_wel = 2130838275;
        public static final int umeng_socialize_action_back = 2130838276;
        public static final int umeng_socialize_action_back_normal = 2130838277;
        public static final int umeng_socialize_action_back_selected = 2130838278;
        public static final int umeng_socialize_action_like = 2130838279;
        public static final int umeng_socialize_action_personal_icon = 2130838280;
        public static final int umeng_socialize_action_personal_normal = 2130838281;
        public static final int umeng_socialize_action_personal_selected = 2130838282;
        public static final int umeng_socialize_action_share_icon = 2130838283;
        public static final int umeng_socialize_action_share_normal = 2130838284;
        public static final int umeng_socialize_action_share_selected = 2130838285;
        public static final int umeng_socialize_action_unlike = 2130838286;
        public static final int umeng_socialize_actionbar_bg = 2130838287;
        public static final int umeng_socialize_at_button = 2130838288;
        public static final int umeng_socialize_at_normal = 2130838289;
        public static final int umeng_socialize_at_selected = 2130838290;
        public static final int umeng_socialize_bind_bg = 2130838291;
        public static final int umeng_socialize_button_blue = 2130838292;
        public static final int umeng_socialize_button_grey = 2130838293;
        public static final int umeng_socialize_button_grey_blue = 2130838294;
        public static final int umeng_socialize_button_login = 2130838295;
        public static final int umeng_socialize_button_login_normal = 2130838296;
        public static final int umeng_socialize_button_login_pressed = 2130838297;
        public static final int umeng_socialize_button_red = 2130838298;
        public static final int umeng_socialize_button_red_blue = 2130838299;
        public static final int umeng_socialize_button_white = 2130838300;
        public static final int umeng_socialize_button_white_blue = 2130838301;
        public static final int umeng_socialize_checked = 2130838302;
        public static final int umeng_socialize_comment_bg = 2130838303;
        public static final int umeng_socialize_comment_icon = 2130838304;
        public static final int umeng_socialize_comment_item_bg_shape = 2130838305;
        public static final int umeng_socialize_comment_normal = 2130838306;
        public static final int umeng_socialize_comment_selected = 2130838307;
        public static final int umeng_socialize_commnet_header_bg = 2130838308;
        public static final int umeng_socialize_default_avatar = 2130838309;
        public static final int umeng_socialize_divider_line = 2130838310;
        public static final int umeng_socialize_douban_off = 2130838311;
        public static final int umeng_socialize_douban_on = 2130838312;
        public static final int umeng_socialize_evernote = 2130838313;
        public static final int umeng_socialize_evernote_gray = 2130838314;
        public static final int umeng_socialize_example_setting = 2130838315;
        public static final int umeng_socialize_facebook = 2130838316;
        public static final int umeng_socialize_facebook_close = 2130838317;
        public static final int umeng_socialize_facebook_off = 2130838318;
        public static final int umeng_socialize_fetch_image = 2130838319;
        public static final int umeng_socialize_fetch_location_disabled = 2130838320;
        public static final int umeng_socialize_flickr = 2130838321;
        public static final int umeng_socialize_flickr_gray = 2130838322;
        public static final int umeng_socialize_follow_check = 2130838323;
        public static final int umeng_socialize_follow_off = 2130838324;
        public static final int umeng_socialize_follow_on = 2130838325;
        public static final int umeng_socialize_foursquare = 2130838326;
        public static final int umeng_socialize_foursquare_gray = 2130838327;
        public static final int umeng_socialize_gmail_off = 2130838328;
        public static final int umeng_socialize_gmail_on = 2130838329;
        public static final int umeng_socialize_google = 2130838330;
        public static final int umeng_socialize_instagram_off = 2130838331;
        public static final int umeng_socialize_instagram_on = 2130838332;
        public static final int umeng_socialize_kakao = 2130838333;
        public static final int umeng_socialize_kakao_gray = 2130838334;
        public static final int umeng_socialize_laiwang = 2130838335;
        public static final int umeng_socialize_laiwang_dynamic = 2130838336;
        public static final int umeng_socialize_laiwang_dynamic_gray = 2130838337;
        public static final int umeng_socialize_laiwang_gray = 2130838338;
        public static final int umeng_socialize_light_bar_bg = 2130838339;
        public static final int umeng_socialize_light_bar_bg_pad = 2130838340;
        public static final int umeng_socialize_line = 2130838341;
        public static final int umeng_socialize_line_gray = 2130838342;
        public static final int umeng_socialize_linkedin = 2130838343;
        public static final int umeng_socialize_linkedin_gray = 2130838344;
        public static final int umeng_socialize_location_grey = 2130838345;
        public static final int umeng_socialize_location_ic = 2130838346;
        public static final int umeng_socialize_location_mark = 2130838347;
        public static final int umeng_socialize_location_off = 2130838348;
        public static final int umeng_socialize_location_on = 2130838349;
        public static final int umeng_socialize_nav_bar_bg = 2130838350;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130838351;
        public static final int umeng_socialize_oauth_check = 2130838352;
        public static final int umeng_socialize_oauth_check_off = 2130838353;
        public static final int umeng_socialize_oauth_check_on = 2130838354;
        public static final int umeng_socialize_pinterest = 2130838355;
        public static final int umeng_socialize_pinterest_gray = 2130838356;
        public static final int umeng_socialize_pocket = 2130838357;
        public static final int umeng_socialize_pocket_gray = 2130838358;
        public static final int umeng_socialize_pulltorefresh_arrow = 2130838359;
        public static final int umeng_socialize_pv = 2130838360;
        public static final int umeng_socialize_qq_off = 2130838361;
        public static final int umeng_socialize_qq_on = 2130838362;
        public static final int umeng_socialize_qzone_off = 2130838363;
        public static final int umeng_socialize_qzone_on = 2130838364;
        public static final int umeng_socialize_refersh = 2130838365;
        public static final int umeng_socialize_renren_off = 2130838366;
        public static final int umeng_socialize_renren_on = 2130838367;
        public static final int umeng_socialize_search_icon = 2130838368;
        public static final int umeng_socialize_shape_solid_black = 2130838369;
        public static final int umeng_socialize_shape_solid_grey = 2130838370;
        public static final int umeng_socialize_share_music = 2130838371;
        public static final int umeng_socialize_share_pic = 2130838372;
        public static final int umeng_socialize_share_to_button = 2130838373;
        public static final int umeng_socialize_share_transparent_corner = 2130838374;
        public static final int umeng_socialize_share_video = 2130838375;
        public static final int umeng_socialize_shareboard_item_background = 2130838376;
        public static final int umeng_socialize_sidebar_normal = 2130838377;
        public static final int umeng_socialize_sidebar_selected = 2130838378;
        public static final int umeng_socialize_sidebar_selector = 2130838379;
        public static final int umeng_socialize_sina_off = 2130838380;
        public static final int umeng_socialize_sina_on = 2130838381;
        public static final int umeng_socialize_sms_off = 2130838382;
        public static final int umeng_socialize_sms_on = 2130838383;
        public static final int umeng_socialize_switchimage_choose = 2130838384;
        public static final int umeng_socialize_switchimage_unchoose = 2130838385;
        public static final int umeng_socialize_title_back_bt = 2130838386;
        public static final int umeng_socialize_title_back_bt_normal = 2130838387;
        public static final int umeng_socialize_title_back_bt_selected = 2130838388;
        public static final int umeng_socialize_title_right_bt = 2130838389;
        public static final int umeng_socialize_title_right_bt_normal = 2130838390;
        public static final int umeng_socialize_title_right_bt_selected = 2130838391;
        public static final int umeng_socialize_title_tab_button_left = 2130838392;
        public static final int umeng_socialize_title_tab_button_right = 2130838393;
        public static final int umeng_socialize_title_tab_left_normal = 2130838394;
        public static final int umeng_socialize_title_tab_left_pressed = 2130838395;
        public static final int umeng_socialize_title_tab_right_normal = 2130838396;
        public static final int umeng_socialize_title_tab_right_pressed = 2130838397;
        public static final int umeng_socialize_tumblr = 2130838398;
        public static final int umeng_socialize_tumblr_gray = 2130838399;
        public static final int umeng_socialize_twitter = 2130838400;
        public static final int umeng_socialize_tx_off = 2130838401;
        public static final int umeng_socialize_tx_on = 2130838402;
        public static final int umeng_socialize_wechat = 2130838403;
        public static final int umeng_socialize_wechat_gray = 2130838404;
        public static final int umeng_socialize_whatsapp = 2130838405;
        public static final int umeng_socialize_whatsapp_gray = 2130838406;
        public static final int umeng_socialize_window_shadow_pad = 2130838407;
        public static final int umeng_socialize_wxcircle = 2130838408;
        public static final int umeng_socialize_wxcircle_gray = 2130838409;
        public static final int umeng_socialize_x_button = 2130838410;
        public static final int umeng_socialize_yixin = 2130838411;
        public static final int umeng_socialize_yixin_circle = 2130838412;
        public static final int umeng_socialize_yixin_circle_gray = 2130838413;
        public static final int umeng_socialize_yixin_gray = 2130838414;
        public static final int umeng_socialize_ynote = 2130838415;
        public static final int umeng_socialize_ynote_gray = 2130838416;
        public static final int umeng_strock_bg_1 = 2130838417;
        public static final int umeng_strock_bg_high_light = 2130838418;
        public static final int watch_circle_out = 2130838438;
        public static final int weixin_icon = 2130838441;
        public static final int wxcircel = 2130838462;
        /**
         * 0x7f0201db is 2130837504 + 475 = 2130837979, and 0x7f0201e3 is 2130837504 + 483 =
         * 2130837987. These fall just after icon_bong_long_press (2130837978) and just before
         * icon_hi (2130837988), so by value they sit where their names would sort among the icon_
         * fields.
         */
        public static final int icon_boy_circle = 0x7f0201db;
        public static final int icon_girl_circle = 0x7f0201e3;
    }

    /**
     * Holds dimension identifiers from 2131165185 to 2131165277, that is 0x7f070001 to 0x7f07005d,
     * all written in decimal.
     */
    public static final class DimenRes {
        public static final int actionbar_height = 2131165185;
        public static final int actionbar_item_height = 2131165186;
        public static final int actionbar_item_width = 2131165187;
        public static final int alphabet_size = 2131165189;
        public static final int avatar_circle = 2131165190;
        public static final int avatar_circle_padding = 2131165191;
        public static final int body_padding_large = 2131165193;
        public static final int body_padding_medium = 2131165194;
        public static final int bong_day_line_height = 2131165195;
        public static final int bong_day_line_height_padding = 2131165196;
        public static final int bongx_settting_height = 2131165197;
        public static final int btn_common_height = 2131165198;
        public static final int btn_common_width = 2131165199;
        public static final int chat_avatar_circle = 2131165203;
        public static final int chat_avatar_circle_padding = 2131165204;
        public static final int color_circle_horizontal_padding = 2131165207;
        public static final int color_circle_vertical_padding = 2131165208;
        public static final int common_chart_padding = 2131165209;
        /**
         * common_font, common_font_3s and common_font_h1 to h8 fill 2131165210 to 2131165219, and
         * common_font_s follows at 2131165220. Within the h-series, common_font_h1 + (n − 1) is
         * common_font_hn for n from 1 to 8.
         */
        public static final int common_font = 2131165210;
        public static final int common_font_3s = 2131165211;
        public static final int common_font_h1 = 2131165212;
        public static final int common_font_h2 = 2131165213;
        public static final int common_font_h3 = 2131165214;
        public static final int common_font_h4 = 2131165215;
        public static final int common_font_h5 = 2131165216;
        public static final int common_font_h6 = 2131165217;
        public static final int common_font_h7 = 2131165218;
        public static final int common_font_h8 = 2131165219;
        public static final int common_font_s = 2131165220;
        public static final int common_height = 2131165221;
        public static final int common_width_padding = 2131165222;
        public static final int curve_width_expand = 2131165223;
        public static final int curve_width_no_expand = 2131165224;
        public static final int header_btn_height = 2131165229;
        public static final int header_btn_width = 2131165230;
        public static final int header_height = 2131165231;
        public static final int session_btn_border = 2131165247;
        public static final int setting_theme_height = 2131165253;
        public static final int settting_line_height = 2131165254;
        public static final int settting_line_padding = 2131165255;
        public static final int settting_split_height = 2131165256;
        public static final int speaker_image_padding = 2131165262;
        public static final int speaker_image_size = 2131165263;
        /**
         * These values follow name order: large 2131165269, medium 2131165270, small 2131165271,
         * xlarge 2131165272. A larger id therefore does not mean a larger size word.
         */
        public static final int text_size_large = 2131165269;
        public static final int text_size_medium = 2131165270;
        public static final int text_size_small = 2131165271;
        public static final int text_size_xlarge = 2131165272;
        public static final int umeng_socialize_pad_window_height = 2131165274;
        public static final int umeng_socialize_pad_window_width = 2131165275;
        public static final int vendor_image_size = 2131165277;
    }

    /**
     * Holds color identifiers from 2131361792 (exactly 0x7f0a0000) to 2131362040 (0x7f0a00f8),
     * plus five hex-written fields that fall inside that span.
     */
    public static final class ColorRes {
        public static final int accent_1 = 2131361792;
        public static final int actionbar_background_end = 2131361793;
        public static final int actionbar_background_item_pressed_end = 2131361794;
        public static final int actionbar_background_item_pressed_start = 2131361795;
        public static final int actionbar_background_start = 2131361796;
        public static final int actionbar_separator = 2131361797;
        public static final int actionbar_title = 2131361798;
        public static final int all_track_color = 2131361799;
        public static final int avatar_black = 2131361801;
        public static final int avatar_blue = 2131361802;
        public static final int avatar_gold = 2131361803;
        public static final int avatar_gray = 2131361804;
        public static final int avatar_red = 2131361805;
        public static final int avatar_yellow_gold = 2131361806;
        public static final int background_1 = 2131361807;
        public static final int bg_new_guider_blue = 2131361808;
        public static final int bkg_black = 2131361809;
        public static final int bkg_common_black = 2131361810;
        public static final int bkg_common_white = 2131361811;
        public static final int bkg_white = 2131361812;
        public static final int black = 2131361813;
        public static final int block_column_1 = 2131361817;
        public static final int block_column_2 = 2131361818;
        public static final int block_column_3 = 2131361819;
        public static final int body_text_1 = 2131361820;
        public static final int body_text_1_inverse = 2131361821;
        public static final int body_text_2 = 2131361822;
        public static final int body_text_2_inverse = 2131361823;
        public static final int body_text_disabled = 2131361824;
        public static final int bong_hi_color_bg = 2131361825;
        public static final int bong_hi_color_button = 2131361826;
        public static final int bong_hi_color_divider = 2131361827;
        public static final int bong_hi_color_left = 2131361828;
        public static final int bong_hi_color_right = 2131361829;
        /**
         * _10 is declared between _1 and _2, and its value follows that listing: _1 is 2131361830,
         * _10 is 2131361831, and _2 to _9 are 2131361832 to 2131361839. Adding k to
         * bong_light_color_1 does not give color number k + 1; for k = 1 it yields _10.
         */
        public static final int bong_light_color_1 = 2131361830;
        public static final int bong_light_color_10 = 2131361831;
        public static final int bong_light_color_2 = 2131361832;
        public static final int bong_light_color_3 = 2131361833;
        public static final int bong_light_color_4 = 2131361834;
        public static final int bong_light_color_5 = 2131361835;
        public static final int bong_light_color_6 = 2131361836;
        public static final int bong_light_color_7 = 2131361837;
        public static final int bong_light_color_8 = 2131361838;
        public static final int bong_light_color_9 = 2131361839;
        public static final int btn_blue = 2131361842;
        public static final int btn_blue_press = 2131361844;
        public static final int btn_green = 2131361854;
        public static final int btn_green_press = 2131361856;
        public static final int btn_grey = 2131361858;
        public static final int btn_grey_press = 2131361859;
        public static final int btn_orange = 2131361864;
        public static final int btn_orange_press = 2131361865;
        public static final int btn_txt_black = 2131361869;
        public static final int btn_txt_white = 2131361870;
        public static final int btn_yellow = 2131361873;
        public static final int btn_yellow_press = 2131361874;
        public static final int chat_add_friend_bg = 2131361875;
        public static final int common_bt = 2131361883;
        public static final int common_bt_press = 2131361884;
        public static final int common_green = 2131361885;
        public static final int common_green_dark = 2131361886;
        public static final int common_purple = 2131361887;
        public static final int common_purple_dark = 2131361888;
        public static final int gps_set_black = 2131361898;
        public static final int gps_setting_bg = 2131361899;
        public static final int gray = 2131361900;
        public static final int gray_dark = 2131361902;
        /**
         * The eight gray_light_ suffixes (1, 3, 6, 8, 9, a, c, f) hold the consecutive values
         * 2131361906 to 2131361913, so the suffix does not equal the offset from the first one.
         */
        public static final int gray_light = 2131361905;
        public static final int gray_light_1 = 2131361906;
        public static final int gray_light_3 = 2131361907;
        public static final int gray_light_6 = 2131361908;
        public static final int gray_light_8 = 2131361909;
        public static final int gray_light_9 = 2131361910;
        public static final int gray_light_a = 2131361911;
        public static final int gray_light_c = 2131361912;
        public static final int gray_light_f = 2131361913;
        public static final int hyperlink = 2131361923;
        public static final int im_list_press = 2131361926;
        public static final int im_list_press_deep = 2131361927;
        public static final int line_circle_bg = 2131361931;
        public static final int line_time_circle = 2131361949;
        public static final int list_top_header_black = 2131361950;
        public static final int msg_notify_list = 2131361952;
        public static final int msg_notify_list_press = 2131361953;
        public static final int setting_black = 2131361976;
        public static final int setting_font_black = 2131361978;
        public static final int setting_font_white = 2131361979;
        public static final int setting_logout_spilt = 2131361980;
        public static final int setting_mask = 2131361981;
        public static final int setting_split_black = 2131361982;
        public static final int setting_split_white = 2131361983;
        public static final int setting_white = 2131361984;
        public static final int tab_bkg_black = 2131362001;
        public static final int tab_bkg_white = 2131362002;
        public static final int tab_select = 2131362003;
        /**
         * tab_txt (2131362038), text_selector (2131362039) and time_line_switch (2131362040) are
         * the three highest values in the class, above white at 2131362035. Alphabetically they
         * sit among fields valued 2131362003 to 2131362006.
         */
        public static final int tab_txt = 2131362038;
        public static final int tab_unselect = 2131362004;
        public static final int text_selector = 2131362039;
        public static final int time_line_switch = 2131362040;
        public static final int tips_black_transparent = 2131362005;
        public static final int title_grey_7a = 2131362006;
        public static final int tool_bar_color_energy = 2131362007;
        public static final int tool_bar_color_sleep = 2131362008;
        public static final int tool_bar_color_sport = 2131362009;
        public static final int tool_bar_color_weight = 2131362010;
        public static final int top_bkg_black = 2131362012;
        public static final int top_bkg_white = 2131362013;
        public static final int top_txt_black = 2131362014;
        public static final int top_txt_white = 2131362015;
        public static final int transparent = 2131362016;
        public static final int umeng_socialize_color_group = 2131362017;
        public static final int umeng_socialize_comments_bg = 2131362018;
        public static final int umeng_socialize_divider = 2131362019;
        public static final int umeng_socialize_edit_bg = 2131362020;
        public static final int umeng_socialize_grid_divider_line = 2131362021;
        public static final int umeng_socialize_list_item_bgcolor = 2131362022;
        public static final int umeng_socialize_list_item_textcolor = 2131362023;
        public static final int umeng_socialize_text_friends_list = 2131362024;
        public static final int umeng_socialize_text_share_content = 2131362025;
        public static final int umeng_socialize_text_time = 2131362026;
        public static final int umeng_socialize_text_title = 2131362027;
        public static final int umeng_socialize_text_ucenter = 2131362028;
        public static final int umeng_socialize_ucenter_bg = 2131362029;
        public static final int whats_on_separator = 2131362034;
        public static final int white = 2131362035;
        /**
         * Each hex field is 2131361792 plus its low digits. pb_sleep_back 0xa6 gives 2131361958,
         * pb_sleep_fore gives 2131361959, and pk_page_view_gap_bg 0xb1 gives 2131361969. All three
         * lie between msg_notify_list_press (2131361953) and setting_black (2131361976).
         */
        public static final int pb_sleep_back = 0x7f0a00a6;
        public static final int pb_sleep_fore = 0x7f0a00a7;
        public static final int pk_page_view_gap_bg = 0x7f0a00b1;
        /**
         * 0x7f0a00c7 and 0x7f0a00c8 are 2131361991 and 2131361992. They lie between setting_white
         * (2131361984) and tab_bkg_black (2131362001), next to the settings colors where their
         * names would not sort.
         */
        public static final int share_text_sleep = 0x7f0a00c7;
        public static final int share_text_sport = 0x7f0a00c8;
    }
}
