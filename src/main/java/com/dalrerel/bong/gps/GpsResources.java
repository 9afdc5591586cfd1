/*
 * Maps resource names to fixed int identifiers, grouped by kind into six nested holder classes:
 * attribute sets, layouts, views, strings, colors and drawables. Most fields are compile-time
 * constants, and many carry a trailing note giving the same value in hexadecimal. A smaller set in
 * each holder is declared blank and filled in that holder's static block. StyleableIds also builds
 * int arrays there, and its index constants name positions in those arrays, so
 * ClockView[ClockView_second] yields 2130772003. Nothing is computed beyond those static blocks,
 * which run once when their holder class is first initialized.
 */
package com.dalrerel.bong.gps;

/**
 * Outer namespace with no fields or methods of its own; every member is reached through a nested
 * class, as in GpsResources.LayoutIds.act_sample. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would hold no state. Being final blocks subclassing of
 * this class only; each nested class is separately marked final. Fields with the same name in
 * different holders are unrelated values, so the holder name must always be given.
 */
public final class GpsResources {

    /**
     * Pairs int index constants with int arrays. The part of an index name before the first
     * underscore is the array it indexes, so ClockView_hour is a position in ClockView, not an
     * identifier itself. Rule kept across the group: each index equals the position its attribute
     * value holds in that array. Reordering, inserting or removing an array entry without
     * renumbering the matching indexes makes every later lookup return the wrong value, with no
     * compile error.
     */
    public static final class StyleableIds {
        /**
         * Position 2 of the three-slot BongWatchCirclePreviewView array, so the valid indexes for
         * this group are 0, 1 and 2. Tracing through the static block,
         * BongWatchCirclePreviewView[2] is 2130771996. Fields here are declared in name order, not
         * index order, so the declaration order says nothing about array position; read the number
         * on the right instead.
         */
        public static final int BongWatchCirclePreviewView_hasOutCircle = 2;
        /**
         * Position 1, the middle slot: BongWatchCirclePreviewView[1] is 2130771995, one more than
         * the value at position 0 and one less than the value at position 2.
         */
        public static final int BongWatchCirclePreviewView_radiusOutRate = 1;
        /**
         * Position 0, the first slot: BongWatchCirclePreviewView[0] is 2130771994, which is
         * 0x7f01001a, the smallest value in any StyleableIds array that shares the 0x7f01 upper
         * half.
         */
        public static final int BongWatchCirclePreviewView_radiusRate = 0;
        /**
         * Position 1 of the two-slot ButtonBarContainerTheme array, which holds 2130771998. That
         * array's two values, 2130771997 and 2130771998, follow directly after the last
         * BongWatchCirclePreviewView value 2130771996.
         */
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        /**
         * Position 0 of ButtonBarContainerTheme, holding 2130771997. Only indexes 0 and 1 are
         * valid for this group; passing 2 would make the array read throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        /**
         * ClockView has seven slots, and its seven index constants use each of 0 through 6 exactly
         * once. This one selects slot 0, value 2130771999. A new ClockView attribute would need a
         * new array entry and a new index, and every index at or after the insertion point would
         * shift by one.
         */
        public static final int ClockView_clock_dial = 0;
        /**
         * The last ClockView slot: ClockView[6] is 2130772005. Since the array length is 7, this
         * is the highest legal index; any index of 7 or more throws ArrayIndexOutOfBoundsException
         * when used.
         */
        public static final int ClockView_followSystemTime = 6;
        /**
         * Slot 1, value 2130772000. This sits right after clock_dial at slot 0, even though
         * another hand field, hand_minute, lives far away at slot 5. Positions follow the array's
         * order, not the name.
         */
        public static final int ClockView_hand_hour = 1;
        /**
         * Slot 5, value 2130772004. It is declared right after hand_hour but is four slots away
         * from it, which shows that these constants must be checked against the array and not
         * against neighbouring declarations.
         */
        public static final int ClockView_hand_minute = 5;
        /**
         * Slot 2, value 2130772001. The ClockView values rise by one per slot from 2130771999 to
         * 2130772005, so the value at any slot n is 2130771999 plus n.
         */
        public static final int ClockView_hour = 2;
        /**
         * Slot 3, value 2130772002. It can be checked with the rule above: 2130771999 plus 3.
         */
        public static final int ClockView_minute = 3;
        /**
         * Slot 4, value 2130772003, which is 2130771999 plus 4. This is the worked example in the
         * opening summary.
         */
        public static final int ClockView_second = 4;
        /**
         * The single slot of CompoundButton, whose only entry is 16843015. Values in the 0x0101
         * upper range, such as this one and the three android_ prefixed HorizontalListView
         * entries, are far smaller than the 0x7f01 values used by the other attributes.
         */
        public static final int CompoundButton_android_button = 0;
        /**
         * Declared without an initializer, so it is a blank final and not a compile-time constant.
         * Java does not copy its value into calling classes, and it cannot be used as a switch
         * case label. The first read of it starts StyleableIds initialization, and the static
         * block then assigns it 0, the only valid index into the one-slot GpsSelectLine array.
         */
        public static final int GpsSelectLine_textString;
        /**
         * Slot 1 of the four-slot HorizontalListView array, value 16843049. This array mixes three
         * 0x0101-range values in slots 0 to 2 with one 0x7f01-range value in slot 3, and the
         * values still rise from slot to slot.
         */
        public static final int HorizontalListView_android_divider = 1;
        /**
         * Slot 0 of HorizontalListView, value 16842976, the smallest of its four entries.
         */
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        /**
         * Slot 2 of HorizontalListView, value 16843685. This is the last 0x0101-range entry before
         * the app-range value in slot 3.
         */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
         * Slot 3 and the highest legal index of HorizontalListView, value 2130772019. It is the
         * only entry in that array in the 0x7f01 range.
         */
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * Slot 1 of the three-slot MessageNotifySettingLine array, value 2130772021. It sits
         * between tipsString at slot 0 and toImage at slot 2.
         */
        public static final int MessageNotifySettingLine_fromImage = 1;
        /**
         * Slot 0 of MessageNotifySettingLine, value 2130772020. This is one above the last
         * HorizontalListView value, 2130772019.
         */
        public static final int MessageNotifySettingLine_tipsString = 0;
        /**
         * Slot 2 and last of MessageNotifySettingLine, value 2130772022, the largest attribute
         * value in any StyleableIds array.
         */
        public static final int MessageNotifySettingLine_toImage = 2;
        /**
         * Seven array references follow, all blank finals that the static block creates. After
         * initialization each reference cannot be reassigned, but the length of each array fixes
         * the range of its index constants. This one has length 3, matching indexes 0 to 2.
         */
        public static final int[] BongWatchCirclePreviewView;
        /**
         * Has length 2, matching ButtonBarContainerTheme indexes 0 and 1.
         */
        public static final int[] ButtonBarContainerTheme;
        /**
         * Has length 7, matching ClockView indexes 0 through 6, which is the largest group in this
         * class.
         */
        public static final int[] ClockView;
        /**
         * Has length 1; CompoundButton_android_button, at 0, is its only index.
         */
        public static final int[] CompoundButton;
        /**
         * Has length 1; GpsSelectLine_textString, assigned 0 in the static block, is its only
         * index.
         */
        public static final int[] GpsSelectLine;
        /**
         * Has length 4, matching HorizontalListView indexes 0 through 3.
         */
        public static final int[] HorizontalListView;
        /**
         * Has length 3, matching MessageNotifySettingLine indexes 0 through 2.
         */
        public static final int[] MessageNotifySettingLine;

        static {
            // Each blank final in this class must be assigned exactly once before the block ends;
            // otherwise compilation fails. The 0 assigned here is the only position in the
            // one-entry GpsSelectLine array built a few statements below. The order inside the
            // block does not matter, because nothing here reads another field.
            GpsSelectLine_textString = 0;
            // Entries go in slot order: radiusRate 0, radiusOutRate 1, hasOutCircle 2. In hex the
            // values are 0x7f01001a, 0x7f01001b and 0x7f01001c.
            BongWatchCirclePreviewView = new int[]{2130771994, 2130771995, 2130771996};
            // Two consecutive values, 0x7f01001d and 0x7f01001e, which are read through
            // ButtonBarContainerTheme_metaButtonBarStyle at 0 and
            // ButtonBarContainerTheme_metaButtonBarButtonStyle at 1.
            ButtonBarContainerTheme = new int[]{2130771997, 2130771998};
            // Seven consecutive values from 2130771999 to 2130772005. The ClockView_ indexes name
            // them in this order: clock_dial, hand_hour, hour, minute, second, hand_minute,
            // followSystemTime.
            ClockView = new int[]{2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005};
            // One 0x0101-range value, 16843015, which is 0x01010107, read through
            // CompoundButton_android_button at 0.
            CompoundButton = new int[]{16843015};
            // A single value, 2130772011, which is 0x7f01002b. It is reached only through
            // GpsSelectLine_textString at 0.
            GpsSelectLine = new int[]{2130772011};
            // Three 0x0101-range values, 0x010100e0, 0x01010129 and 0x010103a5, come before one
            // 0x7f01-range value, 0x7f010033. Their slots are 0 fadingEdgeLength, 1 divider, 2
            // requiresFadingEdge and 3 dividerWidth.
            HorizontalListView = new int[]{16842976, 16843049, 16843685, 2130772019};
            // Three consecutive values from 0x7f010034 to 0x7f010036, in slot order tipsString,
            // fromImage, toImage.
            MessageNotifySettingLine = new int[]{2130772020, 2130772021, 2130772022};
        }
    }

    /**
     * Holds layout identifiers, all in the 0x7f03 upper range. Most are compile-time constants,
     * which Java copies into each calling class at compile time. Changing one of those values
     * therefore takes effect only once callers are recompiled. The five fields at the end are
     * blank finals, read from this class at run time after its static block assigns them.
     */
    public static final class LayoutIds {
        /**
         * The trailing note repeats the decimal value in hexadecimal. Here 0x7f030000 is
         * 2130903040, and adding 5 gives 2130903045. A changed value needs its note changed too,
         * or the two will disagree.
         */
        public static final int act_app_lock = 2130903045; //0x7f030005
        public static final int act_image_tips = 2130903076; //0x7f030024
        public static final int act_sample = 2130903101; //0x7f03003d
        public static final int act_simple_webview = 2130903118; //0x7f03004e
        /**
         * 0x7f03005d, one below actionbar_item's 0x7f03005e. ViewIds declares a field with the
         * same actionbar_item name but the different value 2131427761, so the holder class decides
         * which one a caller gets.
         */
        public static final int actionbar = 2130903133; //0x7f03005d
        public static final int actionbar_item = 2130903134; //0x7f03005e
        /**
         * 0x7f030070. Its value does not belong to the blank-final activity_ entries filled in
         * below, whose values are 0x7f030064, 0x7f030067 and 0x7f03007b.
         */
        public static final int activity_map = 2130903152; //0x7f030070
        /**
         * 0x7f030079. The blank activity_sport, set later to 0x7f03007b, falls between this value
         * and activity_swipe at 0x7f03007c, in the same place its name falls alphabetically.
         */
        public static final int activity_singlepane_empty = 2130903161; //0x7f030079
        /**
         * 0x7f03007c, one above the 0x7f03007b that the static block assigns to activity_sport.
         */
        public static final int activity_swipe = 2130903164; //0x7f03007c
        public static final int bong_header = 2130903169; //0x7f030081
        /**
         * custom_board at 0x7f030091 and custom_board_item at 0x7f030092 are adjacent. The
         * gps_item_view and gps_select_line values assigned in the static block, 0x7f0300a5 and
         * 0x7f0300a6, come later in the same range.
         */
        public static final int custom_board = 2130903185; //0x7f030091
        public static final int custom_board_item = 2130903186; //0x7f030092
        /**
         * 0x7f0300d1, above the 0x7f0300a6 given to gps_select_line and below
         * navigation_list_item's 0x7f0300da.
         */
        public static final int layout_bongcn = 2130903249; //0x7f0300d1
        public static final int navigation_list_item = 2130903258; //0x7f0300da
        /**
         * number_picker at 0x7f0300de and pager_tab_title at 0x7f0300df are adjacent values.
         */
        public static final int number_picker = 2130903262; //0x7f0300de
        public static final int pager_tab_title = 2130903263; //0x7f0300df
        /**
         * This field and the next hold the adjacent values 0x7f030105 and 0x7f030106.
         */
        public static final int shake_umeng_socialize_scrshot_snapshot = 2130903301; //0x7f030105
        public static final int shake_umeng_socialize_share_dlg = 2130903302; //0x7f030106
        /**
         * Starts an unbroken run: from this field through umeng_socialize_ucenter_platform_item,
         * values rise by exactly one per declaration, from 0x7f03010a to 0x7f030136. That is
         * forty-five fields for forty-five values, so inside this run the nth declaration holds
         * 0x7f03010a plus n minus 1.
         */
        public static final int umeng_bak_at_list = 2130903306; //0x7f03010a
        public static final int umeng_bak_at_list_item = 2130903307; //0x7f03010b
        public static final int umeng_bak_platform_item_simple = 2130903308; //0x7f03010c
        public static final int umeng_bak_platform_selector_dialog = 2130903309; //0x7f03010d
        public static final int umeng_example_socialize_actionbar_detail = 2130903310; //0x7f03010e
        public static final int umeng_example_socialize_actionbar_hash = 2130903311; //0x7f03010f
        public static final int umeng_example_socialize_actionbar_hash_item = 2130903312; //0x7f030110
        public static final int umeng_example_socialize_actionbar_viewpager = 2130903313; //0x7f030111
        /**
         * 0x7f030112, the ninth value of the run: 0x7f03010a plus 8. The singel spelling is part
         * of the field name and has to be matched exactly by callers.
         */
        public static final int umeng_example_socialize_actionbar_viewpager_singel = 2130903314; //0x7f030112
        public static final int umeng_example_socialize_commentmod_example = 2130903315; //0x7f030113
        public static final int umeng_example_socialize_home = 2130903316; //0x7f030114
        public static final int umeng_example_socialize_home_activity = 2130903317; //0x7f030115
        public static final int umeng_example_socialize_othermod_example = 2130903318; //0x7f030116
        public static final int umeng_example_socialize_sharemod_example = 2130903319; //0x7f030117
        public static final int umeng_example_socialize_simple = 2130903320; //0x7f030118
        public static final int umeng_example_socialize_welcome = 2130903321; //0x7f030119
        /**
         * 0x7f03011a, the seventeenth field of the run: 0x7f03010a plus 16 gives 0x7f03011a, which
         * agrees with the note.
         */
        public static final int umeng_socialize_actionbar = 2130903322; //0x7f03011a
        public static final int umeng_socialize_at_item = 2130903323; //0x7f03011b
        public static final int umeng_socialize_at_overlay = 2130903324; //0x7f03011c
        public static final int umeng_socialize_at_view = 2130903325; //0x7f03011d
        public static final int umeng_socialize_base_alert_dialog = 2130903326; //0x7f03011e
        public static final int umeng_socialize_base_alert_dialog_button = 2130903327; //0x7f03011f
        public static final int umeng_socialize_bind_select_dialog = 2130903328; //0x7f030120
        public static final int umeng_socialize_comment_content = 2130903329; //0x7f030121
        public static final int umeng_socialize_comment_detail = 2130903330; //0x7f030122
        public static final int umeng_socialize_comment_detail_nomap = 2130903331; //0x7f030123
        public static final int umeng_socialize_comment_item = 2130903332; //0x7f030124
        public static final int umeng_socialize_comment_more = 2130903333; //0x7f030125
        public static final int umeng_socialize_comment_view = 2130903334; //0x7f030126
        public static final int umeng_socialize_composer_header = 2130903335; //0x7f030127
        public static final int umeng_socialize_failed_load_page = 2130903336; //0x7f030128
        public static final int umeng_socialize_full_alert_dialog = 2130903337; //0x7f030129
        public static final int umeng_socialize_full_alert_dialog_item = 2130903338; //0x7f03012a
        /**
         * 0x7f03012b, which is 0x7f03010a plus 33, since this is the thirty-fourth field of the
         * run.
         */
        public static final int umeng_socialize_full_curtain = 2130903339; //0x7f03012b
        public static final int umeng_socialize_oauth_dialog = 2130903340; //0x7f03012c
        public static final int umeng_socialize_post_comment = 2130903341; //0x7f03012d
        public static final int umeng_socialize_post_comment_platform = 2130903342; //0x7f03012e
        public static final int umeng_socialize_post_share = 2130903343; //0x7f03012f
        public static final int umeng_socialize_pull_to_refresh_header = 2130903344; //0x7f030130
        public static final int umeng_socialize_shareboard_item = 2130903345; //0x7f030131
        public static final int umeng_socialize_simple_spinner_item = 2130903346; //0x7f030132
        /**
         * 0x7f030133. The titile spelling belongs to the identifier and is matched exactly, along
         * with the next field.
         */
        public static final int umeng_socialize_titile_bar = 2130903347; //0x7f030133
        public static final int umeng_socialize_titile_bar_comment = 2130903348; //0x7f030134
        public static final int umeng_socialize_ucenter = 2130903349; //0x7f030135
        /**
         * 0x7f030136, which closes the run: 0x7f03010a plus 44.
         */
        public static final int umeng_socialize_ucenter_platform_item = 2130903350; //0x7f030136
        /**
         * 0x7f03013d, the largest constant layout value in this class and the last constant before
         * the blank fields.
         */
        public static final int view_tips = 2130903357; //0x7f03013d
        /**
         * First of five blank finals. None of them is a constant variable, so none can be a switch
         * case label, and each read goes through this class at run time. The first such read
         * starts initialization of LayoutIds. Reading a constant field of this class alone does
         * not start that initialization.
         */
        public static final int activity_data;
        /**
         * Set in the static block to 2130903143, which is 0x7f030067.
         */
        public static final int activity_gps_setting;
        /**
         * Set in the static block to 2130903163, which is 0x7f03007b. That places it between
         * activity_singlepane_empty and activity_swipe.
         */
        public static final int activity_sport;
        /**
         * Set in the static block to 2130903205, which is 0x7f0300a5, one below gps_select_line.
         */
        public static final int gps_item_view;
        /**
         * Set in the static block to 2130903206, which is 0x7f0300a6. ViewIds, ColorIds and the
         * others declare no field by this name.
         */
        public static final int gps_select_line;

