/*
 * Holds view id values as int fields in two groups: fields named by a hexadecimal id and set to
 * the equal decimal literal, and readably named fields that each copy the R.id member of the same
 * name. Every field is a blank final assigned once in the single static initializer, which runs in
 * full on the first read of any field; there are no methods or other state. Since values are
 * assigned there rather than in the declarations, no field is a compile-time constant: none can be
 * a switch case label or annotation value, and callers read each at run time.
 */
package com.welnetro.teacher;

// View id resource values, each named after its hexadecimal id.
public final class ResourceIds {
    /**
     * Worked check of the naming rule: 0x7F090000 is 2131296256 and 0x9E is 158, so this field
     * gets 2131296414 in the static block. In Android's id layout the top byte, 0x7F, is the app's
     * own package and the next byte, 0x09, the resource type, shared by every hex-named field
     * here; the low 16 bits are the entry within that type.
     */
    public static final int ID_7F09009E;

    /**
     * Declaration order is not by value: fields are interleaved as 9E, DC, 1E2, 304, 3C1, 435,
     * then 9F, DD and so on, while the static block assigns them in ascending order, so find a
     * field's value by searching for its name rather than by position. Declaration order has no
     * effect on the values, since all of them are set in that one block.
     */
    public static final int ID_7F0900DC;

    /**
     * 0x1E2 is 1×256 + 14×16 + 2 = 482, and 2131296256 + 482 = 2131296738, the literal this field
     * is given. Name and literal must change together; nothing in the code compares them, so a
     * mismatch would still compile and hand out a different id than the name spells.
     */
    public static final int ID_7F0901E2;

    public static final int ID_7F090304;

    /**
     * Each field here is a blank final: Java requires the static initializer to assign it exactly
     * once on every path, so dropping its line there, or assigning it a second time, is a compile
     * error rather than a default of 0 at run time.
     */
    public static final int ID_7F0903C1;

    /**
     * 0x435 is 4×256 + 3×16 + 5 = 1077, giving 2131297333; the high ids run up to 0x46F, which is
     * 1135 and 2131297391, the largest literal in the static block.
     */
    public static final int ID_7F090435;

    public static final int ID_7F09009F;

    public static final int ID_7F0900DD;

    public static final int ID_7F0901E3;

    public static final int ID_7F090305;

    public static final int ID_7F0903CA;

    public static final int ID_7F090436;

    public static final int ID_7F0900A0;

    public static final int ID_7F0900EE;

    public static final int ID_7F0901F1;

    public static final int ID_7F09030A;

    public static final int ID_7F0903CB;

    public static final int ID_7F090437;

    public static final int ID_7F0900A3;

    public static final int ID_7F0900F0;

    public static final int ID_7F0901F8;

    public static final int ID_7F09030B;

    /**
     * 0x3CC is 3×256 + 12×16 + 12 = 972, so 2131297228; 0x3CA through 0x3D3 form an unbroken run
     * of ten ids, 2131297226 to 2131297235, each one above the last.
     */
    public static final int ID_7F0903CC;

    public static final int ID_7F090438;

    public static final int ID_7F0900A4;

    public static final int ID_7F0900F1;

    public static final int ID_7F0901F9;

    public static final int ID_7F09030C;

    public static final int ID_7F0903CD;

    public static final int ID_7F090439;

    public static final int ID_7F0900A5;

    public static final int ID_7F0900F6;

    public static final int ID_7F0901FA;

    public static final int ID_7F09030D;

    public static final int ID_7F0903CE;

    public static final int ID_7F09043A;

    public static final int ID_7F0900A6;

    /**
     * Entries above 0xFF carry into the third hex digit: 0x107 is 256 + 7 = 263, so this field is
     * 2131296519. Every value in the class is a positive int, since 0x7F in the top byte leaves
     * the sign bit clear.
     */
    public static final int ID_7F090107;

    public static final int ID_7F0901FB;

    public static final int ID_7F090311;

    public static final int ID_7F0903CF;

    public static final int ID_7F09043B;

    public static final int ID_7F0900A8;

    public static final int ID_7F090108;

    public static final int ID_7F0901FC;

    public static final int ID_7F090319;

    public static final int ID_7F0903D0;

    public static final int ID_7F09043C;

    public static final int ID_7F0900AA;

    public static final int ID_7F09010A;

    public static final int ID_7F090205;

    public static final int ID_7F09031A;

    /**
     * 0x3D1 is 768 + 13×16 + 1 = 977, so 2131297233; the field sits in the sixth interleaved run,
     * whose neighbours in declaration order are 0x318-range and 0x43D-range ids rather than 0x3D0
     * or 0x3D2.
     */
    public static final int ID_7F0903D1;

    public static final int ID_7F09043D;

    public static final int ID_7F0900AB;

    /**
     * 0x143 is 256 + 4×16 + 3 = 323, so 2131296579. The set has gaps, here from 0x10A straight to
     * 0x143, so fields next to each other in value need not differ by one, and no arithmetic on
     * one id yields another.
     */
    public static final int ID_7F090143;

    public static final int ID_7F090207;

    public static final int ID_7F09031C;

    public static final int ID_7F0903D2;

    public static final int ID_7F090441;

    public static final int ID_7F0900AC;

    public static final int ID_7F090149;

    public static final int ID_7F090208;

    public static final int ID_7F09031D;

    public static final int ID_7F0903D3;

    public static final int ID_7F090448;

    public static final int ID_7F0900AD;

    public static final int ID_7F09014D;

    public static final int ID_7F09020B;

    public static final int ID_7F09031E;

    public static final int ID_7F0903D5;

    public static final int ID_7F09044A;

    public static final int ID_7F0900AE;

    public static final int ID_7F09014F;

    public static final int ID_7F09020C;

    public static final int ID_7F09031F;

    public static final int ID_7F0903D6;

    public static final int ID_7F09044E;

    public static final int ID_7F0900AF;

    public static final int ID_7F09015C;

    public static final int ID_7F090224;

    public static final int ID_7F090320;

    public static final int ID_7F0903D7;

    public static final int ID_7F09044F;

    public static final int ID_7F0900B0;

    /**
     * 0x161 is 256 + 96 + 1 = 353, so 2131296609; 0x161 through 0x16C form an unbroken run of
     * twelve ids, 2131296609 to 2131296620, that differ by one each.
     */
    public static final int ID_7F090161;

