/*
 * Holds a table of named int identifiers, one static final field per name, in a class that can't
 * be subclassed or instantiated. Some fields get their number right at the declaration; the others
 * are declared without one and receive it once, in the static initializer near the end. Going down
 * the declarations, names are sorted by character code and the numbers rise by one, with the
 * static initializer filling the gaps. The class has no methods and no mutable state, so each
 * value is fixed once the class is initialized.
 */
package com.xz.sakupedia;

/**
 * Being final with a private constructor, the class is only a namespace: code reads a value as
 * R$id.name and never holds an R$id object.
 */
public final class R$id {
  /**
   * ALT holds 2131230720, the smallest value here, and zhichu_title_tv at the end holds
   * 2131231536, so the span is 816. A field given its number at the declaration, like this one, is
   * a compile-time constant. Java copies such a literal into every class that reads it when that
   * class is compiled. A changed number here does not reach those classes until they are
   * recompiled.
   */
  public final static int ALT=2131230720;

  /**
   * The capitalised names come first because they sort by character code, and every capital letter
   * is below every lowercase letter. BallBeat is 2131230721, exactly one above ALT.
   */
  public final static int BallBeat=2131230721;

  public final static int BallClipRotate=2131230722;

  public final static int BallClipRotateMultiple=2131230723;

  public final static int BallClipRotatePulse=2131230724;

  public final static int BallGridBeat=2131230725;

  public final static int BallGridPulse=2131230726;

  /**
   * BallPulse (2131230727) comes before BallPulseRise (2131230728) and BallPulseSync (2131230729):
   * a name that is a prefix of another sorts first and gets the smaller number.
   */
  public final static int BallPulse=2131230727;

  public final static int BallPulseRise=2131230728;

  public final static int BallPulseSync=2131230729;

  public final static int BallRotate=2131230730;

  public final static int BallScale=2131230731;

  public final static int BallScaleMultiple=2131230732;

  public final static int BallScaleRipple=2131230733;

  public final static int BallScaleRippleMultiple=2131230734;

  public final static int BallSpinFadeLoader=2131230735;

  public final static int BallTrianglePath=2131230736;

  public final static int BallZigZag=2131230737;

  public final static int BallZigZagDeflect=2131230738;

  /**
   * CTRL (2131230739) lands between BallZigZagDeflect (2131230738) and CubeTransition
   * (2131230740), since the second letters 'T' and 'u' compare by code and 'T' is lower.
   */
  public final static int CTRL=2131230739;

  public final static int CubeTransition=2131230740;

  public final static int FUNCTION=2131230741;

  public final static int LineScale=2131230742;

  public final static int LineScaleParty=2131230743;

  public final static int LineScalePulseOut=2131230744;

  public final static int LineScalePulseOutRapid=2131230745;

  public final static int LineSpinFadeLoader=2131230746;

  public final static int META=2131230747;

  public final static int Pacman=2131230748;

  public final static int SHIFT=2131230749;

  public final static int SYM=2131230750;

  public final static int SemiCircleSpin=2131230751;

  public final static int SquareSpin=2131230752;

  /**
   * TriangleSkewSpin, at 2131230753, is the last capitalised name. The lowercase run starts at
   * 2131230754 with ablout_content, which gets that number in the static initializer.
   */
  public final static int TriangleSkewSpin=2131230753;

  /**
   * A blank final: it gets no number here, and the static initializer must assign it exactly once.
   * It is not a constant expression, so it can't be a case label in a switch or an annotation
   * argument. Readers load it from this class at run time, so a changed number reaches them
   * without recompiling them.
   */
  public final static int ablout_content;

  /**
   * about_us_back_iv gets 2131230755 and about_us_rl gets 2131230756 in the static initializer,
   * filling the gap between ablout_content (2131230754) and about_us_title_rl (2131230757).
   */
  public final static int about_us_back_iv;

  public final static int about_us_rl;

  public final static int about_us_title_rl=2131230757;

  /**
   * aboutus_rl (2131230758) follows about_us_title_rl (2131230757) because the underscore, code
   * 95, sorts below 't', code 116.
   */
  public final static int aboutus_rl=2131230758;

  public final static int accessibility_action_clickable_span=2131230759;

  /**
   * The accessibility_custom_action_N names sort as strings, not as numbers. _0 is 2131230760 and
   * _1 is 2131230761, but _10 comes next at 2131230762.
   */
  public final static int accessibility_custom_action_0=2131230760;

  public final static int accessibility_custom_action_1=2131230761;

  /**
   * Here _10 to _19 take 2131230762 through 2131230771, all ahead of _2. A number's suffix is no
   * guide to its place: read the value, don't compute it from N.
   */
  public final static int accessibility_custom_action_10=2131230762;

  public final static int accessibility_custom_action_11=2131230763;

  public final static int accessibility_custom_action_12=2131230764;

  public final static int accessibility_custom_action_13=2131230765;

  public final static int accessibility_custom_action_14=2131230766;

  public final static int accessibility_custom_action_15=2131230767;

  public final static int accessibility_custom_action_16=2131230768;

  public final static int accessibility_custom_action_17=2131230769;

  public final static int accessibility_custom_action_18=2131230770;

  public final static int accessibility_custom_action_19=2131230771;

  /**
   * _2 is 2131230772, one above _19 (2131230771). The pattern repeats for _20 to _29
   * (2131230773–2131230782) before _3 (2131230783).
   */
  public final static int accessibility_custom_action_2=2131230772;

  public final static int accessibility_custom_action_20=2131230773;

  public final static int accessibility_custom_action_21=2131230774;

  public final static int accessibility_custom_action_22=2131230775;

  public final static int accessibility_custom_action_23=2131230776;

  public final static int accessibility_custom_action_24=2131230777;

  public final static int accessibility_custom_action_25=2131230778;

  public final static int accessibility_custom_action_26=2131230779;

  public final static int accessibility_custom_action_27=2131230780;

  public final static int accessibility_custom_action_28=2131230781;

  public final static int accessibility_custom_action_29=2131230782;

  public final static int accessibility_custom_action_3=2131230783;

  /**
   * _30 and _31 (2131230784 and 2131230785) precede _4 (2131230786), since "30" and "31" sort
   * below "4" as strings.
   */
  public final static int accessibility_custom_action_30=2131230784;

  public final static int accessibility_custom_action_31=2131230785;

  public final static int accessibility_custom_action_4=2131230786;

  public final static int accessibility_custom_action_5=2131230787;

  public final static int accessibility_custom_action_6=2131230788;

  public final static int accessibility_custom_action_7=2131230789;

  public final static int accessibility_custom_action_8=2131230790;

  /**
   * _9 closes the run at 2131230791. account_back_iv and account_layout, set to 2131230792 and
   * 2131230793 in the static initializer, take the next two numbers.
   */
  public final static int accessibility_custom_action_9=2131230791;

  /**
   * Blank final, assigned 2131230792 below. It shares the sequence with the constants around it,
   * so the two groups must not reuse a number when either one changes.
   */
  public final static int account_back_iv;