        static {
            // 2130903140 minus 2130903040 is 100, so the value is 0x7f030064. That lies between
            // activity_map's 0x7f030070 and the lower act_ entries such as act_simple_webview at
            // 0x7f03004e.
            activity_data = 2130903140;
            // 0x7f030067, three above activity_data.
            activity_gps_setting = 2130903143;
            // 0x7f03007b, one below activity_swipe's 0x7f03007c.
            activity_sport = 2130903163;
            // 0x7f0300a5. Each of these five assignments runs once, during class initialization.
            gps_item_view = 2130903205;
            // 0x7f0300a6, one above gps_item_view. The static block ends here, and every blank
            // final in LayoutIds has now been assigned exactly once.
            gps_select_line = 2130903206;
        }
    }


    /**
     * Holds view identifiers. Unlike the other holders, only tag_bong carries a hex note. The
     * values shown here all fall between 2131427332 and 2131428427, inside the 0x7f0b upper range
     * that starts at 2131427328. As in the other holders, a later group of blank finals is filled
     * by the static block at the end of the class.
     */
    public static final class ViewIds {
        /**
         * 2131428427, which differs from StringIds.action_settings at 2131558411. The two share a
         * name only, so code must write the holder name to get the right one.
         */
        public static final int action_settings = 2131428427;
        /**
         * 2131427874 sits beside root_container at 2131427873, pager at 2131427878 and
         * animation_layout_content at 2131427877. The digit suffix is part of the name; there is
         * no actionbar2.
         */
        public static final int actionbar1 = 2131427874;
        /**
         * The actionbar_ fields form a consecutive run from 2131427752 to 2131427761, though not
         * in name order. The order is home 752, home_logo 753, home_bg 754, home_btn 755,
         * home_is_back 756, actions 757, personal_button 758, progress 759, title 760, item 761.
         */
        public static final int actionbar_actions = 2131427757;
        public static final int actionbar_home = 2131427752;
        public static final int actionbar_home_bg = 2131427754;
        public static final int actionbar_home_btn = 2131427755;
        public static final int actionbar_home_is_back = 2131427756;
        public static final int actionbar_home_logo = 2131427753;
        public static final int actionbar_item = 2131427761;
        public static final int actionbar_personal_button = 2131427758;
        public static final int actionbar_progress = 2131427759;
        /**
         * 2131427760. ColorIds also has an actionbar_title, at 2131361798; the two are unrelated
         * values.
         */
        public static final int actionbar_title = 2131427760;
        public static final int animation_layout_content = 2131427877;
        public static final int bottom_action = 2131427717;
        /**
         * Blank final, set in the static block to 2131427996. That is the end of the run
         * 2131427991 to 2131427996 shared with tv_seq, tv_time, tv_lat_lng, tv_valid and
         * ll_container.
         */
        public static final int bt_checked;
        public static final int btn_sure = 2131428150;
        /**
         * Part of a consecutive run from 2131428226 to 2131428235: contentLayout 226,
         * contentBtnLayout 227, cancelBtn 228, platform_btn1 to platform_btn5 229 to 233, sendBtn
         * 234 and contentEdit 235.
         */
        public static final int cancelBtn = 2131428228;
        /**
         * commentBt at 2131428255 and commment_bt at 2131428280 are different fields with
         * different values. The names differ in case, underscore and letter count, so the exact
         * spelling decides which one is read.
         */
        public static final int commentBt = 2131428255;
        public static final int comment_list = 2131428256;
        public static final int commment_bt = 2131428280;
        public static final int contentBtnLayout = 2131428227;
        public static final int contentEdit = 2131428235;
        public static final int contentLayout = 2131428226;
        public static final int content_area = 2131428252;
        /**
         * time at 2131427398, week at 2131427399 and day at 2131427400 are consecutive, followed
         * by touch_lock_view at 2131427401 and listView at 2131427402.
         */
        public static final int day = 2131427400;
        public static final int des_edit = 2131428279;
        public static final int direct_share = 2131428276;
        public static final int direct_share_bt = 2131428282;
        public static final int divider_line = 2131427925;
        public static final int dtest = 2131428284;
        public static final int follow = 2131428270;
        public static final int friends_list = 2131428268;
        public static final int half_textview = 2131428225;
        /**
         * 2131428167. LayoutIds holds a bong_header, but the two names are distinct fields in
         * separate holders, and no ViewIds field shares header's value.
         */
        public static final int header = 2131428167;
        public static final int imageview = 2131428140;
        public static final int img_tips = 2131427539;
        /**
         * Blank final, set in the static block to 2131427852. This is one above mIvShare at
         * 2131427851 and one below tv_end_time at 2131427853.
         */
        public static final int info_text;
        public static final int interface_getComments = 2131428257;
        public static final int interface_post_comment = 2131428258;
        public static final int layout1 = 2131428259;
        /**
         * 2131427806. mark_action at 2131427805, this field and the blank lbs_upload at 2131427807
         * form a run.
         */
        public static final int lbs_action = 2131427806;
        /**
         * Blank final, set in the static block to 2131427807, directly after lbs_action.
         */
        public static final int lbs_upload;
        public static final int likeBt = 2131428253;
        /**
         * list at 2131427448 and listView at 2131427402 are separate fields. The names differ only
         * by a suffix, so the full name must be used.
         */
        public static final int list = 2131427448;
        public static final int listView = 2131427402;
        public static final int ll_container = 2131427995;
        /**
         * Blank final, set to 2131427817, the last of the ll_gps_ group. In the static block the
         * five group members hold consecutive values: foreground_open 813, open 814,
         * open_after_3_hour 815, open_when_charge 816, close 817.
         */
        public static final int ll_gps_close;
        /**
         * Blank final, set to 2131427813, the lowest of the five ll_gps_ values and one above
         * tv_gps_tip at 2131427812.
         */
        public static final int ll_gps_foreground_open;
        /**
         * Blank final, set to 2131427814.
         */
        public static final int ll_gps_open;
        /**
         * Blank final, set to 2131427815. The digit sits in the middle of the name, which has to
         * be spelled exactly.
         */
        public static final int ll_gps_open_after_3_hour;
        /**
         * Blank final, set to 2131427816.
         */
        public static final int ll_gps_open_when_charge;
        /**
         * Blank final, set to 2131427804. This is one above map at 2131427803 and one below
         * mark_action at 2131427805.
         */
        public static final int lv_gps_data;
        public static final int mBtTips = 2131428423;
        public static final int mIvLeft = 2131427903;
        public static final int mIvRed = 2131427906;
        public static final int mIvRight = 2131427907;
        public static final int mIvShare = 2131427851;
        public static final int mLlHeader = 2131427342;
        public static final int mProgressBar = 2131428421;
        public static final int mTvLeft = 2131427904;
        public static final int mTvRight = 2131427905;
        public static final int mTvTips = 2131428422;
        public static final int mTvTitle = 2131427616;
        /**
         * Blank final, set to 2131427803, one above rl_container at 2131427802. LayoutIds has
         * activity_map, but that is a different field with a value in another range.
         */
        public static final int map;
        public static final int mark_action = 2131427805;
        public static final int numberPicker = 2131428149;
        public static final int open_share = 2131428274;
        public static final int pager = 2131427878;
        public static final int parent = 2131428250;
        /**
         * Starts a consecutive run: platform_btn1 to platform_btn5 hold 2131428229 to 2131428233.
         * So for n from 1 to 5, platform_btnn is 2131428228 plus n. That value is cancelBtn plus
         * n.
         */
        public static final int platform_btn1 = 2131428229;
        public static final int platform_btn2 = 2131428230;
        public static final int platform_btn3 = 2131428231;
        public static final int platform_btn4 = 2131428232;
        public static final int platform_btn5 = 2131428233;
        public static final int platform_icon = 2131427930;
        public static final int platform_info = 2131428269;
        public static final int post_share = 2131428275;
        public static final int pre_action = 2131427858;
        public static final int progress_bar_parent = 2131428345;
        /**
         * The pull_to_refresh_ values are consecutive but not in name order: progress 2131428369,
         * image 2131428370, text 2131428371, updated_at 2131428372.
         */
        public static final int pull_to_refresh_image = 2131428370;
        public static final int pull_to_refresh_progress = 2131428369;
        public static final int pull_to_refresh_text = 2131428371;
        public static final int pull_to_refresh_updated_at = 2131428372;
        public static final int qq = 2131427928;
        public static final int qzone = 2131427929;
        public static final int rl_container = 2131427802;
        public static final int root = 2131428251;
        public static final int root_container = 2131427873;
        public static final int save_action = 2131427859;
        /**
         * 2131427751, one below actionbar_home at 2131427752, which opens the actionbar_ run.
         */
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
        /**
         * The only ViewIds field with a hex note. 0x7f0b0000 is 2131427328, and adding 4 gives
         * 2131427332, the smallest value in this class.
         */
        public static final int tag_bong = 2131427332; //0x7f0b0004
        public static final int text = 2131428163;
        public static final int textinfo = 2131428273;
        public static final int textview = 2131428141;
        public static final int time = 2131427398;
        /**
         * 2131427708. The tv_title blank final is a separate field with its own value, 2131427810.
         */
        public static final int title = 2131427708;
        public static final int toolbar_layout = 2131428224;
        public static final int touch_lock_view = 2131427401;
        /**
         * Blank final, set to 2131427854. The static block fills a second run here: tv_end_time
         * 853, tv_begin_time 854, tv_duration 855, tv_distance 856, tv_speed 857. That run is
         * followed by the constants pre_action 858 and save_action 859.
         */
        public static final int tv_begin_time;
        public static final int tv_bottom_tips = 2131427540;
        /**
         * Blank final, set to 2131427856, between tv_duration and tv_speed.
         */
        public static final int tv_distance;
        /**
         * Blank final, set to 2131427855.
         */
        public static final int tv_duration;
        /**
         * Blank final, set to 2131427853. It is the lowest of the tv_ run at 853 to 857, even
         * though its name sorts after tv_begin_time.
         */
        public static final int tv_end_time;
        /**
         * 2131427812, one below ll_gps_foreground_open at 2131427813. It is a constant, so it is
         * copied into callers at compile time, unlike the blank ll_gps_ fields next to it.
         */
        public static final int tv_gps_tip = 2131427812;
        /**
         * Blank final, set to 2131427993, the third value of the run 991 to 996: tv_seq 991,
         * tv_time 992, tv_lat_lng 993, tv_valid 994, ll_container 995, bt_checked 996.
         */
        public static final int tv_lat_lng;
        /**
         * Blank final, set to 2131427991, the first value of that run.
         */
        public static final int tv_seq;
        /**
         * Blank final, set to 2131427857, the last of the tv_ run that starts at tv_end_time.
         */
        public static final int tv_speed;
        /**
         * Blank final, set to 2131427992.
         */
        public static final int tv_time;
        /**
         * Blank final, set to 2131427810. title at 2131427708 is a separate constant with a
         * different value.
         */
        public static final int tv_title;
        public static final int tv_top_tips = 2131427538;
        /**
         * Blank final, set to 2131427994, one below the constant ll_container at 2131427995.
         */
        public static final int tv_valid;
        public static final int ucenter_button = 2131428265;
        public static final int ucenter_info_interface = 2131428264;
        public static final int ucenter_native_login = 2131428267;
        public static final int ucenter_native_oauth = 2131428266;
        public static final int umeng_example_socialize_home_btn_comment_mod = 2131428263;
        public static final int umeng_example_socialize_home_btn_customplatform_mod = 2131428261;
        public static final int umeng_example_socialize_home_btn_other_mod = 2131428262;
        public static final int umeng_example_socialize_home_btn_share_mod = 2131428260;
        /**
         * The umeng_socialize_action_ fields, together with neighbours such as
         * umeng_socialize_like_bt and umeng_socialize_share_bt, fill 2131428287 to 2131428301.
         * Along that run, comment_im 287 and comment_tv 288 come first, and pv_im 300 and pv_tv
         * 301 come last.
         */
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
        /**
         * The umeng_socialize_bind_ values form a run out of name order: qzone 2131428311, tel
         * 312, sina 313, renren 314, douban 315, no_tip 316, cancel 317.
         */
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
         * 2131428398. ColorIds.umeng_socialize_divider is 2131361819, so the holder name decides
         * which value a caller gets.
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
        /**
         * 2131428325. umeng_socialize_map_invisable follows at 2131428326. The invisable spelling
         * is part of that field's name.
         */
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
         * webView at 2131427623 and webview at 2131427604 are distinct fields. Java names are
         * case-sensitive, so the capital V alone selects the other value.
         */
        public static final int webView = 2131427623;
        public static final int webview = 2131427604;
        public static final int wechat = 2131427926;
        public static final int wechat_circle = 2131427927;
        public static final int week = 2131427399;
        /**
         * Blank final, set to 2131427818, one above ll_gps_close at 2131427817. That makes it the
         * last value in the range beginning at rl_container, 2131427802.
         */
        public static final int xxxxxx_btn_yes;

