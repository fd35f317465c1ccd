package com.ixvario;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int color = 0x7f040123;
    public static int colorSelected = 0x7f040157;
    public static int colorUnSelected = 0x7f040167;
    public static int icon = 0x7f0402c8;
    public static int itemMargin = 0x7f040305;
    public static int minSize = 0x7f040428;
    public static int minTextSize = 0x7f040429;
    public static int precision = 0x7f0404ca;
    public static int sizeToFit = 0x7f040575;
    public static int stepSize = 0x7f04067f;
    public static int underline_color = 0x7f04078f;
    public static int underline_height = 0x7f040790;
  }
  public static final class color {
    private color() {}

    public static int alert_config_line=0x7f06001b;
    public static int api_user_guide_primary=0x7f060020;
    public static int api_user_guide_secondary=0x7f060021;
    public static int asset_chart_fill_color=0x7f060024;
    public static int asset_chart_line_color=0x7f060025;
    public static int asset_chart_line_highlight_color=0x7f060026;
    public static int avg_line_color_btc=0x7f060027;
    public static int avg_line_color_cap=0x7f060028;
    public static int avg_line_color_disable=0x7f060029;
    public static int avg_line_color_fiat=0x7f06002a;
    public static int avg_line_color_fiat_fill=0x7f06002b;
    public static int avg_line_color_limit_line=0x7f06002c;
    public static int avg_line_color_vol=0x7f06002d;
    public static int bg_smart_menu_center=0x7f060035;
    public static int bg_ticker_asset_tab=0x7f060036;
    public static int bg_ticker_asset_tab_divider=0x7f060037;
    public static int bg_ticker_asset_ticker_bottom=0x7f060038;
    public static int bg_ticker_header=0x7f060039;
    public static int black=0x7f06003c;
    public static int black_10=0x7f06003d;
    public static int black_13=0x7f06003e;
    public static int bluey_grey_70=0x7f060042;
    public static int bluey_grey_two=0x7f060043;
    public static int button_info_color=0x7f060050;
    public static int button_trade_color=0x7f060053;
    public static int c_F8F9FB=0x7f060054;
    public static int c_F8F9FB_dark=0x7f060055;
    public static int candle_dark_green=0x7f060059;
    public static int candle_dark_red=0x7f06005a;
    public static int candle_light_green=0x7f06005b;
    public static int candle_light_red=0x7f06005c;
    public static int cerulean_blue=0x7f060063;
    public static int cerulean_blue_8=0x7f060064;
    public static int charcoal_grey_10=0x7f060065;
    public static int charcoal_grey_5=0x7f060066;
    public static int chart_gird=0x7f060067;
    public static int chart_gird_dark=0x7f060068;
    public static int chart_highlight=0x7f060069;
    public static int chart_highlight_dark=0x7f06006a;
    public static int chart_label=0x7f06006b;
    public static int chart_limit_line=0x7f06006c;
    public static int chart_price_text_dark=0x7f06006d;
    public static int chart_price_text_light=0x7f06006e;
    public static int cloudy_blue=0x7f060071;
    public static int colorAccent=0x7f060072;
    public static int colorBackground=0x7f060073;
    public static int colorBackground2=0x7f060074;
    public static int colorBackgroundGrey=0x7f060075;
    public static int colorBackgroundTab=0x7f060077;
    public static int colorBackground_dark=0x7f060079;
    public static int colorBituniverse=0x7f06007a;
    public static int colorBlue=0x7f06007b;
    public static int colorCoverLayer=0x7f06007c;
    public static int colorDarkgrey=0x7f06007d;
    public static int colorDivider=0x7f06007e;
    public static int colorDivider_dark=0x7f060080;
    public static int colorGrey=0x7f060081;
    public static int colorGreyBackground=0x7f060082;
    public static int colorGreyBg=0x7f060083;
    public static int colorGreyHint=0x7f060084;
    public static int colorGreyLight=0x7f060085;
    public static int colorGreyWallet=0x7f060086;
    public static int colorPrimary=0x7f060087;
    public static int colorPrimaryDark=0x7f060089;
    public static int colorPrimaryDark_dark=0x7f06008a;
    public static int colorPrimary_dark=0x7f06008b;
    public static int colorRed=0x7f06008c;
    public static int colorSubText=0x7f06008d;
    public static int colorText=0x7f06008e;
    public static int colorTextAccent=0x7f06008f;
    public static int colorTextAccent_dark=0x7f060090;
    public static int colorTextHint=0x7f060092;
    public static int colorText_dark=0x7f060094;
    public static int colorYellow=0x7f060095;
    public static int color_ask_big=0x7f060096;
    public static int color_ask_normal=0x7f060097;
    public static int color_ask_small=0x7f060098;
    public static int color_bid_big=0x7f060099;
    public static int color_bid_normal=0x7f06009a;
    public static int color_bid_small=0x7f06009b;
    public static int color_link=0x7f06009c;
    public static int color_ma10=0x7f06009d;
    public static int color_ma20=0x7f06009e;
    public static int color_ma5=0x7f06009f;
    public static int color_search_pin_title=0x7f0600a0;
    public static int cornflower_blue_70=0x7f0600af;
    public static int dark_grey_blue=0x7f0600b4;
    public static int dark_grey_blue_50=0x7f0600b5;
    public static int dark_grey_blue_two_6=0x7f0600b6;
    public static int dark_periwinkle_80=0x7f0600b7;
    public static int dark_seafoam=0x7f0600b8;
    public static int dark_seafoam_30=0x7f0600b9;
    public static int dark_seafoam_50=0x7f0600ba;
    public static int dark_slate_blue=0x7f0600bb;
    public static int dark_slate_blue_two=0x7f0600bc;
    public static int dark_two=0x7f0600bd;
    public static int denim=0x7f0600d1;
    public static int dialog_tip_color=0x7f0600f8;
    public static int dialog_title_color=0x7f0600f9;
    public static int dim_background_color=0x7f0600fa;
    public static int dusk=0x7f060101;
    public static int dusk_20=0x7f060102;
    public static int dusk_50=0x7f060103;
    public static int dusk_80=0x7f060104;
    public static int dusky_blue=0x7f060105;
    public static int dusty_orange=0x7f060106;
    public static int dusty_orange_two=0x7f060107;
    public static int edit_bottom_line=0x7f060108;
    public static int french_blue=0x7f060117;
    public static int grey=0x7f060120;
    public static int grey_blue=0x7f060121;
    public static int header_cell_title_color=0x7f060123;
    public static int header_grey=0x7f060124;
    public static int header_title_text_color=0x7f060126;
    public static int import_bg=0x7f06012b;
    public static int import_btn_color=0x7f06012c;
    public static int in_page_tab_text_color=0x7f06012d;
    public static int in_page_tab_text_selected_color=0x7f06012e;
    public static int iris_10=0x7f060131;
    public static int k_line_color=0x7f060133;
    public static int kelly_green=0x7f060134;
    public static int kelly_green_50=0x7f060135;
    public static int kline_chart_vol_title_color=0x7f060137;
    public static int kline_exchange_pair_color=0x7f060138;
    public static int kline_max_volume_color=0x7f060139;
    public static int kline_tab_text_color=0x7f06013a;
    public static int kline_tab_text_selected_color=0x7f06013b;
    public static int kline_tool_price_line=0x7f06013c;
    public static int kuaixun_content_color=0x7f06013f;
    public static int kuaixun_down_color=0x7f060140;
    public static int kuaixun_list_background=0x7f060141;
    public static int kuaixun_share_text=0x7f060142;
    public static int kuaixun_title_color=0x7f060143;
    public static int kuaixun_up_color=0x7f060144;
    public static int light_red=0x7f060149;
    public static int light_red_50=0x7f06014a;
    public static int list_pin_header_color=0x7f06015b;
    public static int list_title_bar_text=0x7f06015c;
    public static int main_bottom_tab_divider=0x7f0603bc;
    public static int mango=0x7f0603bd;
    public static int mango_8=0x7f0603be;
    public static int news_down_color=0x7f0604aa;
    public static int news_up_color=0x7f0604ab;
    public static int orange_pink=0x7f0604b7;
    public static int orange_pink_30=0x7f0604b8;
    public static int orange_pink_50=0x7f0604b9;
    public static int order_book_ask_color=0x7f0604bc;
    public static int order_book_ask_layout_bg=0x7f0604bd;
    public static int order_book_bid_color=0x7f0604be;
    public static int order_book_bid_layout_bg=0x7f0604bf;
    public static int order_book_text_color=0x7f0604c0;
    public static int order_book_title_color=0x7f0604c1;
    public static int pin_title_divider=0x7f0604c9;
    public static int push_subtitle_color=0x7f0604d8;
    public static int quotation_top_border_green=0x7f0604d9;
    public static int quotation_top_border_red=0x7f0604da;
    public static int quotation_top_green=0x7f0604db;
    public static int quotation_top_red=0x7f0604dc;
    public static int search_coin_text=0x7f0604e6;
    public static int search_coin_text_50=0x7f0604e7;
    public static int search_result_divider=0x7f0604e8;
    public static int search_select_item_selected=0x7f0604e9;
    public static int seaweed=0x7f0604eb;
    public static int silver=0x7f0604f3;
    public static int silver_80=0x7f0604f4;
    public static int silver_two_80=0x7f0604f6;
    public static int simple_alert_divider=0x7f0604f7;
    public static int simple_alert_text=0x7f0604f8;
    public static int simple_alert_title=0x7f0604f9;
    public static int smart_menu_text=0x7f0604fd;
    public static int smart_menu_text_pressed=0x7f0604fe;
    public static int smart_ring_alert_bg=0x7f0604ff;
    public static int soft_blue=0x7f060576;
    public static int soft_blue_40=0x7f060577;
    public static int soft_blue_80=0x7f060578;
    public static int soft_blue_two=0x7f060579;
    public static int steel_two=0x7f06057b;
    public static int steel_two_80=0x7f06057c;
    public static int subtab_indicator_color=0x7f06057e;
    public static int subtab_text_color=0x7f06057f;
    public static int subtab_text_selected_color=0x7f060580;
    public static int text_color_watchlist_search_selected=0x7f060596;
    public static int text_color_watchlist_search_unselected=0x7f060597;
    public static int ticker_asset_head_tab_selected=0x7f06059c;
    public static int ticker_asset_head_tab_unselected=0x7f06059d;
    public static int ticker_kline_type_title=0x7f06059e;
    public static int trader_order_book_ask_color=0x7f0605a2;
    public static int trader_order_book_bid_color=0x7f0605a3;
    public static int transaction_info_text=0x7f0605a4;
    public static int transaction_text_color=0x7f0605a5;
    public static int transparent=0x7f0605a6;
    public static int verify_code_input_background=0x7f0605c0;
    public static int wallet_pincode_indicator=0x7f0605c2;
    public static int wallet_pincode_num=0x7f0605c3;
    public static int wallet_pincode_num_bg=0x7f0605c4;
    public static int white=0x7f0605c6;
    public static int white_40=0x7f0605c7;
    public static int white_5=0x7f0605c8;
    public static int white_50=0x7f0605c9;
    public static int white_80=0x7f0605ca;
    public static int white_two=0x7f0605cb;
    public static int windowBackground=0x7f0605cd;
    public static int windowBackground2=0x7f0605ce;
    public static int windowBackground2_dark=0x7f0605cf;
    public static int windowBackground_dark=0x7f0605d0;
  }
  public static final class dimen {
    private dimen() {}

    public static int action_bar_size=0x7f07004e;
    public static int coin_sort_popup_menu_xoff=0x7f070057;
    public static int coin_sort_popup_menu_yoff=0x7f070058;
    public static int font_size_list_1=0x7f0700cf;
    public static int font_size_title_1=0x7f0700d0;
    public static int font_size_title_2=0x7f0700d1;
    public static int font_size_title_3=0x7f0700d2;
    public static int font_size_title_4=0x7f0700d3;
    public static int import_entrance_height=0x7f0700f2;
    public static int list_title_height=0x7f0700f6;
    public static int main_wallet_fb_margin_right=0x7f07035e;
    public static int main_wallet_fb_size_mini=0x7f07035f;
    public static int main_wallet_fb_size_normal=0x7f070360;
    public static int main_wallet_guide_circle_size=0x7f070361;
    public static int main_wallet_header_height=0x7f070362;
    public static int market_share_bottom_bar_height=0x7f070363;
    public static int market_share_margin=0x7f070364;
    public static int market_share_qrcode_layout_height=0x7f070365;
    public static int market_share_title_height=0x7f070366;
    public static int page_horizontal_margin=0x7f070466;
    public static int qrcode_margin_top=0x7f07046a;
    public static int share_content_margin_top=0x7f070472;
    public static int share_title_margin_top=0x7f070473;
    public static int splash_bottom_bg=0x7f0704b3;
    public static int splash_bottom_logo=0x7f0704b4;
    public static int splash_bottom_slogan=0x7f0704b5;
    public static int splash_logo_top_margin=0x7f0704b6;
    public static int splash_slogan_bottom_margin=0x7f0704b7;
    public static int wallet_pincode_indicator_size=0x7f0704f0;
  }
  public static final class drawable {
    private drawable() {}

    /**
     * First value of a run that goes on unbroken through 0x7f0803c9: 63 fields, each one higher
     * than the field above, so 0x7f08038b plus 62 gives 0x7f0803c9. Code that needs a given image
     * must name its field rather than add an offset to another field, because the gaps further
     * down break that kind of arithmetic.
     */
    public static int node_modules_ixvario_appicons_dist_images_iconwb_select_16px = 0x7f08038b;
    /**
     * Not declared final, so the value is not a compile-time constant. It cannot be used as a
     * switch case label, every read fetches the field at run time, and any assignment to it
     * changes what every later reader sees.
     */
    public static int node_modules_ixvario_appicons_dist_images_iconwb_senddark_20px = 0x7f08038c;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_sendlight_20px = 0x7f08038d;
    /**
     * Three size variants of one name take consecutive values (0x7f08038e, 0x7f08038f, 0x7f080390)
     * only because the suffixes 16, 20 and 24 sort in that order as text; a suffix of 8 would sort
     * after 24 and land elsewhere.
     */
    public static int node_modules_ixvario_appicons_dist_images_iconwb_setting_16px = 0x7f08038e;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_setting_20px = 0x7f08038f;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_setting_24px = 0x7f080390;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_share_12px = 0x7f080391;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_share_16px = 0x7f080392;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_show_12px = 0x7f080393;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_slippagecontrol_16px = 0x7f080394;
    /**
     * Dark and light variants of one name sit side by side, dark first, because "dark" sorts
     * before "light" (0x7f080395, then 0x7f080396). Moving between them by adding or subtracting
     * one holds only where both variants exist.
     */
    public static int node_modules_ixvario_appicons_dist_images_iconwb_smartdark_24px = 0x7f080395;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_smartlight_24px = 0x7f080396;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_sort_16px = 0x7f080397;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_srdark_20px = 0x7f080398;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_srlight_20px = 0x7f080399;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_ssntin_16px = 0x7f08039a;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_stopdark_24px = 0x7f08039b;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_stoplight_24px = 0x7f08039c;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_stoplimitdark_24px = 0x7f08039d;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_stoplimitlight_24px = 0x7f08039e;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_stoploss_16px = 0x7f08039f;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_success_16px = 0x7f0803a0;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_success_20px = 0x7f0803a1;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_support_20px = 0x7f0803a2;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_support_24px = 0x7f0803a3;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_swapdark_24px = 0x7f0803a4;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_swaplight_24px = 0x7f0803a5;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_takeprofit_16px = 0x7f0803a6;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_tax_24px = 0x7f0803a7;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_telegram_24px = 0x7f0803a8;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_time_16px = 0x7f0803a9;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_tipsdark_16px = 0x7f0803aa;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_tipslight_16px = 0x7f0803ab;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_trailingbuydark_24px = 0x7f0803ac;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_trailingbuylight_24px = 0x7f0803ad;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_trailingselldark_24px = 0x7f0803ae;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_trailingselllight_24px = 0x7f0803af;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_transferdark_24px = 0x7f0803b0;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_transferlight_24px = 0x7f0803b1;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_trigger_16px = 0x7f0803b2;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_tutorial_20px = 0x7f0803b3;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_twitter_24px = 0x7f0803b4;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_unknown_16px = 0x7f0803b5;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_updates_24px = 0x7f0803b6;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_vibration_24px = 0x7f0803b7;
    /**
     * This is the only 28 size in the class, so a lookup keyed by size finds 28 for this name
     * alone.
     */
    public static int node_modules_ixvario_appicons_dist_images_iconwb_wallet_28px = 0x7f0803b8;
    /**
     * The two watchlist states are adjacent, 0x7f0803b9 then 0x7f0803ba, with "activate" first by
     * text order.
     */
    public static int node_modules_ixvario_appicons_dist_images_iconwb_watchlistactivate_20px = 0x7f0803b9;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_watchlistdefault_20px = 0x7f0803ba;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_weblogin_24px = 0x7f0803bb;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_wiredark_20px = 0x7f0803bc;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_wirelight_20px = 0x7f0803bd;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_withdrawdark_20px = 0x7f0803be;
    public static int node_modules_ixvario_appicons_dist_images_iconwb_withdrawlight_20px = 0x7f0803bf;
    /**
     * The name prefix changes here but the numbering does not: 0x7f0803bf above is followed
     * directly by 0x7f0803c0, so the run continues across the change.
     */
    public static int node_modules_reactnativecalendars_src_calendar_img_next = 0x7f0803c0;
    public static int node_modules_reactnativecalendars_src_calendar_img_previous = 0x7f0803c1;
    public static int node_modules_reactnativecalendars_src_img_down = 0x7f0803c2;
    public static int node_modules_reactnativecalendars_src_img_up = 0x7f0803c3;
    public static int node_modules_reactnativepaper_src_assets_backchevron = 0x7f0803c4;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0803c5;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0803c6;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0803c7;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0803c8;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0803c9;
    /**
     * First break in the sequence. The previous field holds 0x7f0803c9 and this one holds
     * 0x7f0803e3, so the 25 values 0x7f0803ca through 0x7f0803e2 belong to no field in this class.
     * A table indexed from the first field would have empty slots here.
     */
    public static int rn_edit_text_material = 0x7f0803e3;
    /**
     * Second, narrower break: 0x7f0803e4 is skipped, so this field is two above the one before it.
     * The next two fields then go on in steps of one (0x7f0803e6, 0x7f0803e7).
     */
    public static int seekbar_left_drawable = 0x7f0803e5;
    public static int seekbar_progress_drawable = 0x7f0803e6;
    public static int seekbar_thumb = 0x7f0803e7;
    /**
     * Widest break: the jump from 0x7f0803e7 to 0x7f080563 is 380, leaving 379 values that no
     * field here holds. From this field to the end, values rise by exactly one per line over 223
     * fields: 0x7f080563 plus 222 gives 0x7f080641, the last field's value.
     */
    public static int splash = 0x7f080563;
    public static int splash2 = 0x7f080564;
    public static int src_account_passkey_passkeyoverview_icon_no_passkey = 0x7f080565;
    public static int src_component_likeview_ic_like = 0x7f080566;
    public static int src_component_likeview_ic_liked = 0x7f080567;
    public static int src_copybot_botfeeddetail_copybotminedetail_botstructuredminedetail_component_followcloseorder_assets_fm_text_tip = 0x7f080568;
    public static int src_custom_trade_manualtrade_completelyisolatedtrade_sfsharesheet_components_copycard_img_bgline = 0x7f080569;
    public static int src_images_about_logo = 0x7f08056a;
    /**
     * This family uses full-word _dark and _light suffixes, with consecutive values and dark first
     * (0x7f08056b, then 0x7f08056c).
     */
    public static int src_images_account_account_upgrade_icon_dark = 0x7f08056b;
    public static int src_images_account_account_upgrade_icon_light = 0x7f08056c;
    public static int src_images_account_address_icon_dark = 0x7f08056d;
    public static int src_images_account_address_icon_light = 0x7f08056e;
    /**
     * The face and fingerprint groups each hold a button, a header and a header_dark. In each
     * group the plain header is one below its _dark variant, e.g. 0x7f080570 and 0x7f080571.
     */
    public static int src_images_account_biometrics_faceid_auth_button = 0x7f08056f;
    public static int src_images_account_biometrics_faceid_auth_header = 0x7f080570;
    public static int src_images_account_biometrics_faceid_auth_header_dark = 0x7f080571;
    public static int src_images_account_biometrics_fingerprint_auth_button = 0x7f080572;
    public static int src_images_account_biometrics_fingerprint_auth_header = 0x7f080573;
    public static int src_images_account_biometrics_fingerprint_auth_header_dark = 0x7f080574;
    public static int src_images_account_bonus_icon = 0x7f080575;
    public static int src_images_account_bonus_info_icon_dark = 0x7f080576;
    public static int src_images_account_bonus_info_icon_light = 0x7f080577;
    public static int src_images_account_btn_auth_passcode = 0x7f080578;
    public static int src_images_account_btn_biometrics_auth_faceid = 0x7f080579;
    public static int src_images_account_btn_biometrics_auth_fingerprint = 0x7f08057a;
    public static int src_images_account_commission = 0x7f08057b;
    public static int src_images_account_deposit_icon_dark = 0x7f08057c;
    public static int src_images_account_deposit_icon_light = 0x7f08057d;
    /**
     * Here the suffix is _d, and it sorts after the plain name, so the plain value is the lower
     * one (0x7f08057e, then 0x7f08057f for _d). Code that pairs variants must not assume the
     * suffixed one comes first, though it did for the _dark/_light pairs above.
     */
    public static int src_images_account_header_icon_buy_crypto = 0x7f08057e;
    public static int src_images_account_header_icon_buy_crypto_d = 0x7f08057f;
    public static int src_images_account_header_icon_deposit = 0x7f080580;
    public static int src_images_account_header_icon_deposit_d = 0x7f080581;
    public static int src_images_account_header_icon_frozen = 0x7f080582;
    public static int src_images_account_header_icon_frozen_d = 0x7f080583;
    public static int src_images_account_header_icon_history = 0x7f080584;
    public static int src_images_account_header_icon_history_d = 0x7f080585;
    /**
     * This name has no plain field: _d (0x7f080586) sorts before _l (0x7f080587), unlike the
     * plain-then-_d order of the names around it.
     */
    public static int src_images_account_header_icon_journal_d = 0x7f080586;
    public static int src_images_account_header_icon_journal_l = 0x7f080587;
    public static int src_images_account_header_icon_transfer = 0x7f080588;
    public static int src_images_account_header_icon_transfer_d = 0x7f080589;
    public static int src_images_account_header_icon_withdraw = 0x7f08058a;
    public static int src_images_account_header_icon_withdraw_d = 0x7f08058b;
    /**
     * The transferred packet pair keeps the plain-then-suffix order: 0x7f08058c, then 0x7f08058d
     * for _dark.
     */
    public static int src_images_account_header_transferred_packet = 0x7f08058c;
    public static int src_images_account_header_transferred_packet_dark = 0x7f08058d;
    public static int src_images_account_history_icon_dark = 0x7f08058e;
    public static int src_images_account_history_icon_light = 0x7f08058f;
    public static int src_images_account_icon_account_close_tip = 0x7f080590;
    public static int src_images_account_icon_account_sumsub_tip = 0x7f080591;
    public static int src_images_account_icon_hot = 0x7f080592;
    public static int src_images_account_icon_red_packet = 0x7f080593;
    public static int src_images_account_no_verify = 0x7f080594;
    public static int src_images_account_no_verify_dark = 0x7f080595;
    public static int src_images_account_passcode_auth_button = 0x7f080596;
    public static int src_images_account_sec_setting = 0x7f080597;
    public static int src_images_account_sec_setting_dark = 0x7f080598;
    public static int src_images_account_trade_swap_icon_dark = 0x7f080599;
    public static int src_images_account_trade_swap_icon_light = 0x7f08059a;
    public static int src_images_account_trade_transfer_icon_dark = 0x7f08059b;
    public static int src_images_account_trade_transfer_icon_light = 0x7f08059c;
    public static int src_images_account_wallet_credit_card_icon_dark = 0x7f08059d;
    public static int src_images_account_wallet_credit_card_icon_light = 0x7f08059e;
    public static int src_images_account_withdraw_icon_dark = 0x7f08059f;
    public static int src_images_account_withdraw_icon_light = 0x7f0805a0;
    public static int src_images_app_rate_bot = 0x7f0805a1;
    public static int src_images_app_rate_bot_dark = 0x7f0805a2;
    public static int src_images_app_rate_bot_picol = 0x7f0805a3;
    public static int src_images_arrowdownsolid = 0x7f0805a4;
    public static int src_images_avatar_default = 0x7f0805a5;
    public static int src_images_balancing_sliding_anchor = 0x7f0805a6;
    /**
     * alchemypay has a plain field and a _dark field, while chaps and fps follow the same pattern
     * a few lines down, each pair one apart.
     */
    public static int src_images_banktrans_alchemypay = 0x7f0805a7;
    public static int src_images_banktrans_alchemypay_dark = 0x7f0805a8;
    public static int src_images_banktrans_betcatpay = 0x7f0805a9;
    public static int src_images_banktrans_brlicon = 0x7f0805aa;
    public static int src_images_banktrans_chaps = 0x7f0805ab;
    public static int src_images_banktrans_chaps_dark = 0x7f0805ac;
    public static int src_images_banktrans_euricon = 0x7f0805ad;
    public static int src_images_banktrans_fps = 0x7f0805ae;
    public static int src_images_banktrans_fps_dark = 0x7f0805af;
    public static int src_images_banktrans_gbpicon = 0x7f0805b0;
    public static int src_images_banktrans_pionewuab = 0x7f0805b1;
    public static int src_images_banktrans_pix = 0x7f0805b2;
    /**
     * sepa has only _dark and _light fields with no plain name (0x7f0805b3, 0x7f0805b4). Logic
     * that derives one variant's name from another's must know which suffix form each name uses.
     */
    public static int src_images_banktrans_sepa_dark = 0x7f0805b3;
    public static int src_images_banktrans_sepa_light = 0x7f0805b4;
    public static int src_images_bonus_bonus_btn_bg = 0x7f0805b5;
    public static int src_images_bonus_bonus_btn_icon = 0x7f0805b6;
    public static int src_images_bonus_bonus_kyc_dark = 0x7f0805b7;
    public static int src_images_bonus_bonus_kyc_light = 0x7f0805b8;
    public static int src_images_bonus_bonus_mini = 0x7f0805b9;
    public static int src_images_bonus_bonus_order_icon = 0x7f0805ba;
    public static int src_images_bonus_collect_dark = 0x7f0805bb;
    public static int src_images_bonus_collect_light = 0x7f0805bc;
    public static int src_images_bonus_collecting_progress_bg = 0x7f0805bd;
    public static int src_images_bonus_risk_less_order_icon = 0x7f0805be;
    public static int src_images_bonus_un_collect_dark = 0x7f0805bf;
    public static int src_images_bonus_un_collect_light = 0x7f0805c0;
    /**
     * Guide images for cn, en and tw each have a plain and a _dark field, interleaved so each pair
     * is adjacent: 0x7f0805c1 and 0x7f0805c2 for cn, then en from 0x7f0805c3 and tw from
     * 0x7f0805c5.
     */
    public static int src_images_bot_fst_guide_cn = 0x7f0805c1;
    public static int src_images_bot_fst_guide_cn_dark = 0x7f0805c2;
    public static int src_images_bot_fst_guide_en = 0x7f0805c3;
    public static int src_images_bot_fst_guide_en_dark = 0x7f0805c4;
    public static int src_images_bot_fst_guide_tw = 0x7f0805c5;
    public static int src_images_bot_fst_guide_tw_dark = 0x7f0805c6;
    public static int src_images_bot_no_trend_sl_down_v2 = 0x7f0805c7;
    public static int src_images_bot_no_trend_sl_up_v2 = 0x7f0805c8;
    public static int src_images_bot_order_group_edit = 0x7f0805c9;
    public static int src_images_bot_order_group_selected = 0x7f0805ca;
    public static int src_images_bot_order_group_unselected = 0x7f0805cb;
    public static int src_images_bot_order_group_unselected_dark = 0x7f0805cc;
    public static int src_images_bot_share_create_bg_line = 0x7f0805cd;
    /**
     * These three academy images have no dark variants and take three consecutive values,
     * 0x7f0805ce to 0x7f0805d0.
     */
    public static int src_images_bot_trade_academy_cn = 0x7f0805ce;
    public static int src_images_bot_trade_academy_en = 0x7f0805cf;
    public static int src_images_bot_trade_academy_tw = 0x7f0805d0;
    public static int src_images_botfilter_bot_filter_down_arrow_black = 0x7f0805d1;
    public static int src_images_botfilter_bot_filter_down_arrow_white = 0x7f0805d2;
    /**
     * Filter images come in full, mini and nano groups, each an active field plus two inactive
     * fields. The groups start at 0x7f0805d3, 0x7f0805d6 and 0x7f0805d9, three apart.
     */
    public static int src_images_botfilter_full_active = 0x7f0805d3;
    public static int src_images_botfilter_full_inactive_black = 0x7f0805d4;
    public static int src_images_botfilter_full_inactive_white = 0x7f0805d5;
    public static int src_images_botfilter_mini_active = 0x7f0805d6;
    public static int src_images_botfilter_mini_inactive_black = 0x7f0805d7;
    public static int src_images_botfilter_mini_inactive_white = 0x7f0805d8;
    public static int src_images_botfilter_nano_active = 0x7f0805d9;
    public static int src_images_botfilter_nano_inactive_black = 0x7f0805da;
    public static int src_images_botfilter_nano_inactive_white = 0x7f0805db;
    public static int src_images_brand_logo = 0x7f0805dc;
    public static int src_images_btceth_bgi = 0x7f0805dd;
    public static int src_images_c2c_icon_edit2 = 0x7f0805de;
    public static int src_images_clear_button = 0x7f0805df;
    public static int src_images_contact_line_icon = 0x7f0805e0;
    public static int src_images_contact_line_icon_filled = 0x7f0805e1;
    public static int src_images_contact_telegram_icon = 0x7f0805e2;
    public static int src_images_contact_telegram_icon_filled = 0x7f0805e3;
    public static int src_images_content_post_url = 0x7f0805e4;
    public static int src_images_copytrade_strategy = 0x7f0805e5;
    public static int src_images_crossbgdark = 0x7f0805e6;
    public static int src_images_dual_calendar_icon = 0x7f0805e7;
    /**
     * The four video suffixes en, ko, zhcn and zhtw take 0x7f0805e8 through 0x7f0805eb in text
     * order.
     */
    public static int src_images_dual_convert_videoen = 0x7f0805e8;
    public static int src_images_dual_convert_videoko = 0x7f0805e9;
    public static int src_images_dual_convert_videozhcn = 0x7f0805ea;
    public static int src_images_dual_convert_videozhtw = 0x7f0805eb;
    public static int src_images_dual_dcfm_trial_fund_landing_usdt = 0x7f0805ec;
    public static int src_images_dual_dcfm_trial_fund_share_poster = 0x7f0805ed;
    public static int src_images_dual_dcfm_trial_share = 0x7f0805ee;
    public static int src_images_dual_dual_invest_black = 0x7f0805ef;
    public static int src_images_dual_dual_invest_btc_icon = 0x7f0805f0;
    public static int src_images_dual_dual_invest_eth_icon = 0x7f0805f1;
    public static int src_images_dual_dual_invest_exam_fail_dark_icon = 0x7f0805f2;
    public static int src_images_dual_dual_invest_exam_fail_light_icon = 0x7f0805f3;
    public static int src_images_dual_dual_invest_exam_success_dark_icon = 0x7f0805f4;
    public static int src_images_dual_dual_invest_exam_success_light_icon = 0x7f0805f5;
    public static int src_images_dual_dual_invest_usdt_icon = 0x7f0805f6;
    public static int src_images_dual_dual_invest_white = 0x7f0805f7;
    public static int src_images_dual_dual_redeem_black = 0x7f0805f8;
    public static int src_images_dual_dual_redeem_white = 0x7f0805f9;
    public static int src_images_dual_settle_img_earn = 0x7f0805fa;
    public static int src_images_dual_settle_img_loss = 0x7f0805fb;
    public static int src_images_dual_structured_financel_turial_share = 0x7f0805fc;
    public static int src_images_eb_badge_dark = 0x7f0805fd;
    public static int src_images_eb_badge_light = 0x7f0805fe;
    /**
     * These emblems sort by characters, not by number. For 0, 10, 20, 25 and 30 the two orders
     * happen to agree. The two inactive 25 fields sit between 25 and 30 (0x7f080603, 0x7f080604),
     * so 30 is 0x7f080605 and not the value right after 25.
     */
    public static int src_images_emblem_commission_0_percent = 0x7f0805ff;
    public static int src_images_emblem_commission_10_percent = 0x7f080600;
    public static int src_images_emblem_commission_20_percent = 0x7f080601;
    public static int src_images_emblem_commission_25_percent = 0x7f080602;
    public static int src_images_emblem_commission_25_percent_inactive = 0x7f080603;
    public static int src_images_emblem_commission_25_percent_inactive_dark = 0x7f080604;
    public static int src_images_emblem_commission_30_percent = 0x7f080605;
    public static int src_images_emblem_commission_pro = 0x7f080606;
    public static int src_images_emblem_mm = 0x7f080607;
    public static int src_images_emblem_svip = 0x7f080608;
    public static int src_images_emblem_vip = 0x7f080609;
    /**
     * vip0 is 0x7f08060a, and the next three fields are vip1, vip10 and vip2, because "10" sorts
     * before "2" as text. Adding a level to vip0's value gives the wrong image: vip0 plus 2 is
     * 0x7f08060c, which is vip10. Levels 2 through 9 sit at vip0 plus the level plus one (vip9 is
     * 0x7f080614, ten above), and vip10 is vip0 plus 2.
     */
    public static int src_images_emblem_vip0 = 0x7f08060a;
    public static int src_images_emblem_vip1 = 0x7f08060b;
    public static int src_images_emblem_vip10 = 0x7f08060c;
    public static int src_images_emblem_vip2 = 0x7f08060d;
    public static int src_images_emblem_vip3 = 0x7f08060e;
    public static int src_images_emblem_vip4 = 0x7f08060f;
    public static int src_images_emblem_vip5 = 0x7f080610;
    public static int src_images_emblem_vip6 = 0x7f080611;
    public static int src_images_emblem_vip7 = 0x7f080612;
    public static int src_images_emblem_vip8 = 0x7f080613;
    public static int src_images_emblem_vip9 = 0x7f080614;
    /**
     * Five emoji fields take consecutive values from 0x7f080615 to 0x7f080619 in text order.
     */
    public static int src_images_emoji_emoji_crown = 0x7f080615;
    public static int src_images_emoji_emoji_face = 0x7f080616;
    public static int src_images_emoji_emoji_fly_away = 0x7f080617;
    public static int src_images_emoji_emoji_light = 0x7f080618;
    public static int src_images_emoji_emoji_money = 0x7f080619;
    public static int src_images_findingdark = 0x7f08061a;
    public static int src_images_findinglight = 0x7f08061b;
    public static int src_images_fm_fm_customizable = 0x7f08061c;
    public static int src_images_fm_fm_customizable_dark = 0x7f08061d;
    public static int src_images_fm_fm_dual_invest = 0x7f08061e;
    public static int src_images_fm_fm_dual_invest_dark = 0x7f08061f;
    public static int src_images_fm_fm_future_grid = 0x7f080620;
    public static int src_images_fm_fm_future_grid_dark = 0x7f080621;
    public static int src_images_fm_fm_ic_delete = 0x7f080622;
    public static int src_images_fm_fm_ic_edit = 0x7f080623;
    public static int src_images_fm_fm_right_arrow_black = 0x7f080624;
    public static int src_images_fm_fm_right_arrow_white = 0x7f080625;
    public static int src_images_fm_fm_search_white = 0x7f080626;
    public static int src_images_fm_fm_spot = 0x7f080627;
    public static int src_images_fm_fm_spot_dark = 0x7f080628;
    public static int src_images_fm_fm_text_tip = 0x7f080629;
    public static int src_images_fm_vip_vip0_upgrade_bg = 0x7f08062a;
    public static int src_images_fund = 0x7f08062b;
    public static int src_images_future = 0x7f08062c;
    public static int src_images_futures_arrow_right = 0x7f08062d;
    public static int src_images_futures_arrow_right_up = 0x7f08062e;
    public static int src_images_futures_arrow_up = 0x7f08062f;
    /**
     * Profit backgrounds come in decrease and increase forms, each with a plain and a _reverse
     * field, kept adjacent: 0x7f080630 and 0x7f080631, then 0x7f080632 and 0x7f080633.
     */
    public static int src_images_futures_bg_profit_decrease = 0x7f080630;
    public static int src_images_futures_bg_profit_decrease_reverse = 0x7f080631;
    public static int src_images_futures_bg_profit_increase = 0x7f080632;
    public static int src_images_futures_bg_profit_increase_reverse = 0x7f080633;
    public static int src_images_futures_bg_profit_share = 0x7f080634;
    /**
     * The plain coin image is one below its _selected variant, 0x7f080635 then 0x7f080636.
     */
    public static int src_images_futures_btc_coin = 0x7f080635;
    public static int src_images_futures_btc_coin_selected = 0x7f080636;
    public static int src_images_futures_clean_dark = 0x7f080637;
    public static int src_images_futures_clean_light = 0x7f080638;
    /**
     * Eight coin images form a grid of default or usdt, dark or light, selected or unselect,
     * nested in that order. Within each coin and theme, selected is one below unselect, e.g.
     * 0x7f080639 and 0x7f08063a.
     */
    public static int src_images_futures_coin_default_dark_selected = 0x7f080639;
    public static int src_images_futures_coin_default_dark_unselect = 0x7f08063a;
    public static int src_images_futures_coin_default_light_selected = 0x7f08063b;
    public static int src_images_futures_coin_default_light_unselect = 0x7f08063c;
    public static int src_images_futures_coin_usdt_dark_selected = 0x7f08063d;
    public static int src_images_futures_coin_usdt_dark_unselect = 0x7f08063e;
    public static int src_images_futures_coin_usdt_light_selected = 0x7f08063f;
    public static int src_images_futures_coin_usdt_light_unselect = 0x7f080640;
    /**
     * Last and highest value in the class, 0x7f080641. A range check over these fields would use
     * 0x7f08038b to 0x7f080641 as bounds and would still have to allow for the three gaps above.
     */
    public static int src_images_futures_complete_white = 0x7f080641;

  /**
   * Worked ID: 0x7f0808bf splits into package 0x7f, type 0x08 and entry 0x08bf, which is 2239.
   * Because the top byte 0x7f is below 0x80, the value is positive as a signed int. It is also
   * nonzero, so it never clashes with the 0 that Resources.getIdentifier returns for an unknown
   * name.
   */
  public static int src_images_kol_not_followed_white = 0x7f0808bf;
  /**
   * Each field is the previous value plus one, so 0x7f0808bf is followed by 0x7f0808c0. The order
   * follows the names sorted by character code, not grouped by feature, which is why kol sits
   * directly before kyc.
   */
  public static int src_images_kyc_auth = 0x7f0808c0;
  /**
   * The fields are not final, so Java does not fold them into callers as compile-time constants,
   * and each read fetches the value stored here at run time. For the same reason they cannot be
   * case labels in a switch, so callers must compare them with if/else chains.
   */
  public static int src_images_kyc_ic_face_kyc_dark = 0x7f0808c1;
  public static int src_images_kyc_ic_face_kyc_failed_dark = 0x7f0808c2;
  public static int src_images_kyc_ic_face_kyc_failed_light = 0x7f0808c3;
  public static int src_images_kyc_ic_face_kyc_light = 0x7f0808c4;
  public static int src_images_kyc_icon_kyc_country = 0x7f0808c5;
  public static int src_images_kyc_icon_kyc_face = 0x7f0808c6;
  public static int src_images_kyc_icon_kyc_forbidden = 0x7f0808c7;
  public static int src_images_kyc_icon_kyc_goto_right = 0x7f0808c8;
  public static int src_images_kyc_icon_kyc_goto_right_black = 0x7f0808c9;
  public static int src_images_kyc_icon_kyc_idcard = 0x7f0808ca;
  public static int src_images_kyc_icon_kyc_name = 0x7f0808cb;
  public static int src_images_kyc_icon_kyc_permit = 0x7f0808cc;
  /**
   * Values must stay identical to the entries in the compiled resource table. If one is changed by
   * hand, a lookup returns a different drawable, or throws Resources.NotFoundException when the
   * number maps to no entry.
   */
  public static int src_images_kyc_icon_kyc_state_failed = 0x7f0808cd;
  public static int src_images_kyc_icon_kyc_state_first = 0x7f0808ce;
  public static int src_images_kyc_icon_kyc_state_none = 0x7f0808cf;
  public static int src_images_kyc_icon_kyc_state_review = 0x7f0808d0;
  public static int src_images_kyc_icon_kyc_state_second = 0x7f0808d1;
  public static int src_images_kyc_kyc_unverified = 0x7f0808d2;
  /**
   * logindark and loginlight, like every dark/light or black/white pair below, are distinct
   * resources with distinct IDs. Android configuration qualifiers such as night mode would give
   * both variants one ID, but here there are two IDs, so the code that reads these fields must
   * pick the variant itself.
   */
  public static int src_images_logindark = 0x7f0808d3;
  public static int src_images_loginlight = 0x7f0808d4;
  public static int src_images_logo_white = 0x7f0808d5;
  public static int src_images_lottery_lottery_auto_close_black = 0x7f0808d6;
  public static int src_images_lottery_lottery_auto_close_white = 0x7f0808d7;
  public static int src_images_martingale_current_round_legend_black = 0x7f0808d8;
  public static int src_images_martingale_current_round_legend_white = 0x7f0808d9;
  /**
   * meme_guru names sort before memeguru names because '_' (0x5F) is below 'g' (0x67). The two
   * spellings are separate names, and callers must use each exactly as written.
   */
  public static int src_images_meme_guru_banner_bg_dark = 0x7f0808da;
  public static int src_images_meme_guru_banner_bg_light = 0x7f0808db;
  public static int src_images_meme_guru_banner_gun_dark = 0x7f0808dc;
  public static int src_images_meme_guru_banner_gun_light = 0x7f0808dd;
  public static int src_images_memeguru_grid_bot = 0x7f0808de;
  public static int src_images_memeguru_grid_cn_dark = 0x7f0808df;
  public static int src_images_memeguru_grid_cn_light = 0x7f0808e0;
  public static int src_images_memeguru_grid_en_dark = 0x7f0808e1;
  public static int src_images_memeguru_grid_en_light = 0x7f0808e2;
  public static int src_images_mtg_multi_arrow_top = 0x7f0808e3;
  public static int src_images_no_balance = 0x7f0808e4;
  public static int src_images_passkey_passkey_binding_logo_dark = 0x7f0808e5;
  public static int src_images_passkey_passkey_binding_logo_light = 0x7f0808e6;
  public static int src_images_ixvario_icon_circle = 0x7f0808e7;
  public static int src_images_plusthin = 0x7f0808e8;
  public static int src_images_plusthindark = 0x7f0808e9;
  /**
   * The en, tw and zh variants each get their own ID, so the code reading these fields chooses the
   * locale, not the framework's locale qualifiers. The order darken, darktw, darkzh, lighten
   * follows plain character order of the full names.
   */
  public static int src_images_privateemaildarken = 0x7f0808ea;
  public static int src_images_privateemaildarktw = 0x7f0808eb;
  public static int src_images_privateemaildarkzh = 0x7f0808ec;
  public static int src_images_privateemaillighten = 0x7f0808ed;
  public static int src_images_privateemaillighttw = 0x7f0808ee;
  public static int src_images_privateemaillightzh = 0x7f0808ef;
  public static int src_images_redpacket_arrowdown = 0x7f0808f0;
  public static int src_images_redpacket_arrowleft = 0x7f0808f1;
  public static int src_images_redpacket_arrowright = 0x7f0808f2;
  public static int src_images_redpacket_close = 0x7f0808f3;
  public static int src_images_redpacket_eb = 0x7f0808f4;
  public static int src_images_redpacket_eb_dark = 0x7f0808f5;
  public static int src_images_redpacket_future = 0x7f0808f6;
  public static int src_images_redpacket_future_dark = 0x7f0808f7;
  public static int src_images_redpacket_history = 0x7f0808f8;
  public static int src_images_redpacket_logo = 0x7f0808f9;
  public static int src_images_redpacket_red_packet_close = 0x7f0808fa;
  public static int src_images_redpacket_red_packet_create_success = 0x7f0808fb;
  public static int src_images_redpacket_red_packet_create_success_bg = 0x7f0808fc;
  public static int src_images_redpacket_red_packet_detail_banner = 0x7f0808fd;
  public static int src_images_redpacket_red_packet_finished = 0x7f0808fe;
  public static int src_images_redpacket_red_packet_header_bg = 0x7f0808ff;
  /**
   * Worked carry: entry 0x08ff (2303) on the line above is followed by 0x0900 (2304). The entry
   * field is 16 bits wide, so the carry stays inside it and the type byte 0x08 is unchanged.
   */
  public static int src_images_redpacket_red_packet_letter = 0x7f080900;
  public static int src_images_redpacket_red_packet_open_bg_border = 0x7f080901;
  public static int src_images_redpacket_red_packet_open_bg_inner_border = 0x7f080902;
  public static int src_images_redpacket_red_packet_open_bg_none = 0x7f080903;
  public static int src_images_redpacket_red_packet_open_curve_border = 0x7f080904;
  public static int src_images_redpacket_red_packet_open_logo = 0x7f080905;
  public static int src_images_redpacket_red_packet_open_m = 0x7f080906;
  public static int src_images_redpacket_red_packet_received = 0x7f080907;
  public static int src_images_redpacket_red_packet_share_bg = 0x7f080908;
  /**
   * redpacke_logo comes before redpacket_receive because, after the shared prefix redpacke, '_'
   * (0x5F) is compared with 't' (0x74) and is lower.
   */
  public static int src_images_redpacket_redpacke_logo = 0x7f080909;
  public static int src_images_redpacket_redpacket_receive = 0x7f08090a;
  public static int src_images_redpacket_spot = 0x7f08090b;
  public static int src_images_redpacket_spot_dark = 0x7f08090c;
  public static int src_images_redpacket_transfer = 0x7f08090d;
  public static int src_images_result_failed = 0x7f08090e;
  public static int src_images_reverse_fsa_order_close = 0x7f08090f;
  /**
   * settingsdark3 and settingslight3 are one theme pair spread over adjacent entries 0x0910 and
   * 0x0911. A caller swapping themes swaps the field it passes, because the numbers themselves
   * carry no theme bit.
   */
  public static int src_images_settingsdark3 = 0x7f080910;
  public static int src_images_settingslight3 = 0x7f080911;
  public static int src_images_share_buy_and_sell = 0x7f080912;
  public static int src_images_share_dcfm_halloween_bg = 0x7f080913;
  public static int src_images_share_dufm_dual_coin = 0x7f080914;
  public static int src_images_share_dufm_dual_coin_bg = 0x7f080915;
  public static int src_images_share_dufm_profit_taker = 0x7f080916;
  public static int src_images_share_dufm_profit_taker_bg = 0x7f080917;
  public static int src_images_share_grid_bot_banner = 0x7f080918;
  public static int src_images_share_grid_bot_banner_night = 0x7f080919;
  public static int src_images_share_grid_halloween_bg = 0x7f08091a;
  public static int src_images_share_grid_share_bg = 0x7f08091b;
  public static int src_images_share_grid_share_fail = 0x7f08091c;
  public static int src_images_share_grid_share_win = 0x7f08091d;
  public static int src_images_share_halloween_badge = 0x7f08091e;
  /**
   * The six horizontal backgrounds take consecutive entries 0x091f to 0x0924, with decreases
   * before increases because 'd' sorts below 'i'. Code should not derive one of them by adding an
   * offset to another. Adding or removing any resource whose name sorts earlier shifts every later
   * number, so only the field names stay stable.
   */
  public static int src_images_share_horizontal_share_bg_common_decrease_1 = 0x7f08091f;
  public static int src_images_share_horizontal_share_bg_common_decrease_2 = 0x7f080920;
  public static int src_images_share_horizontal_share_bg_common_decrease_3 = 0x7f080921;
  public static int src_images_share_horizontal_share_bg_common_increase_1 = 0x7f080922;
  public static int src_images_share_horizontal_share_bg_common_increase_2 = 0x7f080923;
  public static int src_images_share_horizontal_share_bg_common_increase_3 = 0x7f080924;
  /**
   * Share target icons come in plain and _dark forms. The plain name always sorts first because it
   * is a prefix of the _dark one, so each pair takes two adjacent entries, such as 0x0925 and
   * 0x0926.
   */
  public static int src_images_share_ic_share_target_copy_link = 0x7f080925;
  public static int src_images_share_ic_share_target_copy_link_dark = 0x7f080926;
  public static int src_images_share_ic_share_target_kakao_talk = 0x7f080927;
  public static int src_images_share_ic_share_target_kakao_talk_dark = 0x7f080928;
  public static int src_images_share_ic_share_target_line = 0x7f080929;
  public static int src_images_share_ic_share_target_line_dark = 0x7f08092a;
  public static int src_images_share_ic_share_target_qq = 0x7f08092b;
  public static int src_images_share_ic_share_target_qq_dark = 0x7f08092c;
  public static int src_images_share_ic_share_target_save_image = 0x7f08092d;
  public static int src_images_share_ic_share_target_save_image_dark = 0x7f08092e;
  public static int src_images_share_ic_share_target_telegram = 0x7f08092f;
  public static int src_images_share_ic_share_target_telegram_dark = 0x7f080930;
  public static int src_images_share_ic_share_target_time_line = 0x7f080931;
  public static int src_images_share_ic_share_target_time_line_dark = 0x7f080932;
  public static int src_images_share_ic_share_target_wechat = 0x7f080933;
  public static int src_images_share_ic_share_target_wechat_dark = 0x7f080934;
  /**
   * icon_share_whatsapp follows ic_share_target_wechat_dark because, after ic, the underscore
   * (0x5F) is lower than 'o' (0x6F). Every ic_ name in this group therefore comes before every
   * icon_ name.
   */
  public static int src_images_share_icon_share_whatsapp_black = 0x7f080935;
  public static int src_images_share_icon_share_whatsapp_white = 0x7f080936;
  public static int src_images_share_ins_share_bg_common_decrease_1 = 0x7f080937;
  public static int src_images_share_ins_share_bg_common_decrease_2 = 0x7f080938;
  public static int src_images_share_ins_share_bg_common_decrease_3 = 0x7f080939;
  public static int src_images_share_ins_share_bg_common_increase_1 = 0x7f08093a;
  public static int src_images_share_ins_share_bg_common_increase_2 = 0x7f08093b;
  public static int src_images_share_ins_share_bg_common_increase_3 = 0x7f08093c;
  public static int src_images_share_leverage_fail_head = 0x7f08093d;
  public static int src_images_share_leverage_win_head = 0x7f08093e;
  /**
   * Slogan logos exist per language plus a universe form. As with the other language sets, each
   * has its own ID, and the code that reads these fields chooses among en, tw, universe and zh.
   */
  public static int src_images_share_logo_slogan_icon_en = 0x7f08093f;
  public static int src_images_share_logo_slogan_icon_tw = 0x7f080940;
  public static int src_images_share_logo_slogan_icon_universe = 0x7f080941;
  public static int src_images_share_logo_slogan_icon_zh = 0x7f080942;
  public static int src_images_share_original_share_bg_common_decrease_1 = 0x7f080943;
  public static int src_images_share_original_share_bg_common_decrease_2 = 0x7f080944;
  public static int src_images_share_original_share_bg_common_decrease_3 = 0x7f080945;
  public static int src_images_share_original_share_bg_common_increase_1 = 0x7f080946;
  public static int src_images_share_original_share_bg_common_increase_2 = 0x7f080947;
  public static int src_images_share_original_share_bg_common_increase_3 = 0x7f080948;
  public static int src_images_share_share_christmas_decrease = 0x7f080949;
  public static int src_images_share_share_christmas_increase = 0x7f08094a;
  public static int src_images_share_share_cover_copy_bot = 0x7f08094b;
  public static int src_images_share_share_cover_invite = 0x7f08094c;
  public static int src_images_share_share_decrease_bg = 0x7f08094d;
  public static int src_images_share_share_divider = 0x7f08094e;
  public static int src_images_share_share_divider_dark = 0x7f08094f;
  public static int src_images_share_share_home_find = 0x7f080950;
  public static int src_images_share_share_home_find_add = 0x7f080951;
  public static int src_images_share_share_home_find_delete = 0x7f080952;
  public static int src_images_share_share_home_find_link = 0x7f080953;
  public static int src_images_share_share_home_find_order = 0x7f080954;
  public static int src_images_share_share_increase_bg = 0x7f080955;
  public static int src_images_share_share_kol_avatar_border = 0x7f080956;
  public static int src_images_share_share_kol_post_top_bg_dark = 0x7f080957;
  public static int src_images_share_share_kol_post_top_bg_light = 0x7f080958;
  /**
   * The kol post logos use the suffixes cn, en, ko and tw, while other sets here use zh. Fields
   * are matched by exact name, so a caller choosing between them must use these spellings as they
   * stand.
   */
  public static int src_images_share_share_kol_post_top_logo_cn = 0x7f080959;
  public static int src_images_share_share_kol_post_top_logo_en = 0x7f08095a;
  public static int src_images_share_share_kol_post_top_logo_ko = 0x7f08095b;
  public static int src_images_share_share_kol_post_top_logo_tw = 0x7f08095c;
  public static int src_images_share_share_logo = 0x7f08095d;
  public static int src_images_share_share_logo_grid = 0x7f08095e;
  public static int src_images_share_share_v2_logo = 0x7f08095f;
  public static int src_images_share_sharebypictureblack = 0x7f080960;
  public static int src_images_share_sharebypicturewhite = 0x7f080961;
  public static int src_images_share_sharebypublishwhite = 0x7f080962;
  public static int src_images_share_square_share_bg_common_decrease_1 = 0x7f080963;
  public static int src_images_share_square_share_bg_common_decrease_2 = 0x7f080964;
  public static int src_images_share_square_share_bg_common_decrease_3 = 0x7f080965;
  public static int src_images_share_square_share_bg_common_increase_1 = 0x7f080966;
  public static int src_images_share_square_share_bg_common_increase_2 = 0x7f080967;
  public static int src_images_share_square_share_bg_common_increase_3 = 0x7f080968;
  /**
   * Worked check: 0x7f080969 has entry 0x0969, which is 2409. That is 170 above the first field's
   * 2239, matching its place as the 171st field in the class.
   */
  public static int src_images_share_trade_leverage_banner = 0x7f080969;
  public static int src_images_share_v2_logo_vip = 0x7f08096a;
  public static int src_images_slend_slend_banner = 0x7f08096b;
  public static int src_images_slend_slend_order_info = 0x7f08096c;
  public static int src_images_spot = 0x7f08096d;
  public static int src_images_strategy_expird = 0x7f08096e;
  public static int src_images_stratrgy_sub_black = 0x7f08096f;
  public static int src_images_stratrgy_sub_white = 0x7f080970;
  public static int src_images_swap_icon_swap = 0x7f080971;
  public static int src_images_swap_icon_swap_buycrypto = 0x7f080972;
  public static int src_images_swap_icon_swap_deposit = 0x7f080973;
  public static int src_images_take_profit_effects = 0x7f080974;
  public static int src_images_trade_arrow_down = 0x7f080975;
  public static int src_images_trade_arrow_right_ico = 0x7f080976;
  public static int src_images_trade_auto_fixed_price_dark_icon = 0x7f080977;
  public static int src_images_trade_auto_fixed_price_light_icon = 0x7f080978;
  public static int src_images_trade_auto_vibrator_invest_dark_icon = 0x7f080979;
  public static int src_images_trade_auto_vibrator_invest_light_icon = 0x7f08097a;
  public static int src_images_trade_bb_bc_bot_dark = 0x7f08097b;
  public static int src_images_trade_bb_bc_bot_light = 0x7f08097c;
  public static int src_images_trade_bc_bot = 0x7f08097d;
  public static int src_images_trade_blue_down_arrow = 0x7f08097e;
  public static int src_images_trade_bot_icon_new_black = 0x7f08097f;
  public static int src_images_trade_bot_icon_new_white = 0x7f080980;
  public static int src_images_trade_buy_and_sell_cycle_bot_dark = 0x7f080981;
  public static int src_images_trade_buy_and_sell_cycle_bot_light = 0x7f080982;
  public static int src_images_trade_dm_big_dark = 0x7f080983;
  public static int src_images_trade_dm_big_light = 0x7f080984;
  public static int src_images_trade_dual_auto_fixed_price_buy_white = 0x7f080985;
  public static int src_images_trade_ic_trade_toturial = 0x7f080986;
  public static int src_images_trade_icon_delete = 0x7f080987;
  public static int src_images_trade_icon_leverage_annualized_switch = 0x7f080988;
  public static int src_images_trade_icon_market_history_delete = 0x7f080989;
  public static int src_images_trade_ig_icon = 0x7f08098a;
  public static int src_images_trade_ig_icon_dark = 0x7f08098b;
  public static int src_images_trade_invest_base_dark_icon = 0x7f08098c;
  public static int src_images_trade_invest_base_light_icon = 0x7f08098d;
  public static int src_images_trade_invest_currency_dark_icon = 0x7f08098e;
  public static int src_images_trade_invest_currency_light_icon = 0x7f08098f;
  public static int src_images_trade_join_group_icon = 0x7f080990;
  public static int src_images_trade_join_group_icon_dark = 0x7f080991;
  public static int src_images_trade_leverage_icon = 0x7f080992;
  public static int src_images_trade_leverage_icon_dark = 0x7f080993;
  public static int src_images_trade_load_grid_icon = 0x7f080994;
  public static int src_images_trade_load_grid_icon_dark = 0x7f080995;
  public static int src_images_trade_reverse_grid_icon = 0x7f080996;
  public static int src_images_trade_reverse_grid_icon_dark = 0x7f080997;
  public static int src_images_trade_reverse_leverage_grid_icon = 0x7f080998;
  public static int src_images_trade_reverse_leverage_grid_icon_dark = 0x7f080999;
  public static int src_images_trade_sf_go_bot = 0x7f08099a;
  public static int src_images_trade_sf_shadow_bg = 0x7f08099b;
  public static int src_images_trade_sl_pro_icon = 0x7f08099c;
  public static int src_images_trade_sl_pro_icon_dark = 0x7f08099d;
  public static int src_images_trade_smart_trading_icon = 0x7f08099e;
  public static int src_images_trade_smart_trading_icon_dark = 0x7f08099f;
  /**
   * star_checked, star_uncheck and star_uncheck_white are three separate IDs. To switch between
   * these looks, a caller passes a different field to the lookup, because no single number covers
   * more than one of them.
   */
  public static int src_images_trade_star_checked = 0x7f0809a0;
  public static int src_images_trade_star_uncheck = 0x7f0809a1;
  public static int src_images_trade_star_uncheck_white = 0x7f0809a2;
  public static int src_images_trade_star_with_dark = 0x7f0809a3;
  public static int src_images_trade_star_with_light = 0x7f0809a4;
  public static int src_images_trade_stop_profit_product_big_dark = 0x7f0809a5;
  public static int src_images_trade_stop_profit_product_big_light = 0x7f0809a6;
  public static int src_images_trade_text_learn_icon = 0x7f0809a7;
  public static int src_images_trade_text_learn_icon_dark = 0x7f0809a8;
  public static int src_images_trade_time_invest_icon = 0x7f0809a9;
  public static int src_images_trade_time_invest_icon_dark = 0x7f0809aa;
  public static int src_images_trade_trade_dark = 0x7f0809ab;
  public static int src_images_trade_trade_info = 0x7f0809ac;
  public static int src_images_trade_trade_info_dark = 0x7f0809ad;
  public static int src_images_trade_trailing_buy_icon = 0x7f0809ae;
  public static int src_images_trade_trailing_buy_icon_dark = 0x7f0809af;
  public static int src_images_trade_trailing_sell_icon = 0x7f0809b0;
  public static int src_images_trade_trailing_sell_icon_dark = 0x7f0809b1;
  public static int src_images_trade_video_lean_icon = 0x7f0809b2;
  public static int src_images_trade_video_lean_icon_dark = 0x7f0809b3;
  /**
   * tradebot names begin after every trade_ name. The character after trade is 'b' (0x62) here and
   * '_' (0x5F) there, so the whole tradebot block follows trade_video_lean_icon_dark at 0x09b3.
   */
  public static int src_images_tradebot_bot_maintain = 0x7f0809b4;
  public static int src_images_tradebot_botv4_create = 0x7f0809b5;
  public static int src_images_tradebot_botv4_rank = 0x7f0809b6;
  public static int src_images_tradebot_close_icon_dark = 0x7f0809b7;
  public static int src_images_tradebot_close_icon_light = 0x7f0809b8;
  public static int src_images_tradebot_copy_bot_entry = 0x7f0809b9;
  public static int src_images_tradebot_futuresbot = 0x7f0809ba;
  public static int src_images_tradebot_hedging_grid_bot = 0x7f0809bb;
  public static int src_images_tradebot_icon_btc_eth_moon_dark = 0x7f0809bc;
  public static int src_images_tradebot_icon_btc_eth_moon_light = 0x7f0809bd;
  public static int src_images_tradebot_icon_btc_skyland_dark = 0x7f0809be;
  public static int src_images_tradebot_icon_btc_skyland_light = 0x7f0809bf;
  public static int src_images_tradebot_icon_cm_trading = 0x7f0809c0;
  public static int src_images_tradebot_icon_edit_margin = 0x7f0809c1;
  public static int src_images_tradebot_icon_eth_skyland_dark = 0x7f0809c2;
  public static int src_images_tradebot_icon_eth_skyland_light = 0x7f0809c3;
  public static int src_images_tradebot_icon_future_martingale_bot = 0x7f0809c4;
  public static int src_images_tradebot_icon_grid_bot = 0x7f0809c5;
  public static int src_images_tradebot_icon_grid_futures_moon = 0x7f0809c6;
  /**
   * The grid futures moon set has a base icon plus btc, eb and eth variants in dark and light:
   * seven IDs from 0x09c6 to 0x09cc. Each coin and theme pair is its own field, so adding a coin
   * adds two resources and two fields, and shifts every entry that sorts after them.
   */
  public static int src_images_tradebot_icon_grid_futures_moon_btc_dark = 0x7f0809c7;
  public static int src_images_tradebot_icon_grid_futures_moon_btc_light = 0x7f0809c8;
  public static int src_images_tradebot_icon_grid_futures_moon_eb_dark = 0x7f0809c9;
  public static int src_images_tradebot_icon_grid_futures_moon_eb_light = 0x7f0809ca;
  public static int src_images_tradebot_icon_grid_futures_moon_eth_dark = 0x7f0809cb;
  public static int src_images_tradebot_icon_grid_futures_moon_eth_light = 0x7f0809cc;
  public static int src_images_tradebot_icon_grid_leverage_bot = 0x7f0809cd;
  public static int src_images_tradebot_icon_grid_leverage_dark = 0x7f0809ce;
  public static int src_images_tradebot_icon_grid_leverage_light = 0x7f0809cf;
  public static int src_images_tradebot_icon_grid_loan_bot = 0x7f0809d0;
  public static int src_images_tradebot_icon_grid_loan_dark = 0x7f0809d1;
  public static int src_images_tradebot_icon_grid_loan_light = 0x7f0809d2;
  public static int src_images_tradebot_icon_hedge_grid_bot = 0x7f0809d3;
  public static int src_images_tradebot_icon_ig = 0x7f0809d4;
  public static int src_images_tradebot_icon_martingale_bot = 0x7f0809d5;
  public static int src_images_tradebot_icon_martingale_smart_dark = 0x7f0809d6;
  public static int src_images_tradebot_icon_martingale_smart_light = 0x7f0809d7;
  public static int src_images_tradebot_icon_mtg_single_coin_dark = 0x7f0809d8;
  public static int src_images_tradebot_icon_mtg_single_coin_light = 0x7f0809d9;
  /**
   * The 16px in icon_post_16px is only part of the name. The ID carries no size, so the drawable's
   * real dimensions come from the resource when it is loaded.
   */
  public static int src_images_tradebot_icon_post_16px = 0x7f0809da;
  public static int src_images_tradebot_icon_reverse_grid_dark = 0x7f0809db;
  public static int src_images_tradebot_icon_reverse_grid_light = 0x7f0809dc;
  public static int src_images_tradebot_icon_reverse_leverage_grid_dark = 0x7f0809dd;
  public static int src_images_tradebot_icon_reverse_leverage_grid_light = 0x7f0809de;
  public static int src_images_tradebot_icon_sl_pro_dark = 0x7f0809df;
  public static int src_images_tradebot_icon_sl_pro_light = 0x7f0809e0;
  public static int src_images_tradebot_icon_smart_rebalance_bot = 0x7f0809e1;
  public static int src_images_tradebot_icon_smart_rebalance_bot_dark = 0x7f0809e2;
  public static int src_images_tradebot_icon_smart_trading_dark = 0x7f0809e3;
  public static int src_images_tradebot_icon_smart_trading_light = 0x7f0809e4;
  public static int src_images_tradebot_icon_sr_multi_coin_dark = 0x7f0809e5;
  public static int src_images_tradebot_icon_sr_multi_coin_light = 0x7f0809e6;
  public static int src_images_tradebot_icon_trailing_buy_dark = 0x7f0809e7;
  public static int src_images_tradebot_icon_trailing_buy_light = 0x7f0809e8;
  public static int src_images_tradebot_icon_trailing_sell_dark = 0x7f0809e9;
  public static int src_images_tradebot_icon_trailing_sell_light = 0x7f0809ea;
  /**
   * Last field: entry 0x09eb, which is 2539. From 2239 to 2539 inclusive there are 301 IDs, one
   * per field with no gap, so any number outside 0x7f0808bf to 0x7f0809eb is not one of these
   * fields.
   */
  public static int src_images_tradebot_icon_transfer = 0x7f0809eb;
  /** Chart marker label backgrounds (res/drawable, helper "trading"). */
  public static int bg_marker_left = 0x7f080f00;
  public static int bg_marker_right = 0x7f080f01;
  }
  public static final class id {
    private id() {}

    public static int card_view=0x7f0a00c5;
    public static int change=0x7f0a00d4;
    public static int change_percent=0x7f0a00d5;
    public static int chart=0x7f0a00d6;
    public static int chart_layout=0x7f0a00d7;
    public static int close=0x7f0a00e1;
    public static int high=0x7f0a01b7;
    public static int image_view=0x7f0a01c8;
    public static int indicator_seek_bar=0x7f0a01d4;
    public static int iv_watermark=0x7f0a01e8;
    public static int layout1=0x7f0a01f0;
    public static int layout2=0x7f0a01f1;
    public static int layout3=0x7f0a01f2;
    public static int layout_state_view=0x7f0a01f6;
    public static int layout_text=0x7f0a01f7;
    public static int low=0x7f0a020d;
    public static int marker_layout=0x7f0a0210;
    public static int open=0x7f0a027d;
    public static int progress_bar=0x7f0a02b3;
    public static int root=0x7f0a031b;
    public static int root_layout=0x7f0a031c;
    public static int seek_end_margin=0x7f0a0340;
    public static int seek_start_margin=0x7f0a0341;
    public static int tv1=0x7f0a049b;
    public static int tv2=0x7f0a049c;
    public static int tv3=0x7f0a049d;
    public static int tv4=0x7f0a049e;
    public static int tv_max=0x7f0a04b1;
    public static int tv_min=0x7f0a04b2;
    public static int tv_name=0x7f0a04b4;
    public static int tv_param=0x7f0a04b5;
    public static int tv_percent=0x7f0a04b6;
    public static int tv_text=0x7f0a04bb;
    public static int tv_time=0x7f0a04bc;
    public static int tv_tips=0x7f0a04bd;
    public static int tv_title=0x7f0a04be;
    public static int tv_value=0x7f0a04bf;
    public static int vol=0x7f0a04ea;
  }
  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port=0x7f0b004b;
  }
  public static final class layout {
    private layout() {}

    public static int chart_marker_text=0x7f0d0023;
    public static int layout_indicator=0x7f0d004d;
    public static int layout_kline_marker=0x7f0d004e;
    public static int layout_limit_line_marker=0x7f0d004f;
    public static int layout_marker_item=0x7f0d0050;
    public static int layout_native_seekbar=0x7f0d0051;
    public static int layout_state_view=0x7f0d0053;
    public static int layout_trade_ticker_limit_line_marker=0x7f0d0055;
    public static int layout_trading_view=0x7f0d0056;
  }
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f100000;
    public static int ic_launcher_round=0x7f100001;
    public static int ixvario_watermark=0x7f100002;
    public static int splash_bg=0x7f100003;
    public static int splash_fg=0x7f100004;
    public static int splash_logo=0x7f100005;
    public static int splash_logo2=0x7f100006;
    public static int splash_slogan=0x7f100007;
  }
  public static final class raw {
    private raw() {}

    public static int notice=0x7f120001;
    public static int notice_low=0x7f120002;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_1=0x7f120003;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_2=0x7f120004;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_3=0x7f120005;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_3_repeat=0x7f120006;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_4=0x7f120007;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_5=0x7f120008;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_5_repeat=0x7f120009;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_6=0x7f12000a;
    public static int src_pages_homepage_paycardmulti_vip_entrance_assets_pay_card_vip_create_success=0x7f12000b;
    public static int src_pages_homepage_paycardmulti_vip_physicalactivation_vip_activation=0x7f12000c;
  }
  public static final class string {
    private string() {}

    public static int app_name=0x7f130020;
    public static int asset_statements=0x7f130025;
    public static int default_web_client_id=0x7f130075;
    public static int firebase_database_url=0x7f1300d5;
    public static int gcm_defaultSenderId=0x7f1300d6;
    public static int google_api_key=0x7f1300da;
    public static int google_app_id=0x7f1300db;
    public static int google_crash_reporting_api_key=0x7f1300dc;
    public static int google_storage_bucket=0x7f1300dd;
    public static int install_up=0x7f1300f0;
    public static int kline_not_support=0x7f1300f2;
    public static int line_channel_id=0x7f1300f3;
    public static int loading_candle_data_failed=0x7f1300f5;
    public static int market_change_rate=0x7f130109;
    public static int market_change_value=0x7f13010a;
    public static int market_close=0x7f13010b;
    public static int market_high=0x7f13010c;
    public static int market_low=0x7f13010d;
    public static int market_open=0x7f13010e;
    public static int market_price=0x7f13010f;
    public static int market_vol=0x7f130110;
    public static int market_volume=0x7f130111;
    public static int project_id=0x7f130191;
    public static int unit_wan=0x7f13021d;
    public static int unit_yi=0x7f13021e;
    public static int update_dialog_download_title=0x7f130220;
    public static int update_dialog_downloaded_title=0x7f130221;
    public static int update_download_failed_tip=0x7f130222;
    public static int update_download_ga_failed_tip=0x7f130223;
    public static int update_download_ga_successfully=0x7f130224;
    public static int update_download_start=0x7f130225;
    public static int update_download_successfully=0x7f130226;
    public static int update_downloading_ga_notify_title=0x7f130227;
    public static int update_downloading_notify_title=0x7f130228;
    public static int update_downloading_progress=0x7f130229;
  }
  public static final class style {
    private style() {}

    public static int AppTheme=0x7f14000e;
    public static int FullScreenTheme=0x7f140158;
    public static int SplashTheme=0x7f140232;
    public static int style_chart_marker=0x7f1405fd;
    public static int style_chart_marker_value=0x7f1405fe;
    public static int style_text=0x7f1405ff;
    public static int zendesk_theme=0x7f140606;
  }
  public static final class styleable {
    private styleable() {}

    public static int[] AutofitTextView = {
      0x7f040429, 0x7f0404ca, 0x7f040575
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#minTextSize}
     * attribute's value can be found in the {@link #AutofitTextView} array.
     *
     * @attr name com.ixvario:minTextSize
     */
    public static int AutofitTextView_minTextSize = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#precision}
     * attribute's value can be found in the {@link #AutofitTextView} array.
     *
     * @attr name com.ixvario:precision
     */
    public static int AutofitTextView_precision = 1;
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#sizeToFit}
     * attribute's value can be found in the {@link #AutofitTextView} array.
     *
     * @attr name com.ixvario:sizeToFit
     */
    public static int AutofitTextView_sizeToFit = 2;
    public static int[] FloatingButton = {
      0x7f040123, 0x7f0402c8
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#color}
     * attribute's value can be found in the {@link #FloatingButton} array.
     *
     * @attr name com.ixvario:color
     */
    public static int FloatingButton_color = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#icon}
     * attribute's value can be found in the {@link #FloatingButton} array.
     *
     * @attr name com.ixvario:icon
     */
    public static int FloatingButton_icon = 1;
    public static int[] OrderIndicator = {
      0x7f040157, 0x7f040167
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#colorSelected}
     * attribute's value can be found in the {@link #OrderIndicator} array.
     *
     * @attr name com.ixvario:colorSelected
     */
    public static int OrderIndicator_colorSelected = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#colorUnSelected}
     * attribute's value can be found in the {@link #OrderIndicator} array.
     *
     * @attr name com.ixvario:colorUnSelected
     */
    public static int OrderIndicator_colorUnSelected = 1;
    public static int[] SingleLineTextFrame = {
      0x7f040428, 0x7f04067f
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#minSize}
     * attribute's value can be found in the {@link #SingleLineTextFrame} array.
     *
     * @attr name com.ixvario:minSize
     */
    public static int SingleLineTextFrame_minSize = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#stepSize}
     * attribute's value can be found in the {@link #SingleLineTextFrame} array.
     *
     * @attr name com.ixvario:stepSize
     */
    public static int SingleLineTextFrame_stepSize = 1;
    public static int[] TagLayout = {
      0x7f040305
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#itemMargin}
     * attribute's value can be found in the {@link #TagLayout} array.
     *
     * @attr name com.ixvario:itemMargin
     */
    public static int TagLayout_itemMargin = 0;
    public static int[] UnderlineTextView = {
      0x7f04078f, 0x7f040790
    };
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#underline_color}
     * attribute's value can be found in the {@link #UnderlineTextView} array.
     *
     * @attr name com.ixvario:underline_color
     */
    public static int UnderlineTextView_underline_color = 0;
    /**
     * <p>This symbol is the offset where the {@link com.ixvario.R.attr#underline_height}
     * attribute's value can be found in the {@link #UnderlineTextView} array.
     *
     * @attr name com.ixvario:underline_height
     */
    public static int UnderlineTextView_underline_height = 1;
  }
  public static final class xml {
    private xml() {}

    public static int file_paths=0x7f170002;
    public static int network_security_config=0x7f17000b;
  }
}