  public final static int account_layout;

  /**
   * action0 (2131230794) comes ahead of action_bar (2131230795) because the digit '0', code 48,
   * sorts below the underscore, code 95.
   */
  public final static int action0=2131230794;

  public final static int action_bar=2131230795;

  public final static int action_bar_activity_content=2131230796;

  public final static int action_bar_container=2131230797;

  public final static int action_bar_root=2131230798;

  public final static int action_bar_spinner=2131230799;

  public final static int action_bar_subtitle=2131230800;

  public final static int action_bar_title=2131230801;

  public final static int action_container=2131230802;

  public final static int action_context_bar=2131230803;

  public final static int action_divider=2131230804;

  public final static int action_image=2131230805;

  public final static int action_menu_divider=2131230806;

  public final static int action_menu_presenter=2131230807;

  public final static int action_mode_bar=2131230808;

  public final static int action_mode_bar_stub=2131230809;

  public final static int action_mode_close_button=2131230810;

  public final static int action_text=2131230811;

  public final static int actions=2131230812;

  public final static int activity_chooser_view_content=2131230813;

  /**
   * activity_edit_bill takes 2131230814 in the static initializer, right after
   * activity_chooser_view_content at 2131230813.
   */
  public final static int activity_edit_bill;

  /**
   * adView (2131230815, set in the static initializer) sorts before add (2131230816) because 'V',
   * code 86, is below 'd', code 100.
   */
  public final static int adView;

  public final static int add=2131230816;

  /**
   * add_class and add_memor take 2131230817 and 2131230818 in the static initializer, so
   * adjust_height continues at 2131230819.
   */
  public final static int add_class;

  public final static int add_memor;

  public final static int adjust_height=2131230819;

  public final static int adjust_width=2131230820;

  public final static int ads_iv=2131230821;

  public final static int agree_text=2131230822;

  public final static int alertTitle=2131230823;

  public final static int all=2131230824;

  /**
   * all_budget_money_tv is assigned 2131230825 below, between all (2131230824) and all_tongji
   * (2131230826).
   */
  public final static int all_budget_money_tv;

  public final static int all_tongji=2131230826;

  public final static int always=2131230827;

  /**
   * app_version and arrow_img are given 2131230828 and 2131230829 below, which leaves async at
   * 2131230830.
   */
  public final static int app_version;

  public final static int arrow_img;

  public final static int async=2131230830;

  public final static int auto=2131230831;

  public final static int automatic=2131230832;

  /**
   * back_iv and back_layout are filled with 2131230833 and 2131230834, just before the constant
   * back_rl at 2131230835.
   */
  public final static int back_iv;

  public final static int back_layout;

  public final static int back_rl=2131230835;

  public final static int background=2131230836;

  public final static int banner_iv=2131230837;

  public final static int barrier=2131230838;

  public final static int beginning=2131230839;

  public final static int big_title_iv=2131230840;

  /**
   * The three bill_all_ names get 2131230841 to 2131230843 in the static initializer. They sit
   * between big_title_iv (2131230840) and bill_back_rl (2131230844), since "all" sorts below
   * "back".
   */
  public final static int bill_all_jieyu;

  public final static int bill_all_shouru;

  public final static int bill_all_zhichu;

  public final static int bill_back_rl=2131230844;

  public final static int bill_month=2131230845;

  /**
   * bill_recyclerview (2131230846) and bill_xrv (2131230848) are blank finals either side of the
   * constant bill_sticky_header (2131230847), so one run mixes both kinds of field.
   */
  public final static int bill_recyclerview;

  public final static int bill_sticky_header=2131230847;

  public final static int bill_xrv;

  /**
   * The bind_ names from bind_email_rl to bind_phone_number are assigned 2131230849 to 2131230853
   * in turn. The constant bind_title_rl, at 2131230854, follows them.
   */
  public final static int bind_email_rl;

  public final static int bind_facebook_rl;

  public final static int bind_mobile_rl;

  public final static int bind_next_btn;

  public final static int bind_phone_number;

  public final static int bind_title_rl=2131230854;

  public final static int birthday_rl;

  public final static int birthday_tv;

  public final static int blocking=2131230857;

  public final static int bottom=2131230858;

  public final static int bottom_line=2131230859;

  public final static int bottom_view=2131230860;

  public final static int bottom_view_iv=2131230861;

  public final static int bottom_view_rl;

  public final static int bottom_vp;

  public final static int box_count=2131230864;

  public final static int browser_actions_header_text=2131230865;

  public final static int browser_actions_menu_item_icon=2131230866;

  public final static int browser_actions_menu_item_text=2131230867;

  public final static int browser_actions_menu_items=2131230868;

  public final static int browser_actions_menu_view=2131230869;

  /**
   * btnCancel (2131230870) and btnSubmit (2131230871) come before btn_tixing (2131230872, set
   * below), since 'C' and 'S' are below the underscore.
   */
  public final static int btnCancel=2131230870;

  public final static int btnSubmit=2131230871;

  public final static int btn_tixing;

  public final static int budget_finish;

  public final static int budget_money_et;

  public final static int budget_money_rl=2131230875;

  public final static int budget_money_tv;

  public final static int buffer=2131230877;

  public final static int button=2131230878;

  public final static int buttonPanel=2131230879;

  public final static int camera_tv;

  public final static int cancel_action=2131230881;

  public final static int cancel_button=2131230882;

  public final static int cancel_tv;

  public final static int cb_lunar=2131230884;

  public final static int center=2131230885;

  public final static int center_horizontal=2131230886;

  public final static int center_vertical=2131230887;

  public final static int chains=2131230888;

  /**
   * change_password_rl and check_year are set to 2131230889 and 2131230890 below, following chains
   * (2131230888).
   */
  public final static int change_password_rl;

  public final static int check_year;

  public final static int checkbox=2131230891;

  public final static int checked=2131230892;

  public final static int chronometer=2131230893;

  public final static int circle=2131230894;

  public final static int circle_c_rl=2131230895;

  public final static int circle_money_tv;

  public final static int circle_title;

  /**
   * From class_back_iv to classify_name_tv, the names get 2131230898 to 2131230902 in the static
   * initializer. classify_name_tv_lr comes next as a constant.
   */
  public final static int class_back_iv;

  public final static int classifiy_set_rl;

  public final static int classify_add;

  public final static int classify_icon_iv;

  public final static int classify_name_tv;

  /**
   * classify_name_tv_lr (2131230903) follows classify_name_tv (2131230902) by the prefix rule: a
   * name that is a prefix of another sorts first.
   */
  public final static int classify_name_tv_lr=2131230903;

  public final static int classify_rl=2131230904;

  public final static int classify_tv;

  public final static int clear_iv;

  public final static int clip_horizontal=2131230907;

  public final static int clip_vertical=2131230908;

  public final static int close_iv;

  public final static int collapseActionView=2131230910;

  public final static int com_facebook_body_frame=2131230911;

  public final static int com_facebook_button_xout=2131230912;