        static {
            // The block gives values to all twenty-one blank finals of ViewIds, each exactly once,
            // or compilation fails. Reading any of them first starts ViewIds initialization; a
            // read of a constant field alone does not start it.
            bt_checked = 2131427996;
            info_text = 2131427852;
            lbs_upload = 2131427807;
            // The five ll_gps_ assignments are listed by name, but their values are not in name
            // order: close gets the highest, 2131427817, and foreground_open the lowest,
            // 2131427813.
            ll_gps_close = 2131427817;
            ll_gps_foreground_open = 2131427813;
            ll_gps_open = 2131427814;
            ll_gps_open_after_3_hour = 2131427815;
            ll_gps_open_when_charge = 2131427816;
            // lv_gps_data gets 2131427804 and map 2131427803. Together with rl_container at
            // 2131427802 and mark_action at 2131427805, they form an unbroken stretch.
            lv_gps_data = 2131427804;
            map = 2131427803;
            // tv_begin_time through tv_speed receive 2131427853 to 2131427857. That fills the gap
            // between info_text at 2131427852 and pre_action at 2131427858.
            tv_begin_time = 2131427854;
            tv_distance = 2131427856;
            tv_duration = 2131427855;
            tv_end_time = 2131427853;
            // tv_lat_lng, tv_seq, tv_time and tv_valid receive 2131427991 to 2131427994. That
            // range ends just below ll_container at 2131427995 and bt_checked at 2131427996.
            tv_lat_lng = 2131427993;
            tv_seq = 2131427991;
            tv_speed = 2131427857;
            tv_time = 2131427992;
            tv_title = 2131427810;
            tv_valid = 2131427994;
            // The last assignment in ViewIds: 2131427818, which follows ll_gps_close.
            xxxxxx_btn_yes = 2131427818;
        }
    }