    public static final int ID_7F090225;

    public static final int ID_7F090324;

    public static final int ID_7F0903DB;

    public static final int ID_7F090450;

    public static final int ID_7F0900B1;

    public static final int ID_7F090162;

    public static final int ID_7F090226;

    public static final int ID_7F090325;

    public static final int ID_7F0903DC;

    public static final int ID_7F090453;

    public static final int ID_7F0900B2;

    public static final int ID_7F090163;

    public static final int ID_7F090229;

    public static final int ID_7F09032C;

    public static final int ID_7F0903DD;

    public static final int ID_7F090456;

    public static final int ID_7F0900B3;

    public static final int ID_7F090164;

    public static final int ID_7F09023F;

    public static final int ID_7F090331;

    public static final int ID_7F0903DE;

    public static final int ID_7F090458;

    public static final int ID_7F0900B4;

    public static final int ID_7F090165;

    public static final int ID_7F090241;

    public static final int ID_7F090332;

    public static final int ID_7F0903DF;

    /**
     * 0x460 is 4×256 + 6×16 = 1120, so 2131297376; the declarations here still alternate across
     * the interleaved runs, so the next field declared, 0x7F0900B5, is far lower in value.
     */
    public static final int ID_7F090460;

    public static final int ID_7F0900B5;

    public static final int ID_7F090166;

    public static final int ID_7F090247;

    public static final int ID_7F090333;

    public static final int ID_7F0903E0;

    public static final int ID_7F090461;

    public static final int ID_7F0900B6;

    public static final int ID_7F090167;

    public static final int ID_7F090255;

    public static final int ID_7F090334;

    public static final int ID_7F0903E1;

    public static final int ID_7F090462;

    public static final int ID_7F0900B8;

    public static final int ID_7F090168;

    public static final int ID_7F090257;

    public static final int ID_7F090335;

    public static final int ID_7F0903E2;

    public static final int ID_7F090464;

    public static final int ID_7F0900B9;

    public static final int ID_7F090169;

    public static final int ID_7F090258;

    public static final int ID_7F090336;

    public static final int ID_7F0903E4;

    /**
     * 0x46B is 1024 + 96 + 11 = 1131, so 2131297387; only 0x46D and 0x46F lie above it among the
     * literals, at 2131297389 and 2131297391.
     */
    public static final int ID_7F09046B;

    public static final int ID_7F0900BB;

    public static final int ID_7F09016A;

    public static final int ID_7F090259;

    public static final int ID_7F090337;

    public static final int ID_7F0903E5;

    public static final int ID_7F09046D;

    public static final int ID_7F0900BC;

    public static final int ID_7F09016B;

    public static final int ID_7F09025A;

    public static final int ID_7F090338;

    public static final int ID_7F0903E7;

    public static final int ID_7F09046F;

    public static final int ID_7F0900BD;

    public static final int ID_7F09016C;

    public static final int ID_7F09025B;

    public static final int ID_7F09033C;

    public static final int ID_7F0903E8;

    /**
     * The smallest id in the set: 0x17 is 23, giving 2131296279, which is why its assignment opens
     * the static block even though it is declared after much larger ids such as 0x46F.
     */
    public static final int ID_7F090017;

    public static final int ID_7F0900BE;

    public static final int ID_7F090171;

    public static final int ID_7F09025C;

    public static final int ID_7F090340;

    public static final int ID_7F0903E9;

    /**
     * 0x18 is 24, so 2131296280, exactly one above the 2131296279 of the field before; two
     * literals differ by one only where their hex names do.
     */
    public static final int ID_7F090018;

    public static final int ID_7F0900BF;

    public static final int ID_7F090172;

    public static final int ID_7F09025D;

    public static final int ID_7F090344;

    public static final int ID_7F0903EA;

    public static final int ID_7F090056;

    public static final int ID_7F0900C0;

    public static final int ID_7F090173;

    public static final int ID_7F09025E;

    public static final int ID_7F09034C;

    public static final int ID_7F0903EB;

    public static final int ID_7F090057;

    public static final int ID_7F0900C1;

    public static final int ID_7F090174;

    public static final int ID_7F09025F;

    public static final int ID_7F090355;

    public static final int ID_7F0903EC;

    public static final int ID_7F090058;

    public static final int ID_7F0900C2;

    public static final int ID_7F090175;

    public static final int ID_7F090260;

    public static final int ID_7F09035D;

    public static final int ID_7F0903ED;

    public static final int ID_7F090059;

    public static final int ID_7F0900C3;

    public static final int ID_7F090177;

    /**
     * 0x2A3 is 2×256 + 10×16 + 3 = 675, so 2131296931; when checking any of these names by hand, A
     * through F stand for 10 through 15.
     */
    public static final int ID_7F0902A3;

    public static final int ID_7F090360;

    public static final int ID_7F0903EE;

    public static final int ID_7F09005A;

    public static final int ID_7F0900C4;

    public static final int ID_7F090178;

    public static final int ID_7F0902A6;

    public static final int ID_7F090366;

    public static final int ID_7F0903EF;

    public static final int ID_7F090062;

    public static final int ID_7F0900C5;

    public static final int ID_7F09017A;

    public static final int ID_7F0902BA;

    public static final int ID_7F090367;

    public static final int ID_7F0903F0;

    public static final int ID_7F09006D;

    public static final int ID_7F0900C6;

    public static final int ID_7F09017B;

    public static final int ID_7F0902C3;

    public static final int ID_7F090368;

    public static final int ID_7F0903F1;

    /**
     * 0x6E is 6×16 + 14 = 110, so 2131296366; 0x6D to 0x71 form a run of five, 2131296365 to
     * 2131296369, after which the next value is 0x73 and 0x72 is absent.
     */
    public static final int ID_7F09006E;

    public static final int ID_7F0900C7;

    public static final int ID_7F09017C;

    public static final int ID_7F0902C5;

    public static final int ID_7F090369;

    public static final int ID_7F0903F2;

    public static final int ID_7F09006F;

    public static final int ID_7F0900C9;

    public static final int ID_7F090187;

    /**
     * 0x2DA is 512 + 13×16 + 10 = 730, so 2131296986, the first of eleven values assigned in a run
     * through 0x2E5 with only 0x2E4 missing.
     */
    public static final int ID_7F0902DA;