  public final static int com_facebook_device_auth_instructions=2131230913;

  public final static int com_facebook_fragment_container=2131230914;

  public final static int com_facebook_login_fragment_progress_bar=2131230915;

  public final static int com_facebook_smart_instructions_0=2131230916;

  public final static int com_facebook_smart_instructions_or=2131230917;

  public final static int com_facebook_tooltip_bubble_view_bottom_pointer=2131230918;

  public final static int com_facebook_tooltip_bubble_view_text_body=2131230919;

  public final static int com_facebook_tooltip_bubble_view_top_pointer=2131230920;

  /**
   * The eight compile_ names from compile_back_iv to compile_title take 2131230921 to 2131230928
   * in the static initializer. The constant compile_title_rl follows at 2131230929.
   */
  public final static int compile_back_iv;

  public final static int compile_beizhu_content;

  public final static int compile_delete;

  public final static int compile_remind_time;

  public final static int compile_repetition_period;

  public final static int compile_rl;

  public final static int compile_save;

  public final static int compile_title;

  public final static int compile_title_rl=2131230929;

  public final static int confirmation_code=2131230930;

  public final static int container=2131230931;

  public final static int content=2131230932;

  public final static int contentPanel=2131230933;

  public final static int content_container=2131230934;

  public final static int content_rl=2131230935;

  public final static int content_tv;

  public final static int coordinator=2131230937;

  /**
   * creatMemo_ names (2131230938–2131230940) come before creat_memor_zhouqi (2131230941), which
   * comes before the creatmemo_ names (2131230942–2131230944). The order follows 'M' 77, then '_'
   * 95, then 'm' 109.
   */
  public final static int creatMemo_back_iv;

  public final static int creatMemo_content;

  public final static int creatMemo_save;

  public final static int creat_memor_zhouqi;

  public final static int creatmemo_beizhu_content;

  public final static int creatmemo_remind_time;

  public final static int creatmemo_rv;

  public final static int custom=2131230945;

  public final static int customPanel=2131230946;

  /**
   * cycle_center_rl is filled with 2131230947 below, next to the constant cycle_icon_iv at
   * 2131230948.
   */
  public final static int cycle_center_rl;

  public final static int cycle_icon_iv=2131230948;

  public final static int cycle_list_rv;

  public final static int cycle_money_tv=2131230950;

  public final static int cycle_new_bg=2131230951;

  public final static int cycle_one_iv=2131230952;

  public final static int cycle_one_tv=2131230953;

  public final static int cycle_ratio_tv=2131230954;

  public final static int cycle_text_tv=2131230955;

  public final static int cycle_tv;

  public final static int cyclechart_rv;

  public final static int dark=2131230958;

  /**
   * date_sign_sys_tv (2131230959) precedes date_sign_tv (2131230960) because 's' sorts below 't'.
   * The constant date_sign_tv1 follows at 2131230961 by the prefix rule.
   */
  public final static int date_sign_sys_tv;

  public final static int date_sign_tv;

  public final static int date_sign_tv1=2131230961;

  public final static int date_tv;

  public final static int day=2131230963;

  public final static int day_header_ll=2131230964;

  public final static int decor_content_parent=2131230965;

  public final static int default_activity_button=2131230966;

  public final static int del_iv=2131230967;

  public final static int del_iv1=2131230968;

  public final static int describe_tv=2131230969;

  public final static int design_bottom_sheet=2131230970;

  public final static int design_menu_item_action_area=2131230971;

  public final static int design_menu_item_action_area_stub=2131230972;

  public final static int design_menu_item_text=2131230973;

  public final static int design_navigation_view=2131230974;

  /**
   * detail_back_layout and detail_bill_rl get 2131230975 and 2131230976. The next two
   * detail_item_content_ names are constants, and the four detail_item_ names after them are blank
   * again.
   */
  public final static int detail_back_layout;

  public final static int detail_bill_rl;

  public final static int detail_item_content_line=2131230977;

  public final static int detail_item_content_rl=2131230978;

  /**
   * detail_item_icon_iv to detail_item_text_tv take 2131230979 to 2131230982 in the static
   * initializer, after the constant detail_item_content_rl (2131230978).
   */
  public final static int detail_item_icon_iv;

  public final static int detail_item_money_tv;

  public final static int detail_item_ratio_tv;

  public final static int detail_item_text_tv;

  /**
   * detail_jieyu, detail_shouru, detail_year and detail_zhichu get 2131230983 to 2131230986 below.
   * The constant determinate follows at 2131230987.
   */
  public final static int detail_jieyu;

  public final static int detail_shouru;

  public final static int detail_year;

  public final static int detail_zhichu;

  public final static int determinate=2131230987;

  public final static int dialog_button=2131230988;

  public final static int dimensions=2131230989;

  public final static int direct=2131230990;

  public final static int disableHome=2131230991;

  public final static int display_always=2131230992;

  public final static int dl_plugin_icon=2131230993;

  /**
   * dl_plugin_move is assigned 2131230994, between the constants dl_plugin_icon (2131230993) and
   * dl_plugin_name (2131230995).
   */
  public final static int dl_plugin_move;

  public final static int dl_plugin_name=2131230995;

  public final static int dl_plugin_state=2131230996;

  /**
   * draglist_class receives 2131230997 in the static initializer, right before duigou_iv
   * (2131230998).
   */
  public final static int draglist_class;

  public final static int duigou_iv=2131230998;

  public final static int edit_content_rl=2131230999;

  public final static int edit_query=2131231000;

  public final static int email_number;

  public final static int end=2131231002;

  public final static int end_padder=2131231003;

  public final static int enterAlways=2131231004;

  public final static int enterAlwaysCollapsed=2131231005;

  public final static int exitUntilCollapsed=2131231006;

  public final static int expand_activities_button=2131231007;

  public final static int expanded_menu=2131231008;

  /**
   * expend_line and expend_tv are filled with 2131231009 and 2131231010, after expanded_menu
   * (2131231008).
   */
  public final static int expend_line;

  public final static int expend_tv;

  public final static int expenses_content_fl=2131231011;

  public final static int expenses_money_text=2131231012;

  public final static int expenses_money_tv;

  public final static int expenses_text=2131231014;

  public final static int expenses_tv;

  public final static int face_book_login;

  public final static int facebook_bind_rl;

  public final static int facebook_bind_tv;

  public final static int fill=2131231019;

  public final static int fill_horizontal=2131231020;

  public final static int fill_vertical=2131231021;

  public final static int filled=2131231022;

  public final static int finish_guide=2131231023;

  public final static int finish_guide_text=2131231024;

  public final static int first_pwd_et;

  public final static int first_title_rl=2131231026;

  public final static int fixed=2131231027;

  public final static int foreground=2131231028;

  public final static int forever=2131231029;

  /**
   * forgect_back_iv to forgect_pwd_tv take 2131231030 to 2131231033 below. The constant
   * forgect_pwd_tv2 (2131231034) then comes before the blank forgect_rl (2131231035).
   */
  public final static int forgect_back_iv;