    /**
     * Holds string identifiers in the 0x7f0d upper range; most carry a hex note. A set of blank
     * finals, including the gps_, origin_ and block_ entries, is filled by the static block. Those
     * values fall in the gaps between neighbouring constants. This holder has the most fields of
     * the six.
     */
    public static final class StringIds {
        /**
         * The lowest string value: 0x7f0d0000 is 2131558400, so each hex note here can be checked
         * by subtracting 2131558400 from the decimal value.
         */
        public static final int about_act_point = 2131558400; //0x7f0d0000
        public static final int act_has = 2131558401; //0x7f0d0001
        public static final int act_has_total = 2131558402; //0x7f0d0002
        public static final int act_minute = 2131558403; //0x7f0d0003
        public static final int act_point_max = 2131558404; //0x7f0d0004
        public static final int act_point_num = 2131558405; //0x7f0d0005
        public static final int act_this_week = 2131558406; //0x7f0d0006
        public static final int act_total_title = 2131558407; //0x7f0d0007
        /**
         * action_mark to action_stop hold six consecutive values, 0x7f0d0008 to 0x7f0d000d, in
         * name order.
         */
        public static final int action_mark = 2131558408; //0x7f0d0008
        public static final int action_next = 2131558409; //0x7f0d0009
        public static final int action_previous = 2131558410; //0x7f0d000a
        public static final int action_settings = 2131558411; //0x7f0d000b
        public static final int action_start = 2131558412; //0x7f0d000c
        public static final int action_stop = 2131558413; //0x7f0d000d
        public static final int actionbar_activity_not_found = 2131558414; //0x7f0d000e
        public static final int aim_bigger_then_big = 2131558420; //0x7f0d0014
        /**
         * aim_weighing_1 to aim_weighing_5 hold 0x7f0d001e to 0x7f0d0022, so aim_weighing_n is
         * 0x7f0d001d plus n.
         */
        public static final int aim_weighing_1 = 2131558430; //0x7f0d001e
        public static final int aim_weighing_2 = 2131558431; //0x7f0d001f
        public static final int aim_weighing_3 = 2131558432; //0x7f0d0020
        public static final int aim_weighing_4 = 2131558433; //0x7f0d0021
        public static final int aim_weighing_5 = 2131558434; //0x7f0d0022
        /**
         * Blank final, set to 2131558457, which is 0x7f0d0039. The four app_gps_running_status_
         * blanks follow it at 0x3a to 0x3d, in the order fail, network_fail, pending, success.
         */
        public static final int app_gps_running;
        /**
         * Blank final, 0x7f0d003a.
         */
        public static final int app_gps_running_status_fail;
        /**
         * Blank final, 0x7f0d003b.
         */
        public static final int app_gps_running_status_network_fail;
        /**
         * Blank final, 0x7f0d003c.
         */
        public static final int app_gps_running_status_pending;
        /**
         * Blank final, 0x7f0d003d, two below app_tips_battery at 0x7f0d003f.
         */
        public static final int app_gps_running_status_success;
        public static final int app_tips_battery = 2131558463; //0x7f0d003f
        public static final int app_tips_battery_title = 2131558464; //0x7f0d0040
        public static final int back = 2131558478; //0x7f0d004e
        public static final int bindx_tips = 2131558483; //0x7f0d0053
        public static final int ble_no_support = 2131558484; //0x7f0d0054
        public static final int block_bike_text = 2131558486; //0x7f0d0056
        /**
         * Blank final, set to 2131558487, which is 0x7f0d0057. It sits between block_bike_text at
         * 0x56 and block_drive_text at 0x58.
         */
        public static final int block_distance_text;
        public static final int block_drive_text = 2131558488; //0x7f0d0058
        /**
         * Blank final, 0x7f0d0059, between block_drive_text at 0x58 and block_no_line at 0x5a.
         */
        public static final int block_duration_text;
        public static final int block_no_line = 2131558490; //0x7f0d005a
        /**
         * Blank final, 0x7f0d005b, one above block_no_line.
         */
        public static final int block_short_distance_text;
        /**
         * Blank final, 0x7f0d005c.
         */
        public static final int block_speed_text;
        /**
         * Blank final, 0x7f0d005d. The block_ values then continue with block_walk_text at
         * 0x7f0d0060.
         */
        public static final int block_sport_title;
        public static final int block_walk_text = 2131558496; //0x7f0d0060
        public static final int bong_battery_show = 2131558498; //0x7f0d0062
        public static final int bong_by_hi_friend_how_to_show = 2131558504; //0x7f0d0068
        public static final int bong_china_gala_weblink = 2131558506; //0x7f0d006a
        public static final int bong_count_down_timer_setting = 2131558508; //0x7f0d006c
        public static final int bong_count_down_timer_start = 2131558509; //0x7f0d006d
        public static final int bong_count_down_timer_title = 2131558510; //0x7f0d006e
        public static final int bong_count_down_timer_txt = 2131558511; //0x7f0d006f
        public static final int bong_day_bike_desc_txt = 2131558512; //0x7f0d0070
        public static final int bong_day_distance_desc_txt = 2131558513; //0x7f0d0071
        public static final int bong_day_energy_desc_txt = 2131558514; //0x7f0d0072
        public static final int bong_day_share_desc_txt = 2131558515; //0x7f0d0073
        public static final int bong_day_share_title_txt = 2131558516; //0x7f0d0074
        public static final int bong_day_step_desc_txt = 2131558517; //0x7f0d0075
        public static final int bong_day_vehic_desc_txt = 2131558518; //0x7f0d0076
        public static final int bong_empty_data_tips = 2131558520; //0x7f0d0078
        public static final int bong_hi_description = 2131558525; //0x7f0d007d
        public static final int bong_hi_friend_action_txt = 2131558526; //0x7f0d007e
        public static final int bong_hi_friend_by_auto = 2131558527; //0x7f0d007f
        public static final int bong_hi_friend_by_bong = 2131558528; //0x7f0d0080
        public static final int bong_hi_friend_description = 2131558529; //0x7f0d0081
        public static final int bong_hi_friend_first = 2131558530; //0x7f0d0082
        public static final int bong_hi_friend_how_to_send = 2131558531; //0x7f0d0083
        public static final int bong_hi_friend_name_txt = 2131558532; //0x7f0d0084
        public static final int bong_hi_friend_nobody = 2131558533; //0x7f0d0085
        public static final int bong_hi_friend_second = 2131558534; //0x7f0d0086
        public static final int bong_hi_friend_show_txt = 2131558535; //0x7f0d0087
        public static final int bong_hi_friend_third = 2131558536; //0x7f0d0088
        public static final int bong_hi_friend_txt = 2131558537; //0x7f0d0089
        public static final int bong_hi_know_txt = 2131558538; //0x7f0d008a
        public static final int bong_hi_title = 2131558539; //0x7f0d008b
        public static final int bong_i_know_txt = 2131558540; //0x7f0d008c
        public static final int bong_library_beta_desc = 2131558542; //0x7f0d008e
        public static final int bong_library_beta_trigger = 2131558543; //0x7f0d008f
        public static final int bong_library_title = 2131558544; //0x7f0d0090
        public static final int bong_long_quiet_aim_sport_time_tips = 2131558548; //0x7f0d0094
        public static final int bong_long_quiet_avg_sport_time_tips = 2131558549; //0x7f0d0095
        public static final int bong_long_quiet_health_tips = 2131558550; //0x7f0d0096
        public static final int bong_long_quiet_on_setting = 2131558551; //0x7f0d0097
        public static final int bong_long_quiet_set_sport_time_tips = 2131558552; //0x7f0d0098
        public static final int bong_long_quiet_sport_least_time_tips = 2131558553; //0x7f0d0099
        public static final int bong_long_quiet_title = 2131558554; //0x7f0d009a
        public static final int bong_need_restart_des = 2131558555; //0x7f0d009b
        public static final int bong_not_match = 2131558557; //0x7f0d009d
        public static final int bong_notify_add_tips = 2131558558; //0x7f0d009e
        public static final int bong_notify_delete_tips = 2131558559; //0x7f0d009f
        public static final int bong_notify_edit_tips = 2131558560; //0x7f0d00a0
        public static final int bong_notify_select_action = 2131558561; //0x7f0d00a1
        public static final int bong_notify_setting_tips = 2131558562; //0x7f0d00a2
        public static final int bong_product_bind_txt = 2131558563; //0x7f0d00a3
        public static final int bong_product_bug_txt = 2131558564; //0x7f0d00a4
        public static final int bong_product_unbind_txt = 2131558565; //0x7f0d00a5
        public static final int bong_sensor_bad = 2131558566; //0x7f0d00a6
        public static final int bong_sleep_alarm_lazy_off_txt = 2131558567; //0x7f0d00a7
        public static final int bong_sleep_alarm_lazy_on_txt = 2131558568; //0x7f0d00a8
        public static final int bong_sleep_alarm_lazy_txt = 2131558569; //0x7f0d00a9
        public static final int bong_sport_watch_show_after_half_hour = 2131558571; //0x7f0d00ab
        public static final int bong_sport_watch_show_before_half_hour = 2131558572; //0x7f0d00ac
        public static final int bong_sport_watch_show_bong = 2131558573; //0x7f0d00ad
        public static final int bong_sport_watch_show_timer = 2131558574; //0x7f0d00ae
        public static final int bong_sport_watch_show_title = 2131558575; //0x7f0d00af
        public static final int bong_upload_network_with_wifi = 2131558613; //0x7f0d00d5
        public static final int buy_bond = 2131558633; //0x7f0d00e9
        public static final int cancel = 2131558635; //0x7f0d00eb
        public static final int cancelled = 2131558636; //0x7f0d00ec
        public static final int chat_contact_empty = 2131558639; //0x7f0d00ef
        public static final int chat_recommendation_new_friend = 2131558641; //0x7f0d00f1
        public static final int chat_recommendation_title = 2131558642; //0x7f0d00f2
        public static final int chat_recommendation_use_now = 2131558643; //0x7f0d00f3
        public static final int chinese_new_year_nobong_active = 2131558644; //0x7f0d00f4
        public static final int chinese_new_year_nobong_quiet = 2131558645; //0x7f0d00f5
        public static final int chinese_new_year_steps = 2131558646; //0x7f0d00f6
        public static final int common = 2131558655; //0x7f0d00ff
        public static final int custom_platform_share = 2131558667; //0x7f0d010b
        public static final int day_next = 2131558668; //0x7f0d010c
        public static final int day_previous = 2131558669; //0x7f0d010d
        /**
         * Blank final, set to 2131558670, which is 0x7f0d010e, one above day_previous at
         * 0x7f0d010d.
         */
        public static final int day_upload;
        public static final int distance_sport_trend = 2131558707; //0x7f0d0133
        public static final int download_fail = 2131558709; //0x7f0d0135
        public static final int download_suc = 2131558710; //0x7f0d0136
        public static final int energy_sport_trend = 2131558714; //0x7f0d013a
        public static final int error = 2131558715; //0x7f0d013b
        public static final int evernote_share = 2131558717; //0x7f0d013d
        public static final int exp_client = 2131558720; //0x7f0d0140
        public static final int exp_network = 2131558721; //0x7f0d0141
        public static final int exp_server = 2131558722; //0x7f0d0142
        public static final int exp_server_retry = 2131558723; //0x7f0d0143
        /**
         * facebook_app_id and fb_app_id are two separate fields holding 0x7f0d0144 and 0x7f0d0145,
         * so a caller's choice of name decides which is read.
         */
        public static final int facebook_app_id = 2131558724; //0x7f0d0144
        public static final int fb_app_id = 2131558725; //0x7f0d0145
        public static final int fb_login = 2131558726; //0x7f0d0146
        public static final int fb_logout = 2131558727; //0x7f0d0147
        public static final int fb_share = 2131558728; //0x7f0d0148
        public static final int firmware_cancel = 2131558730; //0x7f0d014a
        public static final int firmware_ok = 2131558732; //0x7f0d014c
        public static final int flickr_content = 2131558735; //0x7f0d014f
        public static final int flickr_no_client = 2131558736; //0x7f0d0150
        public static final int flickr_no_content = 2131558737; //0x7f0d0151
        public static final int flickr_share = 2131558738; //0x7f0d0152
        public static final int flickr_showword = 2131558739; //0x7f0d0153
        public static final int foursquare_content = 2131558741; //0x7f0d0155
        public static final int foursquare_no_client = 2131558742; //0x7f0d0156
        public static final int foursquare_share = 2131558743; //0x7f0d0157
        public static final int foursquare_showword = 2131558744; //0x7f0d0158
        public static final int game = 2131558745; //0x7f0d0159
        public static final int giveup = 2131558746; //0x7f0d015a
        public static final int goto_common = 2131558747; //0x7f0d015b
        public static final int goto_facebook = 2131558748; //0x7f0d015c
        public static final int goto_game = 2131558749; //0x7f0d015d
        public static final int goto_video = 2131558750; //0x7f0d015e
        /**
         * Starts an unbroken run from 0x7f0d015f to 0x7f0d016e that mixes constants and blank
         * finals. In name order the values are is_session_tips 15f, load_no_data 160, after_3_hour
         * 161, after_open_tip 162, charge 163, charge_open_tip 164, charging_tip 165, close 166,
         * close_tip 167, foreground_open 168, open 169, setting_title 16a, tip 16b, tip_title 16c,
         * watch_data_for_test 16d, title_name 16e.
         */
        public static final int gps_is_session_tips = 2131558751; //0x7f0d015f
        /**
         * Blank final, 0x7f0d0160. 2131558752 minus 2131558400 is 352, which is 0x160.
         */
        public static final int gps_load_no_data;
        public static final int gps_record_after_3_hour = 2131558753; //0x7f0d0161
        /**
         * Blank final, 0x7f0d0162, between gps_record_after_3_hour and gps_record_charge.
         */
        public static final int gps_record_after_open_tip;
        public static final int gps_record_charge = 2131558755; //0x7f0d0163
        /**
         * Blank final, 0x7f0d0164.
         */
        public static final int gps_record_charge_open_tip;
        /**
         * Blank final, 0x7f0d0165. It is one below gps_record_close at 0x7f0d0166.
         */
        public static final int gps_record_charging_tip;
        public static final int gps_record_close = 2131558758; //0x7f0d0166
        /**
         * Blank final, 0x7f0d0167.
         */
        public static final int gps_record_close_tip;
        public static final int gps_record_foreground_open = 2131558760; //0x7f0d0168
        public static final int gps_record_open = 2131558761; //0x7f0d0169
        /**
         * Blank final, 0x7f0d016a, between gps_record_open at 0x169 and gps_record_tip at 0x16b.
         */
        public static final int gps_record_setting_title;
        public static final int gps_record_tip = 2131558763; //0x7f0d016b
        /**
         * Blank final, 0x7f0d016c.
         */
        public static final int gps_record_tip_title;
        public static final int gps_record_watch_data_for_test = 2131558765; //0x7f0d016d
        /**
         * Blank final, 0x7f0d016e, the end of the gps_ run. guider_share_title_txt follows at
         * 0x7f0d016f.
         */
        public static final int gps_title_name;
        public static final int guider_share_title_txt = 2131558767; //0x7f0d016f
        public static final int handle_fail = 2131558768; //0x7f0d0170
        public static final int handle_suc = 2131558769; //0x7f0d0171
        public static final int has_consum = 2131558770; //0x7f0d0172
        public static final int im_chat_new_friend_msg = 2131558772; //0x7f0d0174
        public static final int im_pk_des = 2131558773; //0x7f0d0175
        public static final int im_sleep_des = 2131558777; //0x7f0d0179
        public static final int im_sleep_title = 2131558778; //0x7f0d017a
        public static final int im_sport_des = 2131558779; //0x7f0d017b
        public static final int im_sport_title = 2131558780; //0x7f0d017c
        public static final int im_together_friend_change = 2131558782; //0x7f0d017e
        public static final int im_together_friend_filter_person = 2131558783; //0x7f0d017f
        public static final int im_together_person_filter_condition = 2131558784; //0x7f0d0180
        public static final int im_together_person_finding = 2131558785; //0x7f0d0181
        public static final int im_together_person_nobody = 2131558786; //0x7f0d0182
        public static final int im_together_person_nodata = 2131558787; //0x7f0d0183
        public static final int im_together_sleep_add_friend = 2131558788; //0x7f0d0184
        public static final int im_together_sleep_add_friend_des = 2131558789; //0x7f0d0185
        public static final int im_together_sleep_after = 2131558790; //0x7f0d0186
        public static final int im_together_sleep_before = 2131558791; //0x7f0d0187
        public static final int im_together_sleep_friend_match_describe = 2131558792; //0x7f0d0188
        public static final int im_together_sleep_friend_percent = 2131558793; //0x7f0d0189
        public static final int im_together_sleep_friend_title = 2131558794; //0x7f0d018a
        public static final int im_together_sleep_in_same_time = 2131558795; //0x7f0d018b
        /**
         * im_together_sleep_level_0 to level_4 hold 0x7f0d018c to 0x7f0d0190, so level_n is
         * 0x7f0d018c plus n.
         */
        public static final int im_together_sleep_level_0 = 2131558796; //0x7f0d018c
        public static final int im_together_sleep_level_1 = 2131558797; //0x7f0d018d
        public static final int im_together_sleep_level_2 = 2131558798; //0x7f0d018e
        public static final int im_together_sleep_level_3 = 2131558799; //0x7f0d018f
        public static final int im_together_sleep_level_4 = 2131558800; //0x7f0d0190
        public static final int im_together_sleep_match_percent = 2131558801; //0x7f0d0191
        public static final int im_together_sleep_minutes = 2131558802; //0x7f0d0192
        public static final int im_together_sleep_no_sleep_data = 2131558803; //0x7f0d0193
        public static final int im_together_sleep_wait_friend = 2131558804; //0x7f0d0194
        public static final int im_together_sleep_with_friend = 2131558805; //0x7f0d0195
        public static final int im_together_sport_friend_percent = 2131558806; //0x7f0d0196
        public static final int im_together_sport_friend_title = 2131558807; //0x7f0d0197
        public static final int init_bong_ing = 2131558808; //0x7f0d0198
        public static final int input_your_new_phone = 2131558815; //0x7f0d019f
        public static final int instagram_share = 2131558816; //0x7f0d01a0
        public static final int kakao_content = 2131558818; //0x7f0d01a2
        public static final int kakao_no_client = 2131558819; //0x7f0d01a3
        public static final int kakao_no_content = 2131558820; //0x7f0d01a4
        public static final int kakao_share = 2131558821; //0x7f0d01a5
        public static final int kakao_showword = 2131558822; //0x7f0d01a6
        public static final int know = 2131558824; //0x7f0d01a8
        public static final int laiwang_share = 2131558828; //0x7f0d01ac
        public static final int line_content = 2131558842; //0x7f0d01ba
        public static final int line_day_sport_title_txt = 2131558843; //0x7f0d01bb
        public static final int line_no_client = 2131558844; //0x7f0d01bc
        public static final int line_no_content = 2131558845; //0x7f0d01bd
        public static final int line_share = 2131558846; //0x7f0d01be
        public static final int line_showword = 2131558847; //0x7f0d01bf
        public static final int linkedin_content = 2131558848; //0x7f0d01c0
        public static final int linkedin_no_client = 2131558849; //0x7f0d01c1
        public static final int linkedin_share = 2131558850; //0x7f0d01c2
        public static final int linkedin_showword = 2131558851; //0x7f0d01c3
        public static final int loadSuccess = 2131558852; //0x7f0d01c4
        public static final int load_fail = 2131558853; //0x7f0d01c5
        /**
         * Blank final, set to 2131558854, which is 0x7f0d01c6, one above load_fail at 0x7f0d01c5.
         */
        public static final int load_ing;
        /**
         * Blank final, 0x7f0d01c7.
         */
        public static final int load_retry;
        public static final int lock_set_fail = 2131558859; //0x7f0d01cb
        public static final int lock_set_new = 2131558860; //0x7f0d01cc
        public static final int lock_set_suc = 2131558861; //0x7f0d01cd
        public static final int lock_sure = 2131558862; //0x7f0d01ce
        public static final int lock_sure_fail = 2131558863; //0x7f0d01cf
        public static final int lock_sure_reset = 2131558864; //0x7f0d01d0
        public static final int login_again = 2131558866; //0x7f0d01d2
        public static final int login_qq = 2131558869; //0x7f0d01d5
        public static final int login_quit = 2131558870; //0x7f0d01d6
        public static final int login_qzone = 2131558871; //0x7f0d01d7
        public static final int login_sina = 2131558872; //0x7f0d01d8
        public static final int logout_qq = 2131558875; //0x7f0d01db
        public static final int logout_qzone = 2131558876; //0x7f0d01dc
        public static final int logout_sina = 2131558877; //0x7f0d01dd
        public static final int mahjong_nobong_active = 2131558879; //0x7f0d01df
        public static final int mahjong_nobong_quiet = 2131558880; //0x7f0d01e0
        public static final int mahjong_steps = 2131558881; //0x7f0d01e1
        public static final int message_animation_edit_txt = 2131558882; //0x7f0d01e2
        public static final int message_animation_set_txt = 2131558883; //0x7f0d01e3
        public static final int message_notify_clock = 2131558884; //0x7f0d01e4
        public static final int message_notify_mobile = 2131558885; //0x7f0d01e5
        public static final int message_notify_select_event_txt = 2131558886; //0x7f0d01e6
        public static final int message_notify_select_trigger_txt = 2131558887; //0x7f0d01e7
        public static final int message_notify_timer = 2131558888; //0x7f0d01e8
        public static final int message_vibrate_display_txt = 2131558889; //0x7f0d01e9
        public static final int message_vibrate_edit_txt = 2131558890; //0x7f0d01ea
        public static final int message_vibrate_empty_txt = 2131558891; //0x7f0d01eb
        public static final int message_vibrate_long_txt = 2131558892; //0x7f0d01ec
        public static final int message_vibrate_preview_txt = 2131558893; //0x7f0d01ed
        public static final int message_vibrate_repeat_txt = 2131558894; //0x7f0d01ee
        public static final int message_vibrate_set_txt = 2131558895; //0x7f0d01ef
        public static final int message_vibrate_short_txt = 2131558896; //0x7f0d01f0
        public static final int need_login = 2131558901; //0x7f0d01f5
        public static final int newer_tips_baby_yes = 2131558924; //0x7f0d020c
        public static final int newer_tips_expand = 2131558925; //0x7f0d020d
        public static final int newer_tips_gps = 2131558926; //0x7f0d020e
        public static final int newer_tips_sport_sleep = 2131558927; //0x7f0d020f
        public static final int next_step = 2131558928; //0x7f0d0210
        public static final int no = 2131558929; //0x7f0d0211
        public static final int notification_no_supprot = 2131558935; //0x7f0d0217
        public static final int oh_yes = 2131558936; //0x7f0d0218
        public static final int ok = 2131558937; //0x7f0d0219
        /**
         * Blank final, 0x7f0d021a, one above ok at 0x7f0d0219. The four origin_ blanks take 0x21a
         * to 0x21d in the order latlng, speed, time, valid.
         */
        public static final int origin_latlng_text;
        /**
         * Blank final, 0x7f0d021b.
         */
        public static final int origin_speed_text;
        /**
         * Blank final, 0x7f0d021c.
         */
        public static final int origin_time_text;
        /**
         * Blank final, 0x7f0d021d. pause follows at 0x7f0d0221.
         */
        public static final int origin_valid_text;
        public static final int pause = 2131558945; //0x7f0d0221
        public static final int permission_not_granted = 2131558946; //0x7f0d0222
        public static final int photo_post = 2131558951; //0x7f0d0227
        /**
         * Blank final, set to 2131558952, which is 0x7f0d0228, one above photo_post at 0x7f0d0227.
         */
        public static final int pic_handling;
        public static final int pictureFail = 2131558954; //0x7f0d022a
        public static final int pictureSuccess = 2131558955; //0x7f0d022b
        public static final int pinterest_share = 2131558956; //0x7f0d022c
        public static final int play = 2131558959; //0x7f0d022f
        public static final int pocket_content = 2131558960; //0x7f0d0230
        public static final int pocket_no_client = 2131558961; //0x7f0d0231
        public static final int pocket_share = 2131558962; //0x7f0d0232
        public static final int pocket_showword = 2131558963; //0x7f0d0233
        public static final int progress_add = 2131558965; //0x7f0d0235
        public static final int progress_add_success = 2131558966; //0x7f0d0236
        public static final int progress_change = 2131558967; //0x7f0d0237
        public static final int progress_connecting = 2131558968; //0x7f0d0238
        public static final int progress_deleting = 2131558969; //0x7f0d0239
        public static final int progress_init = 2131558970; //0x7f0d023a
        public static final int progress_init_add = 2131558971; //0x7f0d023b
        public static final int progress_no_device = 2131558972; //0x7f0d023c
        public static final int progress_server_add = 2131558973; //0x7f0d023d
        public static final int progress_sync = 2131558974; //0x7f0d023e
        public static final int progress_sync_error = 2131558975; //0x7f0d023f
        public static final int pull_to_refresh_pull_label = 2131558982; //0x7f0d0246
        public static final int pull_to_refresh_refreshing_label = 2131558983; //0x7f0d0247
        public static final int pull_to_refresh_release_label = 2131558984; //0x7f0d0248
        public static final int pull_to_refresh_tap_label = 2131558985; //0x7f0d0249
        public static final int qq_bong_login_tips = 2131558986; //0x7f0d024a
        public static final int qq_bong_not_login_tips = 2131558987; //0x7f0d024b
        public static final int qq_login_change = 2131558989; //0x7f0d024d
        public static final int qq_login_other = 2131558990; //0x7f0d024e
        public static final int qq_login_suc_title = 2131558991; //0x7f0d024f
        public static final int qq_login_uinfo_error = 2131558992; //0x7f0d0250
        public static final int quit = 2131558993; //0x7f0d0251
        /**
         * The double underscore is part of the name and must be written exactly. The value
         * 0x7f0d025f is one below restart_bong_sure, whose name has a single underscore.
         */
        public static final int restart_bong__cancel = 2131559007; //0x7f0d025f
        public static final int restart_bong_sure = 2131559008; //0x7f0d0260
        public static final int retry = 2131559009; //0x7f0d0261
        public static final int save_ing = 2131559014; //0x7f0d0266
        public static final int send_cancel = 2131559017; //0x7f0d0269
        public static final int send_tips = 2131559019; //0x7f0d026b
        public static final int set_modify_phone_auth_code_send_again = 2131559026; //0x7f0d0272
        public static final int set_modify_phone_input_auth_code = 2131559027; //0x7f0d0273
        public static final int set_modify_phone_input_phone = 2131559028; //0x7f0d0274
        public static final int set_modify_phone_next_step = 2131559029; //0x7f0d0275
        public static final int set_modify_phone_org_password = 2131559030; //0x7f0d0276
        public static final int set_modify_phone_org_phone = 2131559031; //0x7f0d0277
        public static final int set_modify_phone_send_auth_code = 2131559032; //0x7f0d0278
        public static final int set_modify_phone_success = 2131559033; //0x7f0d0279
        public static final int setting_avatar_crop_title = 2131559041; //0x7f0d0281
        public static final int setting_count_down_title = 2131559049; //0x7f0d0289
        public static final int setting_fail = 2131559050; //0x7f0d028a
        public static final int setting_hi_title = 2131559059; //0x7f0d0293
        public static final int setting_mini_light_title = 2131559063; //0x7f0d0297
        public static final int setting_play_plane_title = 2131559070; //0x7f0d029e
        public static final int setting_suc = 2131559073; //0x7f0d02a1
        public static final int setting_user_aim_sport = 2131559080; //0x7f0d02a8
        public static final int setting_user_aim_weight = 2131559081; //0x7f0d02a9
        public static final int shake_openshare = 2131559084; //0x7f0d02ac
        public static final int shake_scrshot = 2131559085; //0x7f0d02ad
        public static final int shake_share = 2131559086; //0x7f0d02ae
        public static final int share_bike_desc_txt = 2131559087; //0x7f0d02af
        public static final int share_by_qq = 2131559088; //0x7f0d02b0
        public static final int share_by_weixin = 2131559089; //0x7f0d02b1
        public static final int share_by_yixin = 2131559090; //0x7f0d02b2
        public static final int share_distance_desc_txt = 2131559091; //0x7f0d02b3
        public static final int share_energy_desc_txt = 2131559092; //0x7f0d02b4
        public static final int share_quiet_desc_txt = 2131559093; //0x7f0d02b5
        public static final int share_sleep_desc_txt = 2131559094; //0x7f0d02b6
        public static final int share_sport_desc_txt = 2131559095; //0x7f0d02b7
        public static final int share_sport_title_for_bike_txt = 2131559096; //0x7f0d02b8
        public static final int share_sport_title_for_quiet_txt = 2131559097; //0x7f0d02b9
        public static final int share_sport_title_for_run_txt = 2131559098; //0x7f0d02ba
        public static final int share_sport_title_for_stride_txt = 2131559099; //0x7f0d02bb
        public static final int share_sport_title_for_vehicle_txt = 2131559100; //0x7f0d02bc
        public static final int share_sport_title_for_walk_txt = 2131559101; //0x7f0d02bd
        public static final int share_sport_title_txt = 2131559102; //0x7f0d02be
        public static final int share_step_desc_txt = 2131559103; //0x7f0d02bf
        public static final int share_vehic_desc_txt = 2131559104; //0x7f0d02c0
        public static final int sleep_sport_trend = 2131559108; //0x7f0d02c4
        public static final int social_add_friend_by_contact = 2131559110; //0x7f0d02c6
        public static final int social_add_friend_by_share = 2131559111; //0x7f0d02c7
        public static final int social_friend_top = 2131559112; //0x7f0d02c8
        public static final int social_invite_friend_by_sms = 2131559113; //0x7f0d02c9
        public static final int social_new_friends = 2131559114; //0x7f0d02ca
        public static final int social_share_card = 2131559115; //0x7f0d02cb
        public static final int social_together_and = 2131559116; //0x7f0d02cc
        public static final int social_together_get_sleep_info_fail = 2131559117; //0x7f0d02cd
        public static final int social_together_get_sport_info_fail = 2131559118; //0x7f0d02ce
        public static final int social_together_no_friend_info = 2131559119; //0x7f0d02cf
        public static final int social_together_no_sleep_self = 2131559120; //0x7f0d02d0
        public static final int social_together_sleep = 2131559121; //0x7f0d02d1
        public static final int social_together_sport = 2131559122; //0x7f0d02d2
        public static final int social_together_sport_label = 2131559123; //0x7f0d02d3
        public static final int social_together_sync_bong_info = 2131559124; //0x7f0d02d4
        public static final int social_together_sync_bong_self = 2131559125; //0x7f0d02d5
        public static final int social_together_sync_bong_title = 2131559126; //0x7f0d02d6
        public static final int status_update = 2131559131; //0x7f0d02db
        public static final int steps_sport_trend = 2131559132; //0x7f0d02dc
        public static final int stop = 2131559133; //0x7f0d02dd
        public static final int success = 2131559134; //0x7f0d02de
        public static final int successfully_posted_post = 2131559135; //0x7f0d02df
        public static final int sure = 2131559136; //0x7f0d02e0
        public static final int sync_ing = 2131559137; //0x7f0d02e1
        public static final int syncing = 2131559138; //0x7f0d02e2
        public static final int syncing_already = 2131559139; //0x7f0d02e3
        public static final int syncing_connected = 2131559140; //0x7f0d02e4
        public static final int syncing_conneting = 2131559141; //0x7f0d02e5
        public static final int syncing_fail = 2131559142; //0x7f0d02e6
        public static final int syncing_fail_toofast = 2131559143; //0x7f0d02e7
        public static final int syncing_success = 2131559144; //0x7f0d02e8
        public static final int tab_common_message_notify = 2131559146; //0x7f0d02ea
        public static final int tab_common_mobile_notify = 2131559147; //0x7f0d02eb
        public static final int tab_common_settings = 2131559148; //0x7f0d02ec
        public static final int take_scrshot = 2131559158; //0x7f0d02f6
        public static final int test_env_choice = 2131559159; //0x7f0d02f7
        public static final int test_log_open = 2131559160; //0x7f0d02f8
        public static final int test_sync_all = 2131559161; //0x7f0d02f9
        public static final int test_yes_open = 2131559162; //0x7f0d02fa
        public static final int tips = 2131559165; //0x7f0d02fd
        public static final int tips_ble_connect_fail = 2131559166; //0x7f0d02fe
        public static final int tips_ble_scan_fail = 2131559167; //0x7f0d02ff
        public static final int tips_ble_unbind = 2131559168; //0x7f0d0300
        public static final int tips_bong_getnew = 2131559169; //0x7f0d0301
        public static final int tips_bong_read_ver = 2131559170; //0x7f0d0302
        public static final int tips_bong_up_scan = 2131559171; //0x7f0d0303
        public static final int tips_downlaod = 2131559172; //0x7f0d0304
        public static final int tips_download_data = 2131559173; //0x7f0d0305
        public static final int tips_downloading = 2131559174; //0x7f0d0306
        public static final int tips_fail_battery = 2131559175; //0x7f0d0307
        public static final int tips_fail_bong_version = 2131559176; //0x7f0d0308
        public static final int tips_fail_fm_device_ver = 2131559177; //0x7f0d0309
        public static final int tips_fail_fm_net_load = 2131559178; //0x7f0d030a
        public static final int tips_fail_fm_net_ver = 2131559179; //0x7f0d030b
        public static final int tips_firmware_version = 2131559180; //0x7f0d030c
        public static final int tips_newest_version = 2131559181; //0x7f0d030d
        public static final int tips_read_version_fail = 2131559182; //0x7f0d030e
        public static final int tips_read_version_fail_scan = 2131559183; //0x7f0d030f
        public static final int tips_sync_connecting = 2131559184; //0x7f0d0310
        public static final int tips_sync_data_handle = 2131559185; //0x7f0d0311
        public static final int tips_sync_data_read = 2131559186; //0x7f0d0312
        public static final int tips_sync_data_save = 2131559187; //0x7f0d0313
        public static final int tips_sync_server_data = 2131559188; //0x7f0d0314
        /**
         * Blank final, set to 2131559189, which is 0x7f0d0315. It sits between
         * tips_sync_server_data at 0x314 and tips_syncing at 0x316.
         */
        public static final int tips_sync_server_data_upload_count;
        public static final int tips_syncing = 2131559190; //0x7f0d0316
        public static final int tips_syncing_data_count = 2131559191; //0x7f0d0317
        public static final int tips_update_battery_low = 2131559192; //0x7f0d0318
        public static final int tips_update_fail = 2131559193; //0x7f0d0319
        public static final int tips_update_fail_crc = 2131559194; //0x7f0d031a
        public static final int tips_update_fail_data_too_big = 2131559195; //0x7f0d031b
        public static final int tips_update_fail_scan = 2131559196; //0x7f0d031c
        public static final int tips_update_fail_status = 2131559197; //0x7f0d031d
        public static final int tips_update_fail_unsupportcmd = 2131559198; //0x7f0d031e
        public static final int tips_update_loadsoft = 2131559199; //0x7f0d031f
        public static final int tips_update_success = 2131559200; //0x7f0d0320
        public static final int tips_update_upsoft = 2131559201; //0x7f0d0321
        public static final int tips_update_upsoft_connect = 2131559202; //0x7f0d0322
        public static final int tips_update_upsoft_restart = 2131559203; //0x7f0d0323
        public static final int tips_update_upsoft_scan = 2131559204; //0x7f0d0324
        public static final int tips_upload_data_begin = 2131559205; //0x7f0d0325
        /**
         * Blank final, 0x7f0d0326, one above tips_upload_data_begin at 0x7f0d0325.
         */
        public static final int tips_upload_data_count;
        public static final int together_sleep_share_title = 2131559210; //0x7f0d032a
        public static final int together_sport = 2131559211; //0x7f0d032b
        public static final int together_sport_description = 2131559212; //0x7f0d032c
        public static final int together_sport_share_description = 2131559213; //0x7f0d032d
        public static final int together_sport_share_title = 2131559214; //0x7f0d032e
        public static final int together_sport_title = 2131559215; //0x7f0d032f
        public static final int touch_yeskey = 2131559216; //0x7f0d0330
        public static final int touch_yeskey_speed = 2131559217; //0x7f0d0331
        public static final int touch_yeskey_version = 2131559218; //0x7f0d0332
        public static final int tumblr_content = 2131559219; //0x7f0d0333
        public static final int tumblr_no_client = 2131559220; //0x7f0d0334
        public static final int tumblr_no_content = 2131559221; //0x7f0d0335
        public static final int tumblr_share = 2131559222; //0x7f0d0336
        public static final int tumblr_showword = 2131559223; //0x7f0d0337
        public static final int umeng_example_home_btn_plus = 2131559228; //0x7f0d033c
        public static final int umeng_socialize_back = 2131559229; //0x7f0d033d
        public static final int umeng_socialize_cancel_btn_str = 2131559230; //0x7f0d033e
        public static final int umeng_socialize_comment = 2131559231; //0x7f0d033f
        public static final int umeng_socialize_comment_detail = 2131559232; //0x7f0d0340
        public static final int umeng_socialize_content_hint = 2131559233; //0x7f0d0341
        public static final int umeng_socialize_friends = 2131559234; //0x7f0d0342
        public static final int umeng_socialize_img_des = 2131559235; //0x7f0d0343
        public static final int umeng_socialize_laiwang_default_content = 2131559236; //0x7f0d0344
        public static final int umeng_socialize_login = 2131559237; //0x7f0d0345
        public static final int umeng_socialize_login_qq = 2131559238; //0x7f0d0346
        public static final int umeng_socialize_msg_hor = 2131559239; //0x7f0d0347
        public static final int umeng_socialize_msg_min = 2131559240; //0x7f0d0348
        public static final int umeng_socialize_msg_sec = 2131559241; //0x7f0d0349
        public static final int umeng_socialize_near_At = 2131559242; //0x7f0d034a
        public static final int umeng_socialize_network_break_alert = 2131559243; //0x7f0d034b
        public static final int umeng_socialize_send = 2131559244; //0x7f0d034c
        public static final int umeng_socialize_send_btn_str = 2131559245; //0x7f0d034d
        public static final int umeng_socialize_share = 2131559246; //0x7f0d034e
        public static final int umeng_socialize_share_content = 2131559247; //0x7f0d034f
        public static final int umeng_socialize_text_add_custom_platform = 2131559248; //0x7f0d0350
        public static final int umeng_socialize_text_authorize = 2131559249; //0x7f0d0351
        public static final int umeng_socialize_text_choose_account = 2131559250; //0x7f0d0352
        public static final int umeng_socialize_text_comment_hint = 2131559251; //0x7f0d0353
        public static final int umeng_socialize_text_douban_key = 2131559252; //0x7f0d0354
        public static final int umeng_socialize_text_friend_list = 2131559253; //0x7f0d0355
        public static final int umeng_socialize_text_laiwang_dynamic_key = 2131559254; //0x7f0d0356
        public static final int umeng_socialize_text_laiwang_key = 2131559255; //0x7f0d0357
        public static final int umeng_socialize_text_loading_message = 2131559256; //0x7f0d0358
        public static final int umeng_socialize_text_login_fail = 2131559257; //0x7f0d0359
        public static final int umeng_socialize_text_qq_key = 2131559258; //0x7f0d035a
        public static final int umeng_socialize_text_qq_zone_key = 2131559259; //0x7f0d035b
        public static final int umeng_socialize_text_renren_key = 2131559260; //0x7f0d035c
        public static final int umeng_socialize_text_sina_key = 2131559261; //0x7f0d035d
        public static final int umeng_socialize_text_tencent_key = 2131559262; //0x7f0d035e
        public static final int umeng_socialize_text_tencent_no_connection = 2131559263; //0x7f0d035f
        public static final int umeng_socialize_text_tencent_no_install = 2131559264; //0x7f0d0360
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131559265; //0x7f0d0361
        public static final int umeng_socialize_text_tencent_version_no_match = 2131559266; //0x7f0d0362
        public static final int umeng_socialize_text_ucenter = 2131559267; //0x7f0d0363
        public static final int umeng_socialize_text_unauthorize = 2131559268; //0x7f0d0364
        public static final int umeng_socialize_text_visitor = 2131559269; //0x7f0d0365
        public static final int umeng_socialize_text_waitting = 2131559270; //0x7f0d0366
        public static final int umeng_socialize_text_waitting_message = 2131559271; //0x7f0d0367
        public static final int umeng_socialize_text_waitting_qq = 2131559272; //0x7f0d0368
        public static final int umeng_socialize_text_waitting_qzone = 2131559273; //0x7f0d0369
        public static final int umeng_socialize_text_waitting_redirect = 2131559274; //0x7f0d036a
        public static final int umeng_socialize_text_waitting_share = 2131559275; //0x7f0d036b
        public static final int umeng_socialize_text_waitting_weixin = 2131559276; //0x7f0d036c
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131559277; //0x7f0d036d
        public static final int umeng_socialize_text_waitting_yixin = 2131559278; //0x7f0d036e
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131559279; //0x7f0d036f
        public static final int umeng_socialize_text_weixin_circle_key = 2131559280; //0x7f0d0370
        public static final int umeng_socialize_text_weixin_key = 2131559281; //0x7f0d0371
        public static final int umeng_socialize_tip_blacklist = 2131559282; //0x7f0d0372
        public static final int umeng_socialize_tip_loginfailed = 2131559283; //0x7f0d0373
        public static final int umeng_socialize_ucenter_login_title_guide = 2131559284; //0x7f0d0374
        public static final int umeng_socialize_ucenter_login_title_platform = 2131559285; //0x7f0d0375
        public static final int unit_calories = 2131559286; //0x7f0d0376
        public static final int unit_kcal = 2131559287; //0x7f0d0377
        public static final int unit_km = 2131559288; //0x7f0d0378
        public static final int unit_meter = 2131559289; //0x7f0d0379
        public static final int unit_speed = 2131559290; //0x7f0d037a
        public static final int unit_weight = 2131559291; //0x7f0d037b
        public static final int update_fail = 2131559296; //0x7f0d0380
        public static final int upload_cancel = 2131559298; //0x7f0d0382
        public static final int upload_tips = 2131559299; //0x7f0d0383
        public static final int use_act_point = 2131559300; //0x7f0d0384
        public static final int video = 2131559305; //0x7f0d0389
        public static final int video_start_time = 2131559306; //0x7f0d038a
        public static final int web_load_ing = 2131559309; //0x7f0d038d
        /**
         * week_1 to week_7 hold 0x7f0d038e to 0x7f0d0394, so week_n is 0x7f0d038d plus n. This is
         * a different field from ViewIds.week.
         */
        public static final int week_1 = 2131559310; //0x7f0d038e
        public static final int week_2 = 2131559311; //0x7f0d038f
        public static final int week_3 = 2131559312; //0x7f0d0390
        public static final int week_4 = 2131559313; //0x7f0d0391
        public static final int week_5 = 2131559314; //0x7f0d0392
        public static final int week_6 = 2131559315; //0x7f0d0393
        public static final int week_7 = 2131559316; //0x7f0d0394
        public static final int weight_aim_title = 2131559317; //0x7f0d0395
        public static final int weight_date_picker = 2131559318; //0x7f0d0396
        public static final int weight_date_picker_sure = 2131559319; //0x7f0d0397
        public static final int weight_sport_trend = 2131559320; //0x7f0d0398
        public static final int weight_sport_trend_target = 2131559321; //0x7f0d0399
        public static final int weight_target = 2131559322; //0x7f0d039a
        public static final int whatsapp_content = 2131559336; //0x7f0d03a8
        public static final int whatsapp_no_client = 2131559337; //0x7f0d03a9
        public static final int whatsapp_no_content = 2131559338; //0x7f0d03aa
        public static final int whatsapp_share = 2131559339; //0x7f0d03ab
        public static final int whatsapp_showword = 2131559340; //0x7f0d03ac
        public static final int yes = 2131559341; //0x7f0d03ad
        public static final int yes_acc = 2131559342; //0x7f0d03ae
        public static final int yes_capture = 2131559343; //0x7f0d03af
        public static final int yes_check_bongII = 2131559344; //0x7f0d03b0
        public static final int yes_clock = 2131559345; //0x7f0d03b1
        public static final int yes_close = 2131559346; //0x7f0d03b2
        public static final int yes_delay_capture = 2131559347; //0x7f0d03b3
        public static final int yes_light = 2131559349; //0x7f0d03b5
        public static final int yes_open = 2131559350; //0x7f0d03b6
        public static final int yes_record_sound = 2131559351; //0x7f0d03b7
        public static final int yes_screen_on = 2131559352; //0x7f0d03b8
        public static final int yes_tel = 2131559353; //0x7f0d03b9
        public static final int yes_weather = 2131559354; //0x7f0d03ba
        public static final int yes_work = 2131559355; //0x7f0d03bb
        public static final int ynote_content = 2131559360; //0x7f0d03c0
        public static final int ynote_no_client = 2131559361; //0x7f0d03c1
        public static final int ynote_no_content = 2131559362; //0x7f0d03c2
        public static final int ynote_share = 2131559363; //0x7f0d03c3
        public static final int ynote_showword = 2131559364; //0x7f0d03c4

