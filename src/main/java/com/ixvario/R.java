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