  public final static int forgect_mobile_number;

  public final static int forgect_mobile_number2;

  public final static int forgect_pwd_tv;

  public final static int forgect_pwd_tv2=2131231034;

  public final static int forgect_rl;

  public final static int forgect_title_rl=2131231036;

  public final static int formal_iv;

  /**
   * getsmsCodeTv is given 2131231038 in the static initializer, just before ghost_view
   * (2131231039).
   */
  public final static int getsmsCodeTv;

  public final static int ghost_view=2131231039;

  public final static int glide_custom_view_target_tag=2131231040;

  public final static int gone=2131231041;

  public final static int google_bind_rl;

  public final static int google_bind_tv;

  public final static int google_login;

  public final static int group_divider=2131231045;

  public final static int groups=2131231046;

  public final static int head_arrowImageView=2131231047;

  public final static int head_contentLayout=2131231048;

  public final static int head_lastUpdatedTextView=2131231049;

  /**
   * head_layout (2131231050) sits between head_lastUpdatedTextView (2131231049) and
   * head_progressBar (2131231051). "las" sorts below "lay" because 's' is below 'y'.
   */
  public final static int head_layout;

  public final static int head_progressBar=2131231051;

  public final static int head_tipsTextView=2131231052;

  public final static int header_layout=2131231053;

  public final static int header_refresh_time_container=2131231054;

  public final static int home=2131231055;

  public final static int homeAsUp=2131231056;

  /**
   * home_recyclerview and home_viewpager get 2131231057 and 2131231058 below, before the constant
   * home_yusuan_rl (2131231059).
   */
  public final static int home_recyclerview;

  public final static int home_viewpager;

  public final static int home_yusuan_rl=2131231059;

  public final static int horizontal=2131231060;

  public final static int hour=2131231061;

  public final static int icon=2131231062;

  public final static int icon_content_fl=2131231063;

  public final static int icon_group=2131231064;

  public final static int icon_only=2131231065;

  public final static int ifRoom=2131231066;

  public final static int image=2131231067;

  public final static int image_rl=2131231068;

  public final static int immersion_navigation_bar_view=2131231069;

  public final static int immersion_status_bar_view=2131231070;

  public final static int income_line;

  public final static int income_money_text=2131231072;

  public final static int income_money_tv;

  public final static int income_text=2131231074;

  public final static int income_tv;

  public final static int indeterminate=2131231076;

  public final static int info=2131231077;

  public final static int inline=2131231078;

  /**
   * input_yusuan is filled with 2131231079, between inline (2131231078) and introduction_tv
   * (2131231080).
   */
  public final static int input_yusuan;

  public final static int introduction_tv=2131231080;

  public final static int invisible=2131231081;

  public final static int italic=2131231082;

  public final static int item_bill_jieyu=2131231083;

  public final static int item_bill_shouru=2131231084;

  public final static int item_bill_zhichu=2131231085;

  public final static int item_icon_img=2131231086;

  public final static int item_line_rl=2131231087;

  public final static int item_time=2131231088;

  public final static int item_touch_helper_previous_elevation=2131231089;

  public final static int item_tv=2131231090;

  public final static int item_user_icon=2131231091;

  public final static int item_usericon_rl=2131231092;

  public final static int iv_cancel=2131231093;

  /**
   * jizhang_iv takes 2131231094 in the static initializer, after iv_cancel (2131231093).
   */
  public final static int jizhang_iv;

  public final static int jump=2131231095;

  public final static int keep_account_fl;

  public final static int keyboard_one_sys_view=2131231097;

  public final static int keyboard_one_view=2131231098;

  public final static int keyboard_one_view1=2131231099;

  public final static int keyboard_rl;

  public final static int keyboard_rl_sys_tv=2131231101;

  public final static int keyboard_rl_tv=2131231102;

  public final static int keyboard_sys_rl;

  public final static int keyboard_top_sys_view=2131231104;

  public final static int keyboard_top_view;

  public final static int keyboard_top_view1=2131231106;

  public final static int keyboard_tv=2131231107;

  /**
   * keyboard_view and keyboard_xrv get 2131231108 and 2131231109, and keyong_money gets
   * 2131231110. The constant labeled continues at 2131231111.
   */
  public final static int keyboard_view;

  public final static int keyboard_xrv;

  public final static int keyong_money;

  public final static int labeled=2131231111;

  public final static int large=2131231112;

  public final static int largeLabel=2131231113;

  public final static int last_refresh_time=2131231114;

  public final static int layout_smsCode;

  public final static int leave_tv=2131231116;

  public final static int left=2131231117;

  public final static int left_tv;

  public final static int light=2131231119;

  public final static int line=2131231120;

  public final static int line1=2131231121;

  public final static int line3=2131231122;

  public final static int line_bg=2131231123;

  /**
   * line_chart_ll, line_chart_rl and line_chart_view are assigned 2131231124 to 2131231126 below.
   */
  public final static int line_chart_ll;

  public final static int line_chart_rl;

  public final static int line_chart_view;

  public final static int line_iv=2131231127;

  public final static int line_iv1=2131231128;

  public final static int line_lr=2131231129;

  public final static int line_one_view=2131231130;

  public final static int line_sys_iv=2131231131;

  /**
   * line_v (2131231132), line_v_two (2131231133) and line_view (2131231134) show both rules: a
   * prefix sorts first, and '_' sorts below 'i'.
   */
  public final static int line_v=2131231132;

  public final static int line_v_two=2131231133;

  public final static int line_view=2131231134;

  public final static int line_view_iv=2131231135;

  public final static int listMode=2131231136;

  public final static int list_item=2131231137;

  public final static int listview_foot_more=2131231138;

  public final static int listview_foot_progress=2131231139;

  public final static int listview_header_arrow=2131231140;

  public final static int listview_header_content=2131231141;

  public final static int listview_header_progressbar=2131231142;

  public final static int listview_header_text=2131231143;

  public final static int ll_view=2131231144;

  /**
   * loading_one, loading_tv and loading_two take 2131231145 to 2131231147, then the login_ blanks
   * start at 2131231148.
   */
  public final static int loading_one;

  public final static int loading_tv;

  public final static int loading_two;

  public final static int login_back_iv;

  public final static int login_btn;

  public final static int login_btn2=2131231150;

  public final static int login_cancel=2131231151;

  public final static int login_layout;

  public final static int login_rl;

  public final static int masked=2131231154;

  public final static int media_actions=2131231155;

  public final static int memo_nodata;

  public final static int memor_name=2131231157;

  public final static int memor_title_rl=2131231158;

  /**
   * memorandum_Xrv (2131231159) precedes memorandum_rl (2131231160) because capital 'X', code 88,
   * is below 'r', code 114.
   */
  public final static int memorandum_Xrv;

  public final static int memorandum_rl;

  public final static int memorandum_rl_back_iv;

  public final static int message=2131231162;

  public final static int messenger_send_button=2131231163;

  public final static int middle=2131231164;