        static {
            // Assigns all twenty-eight blank finals of StringIds, each exactly once. Each value is
            // one the constants above leave unused, such as 0x7f0d0039 here.
            app_gps_running = 2131558457;
            app_gps_running_status_fail = 2131558458;
            app_gps_running_status_network_fail = 2131558459;
            app_gps_running_status_pending = 2131558460;
            app_gps_running_status_success = 2131558461;
            block_distance_text = 2131558487;
            block_duration_text = 2131558489;
            block_short_distance_text = 2131558491;
            block_speed_text = 2131558492;
            block_sport_title = 2131558493;
            day_upload = 2131558670;
            // From gps_load_no_data through gps_title_name, these eight assignments fill the
            // even-ish slots between the gps_ constants, completing the run from 0x7f0d015f to
            // 0x7f0d016e.
            gps_load_no_data = 2131558752;
            gps_record_after_open_tip = 2131558754;
            gps_record_charge_open_tip = 2131558756;
            gps_record_charging_tip = 2131558757;
            gps_record_close_tip = 2131558759;
            gps_record_setting_title = 2131558762;
            gps_record_tip_title = 2131558764;
            gps_title_name = 2131558766;
            load_ing = 2131558854;
            load_retry = 2131558855;
            // origin_latlng_text through origin_valid_text receive four consecutive values,
            // 2131558938 to 2131558941.
            origin_latlng_text = 2131558938;
            origin_speed_text = 2131558939;
            origin_time_text = 2131558940;
            origin_valid_text = 2131558941;
            pic_handling = 2131558952;
            tips_sync_server_data_upload_count = 2131559189;
            // The last assignment in StringIds, 0x7f0d0326. Once the block finishes, every blank
            // final in this class has been assigned.
            tips_upload_data_count = 2131559206;
        }
    }