    public static final int ID_7F09036A;

    public static final int ID_7F0903F3;

    public static final int ID_7F090070;

    public static final int ID_7F0900CA;

    public static final int ID_7F090188;

    public static final int ID_7F0902DB;

    public static final int ID_7F09037C;

    public static final int ID_7F0903F4;

    public static final int ID_7F090071;

    public static final int ID_7F0900CB;

    public static final int ID_7F090189;

    public static final int ID_7F0902DC;

    public static final int ID_7F09037D;

    public static final int ID_7F09040A;

    public static final int ID_7F090073;

    public static final int ID_7F0900CC;

    public static final int ID_7F0901A9;

    public static final int ID_7F0902DD;

    public static final int ID_7F09037E;

    public static final int ID_7F09040B;

    public static final int ID_7F09007C;

    public static final int ID_7F0900CE;

    public static final int ID_7F0901AA;

    public static final int ID_7F0902DE;

    public static final int ID_7F09037F;

    public static final int ID_7F090413;

    public static final int ID_7F09007E;

    public static final int ID_7F0900CF;

    /**
     * 0x1BF is 256 + 11×16 + 15 = 447, so 2131296703; sitting between 0x7F0900CF and 0x7F0902DF in
     * the declarations says nothing about its value.
     */
    public static final int ID_7F0901BF;

    public static final int ID_7F0902DF;

    public static final int ID_7F090380;

    public static final int ID_7F090421;

    public static final int ID_7F090087;

    public static final int ID_7F0900D0;

    public static final int ID_7F0901C2;

    public static final int ID_7F0902E0;

    public static final int ID_7F090381;

    public static final int ID_7F090422;

    public static final int ID_7F090094;

    public static final int ID_7F0900D1;

    public static final int ID_7F0901C3;

    public static final int ID_7F0902E1;

    public static final int ID_7F090382;

    public static final int ID_7F090423;

    public static final int ID_7F090095;

    public static final int ID_7F0900D2;

    public static final int ID_7F0901D0;

    public static final int ID_7F0902E2;

    /**
     * 0x398 is 3×256 + 9×16 + 8 = 920, so 2131297176. Every literal shares the top sixteen bits
     * 0x7F09, so value >>> 16 is 32521 for each field in this group.
     */
    public static final int ID_7F090398;

    public static final int ID_7F090424;

    public static final int ID_7F090096;

    public static final int ID_7F0900D4;

    public static final int ID_7F0901D3;

    public static final int ID_7F0902E3;

    public static final int ID_7F0903A5;

    public static final int ID_7F090425;

    public static final int ID_7F090098;

    public static final int ID_7F0900D5;

    public static final int ID_7F0901D4;

    public static final int ID_7F0902E5;

    public static final int ID_7F0903A8;

    public static final int ID_7F090426;

    public static final int ID_7F090099;

    public static final int ID_7F0900D7;

    public static final int ID_7F0901D7;

    public static final int ID_7F0902F5;

    /**
     * 0x3AE is 768 + 160 + 14 = 942, so 2131297198; value & 0xFFFF recovers the entry, 942 here,
     * for any hex-named field.
     */
    public static final int ID_7F0903AE;

    public static final int ID_7F090428;

    public static final int ID_7F09009A;

    public static final int ID_7F0900D8;

    public static final int ID_7F0901D9;

    public static final int ID_7F0902F7;

    public static final int ID_7F0903AF;

    public static final int ID_7F09042E;

    /**
     * 0x9B is 9×16 + 11 = 155, so 2131296411; 0x98 through 0xA0 are all present, nine ids from
     * 2131296408 to 2131296416 with no gap.
     */
    public static final int ID_7F09009B;

    public static final int ID_7F0900D9;

    public static final int ID_7F0901DB;

    public static final int ID_7F0902FF;

    public static final int ID_7F0903B1;

    public static final int ID_7F09042F;

    public static final int ID_7F09009C;

    public static final int ID_7F0900DA;

    public static final int ID_7F0901DE;

    public static final int ID_7F090302;

    public static final int ID_7F0903BA;

    public static final int ID_7F090430;

    public static final int ID_7F09009D;

    public static final int ID_7F0900DB;

    public static final int ID_7F0901DF;

    public static final int ID_7F090303;

    public static final int ID_7F0903BF;

    /**
     * The last hex-named field: 0x431 is 1024 + 48 + 1 = 1073, so 2131297329. A new field of this
     * kind needs a declaration here, a literal equal to its name's value, and one assignment in
     * the static block.
     */
    public static final int ID_7F090431;

    // View ids under the names the screens read them by; assigned from R below.

    public static final int aboutLayout;

    /**
     * Like aboutLayout just above, this and every field below carries no literal and copies the
     * R.id member of the same name in the static block, so its value is whatever R.id holds, not a
     * number written in this file. The code ties none of these fields to any hex-named field; two
     * fields share a value only if R.id gives them one.
     */
    public static final int aboutVersion;

    public static final int addButton;

    public static final int add_attach_image;

    public static final int add_attach_recycler;

    public static final int add_button;

    public static final int add_grow_recycler;

    public static final int allPointValue;

    public static final int assessName;

    public static final int assessNumber;

    public static final int assessRule;

    public static final int assessmentRecyclerView;

    public static final int assessmentViewPager;

    public static final int averageToolbar;

    public static final int average_recycler_view;

    public static final int bar_chart;

    public static final int btnAdd;

    public static final int btnBack;

    public static final int btnClear;

    public static final int btnColor;

    public static final int btnColorBlack;

    public static final int btnColorCyan;

    public static final int btnColorGreen;

    public static final int btnColorRed;

    /**
     * btnColor and the five btnColor fields with a colour suffix are six separate fields, each
     * copied from its own R.id member; nothing here groups them into an array, so each is reached
     * only by its own name.
     */
    public static final int btnColorWhite;

    public static final int btnPaint;

    public static final int btnRotate90;

    /**
     * btnRotate90 and btnRotate_90 are distinct fields copied from two distinct R.id members; the
     * underscore belongs to the name, so a caller must use the exact spelling its layout declares.
     */
    public static final int btnRotate_90;

    public static final int btnSubmit;

    public static final int btn_back_work;

    public static final int btn_cancel;