  public final static int min=2131231165;

  public final static int mini=2131231166;

  public final static int mobile_album_tv;

  public final static int mobile_number_rl;

  public final static int mobile_number_tv;

  public final static int money_rl=2131231170;

  public final static int money_sys_tv;

  public final static int money_tv;

  public final static int money_tv1=2131231173;

  public final static int money_txt=2131231174;

  public final static int month=2131231175;

  public final static int month_tv;

  public final static int more_class_name=2131231177;

  public final static int moren_phone;

  public final static int mtrl_child_content_container=2131231179;

  public final static int mtrl_internal_children_alpha_tag=2131231180;

  public final static int multiply=2131231181;

  public final static int my_bill_lr;

  public final static int my_detail_bill_lr=2131231183;

  public final static int navigation_header_container=2131231184;

  public final static int network;

  public final static int network_lr;

  public final static int network_rk_1=2131231187;

  public final static int never=2131231188;

  public final static int never_display=2131231189;

  /**
   * The five new_classify_ names from new_classify_back_iv to new_classify_list are given
   * 2131231190 to 2131231194 in the static initializer.
   */
  public final static int new_classify_back_iv;

  public final static int new_classify_finish;

  public final static int new_classify_icon;

  public final static int new_classify_img_item;

  public final static int new_classify_list;

  public final static int new_month_tv;

  public final static int new_msg_view=2131231196;

  public final static int new_phone_tv;

  public final static int new_week_tv;

  public final static int new_year_tv;

  public final static int newphone_back_iv;

  public final static int newphone_next_tv;

  public final static int newphone_title_rl=2131231202;

  public final static int nex_btn_rl=2131231203;

  public final static int next_btn;

  public final static int next_btn_top=2131231205;

  public final static int next_forgect;

  public final static int none=2131231207;

  public final static int normal=2131231208;

  public final static int notification_background=2131231209;

  public final static int notification_main_column=2131231210;

  public final static int notification_main_column_container=2131231211;

  public final static int null_page=2131231212;

  public final static int null_page_rl;

  public final static int off=2131231214;

  public final static int on=2131231215;

  public final static int open_graph=2131231216;

  public final static int options1=2131231217;

  public final static int options2=2131231218;

  public final static int options3=2131231219;

  public final static int optionspicker=2131231220;

  public final static int otherlogin_fangshi=2131231221;

  public final static int otherlogin_line=2131231222;

  public final static int out_login_tv;

  public final static int outline=2131231224;

  public final static int outmost_container=2131231225;

  /**
   * outsideView is assigned 2131231226 below, just before oval (2131231227).
   */
  public final static int outsideView;

  public final static int oval=2131231227;

  public final static int packed=2131231228;

  public final static int page=2131231229;

  public final static int paihangbang;

  public final static int parallax=2131231231;

  public final static int parent=2131231232;

  public final static int parentPanel=2131231233;

  public final static int parent_matrix=2131231234;

  public final static int pc_view;

  public final static int percent=2131231236;

  public final static int phone_number;

  public final static int phone_number_tv=2131231238;

  public final static int phonenumber_lr=2131231239;

  /**
   * pie gets 2131231240 in the static initializer, ahead of pie_rl (2131231241) by the prefix
   * rule.
   */
  public final static int pie;

  public final static int pie_rl=2131231241;

  public final static int pie_text=2131231242;

  public final static int pin=2131231243;

  public final static int pop_layout=2131231244;

  public final static int popuplayout=2131231245;

  public final static int pre_release_iv;

  public final static int privacy_back_iv;

  public final static int privacy_click;

  public final static int privacy_rl;

  public final static int privacy_title_rl=2131231250;

  public final static int privacy_web=2131231251;

  public final static int privacy_webview;

  public final static int problem_feedback_rl;

  public final static int progressBar;

  public final static int progress_bar=2131231255;

  public final static int progress_circular=2131231256;

  public final static int progress_horizontal=2131231257;

  public final static int progress_pb=2131231258;

  public final static int project_iv;

  public final static int pv_dialog_wait_progress=2131231260;

  /**
   * pwd_login_line through pwd_number take 2131231261 to 2131231266 in the static initializer,
   * before the constant pwd_title.
   */
  public final static int pwd_login_line;

  public final static int pwd_login_new_rl;

  public final static int pwd_login_new_rl2;

  public final static int pwd_login_rv;

  public final static int pwd_login_tv;

  public final static int pwd_number;

  public final static int pwd_title=2131231267;

  /**
   * pwd_title__tv (2131231268) follows pwd_title (2131231267) by the prefix rule, and pwd_tv
   * (2131231269, blank) comes after it.
   */
  public final static int pwd_title__tv=2131231268;

  public final static int pwd_tv;

  public final static int query=2131231270;

  public final static int question_back_iv;

  public final static int question_beizhu_content;

  public final static int question_rl;

  public final static int question_tijiao;

  public final static int question_title_rl=2131231275;

  public final static int quick_login=2131231276;

  public final static int radio=2131231277;

  public final static int ratio_tv;

  /**
   * rbtn_1 is the only blank rbtn_ field, set to 2131231279 below. rbtn_2 to rbtn_7 continue the
   * sequence as constants from 2131231280 to 2131231285.
   */
  public final static int rbtn_1;

  public final static int rbtn_2=2131231280;

  public final static int rbtn_3=2131231281;

  public final static int rbtn_4=2131231282;

  public final static int rbtn_5=2131231283;

  public final static int rbtn_6=2131231284;

  public final static int rbtn_7=2131231285;

  public final static int rect=2131231286;

  public final static int refresh_status_textview=2131231287;

  public final static int remark_rl=2131231288;

  public final static int remark_text=2131231289;

  public final static int remark_tv;

  public final static int remarks_sys_et;

  public final static int remarks_sys_tv=2131231292;

  public final static int remarks_text=2131231293;

  public final static int remarks_text1=2131231294;

  public final static int remarks_tv;

  public final static int remarks_tv1=2131231296;

  public final static int revenue_content_fl=2131231297;

  public final static int revenue_tv;

  public final static int right=2131231299;

  public final static int right_arrow=2131231300;

  public final static int right_icon=2131231301;

  public final static int right_side=2131231302;

  public final static int right_tv;

  public final static int ring=2131231304;

  public final static int ring_rg;

  public final static int rl=2131231306;

  public final static int rl_view=2131231307;

  public final static int rv_dialog_menu_list=2131231308;

  public final static int rv_topbar=2131231309;

  public final static int save_bill_tv;

  public final static int save_icon;

  public final static int save_image_matrix=2131231312;

  public final static int save_non_transition_alpha=2131231313;

  public final static int save_scale_type=2131231314;

  public final static int screen=2131231315;

  public final static int scroll=2131231316;

  public final static int scrollIndicatorDown=2131231317;

  public final static int scrollIndicatorUp=2131231318;

  public final static int scrollView=2131231319;

  public final static int scrollable=2131231320;

  public final static int search_badge=2131231321;