    /**
     * Holds color identifiers in the 0x7f0a upper range. The two blank finals, gps_set_black and
     * white, are set in the static block at the end. Values mostly rise with the names, but some,
     * such as tab_txt, break that pattern.
     */
    public static final class ColorIds {
        /**
         * The lowest color value: 0x7f0a0000 is 2131361792, so any value minus 2131361792 gives
         * the low part shown in its note.
         */
        public static final int accent_1 = 2131361792; //0x7f0a0000
        public static final int actionbar_background_end = 2131361793; //0x7f0a0001
        public static final int actionbar_background_item_pressed_end = 2131361794; //0x7f0a0002
        public static final int actionbar_background_item_pressed_start = 2131361795; //0x7f0a0003
        public static final int actionbar_background_start = 2131361796; //0x7f0a0004
        public static final int actionbar_separator = 2131361797; //0x7f0a0005
        public static final int actionbar_title = 2131361798; //0x7f0a0006
        public static final int all_track_color = 2131361799; //0x7f0a0007
        public static final int avatar_black = 2131361801; //0x7f0a0009
        public static final int avatar_blue = 2131361802; //0x7f0a000a
        public static final int avatar_gold = 2131361803; //0x7f0a000b
        public static final int avatar_gray = 2131361804; //0x7f0a000c
        public static final int avatar_red = 2131361805; //0x7f0a000d
        public static final int avatar_yellow_gold = 2131361806; //0x7f0a000e
        public static final int background_1 = 2131361807; //0x7f0a000f
        public static final int bg_new_guider_blue = 2131361808; //0x7f0a0010
        public static final int bkg_black = 2131361809; //0x7f0a0011
        public static final int bkg_common_black = 2131361810; //0x7f0a0012
        public static final int bkg_common_white = 2131361811; //0x7f0a0013
        public static final int bkg_white = 2131361812; //0x7f0a0014
        /**
         * 0x7f0a0015, and black_overlay is 0x7f0a0017. Neither shares a value with bkg_black at
         * 0x7f0a0011 or bkg_common_black at 0x7f0a0012.
         */
        public static final int black = 2131361813; //0x7f0a0015
        public static final int black_overlay = 2131361815; //0x7f0a0017
        public static final int block_column_1 = 2131361817; //0x7f0a0019
        public static final int block_column_2 = 2131361818; //0x7f0a001a
        public static final int block_column_3 = 2131361819; //0x7f0a001b
        public static final int body_text_1 = 2131361820; //0x7f0a001c
        public static final int body_text_1_inverse = 2131361821; //0x7f0a001d
        public static final int body_text_2 = 2131361822; //0x7f0a001e
        public static final int body_text_2_inverse = 2131361823; //0x7f0a001f
        public static final int body_text_disabled = 2131361824; //0x7f0a0020
        public static final int bong_hi_color_bg = 2131361825; //0x7f0a0021
        public static final int bong_hi_color_button = 2131361826; //0x7f0a0022
        public static final int bong_hi_color_divider = 2131361827; //0x7f0a0023
        public static final int bong_hi_color_left = 2131361828; //0x7f0a0024
        public static final int bong_hi_color_right = 2131361829; //0x7f0a0025
        /**
         * bong_light_color_1 to _10 run from 0x7f0a0026 to 0x7f0a002f in the string order of their
         * names. That puts _10 at 0x27, between _1 at 0x26 and _2 at 0x28. Arithmetic on the digit
         * in the name would give the wrong value.
         */
        public static final int bong_light_color_1 = 2131361830; //0x7f0a0026
        /**
         * 0x7f0a0027, second in the run, though its number is the highest.
         */
        public static final int bong_light_color_10 = 2131361831; //0x7f0a0027
        public static final int bong_light_color_2 = 2131361832; //0x7f0a0028
        public static final int bong_light_color_3 = 2131361833; //0x7f0a0029
        public static final int bong_light_color_4 = 2131361834; //0x7f0a002a
        public static final int bong_light_color_5 = 2131361835; //0x7f0a002b
        public static final int bong_light_color_6 = 2131361836; //0x7f0a002c
        public static final int bong_light_color_7 = 2131361837; //0x7f0a002d
        public static final int bong_light_color_8 = 2131361838; //0x7f0a002e
        /**
         * 0x7f0a002f, the last of the bong_light_color_ run.
         */
        public static final int bong_light_color_9 = 2131361839; //0x7f0a002f
        public static final int btn_blue = 2131361842; //0x7f0a0032
        public static final int btn_blue_press = 2131361844; //0x7f0a0034
        public static final int btn_green = 2131361854; //0x7f0a003e
        public static final int btn_green_press = 2131361856; //0x7f0a0040
        public static final int btn_grey = 2131361858; //0x7f0a0042
        public static final int btn_grey_press = 2131361859; //0x7f0a0043
        public static final int btn_orange = 2131361864; //0x7f0a0048
        public static final int btn_orange_press = 2131361865; //0x7f0a0049
        public static final int btn_txt_black = 2131361869; //0x7f0a004d
        public static final int btn_txt_white = 2131361870; //0x7f0a004e
        public static final int btn_yellow = 2131361873; //0x7f0a0051
        public static final int btn_yellow_press = 2131361874; //0x7f0a0052
        public static final int chat_add_friend_bg = 2131361875; //0x7f0a0053
        public static final int common_bt = 2131361883; //0x7f0a005b
        public static final int common_bt_press = 2131361884; //0x7f0a005c
        public static final int common_green = 2131361885; //0x7f0a005d
        public static final int common_green_dark = 2131361886; //0x7f0a005e
        public static final int common_purple = 2131361887; //0x7f0a005f
        public static final int common_purple_dark = 2131361888; //0x7f0a0060
        /**
         * Blank final, set to 2131361898, which is 0x7f0a006a, one below gps_setting_bg at
         * 0x7f0a006b. Like all blank finals, it is read from this class at run time and cannot be
         * a switch case label.
         */
        public static final int gps_set_black;
        public static final int gps_setting_bg = 2131361899; //0x7f0a006b
        public static final int gray = 2131361900; //0x7f0a006c
        public static final int gray_dark = 2131361902; //0x7f0a006e
        public static final int gray_light = 2131361905; //0x7f0a0071
        public static final int gray_light_1 = 2131361906; //0x7f0a0072
        public static final int gray_light_3 = 2131361907; //0x7f0a0073
        public static final int gray_light_6 = 2131361908; //0x7f0a0074
        public static final int gray_light_8 = 2131361909; //0x7f0a0075
        public static final int gray_light_9 = 2131361910; //0x7f0a0076
        public static final int gray_light_a = 2131361911; //0x7f0a0077
        public static final int gray_light_c = 2131361912; //0x7f0a0078
        public static final int gray_light_f = 2131361913; //0x7f0a0079
        public static final int hyperlink = 2131361923; //0x7f0a0083
        public static final int im_list_press = 2131361926; //0x7f0a0086
        public static final int im_list_press_deep = 2131361927; //0x7f0a0087
        public static final int line_circle_bg = 2131361931; //0x7f0a008b
        public static final int line_time_circle = 2131361949; //0x7f0a009d
        public static final int list_top_header_black = 2131361950; //0x7f0a009e
        public static final int msg_notify_list = 2131361952; //0x7f0a00a0
        public static final int msg_notify_list_press = 2131361953; //0x7f0a00a1
        public static final int setting_black = 2131361976; //0x7f0a00b8
        public static final int setting_font_black = 2131361978; //0x7f0a00ba
        public static final int setting_font_white = 2131361979; //0x7f0a00bb
        public static final int setting_logout_spilt = 2131361980; //0x7f0a00bc
        public static final int setting_mask = 2131361981; //0x7f0a00bd
        public static final int setting_split_black = 2131361982; //0x7f0a00be
        public static final int setting_split_white = 2131361983; //0x7f0a00bf
        public static final int setting_white = 2131361984; //0x7f0a00c0
        public static final int tab_bkg_black = 2131362001; //0x7f0a00d1
        public static final int tab_bkg_white = 2131362002; //0x7f0a00d2
        /**
         * tab_select at 0x7f0a00d3 and tab_unselect at 0x7f0a00d4 are adjacent, while tab_txt,
         * declared between them, holds 0x7f0a00f6.
         */
        public static final int tab_select = 2131362003; //0x7f0a00d3
        /**
         * 0x7f0a00f6, out of step with its neighbours. This field, text_selector at 0x7f0a00f7 and
         * time_line_switch at 0x7f0a00f8 are the three largest values in ColorIds, so the numbers
         * cannot be inferred from name position.
         */
        public static final int tab_txt = 2131362038; //0x7f0a00f6
        public static final int tab_unselect = 2131362004; //0x7f0a00d4
        /**
         * 0x7f0a00f7, one above tab_txt.
         */
        public static final int text_selector = 2131362039; //0x7f0a00f7
        public static final int time_line_switch = 2131362040; //0x7f0a00f8
        public static final int tips_black_transparent = 2131362005; //0x7f0a00d5
        public static final int title_grey_7a = 2131362006; //0x7f0a00d6
        public static final int tool_bar_color_energy = 2131362007; //0x7f0a00d7
        public static final int tool_bar_color_sleep = 2131362008; //0x7f0a00d8
        public static final int tool_bar_color_sport = 2131362009; //0x7f0a00d9
        public static final int tool_bar_color_weight = 2131362010; //0x7f0a00da
        public static final int top_bkg_black = 2131362012; //0x7f0a00dc
        public static final int top_bkg_white = 2131362013; //0x7f0a00dd
        public static final int top_txt_black = 2131362014; //0x7f0a00de
        public static final int top_txt_white = 2131362015; //0x7f0a00df
        public static final int transparent = 2131362016; //0x7f0a00e0
        public static final int umeng_socialize_color_group = 2131362017; //0x7f0a00e1
        public static final int umeng_socialize_comments_bg = 2131362018; //0x7f0a00e2
        public static final int umeng_socialize_divider = 2131362019; //0x7f0a00e3
        public static final int umeng_socialize_edit_bg = 2131362020; //0x7f0a00e4
        public static final int umeng_socialize_grid_divider_line = 2131362021; //0x7f0a00e5
        public static final int umeng_socialize_list_item_bgcolor = 2131362022; //0x7f0a00e6
        public static final int umeng_socialize_list_item_textcolor = 2131362023; //0x7f0a00e7
        public static final int umeng_socialize_text_friends_list = 2131362024; //0x7f0a00e8
        public static final int umeng_socialize_text_share_content = 2131362025; //0x7f0a00e9
        public static final int umeng_socialize_text_time = 2131362026; //0x7f0a00ea
        public static final int umeng_socialize_text_title = 2131362027; //0x7f0a00eb
        public static final int umeng_socialize_text_ucenter = 2131362028; //0x7f0a00ec
        public static final int umeng_socialize_ucenter_bg = 2131362029; //0x7f0a00ed
        /**
         * 0x7f0a00f2. The blank white, set below to 0x7f0a00f3, is the next value.
         */
        public static final int whats_on_separator = 2131362034; //0x7f0a00f2
        /**
         * Blank final, set to 2131362035, which is 0x7f0a00f3: 2131362035 minus 2131361792 is 243.
         */
        public static final int white;

        static {
            // Both ColorIds blank finals are assigned here, each exactly once. Reading either of
            // them first starts ColorIds initialization.
            gps_set_black = 2131361898;
            white = 2131362035;
        }
    }

