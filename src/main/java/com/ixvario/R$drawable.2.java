/*
 * Maps each drawable resource name to the integer ID that the Android resource table assigns it,
 * so code can pass a named field to lookups such as Resources.getDrawable or
 * ContextCompat.getDrawable instead of a raw number. Every field is a static int with no behaviour
 * around it. The values follow the 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08 and a
 * 16-bit entry index that rises by one per field, in character-code order of the names. The fields
 * hold no state beyond these numbers and need no call order, since they are set when the class
 * loads.
 */
package com.ixvario;

/**
 * Named R$drawable, the binary name javac gives a nested class drawable inside R, so bytecode that
 * reads R.drawable.x resolves here. It is final and declares only static fields, so it cannot be
 * subclassed and an instance would hold nothing.
 */
public final class R$drawable {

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
}