  public final static int search_bar=2131231322;

  public final static int search_button=2131231323;

  public final static int search_close_btn=2131231324;

  public final static int search_edit_frame=2131231325;

  public final static int search_go_btn=2131231326;

  public final static int search_mag_icon=2131231327;

  public final static int search_plate=2131231328;

  public final static int search_src_text=2131231329;

  public final static int search_voice_btn=2131231330;

  public final static int second=2131231331;

  public final static int select_dialog_listview=2131231332;

  public final static int select_fenlei;

  public final static int select_host_ll;

  public final static int select_ll=2131231335;

  public final static int selected=2131231336;

  public final static int set_password_rl=2131231337;

  public final static int setpwd_back_iv;

  public final static int setpwd_ok_tv;

  public final static int setpwd_rl;

  public final static int setpwd_title_rl=2131231341;

  public final static int sex_rl;

  public final static int sex_tv;

  public final static int shortcut=2131231344;

  public final static int shouru_title_rv=2131231345;

  public final static int showCustom=2131231346;

  public final static int showHome=2131231347;

  public final static int showTitle=2131231348;

  /**
   * shuru_character and sigin_out_tv get 2131231349 and 2131231350, between showTitle (2131231348)
   * and size (2131231351).
   */
  public final static int shuru_character;

  public final static int sigin_out_tv;

  public final static int size=2131231351;

  public final static int small=2131231352;

  public final static int smallLabel=2131231353;

  /**
   * The four sms_login_ names take 2131231354 to 2131231357 below. The constant snackbar_action
   * follows at 2131231358.
   */
  public final static int sms_login_code_tv;

  public final static int sms_login_line;

  public final static int sms_login_new_rl;

  public final static int sms_login_tv;

  public final static int snackbar_action=2131231358;

  public final static int snackbar_text=2131231359;

  public final static int snap=2131231360;

  public final static int snapMargins=2131231361;

  public final static int spacer=2131231362;

  public final static int split_action_bar=2131231363;

  public final static int spread=2131231364;

  public final static int spread_inside=2131231365;

  public final static int src_atop=2131231366;

  public final static int src_in=2131231367;

  public final static int src_over=2131231368;

  public final static int standard=2131231369;

  public final static int start=2131231370;

  public final static int start_activity;

  public final static int status_bar_latest_event_content=2131231372;

  public final static int status_hint_view;

  public final static int status_iv;

  public final static int statusbarutil_fake_status_bar_view=2131231375;

  public final static int statusbarutil_translucent_view=2131231376;

  public final static int step_1=2131231377;

  public final static int step_2=2131231378;

  public final static int step_3=2131231379;

  public final static int step_4=2131231380;

  public final static int step_5=2131231381;

  public final static int stretch=2131231382;

  public final static int submenuarrow=2131231383;

  public final static int submit_area=2131231384;

  public final static int tabMode=2131231385;

  public final static int tag_accessibility_actions=2131231386;

  public final static int tag_accessibility_clickable_spans=2131231387;

  public final static int tag_accessibility_heading=2131231388;

  public final static int tag_accessibility_pane_title=2131231389;

  public final static int tag_screen_reader_focusable=2131231390;

  public final static int tag_transition_group=2131231391;

  public final static int tag_unhandled_key_event_manager=2131231392;

  public final static int tag_unhandled_key_listeners=2131231393;

  public final static int test_iv;

  public final static int text=2131231395;

  public final static int text2=2131231396;

  public final static int textSpacerNoButtons=2131231397;

  public final static int textSpacerNoTitle=2131231398;

  public final static int textStart=2131231399;

  public final static int text_input_password_toggle=2131231400;

  public final static int textinput_counter=2131231401;

  public final static int textinput_error=2131231402;

  public final static int textinput_helper_text=2131231403;

  /**
   * this_month is set to 2131231404 in the static initializer, between textinput_helper_text
   * (2131231403) and time (2131231405).
   */
  public final static int this_month;

  public final static int time=2131231405;

  /**
   * time_back_iv to time_remind_tv (2131231406–2131231408) are blank, time_title_rl (2131231409)
   * is a constant, and time_zhouqi_lr and time_zhouqi_text resume at 2131231410.
   */
  public final static int time_back_iv;

  public final static int time_remind_rl;

  public final static int time_remind_tv;

  public final static int time_title_rl=2131231409;

  public final static int time_zhouqi_lr;

  public final static int time_zhouqi_text;

  /**
   * timed_reminder_rl (2131231412) follows the time_ names because '_', code 95, sorts below 'd',
   * code 100.
   */
  public final static int timed_reminder_rl;

  public final static int timepicker=2131231413;

  public final static int timer_rl;

  public final static int timer_tv;

  public final static int tishi_bg_tv;

  public final static int title=2131231417;

  public final static int titleDividerNoCustom=2131231418;

  public final static int title_bar_view=2131231419;

  public final static int title_new_classify;

  public final static int title_new_rl=2131231421;

  public final static int title_privacy=2131231422;

  public final static int title_rl=2131231423;

  public final static int title_small_lr=2131231424;

  public final static int title_template=2131231425;

  public final static int title_tv;

  public final static int titlt_yinying=2131231427;

  public final static int top=2131231428;

  public final static int topPanel=2131231429;

  public final static int total_average_text;

  public final static int total_average_tv;

  public final static int total_money_text;

  public final static int total_money_tv;

  public final static int touch_outside=2131231434;

  public final static int transition_current_scene=2131231435;

  public final static int transition_layout_save=2131231436;

  public final static int transition_position=2131231437;

  public final static int transition_scene_layoutid_cache=2131231438;

  public final static int transition_transform=2131231439;

  /**
   * tvTitle (2131231440) precedes the tv_dialog_ names starting at 2131231441, since 'T' is below
   * '_'.
   */
  public final static int tvTitle=2131231440;

  public final static int tv_dialog_input_cancel=2131231441;

  public final static int tv_dialog_input_confirm=2131231442;

  public final static int tv_dialog_input_message=2131231443;

  public final static int tv_dialog_input_title=2131231444;

  public final static int tv_dialog_menu_cancel=2131231445;

  public final static int tv_dialog_menu_name=2131231446;

  public final static int tv_dialog_wait_message=2131231447;

  public final static int tv_finish=2131231448;

  public final static int tv_footer=2131231449;

  public final static int tv_header=2131231450;

  public final static int two_pwd_et;

  public final static int type_icon_iv;

  public final static int type_icon_iv1=2131231453;

  public final static int type_icon_sys_iv;

  public final static int type_name_sys_tv=2131231455;

  public final static int type_name_tv=2131231456;

  public final static int type_name_tv1=2131231457;

  public final static int type_tv;

  public final static int unchecked=2131231459;

  public final static int uniform=2131231460;

  public final static int unknown=2131231461;

  public final static int unlabeled=2131231462;

  public final static int up=2131231463;

  public final static int update_apk_rl=2131231464;