    /**
     * Holds drawable identifiers in the 0x7f02 upper range, whose base is 2130837504. Four blank
     * finals, gps_start, gps_stop, ic_launcher and ic_share, get their values in the static block.
     * Many pairs of fields hold adjacent values, such as a plain and a _selected variant.
     */
    public static final class DrawableIds {
        /**
         * 0x7f020003. 2130837507 minus 2130837504 is 3, which agrees with the note.
         */
        public static final int actionbar_back_indicator = 2130837507; //0x7f020003
        public static final int actionbar_background = 2130837508; //0x7f020004
        public static final int actionbar_btn = 2130837509; //0x7f020005
        public static final int actionbar_btn_normal = 2130837510; //0x7f020006
        public static final int actionbar_btn_pressed = 2130837511; //0x7f020007
        public static final int actionbar_compat_background = 2130837513; //0x7f020009
        public static final int actionbar_compat_button = 2130837514; //0x7f02000a
        public static final int actionbar_compat_logo = 2130837515; //0x7f02000b
        public static final int actionbar_compat_separator = 2130837516; //0x7f02000c
        public static final int arrow_left = 2130837531; //0x7f02001b
        public static final int arrow_right = 2130837532; //0x7f02001c
        public static final int arrow_setting_user = 2130837533; //0x7f02001d
        public static final int arrow_setting_user_press = 2130837534; //0x7f02001e
        public static final int avatar_circle = 2130837535; //0x7f02001f
        public static final int avatar_circle_bkgblack = 2130837536; //0x7f020020
        public static final int avatar_circle_bkgwhite = 2130837537; //0x7f020021
        public static final int avatar_color_tips = 2130837538; //0x7f020022
        public static final int avatar_def = 2130837539; //0x7f020023
        public static final int balanced_bg = 2130837541; //0x7f020025
        public static final int bg_corners = 2130837547; //0x7f02002b
        public static final int bg_gps_checkbox = 2130837548; //0x7f02002c
        public static final int bg_gps_setting = 2130837549; //0x7f02002d
        public static final int bg_white_and_gray_border_conner = 2130837557; //0x7f020035
        public static final int bkg_lock_1 = 2130837566; //0x7f02003e
        public static final int bkg_lock_2 = 2130837567; //0x7f02003f
        public static final int btn_bg_pressed = 2130837591; //0x7f020057
        public static final int btn_bg_selected = 2130837592; //0x7f020058
        public static final int btn_border_black = 2130837599; //0x7f02005f
        public static final int btn_border_gray_bg_transparent = 2130837600; //0x7f020060
        public static final int btn_border_gray_bg_white = 2130837601; //0x7f020061
        public static final int btn_border_green = 2130837602; //0x7f020062
        public static final int btn_border_white = 2130837603; //0x7f020063
        public static final int btn_common = 2130837608; //0x7f020068
        public static final int chat_avatar_circle = 2130837656; //0x7f020098
        public static final int circle_transparent = 2130837732; //0x7f0200e4
        public static final int circle_white = 2130837733; //0x7f0200e5
        /**
         * clock_hand_hour at 0x7f0200e7 and clock_hand_minute at 0x7f0200e8 are drawable
         * identifiers. StyleableIds.ClockView_hand_hour is an array index, 1, not an identifier,
         * and the two must not be swapped.
         */
        public static final int clock_hand_hour = 2130837735; //0x7f0200e7
        public static final int clock_hand_minute = 2130837736; //0x7f0200e8
        public static final int com_facebook_button_icon = 2130837738; //0x7f0200ea
        public static final int com_facebook_button_like_icon_selected = 2130837739; //0x7f0200eb
        public static final int com_facebook_button_send_icon = 2130837740; //0x7f0200ec
        public static final int com_facebook_close = 2130837741; //0x7f0200ed
        public static final int com_facebook_profile_picture_blank_portrait = 2130837742; //0x7f0200ee
        public static final int com_facebook_profile_picture_blank_square = 2130837743; //0x7f0200ef
        public static final int com_facebook_tooltip_black_background = 2130837744; //0x7f0200f0
        public static final int com_facebook_tooltip_black_bottomnub = 2130837745; //0x7f0200f1
        public static final int com_facebook_tooltip_black_topnub = 2130837746; //0x7f0200f2
        public static final int com_facebook_tooltip_black_xout = 2130837747; //0x7f0200f3
        public static final int com_facebook_tooltip_blue_background = 2130837748; //0x7f0200f4
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837749; //0x7f0200f5
        public static final int com_facebook_tooltip_blue_topnub = 2130837750; //0x7f0200f6
        public static final int com_facebook_tooltip_blue_xout = 2130837751; //0x7f0200f7
        public static final int common_text_color_gray_white = 2130837754; //0x7f0200fa
        public static final int custom_info_bubble = 2130837767; //0x7f020107
        public static final int device = 2130837776; //0x7f020110
        public static final int divider = 2130837777; //0x7f020111
        /**
         * The event_ fields run from 0x7f020142 to 0x7f02014e in name order, with the event_x_
         * variants at 0x14a to 0x14e.
         */
        public static final int event_add = 2130837826; //0x7f020142
        public static final int event_bong_2 = 2130837827; //0x7f020143
        public static final int event_heart = 2130837828; //0x7f020144
        public static final int event_phone_1 = 2130837829; //0x7f020145
        public static final int event_qq_5 = 2130837830; //0x7f020146
        public static final int event_sms_3 = 2130837831; //0x7f020147
        public static final int event_sun = 2130837832; //0x7f020148
        public static final int event_wechat_4 = 2130837833; //0x7f020149
        public static final int event_x_bong_2 = 2130837834; //0x7f02014a
        public static final int event_x_phone_1 = 2130837835; //0x7f02014b
        public static final int event_x_qq_5 = 2130837836; //0x7f02014c
        public static final int event_x_sms_3 = 2130837837; //0x7f02014d
        public static final int event_x_wechat_4 = 2130837838; //0x7f02014e
        /**
         * 0x7f020155. The blank gps_start and gps_stop take the next two values, 0x7f020156 and
         * 0x7f020157.
         */
        public static final int gps_setting_checked = 2130837845; //0x7f020155
        /**
         * Blank final, set to 2130837846, which is 0x7f020156.
         */
        public static final int gps_start;
        /**
         * Blank final, 0x7f020157, one above gps_start.
         */
        public static final int gps_stop;
        /**
         * guider_1 to guider_7 alternate with their _title variants from 0x7f02015c to 0x7f020169.
         * So guider_n is 0x7f02015a plus 2n, and guider_n_title is one more.
         */
        public static final int guider_1 = 2130837852; //0x7f02015c
        public static final int guider_1_title = 2130837853; //0x7f02015d
        public static final int guider_2 = 2130837854; //0x7f02015e
        public static final int guider_2_title = 2130837855; //0x7f02015f
        public static final int guider_3 = 2130837856; //0x7f020160
        public static final int guider_3_title = 2130837857; //0x7f020161
        public static final int guider_4 = 2130837858; //0x7f020162
        public static final int guider_4_title = 2130837859; //0x7f020163
        public static final int guider_5 = 2130837860; //0x7f020164
        public static final int guider_5_title = 2130837861; //0x7f020165
        public static final int guider_6 = 2130837862; //0x7f020166
        public static final int guider_6_title = 2130837863; //0x7f020167
        public static final int guider_7 = 2130837864; //0x7f020168
        public static final int guider_7_title = 2130837865; //0x7f020169
        public static final int guider_btn_blue = 2130837866; //0x7f02016a
        public static final int guider_for_xx_2 = 2130837867; //0x7f02016b
        public static final int guider_for_xx_2_title = 2130837868; //0x7f02016c
        public static final int guider_for_xx_3 = 2130837869; //0x7f02016d
        public static final int guider_for_xx_3_title = 2130837870; //0x7f02016e
        public static final int guider_for_xx_4 = 2130837871; //0x7f02016f
        public static final int guider_for_xx_5 = 2130837872; //0x7f020170
        public static final int guider_for_xx_5_title = 2130837873; //0x7f020171
        public static final int guider_for_xx_6 = 2130837874; //0x7f020172
        public static final int guider_for_xx_7 = 2130837875; //0x7f020173
        public static final int guider_share_button = 2130837878; //0x7f020176
        public static final int guider_share_icon = 2130837879; //0x7f020177
        public static final int hi_arrow = 2130837882; //0x7f02017a
        public static final int hi_btn_selector = 2130837883; //0x7f02017b
        public static final int hi_first = 2130837884; //0x7f02017c
        public static final int hi_friend_logo = 2130837885; //0x7f02017d
        public static final int hi_second = 2130837887; //0x7f02017f
        public static final int hi_setting_btn_gray = 2130837888; //0x7f020180
        public static final int hi_third = 2130837889; //0x7f020181
        public static final int ic_bong_restart = 2130837899; //0x7f02018b
        /**
         * Blank final, set to 2130837913, which is 0x7f020199: 2130837913 minus 2130837504 is 409.
         */
        public static final int ic_launcher;
        public static final int ic_more = 2130837922; //0x7f0201a2
        /**
         * Blank final, set to 2130837960, which is 0x7f0201c8, one below ic_share_black at
         * 0x7f0201c9.
         */
        public static final int ic_share;
        public static final int ic_share_black = 2130837961; //0x7f0201c9
        public static final int ic_share_white = 2130837963; //0x7f0201cb
        public static final int ic_share_white_transparent = 2130837964; //0x7f0201cc
        public static final int ic_title_home_default = 2130837967; //0x7f0201cf
        public static final int ic_title_refresh_default = 2130837968; //0x7f0201d0
        public static final int ic_title_share_default = 2130837969; //0x7f0201d1
        public static final int ic_well_done = 2130837971; //0x7f0201d3
        public static final int icon = 2130837972; //0x7f0201d4
        public static final int icon_battery_black = 2130837976; //0x7f0201d8
        public static final int icon_battery_white = 2130837977; //0x7f0201d9
        public static final int icon_bong_long_press = 2130837978; //0x7f0201da
        public static final int icon_del = 2130837983; //0x7f0201df
        public static final int icon_draw_clear = 2130837984; //0x7f0201e0
        public static final int icon_hi = 2130837988; //0x7f0201e4
        public static final int icon_line_share = 2130837993; //0x7f0201e9
        public static final int icon_select_arrow = 2130838007; //0x7f0201f7
        public static final int icon_selected = 2130838008; //0x7f0201f8
        public static final int icon_set_x_bong = 2130838009; //0x7f0201f9
        public static final int icon_set_x_phone = 2130838010; //0x7f0201fa
        public static final int icon_set_x_qq = 2130838011; //0x7f0201fb
        public static final int icon_set_x_sms = 2130838012; //0x7f0201fc
        public static final int icon_set_x_wechat = 2130838013; //0x7f0201fd
        /**
         * From here to icon_set_xx_wechat_selected, each plain field is followed by its _selected
         * variant at one higher value. For example, bong is 0x7f0201fe and bong_selected is
         * 0x7f0201ff.
         */
        public static final int icon_set_xx_bong = 2130838014; //0x7f0201fe
        public static final int icon_set_xx_bong_selected = 2130838015; //0x7f0201ff
        public static final int icon_set_xx_heart = 2130838016; //0x7f020200
        public static final int icon_set_xx_heart_selected = 2130838017; //0x7f020201
        public static final int icon_set_xx_phone = 2130838018; //0x7f020202
        public static final int icon_set_xx_phone_selected = 2130838019; //0x7f020203
        public static final int icon_set_xx_qq = 2130838020; //0x7f020204
        public static final int icon_set_xx_qq_selected = 2130838021; //0x7f020205
        public static final int icon_set_xx_sms = 2130838022; //0x7f020206
        public static final int icon_set_xx_sms_selected = 2130838023; //0x7f020207
        public static final int icon_set_xx_sun = 2130838024; //0x7f020208
        public static final int icon_set_xx_sun_selected = 2130838025; //0x7f020209
        public static final int icon_set_xx_wechat = 2130838026; //0x7f02020a
        public static final int icon_set_xx_wechat_selected = 2130838027; //0x7f02020b
        public static final int line_activity_bg = 2130838056; //0x7f020228
        public static final int line_arrow_left = 2130838057; //0x7f020229
        public static final int line_arrow_right = 2130838058; //0x7f02022a
        public static final int line_energy_bg = 2130838059; //0x7f02022b
        public static final int line_sleep_bg = 2130838060; //0x7f02022c
        public static final int line_weight_bg = 2130838061; //0x7f02022d
        public static final int list_white_blue_selector = 2130838062; //0x7f02022e
        public static final int list_white_green_selector = 2130838063; //0x7f02022f
        public static final int location_marker = 2130838064; //0x7f020230
        public static final int meiyu = 2130838081; //0x7f020241
        public static final int messenger_bubble_large_blue = 2130838083; //0x7f020243
        public static final int messenger_bubble_large_white = 2130838084; //0x7f020244
        public static final int messenger_bubble_small_blue = 2130838085; //0x7f020245
        public static final int messenger_bubble_small_white = 2130838086; //0x7f020246
        public static final int messenger_button_send_round_shadow = 2130838087; //0x7f020247
        public static final int mm_listitem = 2130838089; //0x7f020249
        public static final int mm_listitem_black = 2130838090; //0x7f02024a
        public static final int msg_notify_bg = 2130838101; //0x7f020255
        public static final int msg_notify_bg_border_green = 2130838102; //0x7f020256
        public static final int msg_notify_bg_border_green_right = 2130838103; //0x7f020257
        public static final int msg_notify_bg_border_purple = 2130838104; //0x7f020258
        public static final int msg_notify_bg_border_purple_right = 2130838105; //0x7f020259
        public static final int red_conner = 2130838143; //0x7f02027f
        public static final int refresh_switch_corner = 2130838144; //0x7f020280
        public static final int seekbar_style = 2130838157; //0x7f02028d
        public static final int select_list_divider_blue = 2130838158; //0x7f02028e
        public static final int select_list_divider_green = 2130838159; //0x7f02028f
        public static final int setting_common_bg = 2130838173; //0x7f02029d
        public static final int setting_user_arrow_selector = 2130838180; //0x7f0202a4
        public static final int shake_umeng_socialize_close = 2130838183; //0x7f0202a7
        public static final int shake_umeng_socialize_close_button_style = 2130838184; //0x7f0202a8
        public static final int shake_umeng_socialize_close_pressed = 2130838185; //0x7f0202a9
        public static final int shake_umeng_socialize_edittext_corner = 2130838186; //0x7f0202aa
        public static final int shake_umeng_socialize_imgview_border = 2130838187; //0x7f0202ab
        public static final int shake_umeng_socialize_preview_edit_corners_style = 2130838188; //0x7f0202ac
        public static final int shake_umeng_socialize_shake_layout_corner = 2130838189; //0x7f0202ad
        public static final int shake_umeng_socialize_share_btn_style = 2130838190; //0x7f0202ae
        public static final int share_icon_bike = 2130838194; //0x7f0202b2
        public static final int share_icon_light_sport = 2130838195; //0x7f0202b3
        public static final int share_icon_quiet = 2130838196; //0x7f0202b4
        public static final int share_icon_run = 2130838197; //0x7f0202b5
        public static final int share_icon_sleep = 2130838198; //0x7f0202b6
        public static final int share_icon_sport = 2130838199; //0x7f0202b7
        public static final int share_icon_stride = 2130838200; //0x7f0202b8
        public static final int share_icon_swim = 2130838201; //0x7f0202b9
        public static final int share_icon_vehic = 2130838202; //0x7f0202ba
        public static final int share_icon_walk = 2130838203; //0x7f0202bb
        public static final int slide_menu_bg = 2130838209; //0x7f0202c1
        public static final int social_introduce = 2130838217; //0x7f0202c9
        public static final int socialize_banner_module = 2130838218; //0x7f0202ca
        public static final int test = 2130838235; //0x7f0202db
        public static final int tips_expand = 2130838247; //0x7f0202e7
        public static final int tips_gps = 2130838248; //0x7f0202e8
        public static final int tips_sleep_sport = 2130838249; //0x7f0202e9
        public static final int tips_yes = 2130838250; //0x7f0202ea
        public static final int together_sleep_logo = 2130838252; //0x7f0202ec
        public static final int together_sleep_share_logo = 2130838253; //0x7f0202ed
        public static final int together_sport_share_logo = 2130838254; //0x7f0202ee
        public static final int touch_cicle_green = 2130838255; //0x7f0202ef
        public static final int touch_cicle_red = 2130838256; //0x7f0202f0
        public static final int touch_cicle_white = 2130838257; //0x7f0202f1
        /**
         * trigger_20 at 0x7f0202f2 and trigger_21 at 0x7f0202f3 are adjacent. The digits are part
         * of the names and do not match the values.
         */
        public static final int trigger_20 = 2130838258; //0x7f0202f2
        public static final int trigger_21 = 2130838259; //0x7f0202f3
        public static final int trigger_bong = 2130838260; //0x7f0202f4
        public static final int trigger_default = 2130838261; //0x7f0202f5
        public static final int trigger_mail = 2130838262; //0x7f0202f6
        public static final int trigger_message = 2130838263; //0x7f0202f7
        public static final int trigger_phone = 2130838264; //0x7f0202f8
        public static final int trigger_qq = 2130838265; //0x7f0202f9
        public static final int trigger_wechat = 2130838266; //0x7f0202fa
        public static final int umeng_default_avatar = 2130838270; //0x7f0202fe
        public static final int umeng_example_shape_gradient_grey_7 = 2130838271; //0x7f0202ff
        public static final int umeng_example_shape_hollow_grey = 2130838272; //0x7f020300
        public static final int umeng_example_socialize_action_icon = 2130838273; //0x7f020301
        public static final int umeng_example_socialize_personal = 2130838274; //0x7f020302
        public static final int umeng_example_socialize_wel = 2130838275; //0x7f020303
        public static final int umeng_socialize_action_back = 2130838276; //0x7f020304
        public static final int umeng_socialize_action_back_normal = 2130838277; //0x7f020305
        public static final int umeng_socialize_action_back_selected = 2130838278; //0x7f020306
        public static final int umeng_socialize_action_like = 2130838279; //0x7f020307
        public static final int umeng_socialize_action_personal_icon = 2130838280; //0x7f020308
        public static final int umeng_socialize_action_personal_normal = 2130838281; //0x7f020309
        public static final int umeng_socialize_action_personal_selected = 2130838282; //0x7f02030a
        public static final int umeng_socialize_action_share_icon = 2130838283; //0x7f02030b
        public static final int umeng_socialize_action_share_normal = 2130838284; //0x7f02030c
        public static final int umeng_socialize_action_share_selected = 2130838285; //0x7f02030d
        public static final int umeng_socialize_action_unlike = 2130838286; //0x7f02030e
        public static final int umeng_socialize_actionbar_bg = 2130838287; //0x7f02030f
        public static final int umeng_socialize_at_button = 2130838288; //0x7f020310
        public static final int umeng_socialize_at_normal = 2130838289; //0x7f020311
        public static final int umeng_socialize_at_selected = 2130838290; //0x7f020312
        public static final int umeng_socialize_bind_bg = 2130838291; //0x7f020313
        public static final int umeng_socialize_button_blue = 2130838292; //0x7f020314
        public static final int umeng_socialize_button_grey = 2130838293; //0x7f020315
        public static final int umeng_socialize_button_grey_blue = 2130838294; //0x7f020316
        public static final int umeng_socialize_button_login = 2130838295; //0x7f020317
        public static final int umeng_socialize_button_login_normal = 2130838296; //0x7f020318
        public static final int umeng_socialize_button_login_pressed = 2130838297; //0x7f020319
        public static final int umeng_socialize_button_red = 2130838298; //0x7f02031a
        public static final int umeng_socialize_button_red_blue = 2130838299; //0x7f02031b
        public static final int umeng_socialize_button_white = 2130838300; //0x7f02031c
        public static final int umeng_socialize_button_white_blue = 2130838301; //0x7f02031d
        public static final int umeng_socialize_checked = 2130838302; //0x7f02031e
        public static final int umeng_socialize_comment_bg = 2130838303; //0x7f02031f
        public static final int umeng_socialize_comment_icon = 2130838304; //0x7f020320
        public static final int umeng_socialize_comment_item_bg_shape = 2130838305; //0x7f020321
        public static final int umeng_socialize_comment_normal = 2130838306; //0x7f020322
        public static final int umeng_socialize_comment_selected = 2130838307; //0x7f020323
        public static final int umeng_socialize_commnet_header_bg = 2130838308; //0x7f020324
        public static final int umeng_socialize_default_avatar = 2130838309; //0x7f020325
        public static final int umeng_socialize_divider_line = 2130838310; //0x7f020326
        public static final int umeng_socialize_douban_off = 2130838311; //0x7f020327
        public static final int umeng_socialize_douban_on = 2130838312; //0x7f020328
        public static final int umeng_socialize_evernote = 2130838313; //0x7f020329
        public static final int umeng_socialize_evernote_gray = 2130838314; //0x7f02032a
        public static final int umeng_socialize_example_setting = 2130838315; //0x7f02032b
        public static final int umeng_socialize_facebook = 2130838316; //0x7f02032c
        public static final int umeng_socialize_facebook_close = 2130838317; //0x7f02032d
        public static final int umeng_socialize_facebook_off = 2130838318; //0x7f02032e
        public static final int umeng_socialize_fetch_image = 2130838319; //0x7f02032f
        public static final int umeng_socialize_fetch_location_disabled = 2130838320; //0x7f020330
        public static final int umeng_socialize_flickr = 2130838321; //0x7f020331
        public static final int umeng_socialize_flickr_gray = 2130838322; //0x7f020332
        public static final int umeng_socialize_follow_check = 2130838323; //0x7f020333
        public static final int umeng_socialize_follow_off = 2130838324; //0x7f020334
        public static final int umeng_socialize_follow_on = 2130838325; //0x7f020335
        public static final int umeng_socialize_foursquare = 2130838326; //0x7f020336
        public static final int umeng_socialize_foursquare_gray = 2130838327; //0x7f020337
        public static final int umeng_socialize_gmail_off = 2130838328; //0x7f020338
        public static final int umeng_socialize_gmail_on = 2130838329; //0x7f020339
        public static final int umeng_socialize_google = 2130838330; //0x7f02033a
        public static final int umeng_socialize_instagram_off = 2130838331; //0x7f02033b
        public static final int umeng_socialize_instagram_on = 2130838332; //0x7f02033c
        public static final int umeng_socialize_kakao = 2130838333; //0x7f02033d
        public static final int umeng_socialize_kakao_gray = 2130838334; //0x7f02033e
        public static final int umeng_socialize_laiwang = 2130838335; //0x7f02033f
        public static final int umeng_socialize_laiwang_dynamic = 2130838336; //0x7f020340
        public static final int umeng_socialize_laiwang_dynamic_gray = 2130838337; //0x7f020341
        public static final int umeng_socialize_laiwang_gray = 2130838338; //0x7f020342
        public static final int umeng_socialize_light_bar_bg = 2130838339; //0x7f020343
        public static final int umeng_socialize_light_bar_bg_pad = 2130838340; //0x7f020344
        public static final int umeng_socialize_line = 2130838341; //0x7f020345
        public static final int umeng_socialize_line_gray = 2130838342; //0x7f020346
        public static final int umeng_socialize_linkedin = 2130838343; //0x7f020347
        public static final int umeng_socialize_linkedin_gray = 2130838344; //0x7f020348
        public static final int umeng_socialize_location_grey = 2130838345; //0x7f020349
        public static final int umeng_socialize_location_ic = 2130838346; //0x7f02034a
        public static final int umeng_socialize_location_mark = 2130838347; //0x7f02034b
        public static final int umeng_socialize_location_off = 2130838348; //0x7f02034c
        public static final int umeng_socialize_location_on = 2130838349; //0x7f02034d
        public static final int umeng_socialize_nav_bar_bg = 2130838350; //0x7f02034e
        public static final int umeng_socialize_nav_bar_bg_pad = 2130838351; //0x7f02034f
        public static final int umeng_socialize_oauth_check = 2130838352; //0x7f020350
        public static final int umeng_socialize_oauth_check_off = 2130838353; //0x7f020351
        public static final int umeng_socialize_oauth_check_on = 2130838354; //0x7f020352
        public static final int umeng_socialize_pinterest = 2130838355; //0x7f020353
        public static final int umeng_socialize_pinterest_gray = 2130838356; //0x7f020354
        public static final int umeng_socialize_pocket = 2130838357; //0x7f020355
        public static final int umeng_socialize_pocket_gray = 2130838358; //0x7f020356
        public static final int umeng_socialize_pulltorefresh_arrow = 2130838359; //0x7f020357
        public static final int umeng_socialize_pv = 2130838360; //0x7f020358
        public static final int umeng_socialize_qq_off = 2130838361; //0x7f020359
        public static final int umeng_socialize_qq_on = 2130838362; //0x7f02035a
        public static final int umeng_socialize_qzone_off = 2130838363; //0x7f02035b
        public static final int umeng_socialize_qzone_on = 2130838364; //0x7f02035c
        public static final int umeng_socialize_refersh = 2130838365; //0x7f02035d
        public static final int umeng_socialize_renren_off = 2130838366; //0x7f02035e
        public static final int umeng_socialize_renren_on = 2130838367; //0x7f02035f
        public static final int umeng_socialize_search_icon = 2130838368; //0x7f020360
        public static final int umeng_socialize_shape_solid_black = 2130838369; //0x7f020361
        public static final int umeng_socialize_shape_solid_grey = 2130838370; //0x7f020362
        public static final int umeng_socialize_share_music = 2130838371; //0x7f020363
        public static final int umeng_socialize_share_pic = 2130838372; //0x7f020364
        public static final int umeng_socialize_share_to_button = 2130838373; //0x7f020365
        public static final int umeng_socialize_share_transparent_corner = 2130838374; //0x7f020366
        public static final int umeng_socialize_share_video = 2130838375; //0x7f020367
        public static final int umeng_socialize_shareboard_item_background = 2130838376; //0x7f020368
        public static final int umeng_socialize_sidebar_normal = 2130838377; //0x7f020369
        public static final int umeng_socialize_sidebar_selected = 2130838378; //0x7f02036a
        public static final int umeng_socialize_sidebar_selector = 2130838379; //0x7f02036b
        public static final int umeng_socialize_sina_off = 2130838380; //0x7f02036c
        public static final int umeng_socialize_sina_on = 2130838381; //0x7f02036d
        public static final int umeng_socialize_sms_off = 2130838382; //0x7f02036e
        public static final int umeng_socialize_sms_on = 2130838383; //0x7f02036f
        public static final int umeng_socialize_switchimage_choose = 2130838384; //0x7f020370
        public static final int umeng_socialize_switchimage_unchoose = 2130838385; //0x7f020371
        public static final int umeng_socialize_title_back_bt = 2130838386; //0x7f020372
        public static final int umeng_socialize_title_back_bt_normal = 2130838387; //0x7f020373
        public static final int umeng_socialize_title_back_bt_selected = 2130838388; //0x7f020374
        public static final int umeng_socialize_title_right_bt = 2130838389; //0x7f020375
        public static final int umeng_socialize_title_right_bt_normal = 2130838390; //0x7f020376
        public static final int umeng_socialize_title_right_bt_selected = 2130838391; //0x7f020377
        public static final int umeng_socialize_title_tab_button_left = 2130838392; //0x7f020378
        public static final int umeng_socialize_title_tab_button_right = 2130838393; //0x7f020379
        public static final int umeng_socialize_title_tab_left_normal = 2130838394; //0x7f02037a
        public static final int umeng_socialize_title_tab_left_pressed = 2130838395; //0x7f02037b
        public static final int umeng_socialize_title_tab_right_normal = 2130838396; //0x7f02037c
        public static final int umeng_socialize_title_tab_right_pressed = 2130838397; //0x7f02037d
        public static final int umeng_socialize_tumblr = 2130838398; //0x7f02037e
        public static final int umeng_socialize_tumblr_gray = 2130838399; //0x7f02037f
        public static final int umeng_socialize_twitter = 2130838400; //0x7f020380
        public static final int umeng_socialize_tx_off = 2130838401; //0x7f020381
        public static final int umeng_socialize_tx_on = 2130838402; //0x7f020382
        public static final int umeng_socialize_wechat = 2130838403; //0x7f020383
        public static final int umeng_socialize_wechat_gray = 2130838404; //0x7f020384
        public static final int umeng_socialize_whatsapp = 2130838405; //0x7f020385
        public static final int umeng_socialize_whatsapp_gray = 2130838406; //0x7f020386
        public static final int umeng_socialize_window_shadow_pad = 2130838407; //0x7f020387
        public static final int umeng_socialize_wxcircle = 2130838408; //0x7f020388
        public static final int umeng_socialize_wxcircle_gray = 2130838409; //0x7f020389
        public static final int umeng_socialize_x_button = 2130838410; //0x7f02038a
        public static final int umeng_socialize_yixin = 2130838411; //0x7f02038b
        public static final int umeng_socialize_yixin_circle = 2130838412; //0x7f02038c
        public static final int umeng_socialize_yixin_circle_gray = 2130838413; //0x7f02038d
        public static final int umeng_socialize_yixin_gray = 2130838414; //0x7f02038e
        public static final int umeng_socialize_ynote = 2130838415; //0x7f02038f
        public static final int umeng_socialize_ynote_gray = 2130838416; //0x7f020390
        public static final int umeng_strock_bg_1 = 2130838417; //0x7f020391
        public static final int umeng_strock_bg_high_light = 2130838418; //0x7f020392
        /**
         * 0x7f0203a6. Both this drawable and the StyleableIds BongWatchCirclePreviewView group
         * deal with a watch circle, but the two are not linked in code.
         */
        public static final int watch_circle_out = 2130838438; //0x7f0203a6
        public static final int weixin_icon = 2130838441; //0x7f0203a9
        public static final int wxcircel = 2130838462; //0x7f0203be

        static {
            // Assigns all four DrawableIds blank finals, each exactly once. The values 0x7f020156
            // and 0x7f020157 are the next two after gps_setting_checked.
            gps_start = 2130837846;
            gps_stop = 2130837847;
            // 0x7f020199, which lies between ic_bong_restart at 0x7f02018b and ic_more at
            // 0x7f0201a2.
            ic_launcher = 2130837913;
            // 0x7f0201c8. This is the last assignment in the file, and after it every blank final
            // in DrawableIds is set.
            ic_share = 2130837960;
        }
    }
}