    public static final int btn_filter;

    public static final int btn_next;

    public static final int btn_preview;

    public static final int btn_push;

    public static final int btn_read_students;

    public static final int btn_save_report;

    public static final int btn_search;

    public static final int btn_student;

    public static final int btn_submit;

    public static final int btn_submit_students;

    public static final int btn_update;

    public static final int btn_verify;

    /**
     * addButton, add_button, btnAdd and button_add are four separate fields, each read from its
     * own R.id member; the code aliases none of them to another, so swapping one for another in a
     * caller changes the id it gets.
     */
    public static final int button_add;

    public static final int center_container;

    public static final int close_view;

    public static final int commitButton;

    public static final int config_recycler_view;

    public static final int confirmButton;

    /**
     * confirmButton and confirm_button, like the other camel-case and underscore pairs in this
     * list, are independent fields; each must exist in R.id under exactly that spelling or this
     * class fails to compile.
     */
    public static final int confirm_button;

    public static final int desc_remark_view;

    public static final int drawer_button;

    public static final int drawer_layout;

    public static final int edit_phone;

    public static final int edit_search;

    public static final int edit_verify;

    public static final int etSearch;

    public static final int filter_button;

    public static final int flag_recycler_view;

    public static final int floe_flag_title;

    public static final int gradeFilter;

    public static final int grade_class_name;

    public static final int group_mode;

    public static final int group_status;

    public static final int group_time;

    public static final int growth_details_recycler;

    public static final int growth_recycler_view;

    public static final int home_menu_recycler_view;

    public static final int home_time_view;

    public static final int home_user_icon;

    public static final int home_user_name;

    public static final int imageView;

    public static final int image_avatar;

    public static final int image_filter;

    public static final int image_search;

    public static final int img_avatar;

    public static final int img_menu;

    public static final int img_rank;

    public static final int initLoadView;

    public static final int ivSearch;

    public static final int iv_back;

    public static final int iv_search;

    public static final int iv_time;

    /**
     * The spelling krefresh must match the R.id member it copies letter for letter, since its
     * assignment in the static block names R.id.krefresh directly.
     */
    public static final int krefresh;

    public static final int layoutApplyTeam;

    public static final int layoutClassManager;

    public static final int layout_about;

    public static final int layout_change_password;

    public static final int layout_clear_cache;

    public static final int layout_groups;

    public static final int layout_phone;

    public static final int layout_report_type1;

    public static final int layout_report_type2;

    /**
     * The trailing digits in layout_report_type1 to layout_report_type3 are part of the names; no
     * loop or index reaches them here, so each of the three is read only through its own field.
     */
    public static final int layout_report_type3;

    public static final int ll_select_grade;

    public static final int ll_select_school;

    public static final int mBtn;

    public static final int mController;

    public static final int mControllerColor;

    public static final int mControllerPaint;

    public static final int mDoodle;

    public static final int mEditBtn;

    public static final int mSIv;

    public static final int mSearchView;

    public static final int modify_evaluation;

    public static final int myLessonEvaluation;

    public static final int nav_view;

    public static final int notice_recycler_view;

    public static final int notice_toolbar;

    public static final int pageLoadView;

    public static final int page_load;

    /**
     * page_load, page_load_view and pageLoadView are three separate fields read from three R.id
     * members; the code treats them as unrelated, so each caller must pick the one its layout
     * uses.
     */
    public static final int page_load_view;

    public static final int paintSize;

    public static final int progress;

    public static final int progressBar;

    /**
     * progress, progressBar and progress_bar likewise come from three separate R.id members and
     * are not aliases of one another.
     */
    public static final int progress_bar;

    public static final int progress_read;

    public static final int progress_submit;

    public static final int radio_end;

    public static final int radio_start;

    public static final int recyclerView;

    public static final int recycler_view;

    public static final int refresh;

    public static final int refreshLayout;

    /**
     * refresh, refreshLayout, refresh_layout and krefresh are four separate fields; the same holds
     * for recyclerView and recycler_view just above.
     */
    public static final int refresh_layout;

    public static final int root_edit;

    public static final int rotateLeft;

    public static final int rotateRight;

    public static final int rvClass;

    public static final int rv_multi;

    public static final int save_view;

    public static final int schoolFilter;

    public static final int searchEditText;

    public static final int searchToggle;

    public static final int search_edit_view;

    public static final int select_child_type;

    public static final int select_parent_type;

    public static final int share_check_content;

    public static final int share_check_time;

    public static final int share_image_recycler;

    public static final int share_recycler_view;

    public static final int spClass;

    public static final int spGrade;

    public static final int spSchool;

    public static final int star_class_view;

    public static final int student_name;

    public static final int subjectFilter;

    public static final int tabLayout;

    public static final int tab_report;

    public static final int tab_subject;

    public static final int teacher_name;

    public static final int textBanner;

    public static final int text_account;

    public static final int text_can_start;

    public static final int text_class;

    public static final int text_content;

    public static final int text_education;

    public static final int text_grade;

    public static final int text_hint;

    public static final int text_info;

    public static final int text_logout;

    public static final int text_name;

    public static final int text_paper;

    public static final int text_paper_name;

    public static final int text_paper_type;

    public static final int text_phone;

    public static final int text_ranking;

    public static final int text_read;

    public static final int text_role;

    public static final int text_score;

    public static final int text_setting;

    public static final int text_status;

    public static final int text_student;

    public static final int text_subject;

    public static final int text_submit;

    public static final int text_time_end;

    public static final int text_time_start;

    public static final int text_title;

    public static final int text_total_point;

    public static final int text_version;

    public static final int toolbar;

    public static final int toolbarTitle;

    /**
     * toolbarTitle and toolbar_title are two fields from two R.id members; neither is derived from
     * the other.
     */
    public static final int toolbar_title;

    public static final int total_score_view;

    public static final int tvCount;

    public static final int tvTitle;

    public static final int tv_confirm;

    public static final int tv_report_title;

    public static final int tv_reset;

    public static final int tv_select_class_count;

    public static final int tv_select_grade;

    public static final int tv_select_school;

    public static final int tv_select_term;

    public static final int typeFilter;

    public static final int value_desc_view;

    public static final int value_input_view;

    public static final int value_recycler_view;

    public static final int viewPager;

    public static final int webContainer;

