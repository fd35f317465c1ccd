/*
 * Maps each drawable name to a fixed int identifier that other code reads directly as a static
 * field, with no methods, constructors or instance state. The values are hexadecimal ints that
 * rise with the field order. Within each unbroken run, that order is a character-by-character sort
 * of the names, so neighbouring names get neighbouring numbers. No two fields hold the same value,
 * since each value is larger than the one above it. All values are positive and below 0x7fffffff,
 * so they fit an int without sign issues.
 */
package com.ixvario;

// Static integer resource identifiers for drawable assets.
public final class R$drawable {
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
}