  /**
   * update_apk_view through update_pwd_tv are given 2131231465 to 2131231474 below.
   * update_twopwd_tv (2131231476) and updatepwd_rl (2131231477) come after the constant
   * update_title_rl.
   */
  public final static int update_apk_view;

  public final static int update_back_iv;

  public final static int update_iv;

  public final static int update_money_rl;

  public final static int update_money_tv;

  public final static int update_newpwd_tv;

  public final static int update_oldpwd_tv;

  public final static int update_pwd_ok;

  public final static int update_pwd_rl;

  public final static int update_pwd_tv;

  public final static int update_title_rl=2131231475;

  public final static int update_twopwd_tv;

  public final static int updatepwd_rl;

  public final static int useLogo=2131231478;

  /**
   * useicon_gridview and the user_ blanks are filled with 2131231479 to 2131231485. usericon_iv
   * gets 2131231487 after the constant user_title_rl (2131231486).
   */
  public final static int useicon_gridview;

  public final static int user_icon;

  public final static int user_icon_civ;

  public final static int user_icon_iv;

  public final static int user_icon_jiantou;

  public final static int user_layout_rl;

  public final static int user_name_tv;

  public final static int user_title_rl=2131231486;

  public final static int usericon_iv;

  public final static int usericon_title_rl=2131231488;

  public final static int v_dialog_input_line=2131231489;

  public final static int v_dialog_menu_line=2131231490;

  public final static int version_explain_rv;

  public final static int version_tv;

  public final static int vertical=2131231493;

  public final static int view_offset_helper=2131231494;

  public final static int view_pwd=2131231495;

  public final static int view_rl;

  public final static int viewpager_top;

  public final static int visible=2131231498;

  /**
   * vp_im_one to vp_im_two (2131231499–2131231501) precede vp_img1 (2131231502, blank), since '_'
   * sorts below 'g'. vp_img2 (2131231503) is a constant and vp_img3 (2131231504) is blank.
   */
  public final static int vp_im_one=2131231499;

  public final static int vp_im_three=2131231500;

  public final static int vp_im_two=2131231501;

  public final static int vp_img1;

  public final static int vp_img2=2131231503;

  public final static int vp_img3;

  public final static int vp_title1;

  public final static int vp_title1_container;

  public final static int vp_title2=2131231507;

  public final static int vp_title2_container=2131231508;

  public final static int vp_title3;

  public final static int vp_title3_container;

  public final static int vp_title_container=2131231511;

  public final static int vp_view;

  public final static int watsapp_title;

  public final static int week_cancel;

  public final static int week_save;

  public final static int wide=2131231516;

  public final static int withText=2131231517;

  public final static int wrap=2131231518;

  public final static int wrap_content=2131231519;

  /**
   * xrecyclerview and xrecyclerview_icome are set to 2131231520 and 2131231521 in the static
   * initializer.
   */
  public final static int xrecyclerview;

  public final static int xrecyclerview_icome;

  public final static int yanzheng_back_iv;

  public final static int yanzheng_pwd_tv;

  public final static int yanzheng_title_rl=2131231524;

  public final static int year=2131231525;

  public final static int year_month_day_lr=2131231526;

  public final static int year_rl;

  public final static int year_text_tv;

  public final static int yusuan_back_iv;

  public final static int yusuan_line_view=2131231530;

  public final static int yusuan_lr;

  /**
   * yusuan_title (2131231532) is blank and its longer neighbour yusuan_title_name (2131231533) is
   * a constant, ordered by the prefix rule.
   */
  public final static int yusuan_title;

  public final static int yusuan_title_name=2131231533;

  public final static int yusuan_title_rl=2131231534;

  public final static int yusuan_tv=2131231535;

  /**
   * zhichu_title_tv closes the sequence at 2131231536, the largest value in the table.
   */
  public final static int zhichu_title_tv=2131231536;