    public static final int webView;

    public static final int web_form_view;

    /**
     * The last named field. Adding a named id takes a declaration here and an assignment from R.id
     * in the static block; leaving out either the assignment or the R.id member is a compile
     * error, not a silent 0.
     */
    public static final int web_refresh_layout;

    static {
        // The block assigns the hex-named fields first, in ascending order of value starting at
        // 2131296256 + 23 = 2131296279, then the named fields from R.id. These literals stay as
        // written here whatever R.id holds, unlike the named group.
        ID_7F090017 = 2131296279;
        ID_7F090018 = 2131296280;
        ID_7F090056 = 2131296342;
        ID_7F090057 = 2131296343;
        ID_7F090058 = 2131296344;
        ID_7F090059 = 2131296345;
        ID_7F09005A = 2131296346;
        // 0x5A is 90 and 0x62 is 98, so this line jumps from 2131296346 to 2131296354; the list
        // holds only the ids this class declares, not every id in the range.
        ID_7F090062 = 2131296354;
        ID_7F09006D = 2131296365;
        ID_7F09006E = 2131296366;
        ID_7F09006F = 2131296367;
        ID_7F090070 = 2131296368;
        ID_7F090071 = 2131296369;
        ID_7F090073 = 2131296371;
        ID_7F09007C = 2131296380;
        ID_7F09007E = 2131296382;
        ID_7F090087 = 2131296391;
        ID_7F090094 = 2131296404;
        ID_7F090095 = 2131296405;
        ID_7F090096 = 2131296406;
        ID_7F090098 = 2131296408;
        ID_7F090099 = 2131296409;
        ID_7F09009A = 2131296410;
        ID_7F09009B = 2131296411;
        ID_7F09009C = 2131296412;
        ID_7F09009D = 2131296413;
        ID_7F09009E = 2131296414;
        ID_7F09009F = 2131296415;
        ID_7F0900A0 = 2131296416;
        ID_7F0900A3 = 2131296419;
        ID_7F0900A4 = 2131296420;
        ID_7F0900A5 = 2131296421;
        ID_7F0900A6 = 2131296422;
        ID_7F0900A8 = 2131296424;
        ID_7F0900AA = 2131296426;
        ID_7F0900AB = 2131296427;
        ID_7F0900AC = 2131296428;
        ID_7F0900AD = 2131296429;
        ID_7F0900AE = 2131296430;
        ID_7F0900AF = 2131296431;
        ID_7F0900B0 = 2131296432;
        ID_7F0900B1 = 2131296433;
        ID_7F0900B2 = 2131296434;
        ID_7F0900B3 = 2131296435;
        ID_7F0900B4 = 2131296436;
        ID_7F0900B5 = 2131296437;
        ID_7F0900B6 = 2131296438;
        ID_7F0900B8 = 2131296440;
        ID_7F0900B9 = 2131296441;
        ID_7F0900BB = 2131296443;
        ID_7F0900BC = 2131296444;
        ID_7F0900BD = 2131296445;
        ID_7F0900BE = 2131296446;
        ID_7F0900BF = 2131296447;
        ID_7F0900C0 = 2131296448;
        ID_7F0900C1 = 2131296449;
        ID_7F0900C2 = 2131296450;
        ID_7F0900C3 = 2131296451;
        ID_7F0900C4 = 2131296452;
        ID_7F0900C5 = 2131296453;
        ID_7F0900C6 = 2131296454;
        ID_7F0900C7 = 2131296455;
        ID_7F0900C9 = 2131296457;
        ID_7F0900CA = 2131296458;
        ID_7F0900CB = 2131296459;
        ID_7F0900CC = 2131296460;
        ID_7F0900CE = 2131296462;
        ID_7F0900CF = 2131296463;
        ID_7F0900D0 = 2131296464;
        ID_7F0900D1 = 2131296465;
        ID_7F0900D2 = 2131296466;
        ID_7F0900D4 = 2131296468;
        ID_7F0900D5 = 2131296469;
        ID_7F0900D7 = 2131296471;
        ID_7F0900D8 = 2131296472;
        ID_7F0900D9 = 2131296473;
        ID_7F0900DA = 2131296474;
        ID_7F0900DB = 2131296475;
        ID_7F0900DC = 2131296476;
        ID_7F0900DD = 2131296477;
        // After 0xDD, 2131296477, the next value is 0xEE, 2131296494, a step of 17; because the
        // run is ascending, a reader can confirm no value is listed twice by checking that each
        // line is larger than the one before.
        ID_7F0900EE = 2131296494;
        ID_7F0900F0 = 2131296496;
        ID_7F0900F1 = 2131296497;
        ID_7F0900F6 = 2131296502;
        ID_7F090107 = 2131296519;
        ID_7F090108 = 2131296520;
        ID_7F09010A = 2131296522;
        ID_7F090143 = 2131296579;
        ID_7F090149 = 2131296585;
        ID_7F09014D = 2131296589;
        ID_7F09014F = 2131296591;
        ID_7F09015C = 2131296604;
        ID_7F090161 = 2131296609;
        ID_7F090162 = 2131296610;
        ID_7F090163 = 2131296611;
        ID_7F090164 = 2131296612;
        ID_7F090165 = 2131296613;
        ID_7F090166 = 2131296614;
        ID_7F090167 = 2131296615;
        ID_7F090168 = 2131296616;
        ID_7F090169 = 2131296617;
        ID_7F09016A = 2131296618;
        ID_7F09016B = 2131296619;
        ID_7F09016C = 2131296620;
        ID_7F090171 = 2131296625;
        ID_7F090172 = 2131296626;
        ID_7F090173 = 2131296627;
        ID_7F090174 = 2131296628;
        ID_7F090175 = 2131296629;
        ID_7F090177 = 2131296631;
        ID_7F090178 = 2131296632;
        ID_7F09017A = 2131296634;
        ID_7F09017B = 2131296635;
        ID_7F09017C = 2131296636;
        ID_7F090187 = 2131296647;
        ID_7F090188 = 2131296648;
        ID_7F090189 = 2131296649;
        // 0x1A9 is 256 + 160 + 9 = 425, so 2131296681; from 0x189, which is 393, the values step
        // up by 425 − 393 = 32.
        ID_7F0901A9 = 2131296681;
        ID_7F0901AA = 2131296682;
        ID_7F0901BF = 2131296703;
        ID_7F0901C2 = 2131296706;
        ID_7F0901C3 = 2131296707;
        ID_7F0901D0 = 2131296720;
        ID_7F0901D3 = 2131296723;
        ID_7F0901D4 = 2131296724;
        ID_7F0901D7 = 2131296727;
        ID_7F0901D9 = 2131296729;
        ID_7F0901DB = 2131296731;
        ID_7F0901DE = 2131296734;
        ID_7F0901DF = 2131296735;
        ID_7F0901E2 = 2131296738;
        ID_7F0901E3 = 2131296739;
        ID_7F0901F1 = 2131296753;
        ID_7F0901F8 = 2131296760;
        ID_7F0901F9 = 2131296761;
        ID_7F0901FA = 2131296762;
        ID_7F0901FB = 2131296763;
        ID_7F0901FC = 2131296764;
        ID_7F090205 = 2131296773;
        ID_7F090207 = 2131296775;
        ID_7F090208 = 2131296776;
        ID_7F09020B = 2131296779;
        ID_7F09020C = 2131296780;
        ID_7F090224 = 2131296804;
        ID_7F090225 = 2131296805;
        ID_7F090226 = 2131296806;
        ID_7F090229 = 2131296809;
        ID_7F09023F = 2131296831;
        ID_7F090241 = 2131296833;
        ID_7F090247 = 2131296839;
        ID_7F090255 = 2131296853;
        ID_7F090257 = 2131296855;
        ID_7F090258 = 2131296856;
        ID_7F090259 = 2131296857;
        ID_7F09025A = 2131296858;
        ID_7F09025B = 2131296859;
        ID_7F09025C = 2131296860;
        ID_7F09025D = 2131296861;
        ID_7F09025E = 2131296862;
        ID_7F09025F = 2131296863;
        ID_7F090260 = 2131296864;
        // 0x2A3 follows 0x260, a step of 675 − 608 = 67 in the entry, so 2131296931 sits 67 above
        // the 2131296864 on the line before.
        ID_7F0902A3 = 2131296931;
        ID_7F0902A6 = 2131296934;
        ID_7F0902BA = 2131296954;
        ID_7F0902C3 = 2131296963;
        ID_7F0902C5 = 2131296965;
        ID_7F0902DA = 2131296986;
        ID_7F0902DB = 2131296987;
        ID_7F0902DC = 2131296988;
        ID_7F0902DD = 2131296989;
        ID_7F0902DE = 2131296990;
        ID_7F0902DF = 2131296991;
        ID_7F0902E0 = 2131296992;
        ID_7F0902E1 = 2131296993;
        ID_7F0902E2 = 2131296994;
        ID_7F0902E3 = 2131296995;
        ID_7F0902E5 = 2131296997;
        ID_7F0902F5 = 2131297013;
        ID_7F0902F7 = 2131297015;
        ID_7F0902FF = 2131297023;
        ID_7F090302 = 2131297026;
        ID_7F090303 = 2131297027;
        ID_7F090304 = 2131297028;
        ID_7F090305 = 2131297029;
        ID_7F09030A = 2131297034;
        ID_7F09030B = 2131297035;
        ID_7F09030C = 2131297036;
        ID_7F09030D = 2131297037;
        ID_7F090311 = 2131297041;
        ID_7F090319 = 2131297049;
        ID_7F09031A = 2131297050;
        ID_7F09031C = 2131297052;
        ID_7F09031D = 2131297053;
        ID_7F09031E = 2131297054;
        ID_7F09031F = 2131297055;
        ID_7F090320 = 2131297056;
        ID_7F090324 = 2131297060;
        ID_7F090325 = 2131297061;
        ID_7F09032C = 2131297068;
        ID_7F090331 = 2131297073;
        ID_7F090332 = 2131297074;
        ID_7F090333 = 2131297075;
        ID_7F090334 = 2131297076;
        ID_7F090335 = 2131297077;
        ID_7F090336 = 2131297078;
        ID_7F090337 = 2131297079;
        ID_7F090338 = 2131297080;
        ID_7F09033C = 2131297084;
        ID_7F090340 = 2131297088;
        ID_7F090344 = 2131297092;
        ID_7F09034C = 2131297100;
        ID_7F090355 = 2131297109;
        ID_7F09035D = 2131297117;
        ID_7F090360 = 2131297120;
        ID_7F090366 = 2131297126;
        ID_7F090367 = 2131297127;
        ID_7F090368 = 2131297128;
        ID_7F090369 = 2131297129;
        ID_7F09036A = 2131297130;
        ID_7F09037C = 2131297148;
        ID_7F09037D = 2131297149;
        ID_7F09037E = 2131297150;
        ID_7F09037F = 2131297151;
        ID_7F090380 = 2131297152;
        ID_7F090381 = 2131297153;
        ID_7F090382 = 2131297154;
        // 0x398 is 920 and the previous value 0x382 is 898, so 2131297176 sits 22 above
        // 2131297154.
        ID_7F090398 = 2131297176;
        ID_7F0903A5 = 2131297189;
        ID_7F0903A8 = 2131297192;
        ID_7F0903AE = 2131297198;
        ID_7F0903AF = 2131297199;
        ID_7F0903B1 = 2131297201;
        ID_7F0903BA = 2131297210;
        ID_7F0903BF = 2131297215;
        ID_7F0903C1 = 2131297217;
        ID_7F0903CA = 2131297226;
        ID_7F0903CB = 2131297227;
        ID_7F0903CC = 2131297228;
        ID_7F0903CD = 2131297229;
        ID_7F0903CE = 2131297230;
        ID_7F0903CF = 2131297231;
        ID_7F0903D0 = 2131297232;
        ID_7F0903D1 = 2131297233;
        ID_7F0903D2 = 2131297234;
        ID_7F0903D3 = 2131297235;
        ID_7F0903D5 = 2131297237;
        ID_7F0903D6 = 2131297238;
        ID_7F0903D7 = 2131297239;
        ID_7F0903DB = 2131297243;
        ID_7F0903DC = 2131297244;
        ID_7F0903DD = 2131297245;
        ID_7F0903DE = 2131297246;
        ID_7F0903DF = 2131297247;
        ID_7F0903E0 = 2131297248;
        ID_7F0903E1 = 2131297249;
        ID_7F0903E2 = 2131297250;
        ID_7F0903E4 = 2131297252;
        ID_7F0903E5 = 2131297253;
        ID_7F0903E7 = 2131297255;
        ID_7F0903E8 = 2131297256;
        ID_7F0903E9 = 2131297257;
        ID_7F0903EA = 2131297258;
        ID_7F0903EB = 2131297259;
        ID_7F0903EC = 2131297260;
        ID_7F0903ED = 2131297261;
        ID_7F0903EE = 2131297262;
        ID_7F0903EF = 2131297263;
        ID_7F0903F0 = 2131297264;
        ID_7F0903F1 = 2131297265;
        ID_7F0903F2 = 2131297266;
        ID_7F0903F3 = 2131297267;
        ID_7F0903F4 = 2131297268;
        // 0x40A is 1024 + 10 = 1034, so 2131297290, the first entry in the block past 0x3FF, which
        // is 1023.
        ID_7F09040A = 2131297290;
        ID_7F09040B = 2131297291;
        ID_7F090413 = 2131297299;
        ID_7F090421 = 2131297313;
        ID_7F090422 = 2131297314;
        ID_7F090423 = 2131297315;
        ID_7F090424 = 2131297316;
        ID_7F090425 = 2131297317;
        ID_7F090426 = 2131297318;
        ID_7F090428 = 2131297320;
        ID_7F09042E = 2131297326;
        ID_7F09042F = 2131297327;
        ID_7F090430 = 2131297328;
        ID_7F090431 = 2131297329;
        ID_7F090435 = 2131297333;
        ID_7F090436 = 2131297334;
        ID_7F090437 = 2131297335;
        ID_7F090438 = 2131297336;
        ID_7F090439 = 2131297337;
        ID_7F09043A = 2131297338;
        ID_7F09043B = 2131297339;
        ID_7F09043C = 2131297340;
        ID_7F09043D = 2131297341;
        ID_7F090441 = 2131297345;
        ID_7F090448 = 2131297352;
        ID_7F09044A = 2131297354;
        ID_7F09044E = 2131297358;
        ID_7F09044F = 2131297359;
        ID_7F090450 = 2131297360;
        ID_7F090453 = 2131297363;
        ID_7F090456 = 2131297366;
        ID_7F090458 = 2131297368;
        ID_7F090460 = 2131297376;
        ID_7F090461 = 2131297377;
        ID_7F090462 = 2131297378;
        ID_7F090464 = 2131297380;
        ID_7F09046B = 2131297387;
        ID_7F09046D = 2131297389;
        // The final and largest literal, 0x46F = 1135 so 2131297391; it must stay last in the
        // ascending run, and any new hex-named id above it goes after this line.
        ID_7F09046F = 2131297391;

        // The named ids, from R.
        aboutLayout = R.id.aboutLayout;
        // Named ids follow the literals and run in name order with uppercase before underscore, as
        // in addButton before add_attach_image. Each line reads the R.id member of the same name,
        // so renaming a field means renaming both sides of its assignment.
        aboutVersion = R.id.aboutVersion;
        addButton = R.id.addButton;
        add_attach_image = R.id.add_attach_image;
        add_attach_recycler = R.id.add_attach_recycler;
        add_button = R.id.add_button;
        add_grow_recycler = R.id.add_grow_recycler;
        allPointValue = R.id.allPointValue;
        assessName = R.id.assessName;
        assessNumber = R.id.assessNumber;
        assessRule = R.id.assessRule;
        assessmentRecyclerView = R.id.assessmentRecyclerView;
        assessmentViewPager = R.id.assessmentViewPager;
        averageToolbar = R.id.averageToolbar;
        average_recycler_view = R.id.average_recycler_view;
        bar_chart = R.id.bar_chart;
        btnAdd = R.id.btnAdd;
        btnBack = R.id.btnBack;
        btnClear = R.id.btnClear;
        btnColor = R.id.btnColor;
        btnColorBlack = R.id.btnColorBlack;
        btnColorCyan = R.id.btnColorCyan;
        btnColorGreen = R.id.btnColorGreen;
        btnColorRed = R.id.btnColorRed;
        btnColorWhite = R.id.btnColorWhite;
        btnPaint = R.id.btnPaint;
        btnRotate90 = R.id.btnRotate90;
        btnRotate_90 = R.id.btnRotate_90;
        btnSubmit = R.id.btnSubmit;
        btn_back_work = R.id.btn_back_work;
        btn_cancel = R.id.btn_cancel;
        btn_filter = R.id.btn_filter;
        btn_next = R.id.btn_next;
        btn_preview = R.id.btn_preview;
        btn_push = R.id.btn_push;
        btn_read_students = R.id.btn_read_students;
        btn_save_report = R.id.btn_save_report;
        btn_search = R.id.btn_search;
        btn_student = R.id.btn_student;
        btn_submit = R.id.btn_submit;
        btn_submit_students = R.id.btn_submit_students;
        btn_update = R.id.btn_update;
        btn_verify = R.id.btn_verify;
        button_add = R.id.button_add;
        center_container = R.id.center_container;
        close_view = R.id.close_view;
        commitButton = R.id.commitButton;
        config_recycler_view = R.id.config_recycler_view;
        confirmButton = R.id.confirmButton;
        confirm_button = R.id.confirm_button;
        desc_remark_view = R.id.desc_remark_view;
        // If any read in this block throws, the JVM raises ExceptionInInitializerError on that
        // first access, and every later use of ResourceIds fails with NoClassDefFoundError; no
        // field value is available after that.
        drawer_button = R.id.drawer_button;
        drawer_layout = R.id.drawer_layout;
        edit_phone = R.id.edit_phone;
        edit_search = R.id.edit_search;
        edit_verify = R.id.edit_verify;
        etSearch = R.id.etSearch;
        filter_button = R.id.filter_button;
        flag_recycler_view = R.id.flag_recycler_view;
        floe_flag_title = R.id.floe_flag_title;
        gradeFilter = R.id.gradeFilter;
        grade_class_name = R.id.grade_class_name;
        group_mode = R.id.group_mode;
        group_status = R.id.group_status;
        group_time = R.id.group_time;
        growth_details_recycler = R.id.growth_details_recycler;
        growth_recycler_view = R.id.growth_recycler_view;
        home_menu_recycler_view = R.id.home_menu_recycler_view;
        home_time_view = R.id.home_time_view;
        home_user_icon = R.id.home_user_icon;
        home_user_name = R.id.home_user_name;
        imageView = R.id.imageView;
        image_avatar = R.id.image_avatar;
        image_filter = R.id.image_filter;
        image_search = R.id.image_search;
        img_avatar = R.id.img_avatar;
        img_menu = R.id.img_menu;
        img_rank = R.id.img_rank;
        initLoadView = R.id.initLoadView;
        ivSearch = R.id.ivSearch;
        iv_back = R.id.iv_back;
        iv_search = R.id.iv_search;
        iv_time = R.id.iv_time;
        // Class initialization runs once under the JVM's initialization lock, so each thread that
        // reads a field after it completes sees the values this block wrote.
        krefresh = R.id.krefresh;
        layoutApplyTeam = R.id.layoutApplyTeam;
        layoutClassManager = R.id.layoutClassManager;
        layout_about = R.id.layout_about;
        layout_change_password = R.id.layout_change_password;
        layout_clear_cache = R.id.layout_clear_cache;
        layout_groups = R.id.layout_groups;
        layout_phone = R.id.layout_phone;
        layout_report_type1 = R.id.layout_report_type1;
        layout_report_type2 = R.id.layout_report_type2;
        layout_report_type3 = R.id.layout_report_type3;
        ll_select_grade = R.id.ll_select_grade;
        ll_select_school = R.id.ll_select_school;
        mBtn = R.id.mBtn;
        mController = R.id.mController;
        mControllerColor = R.id.mControllerColor;
        mControllerPaint = R.id.mControllerPaint;
        mDoodle = R.id.mDoodle;
        mEditBtn = R.id.mEditBtn;
        mSIv = R.id.mSIv;
        mSearchView = R.id.mSearchView;
        modify_evaluation = R.id.modify_evaluation;
        myLessonEvaluation = R.id.myLessonEvaluation;
        nav_view = R.id.nav_view;
        notice_recycler_view = R.id.notice_recycler_view;
        notice_toolbar = R.id.notice_toolbar;
        pageLoadView = R.id.pageLoadView;
        page_load = R.id.page_load;
        page_load_view = R.id.page_load_view;
        paintSize = R.id.paintSize;
        progress = R.id.progress;
        progressBar = R.id.progressBar;
        progress_bar = R.id.progress_bar;
        progress_read = R.id.progress_read;
        progress_submit = R.id.progress_submit;
        radio_end = R.id.radio_end;
        radio_start = R.id.radio_start;
        recyclerView = R.id.recyclerView;
        recycler_view = R.id.recycler_view;
        refresh = R.id.refresh;
        refreshLayout = R.id.refreshLayout;
        refresh_layout = R.id.refresh_layout;
        root_edit = R.id.root_edit;
        rotateLeft = R.id.rotateLeft;
        rotateRight = R.id.rotateRight;
        rvClass = R.id.rvClass;
        rv_multi = R.id.rv_multi;
        save_view = R.id.save_view;
        schoolFilter = R.id.schoolFilter;
        searchEditText = R.id.searchEditText;
        searchToggle = R.id.searchToggle;
        search_edit_view = R.id.search_edit_view;
        select_child_type = R.id.select_child_type;
        select_parent_type = R.id.select_parent_type;
        share_check_content = R.id.share_check_content;
        share_check_time = R.id.share_check_time;
        share_image_recycler = R.id.share_image_recycler;
        share_recycler_view = R.id.share_recycler_view;
        spClass = R.id.spClass;
        spGrade = R.id.spGrade;
        spSchool = R.id.spSchool;
        star_class_view = R.id.star_class_view;
        student_name = R.id.student_name;
        subjectFilter = R.id.subjectFilter;
        tabLayout = R.id.tabLayout;
        tab_report = R.id.tab_report;
        tab_subject = R.id.tab_subject;
        teacher_name = R.id.teacher_name;
        textBanner = R.id.textBanner;
        text_account = R.id.text_account;
        text_can_start = R.id.text_can_start;
        text_class = R.id.text_class;
        text_content = R.id.text_content;
        text_education = R.id.text_education;
        text_grade = R.id.text_grade;
        text_hint = R.id.text_hint;
        text_info = R.id.text_info;
        text_logout = R.id.text_logout;
        text_name = R.id.text_name;
        text_paper = R.id.text_paper;
        text_paper_name = R.id.text_paper_name;
        text_paper_type = R.id.text_paper_type;
        text_phone = R.id.text_phone;
        text_ranking = R.id.text_ranking;
        text_read = R.id.text_read;
        text_role = R.id.text_role;
        text_score = R.id.text_score;
        text_setting = R.id.text_setting;
        text_status = R.id.text_status;
        text_student = R.id.text_student;
        text_subject = R.id.text_subject;
        text_submit = R.id.text_submit;
        text_time_end = R.id.text_time_end;
        text_time_start = R.id.text_time_start;
        text_title = R.id.text_title;
        text_total_point = R.id.text_total_point;
        text_version = R.id.text_version;
        toolbar = R.id.toolbar;
        toolbarTitle = R.id.toolbarTitle;
        toolbar_title = R.id.toolbar_title;
        total_score_view = R.id.total_score_view;
        tvCount = R.id.tvCount;
        tvTitle = R.id.tvTitle;
        tv_confirm = R.id.tv_confirm;
        tv_report_title = R.id.tv_report_title;
        tv_reset = R.id.tv_reset;
        tv_select_class_count = R.id.tv_select_class_count;
        tv_select_grade = R.id.tv_select_grade;
        tv_select_school = R.id.tv_select_school;
        tv_select_term = R.id.tv_select_term;
        typeFilter = R.id.typeFilter;
        value_desc_view = R.id.value_desc_view;
        value_input_view = R.id.value_input_view;
        value_recycler_view = R.id.value_recycler_view;
        viewPager = R.id.viewPager;
        webContainer = R.id.webContainer;
        webView = R.id.webView;
        web_form_view = R.id.web_form_view;
        // The last assignment: after it every blank final in the class holds its single value, and
        // the block has no further work.
        web_refresh_layout = R.id.web_refresh_layout;
    }
}