  static {
    // Runs once, when the class is first initialized, and no code can read these fields before it
    // finishes. Each blank final declared above must be assigned exactly once here. A missing line
    // or a second assignment of the same name fails to compile. The assignments follow the
    // declaration order, but the order has no effect on the values.
    ablout_content=2131230754;
    about_us_back_iv=2131230755;
    about_us_rl=2131230756;
    account_back_iv=2131230792;
    account_layout=2131230793;
    activity_edit_bill=2131230814;
    adView=2131230815;
    add_class=2131230817;
    add_memor=2131230818;
    all_budget_money_tv=2131230825;
    app_version=2131230828;
    arrow_img=2131230829;
    back_iv=2131230833;
    back_layout=2131230834;
    bill_all_jieyu=2131230841;
    bill_all_shouru=2131230842;
    bill_all_zhichu=2131230843;
    bill_recyclerview=2131230846;
    bill_xrv=2131230848;
    bind_email_rl=2131230849;
    bind_facebook_rl=2131230850;
    bind_mobile_rl=2131230851;
    bind_next_btn=2131230852;
    bind_phone_number=2131230853;
    birthday_rl=2131230855;
    birthday_tv=2131230856;
    bottom_view_rl=2131230862;
    bottom_vp=2131230863;
    btn_tixing=2131230872;
    budget_finish=2131230873;
    budget_money_et=2131230874;
    budget_money_tv=2131230876;
    camera_tv=2131230880;
    cancel_tv=2131230883;
    change_password_rl=2131230889;
    check_year=2131230890;
    circle_money_tv=2131230896;
    circle_title=2131230897;
    class_back_iv=2131230898;
    classifiy_set_rl=2131230899;
    classify_add=2131230900;
    classify_icon_iv=2131230901;
    classify_name_tv=2131230902;
    classify_tv=2131230905;
    clear_iv=2131230906;
    close_iv=2131230909;
    compile_back_iv=2131230921;
    compile_beizhu_content=2131230922;
    compile_delete=2131230923;
    compile_remind_time=2131230924;
    compile_repetition_period=2131230925;
    compile_rl=2131230926;
    compile_save=2131230927;
    compile_title=2131230928;
    content_tv=2131230936;
    creatMemo_back_iv=2131230938;
    creatMemo_content=2131230939;
    creatMemo_save=2131230940;
    creat_memor_zhouqi=2131230941;
    creatmemo_beizhu_content=2131230942;
    creatmemo_remind_time=2131230943;
    creatmemo_rv=2131230944;
    cycle_center_rl=2131230947;
    cycle_list_rv=2131230949;
    cycle_tv=2131230956;
    cyclechart_rv=2131230957;
    date_sign_sys_tv=2131230959;
    date_sign_tv=2131230960;
    date_tv=2131230962;
    detail_back_layout=2131230975;
    detail_bill_rl=2131230976;
    detail_item_icon_iv=2131230979;
    detail_item_money_tv=2131230980;
    detail_item_ratio_tv=2131230981;
    detail_item_text_tv=2131230982;
    detail_jieyu=2131230983;
    detail_shouru=2131230984;
    detail_year=2131230985;
    detail_zhichu=2131230986;
    dl_plugin_move=2131230994;
    draglist_class=2131230997;
    email_number=2131231001;
    expend_line=2131231009;
    expend_tv=2131231010;
    expenses_money_tv=2131231013;
    expenses_tv=2131231015;
    face_book_login=2131231016;
    facebook_bind_rl=2131231017;
    facebook_bind_tv=2131231018;
    first_pwd_et=2131231025;
    forgect_back_iv=2131231030;
    forgect_mobile_number=2131231031;
    forgect_mobile_number2=2131231032;
    forgect_pwd_tv=2131231033;
    forgect_rl=2131231035;
    formal_iv=2131231037;
    getsmsCodeTv=2131231038;
    google_bind_rl=2131231042;
    google_bind_tv=2131231043;
    google_login=2131231044;
    head_layout=2131231050;
    home_recyclerview=2131231057;
    home_viewpager=2131231058;
    income_line=2131231071;
    income_money_tv=2131231073;
    income_tv=2131231075;
    input_yusuan=2131231079;
    jizhang_iv=2131231094;
    keep_account_fl=2131231096;
    keyboard_rl=2131231100;
    keyboard_sys_rl=2131231103;
    keyboard_top_view=2131231105;
    keyboard_view=2131231108;
    keyboard_xrv=2131231109;
    keyong_money=2131231110;
    layout_smsCode=2131231115;
    left_tv=2131231118;
    line_chart_ll=2131231124;
    line_chart_rl=2131231125;
    line_chart_view=2131231126;
    loading_one=2131231145;
    loading_tv=2131231146;
    loading_two=2131231147;
    login_back_iv=2131231148;
    login_btn=2131231149;
    login_layout=2131231152;
    login_rl=2131231153;
    memo_nodata=2131231156;
    memorandum_Xrv=2131231159;
    memorandum_rl=2131231160;
    memorandum_rl_back_iv=2131231161;
    mobile_album_tv=2131231167;
    mobile_number_rl=2131231168;
    mobile_number_tv=2131231169;
    money_sys_tv=2131231171;
    money_tv=2131231172;
    month_tv=2131231176;
    moren_phone=2131231178;
    my_bill_lr=2131231182;
    network=2131231185;
    network_lr=2131231186;
    new_classify_back_iv=2131231190;
    new_classify_finish=2131231191;
    new_classify_icon=2131231192;
    new_classify_img_item=2131231193;
    new_classify_list=2131231194;
    new_month_tv=2131231195;
    new_phone_tv=2131231197;
    new_week_tv=2131231198;
    new_year_tv=2131231199;
    newphone_back_iv=2131231200;
    newphone_next_tv=2131231201;
    next_btn=2131231204;
    next_forgect=2131231206;
    null_page_rl=2131231213;
    out_login_tv=2131231223;
    outsideView=2131231226;
    paihangbang=2131231230;
    pc_view=2131231235;
    phone_number=2131231237;
    pie=2131231240;
    pre_release_iv=2131231246;
    privacy_back_iv=2131231247;
    privacy_click=2131231248;
    privacy_rl=2131231249;
    privacy_webview=2131231252;
    problem_feedback_rl=2131231253;
    progressBar=2131231254;
    project_iv=2131231259;
    pwd_login_line=2131231261;
    pwd_login_new_rl=2131231262;
    pwd_login_new_rl2=2131231263;
    pwd_login_rv=2131231264;
    pwd_login_tv=2131231265;
    pwd_number=2131231266;
    pwd_tv=2131231269;
    question_back_iv=2131231271;
    question_beizhu_content=2131231272;
    question_rl=2131231273;
    question_tijiao=2131231274;
    ratio_tv=2131231278;
    rbtn_1=2131231279;
    remark_tv=2131231290;
    remarks_sys_et=2131231291;
    remarks_tv=2131231295;
    revenue_tv=2131231298;
    right_tv=2131231303;
    ring_rg=2131231305;
    save_bill_tv=2131231310;
    save_icon=2131231311;
    select_fenlei=2131231333;
    select_host_ll=2131231334;
    setpwd_back_iv=2131231338;
    setpwd_ok_tv=2131231339;
    setpwd_rl=2131231340;
    sex_rl=2131231342;
    sex_tv=2131231343;
    shuru_character=2131231349;
    sigin_out_tv=2131231350;
    sms_login_code_tv=2131231354;
    sms_login_line=2131231355;
    sms_login_new_rl=2131231356;
    sms_login_tv=2131231357;
    start_activity=2131231371;
    status_hint_view=2131231373;
    status_iv=2131231374;
    test_iv=2131231394;
    this_month=2131231404;
    time_back_iv=2131231406;
    time_remind_rl=2131231407;
    time_remind_tv=2131231408;
    time_zhouqi_lr=2131231410;
    time_zhouqi_text=2131231411;
    timed_reminder_rl=2131231412;
    timer_rl=2131231414;
    timer_tv=2131231415;
    tishi_bg_tv=2131231416;
    title_new_classify=2131231420;
    title_tv=2131231426;
    total_average_text=2131231430;
    total_average_tv=2131231431;
    total_money_text=2131231432;
    total_money_tv=2131231433;
    two_pwd_et=2131231451;
    type_icon_iv=2131231452;
    type_icon_sys_iv=2131231454;
    type_tv=2131231458;
    update_apk_view=2131231465;
    update_back_iv=2131231466;
    update_iv=2131231467;
    update_money_rl=2131231468;
    update_money_tv=2131231469;
    update_newpwd_tv=2131231470;
    update_oldpwd_tv=2131231471;
    update_pwd_ok=2131231472;
    update_pwd_rl=2131231473;
    update_pwd_tv=2131231474;
    update_twopwd_tv=2131231476;
    updatepwd_rl=2131231477;
    useicon_gridview=2131231479;
    user_icon=2131231480;
    user_icon_civ=2131231481;
    user_icon_iv=2131231482;
    user_icon_jiantou=2131231483;
    user_layout_rl=2131231484;
    user_name_tv=2131231485;
    usericon_iv=2131231487;
    version_explain_rv=2131231491;
    version_tv=2131231492;
    view_rl=2131231496;
    viewpager_top=2131231497;
    vp_img1=2131231502;
    vp_img3=2131231504;
    vp_title1=2131231505;
    vp_title1_container=2131231506;
    vp_title3=2131231509;
    vp_title3_container=2131231510;
    vp_view=2131231512;
    watsapp_title=2131231513;
    week_cancel=2131231514;
    week_save=2131231515;
    xrecyclerview=2131231520;
    xrecyclerview_icome=2131231521;
    yanzheng_back_iv=2131231522;
    yanzheng_pwd_tv=2131231523;
    year_rl=2131231527;
    year_text_tv=2131231528;
    yusuan_back_iv=2131231529;
    yusuan_lr=2131231531;
    // yusuan_title is the last blank field assigned, with 2131231532. Any blank final added above
    // needs its own line in this block.
    yusuan_title=2131231532;
  }

  /**
   * The private constructor stops instances from being created outside this class, so the fields
   * are only ever reached statically.
   */
  private R$id() {
  }
}
