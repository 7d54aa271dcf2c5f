/*
 * Maps fixed Java names onto generated R identifiers used by the SDK screens, grouped into nested
 * classes by resource kind: layouts, view ids, drawables, colors and strings. Each constant is an
 * int copied from a single R field, so code that uses these names does not reference R directly,
 * and a renamed resource only needs changing here. Many constants are aliases of one resource
 * written in different naming styles. Pointing one alias at another R field leaves its siblings on
 * the old resource, so edit aliases together whenever they must stay equal.
 */
package lib.game.sdk.common.util;

import com.brivivia.sdk.R;

/**
 * SDK 界面按名字引用的资源，指向 R 里的资源。
 */
public class ResourceIds {

    /**
     * Layout resources. Several screen names share a generic layout, so editing a shared layout
     * file changes every screen that uses any of its names.
     */
    public static class LayoutIds {
        /** 只有一个列表的 Fragment 布局 */
        public static final int LIST_FRAGMENT = R.layout.fw_fragment_list;
        /**
         * Same layout as LIST_FRAGMENT, and SUBSCRIBE_LIST below is the same again, so all three
         * inflate identical views.
         */
        public static final int MARKET_LIST = R.layout.fw_fragment_list;
        public static final int SUBSCRIBE_LIST = R.layout.fw_fragment_list;
        /** 换绑手机号 */
        public static final int activity_rebind_phone = R.layout.app_activity_rebind_phone;

        // sdk
        public static final int activity_pay = R.layout.sdk_activity_pay;
        /**
         * A separate layout from activity_pay. Which of the two gets inflated is decided by the
         * screen code, not here.
         */
        public static final int activity_pay_land = R.layout.sdk_activity_pay_land;
        public static final int activity_charge = R.layout.sdk_activity_charge;
        /**
         * The charge history, service FAQ and service message screens all inflate this one
         * list-activity layout.
         */
        public static final int activity_charge_history = R.layout.fw_activity_list;
        public static final int activity_choose_sub_account = R.layout.sdk_activity_choose_sub_account;
        public static final int COUPON = R.layout.sdk_activity_coupon;
        public static final int COUPON_CHOOSE = R.layout.sdk_activity_coupon_choose;
        public static final int DOWNLOAD_APP_TIP = R.layout.sdk_activity_download_app_tip;
        public static final int FEEDBACK = R.layout.sdk_activity_feedback;
        public static final int activity_personal_center = R.layout.sdk_activity_personal_center;
        /**
         * Shared with activity_rebate_list, so both screens inflate the same host layout and
         * differ only in what is placed into it.
         */
        public static final int activity_personal_msg = R.layout.sdk_activity_fragment_host;
        public static final int activity_rebate_list = R.layout.sdk_activity_fragment_host;
        public static final int activity_service_center = R.layout.sdk_activity_service_center;
        public static final int activity_service_faq = R.layout.fw_activity_list;
        public static final int activity_service_msg = R.layout.fw_activity_list;
        public static final int dialog_service_content = R.layout.sdk_dialog_service_content;
        public static final int view_rebate_history_header = R.layout.sdk_view_rebate_history_header;
    }

    /**
     * View ids are looked up inside whichever layout was inflated. One constant therefore serves
     * every screen whose layout declares that id, and findViewById returns null on screens whose
     * layout does not.
     */
    public static class ViewIds {
        /** 标题栏右侧的操作按钮（见 BaseTitleActivity.setOnViewClickListener） */
        public static final int title_action = R.id.title_action;
        public static final int iv_title_service = R.id.iv_title_service;
        public static final int iv_title_history = R.id.iv_title_history;
        /**
         * Alias of iv_title_service above; both names resolve to the same id.
         */
        public static final int SERVICE_BUTTON = R.id.iv_title_service;
        /**
         * HELP_BUTTON, btn_charge_help and btn_sub_account_help all resolve to iv_title_help, so
         * each of those screens finds its help button under the same title-bar id.
         */
        public static final int HELP_BUTTON = R.id.iv_title_help;
        public static final int btn_charge_help = R.id.iv_title_help;
        public static final int btn_sub_account_help = R.id.iv_title_help;
        // 换绑手机号
        public static final int scroll_view = R.id.scroll_view;
        public static final int tv_account = R.id.tv_account;
        public static final int tv_phone = R.id.tv_phone;
        public static final int et_old_code = R.id.et_old_code;
        public static final int et_new_phone = R.id.et_new_phone;
        public static final int et_new_code = R.id.et_new_code;
        public static final int tv_get_old_code = R.id.tv_get_old_code;
        public static final int tv_get_new_code = R.id.tv_get_new_code;
        /**
         * Identical to CONFIRM_BUTTON in the general group.
         */
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int tv_tips = R.id.tv_tips;

        // sdk
        public static final int CLOSE_BUTTON = R.id.btn_close;
        public static final int CLOSE_ICON = R.id.iv_close;
        public static final int CONFIRM_BUTTON = R.id.btn_confirm;
        public static final int CONTACT_EDIT = R.id.et_contact;
        public static final int CONTENT_EDIT = R.id.et_content;
        public static final int CONTENT_TEXT = R.id.tv_content;
        public static final int DOWNLOAD_BUTTON = R.id.btn_download;
        public static final int IMAGE_LAYOUT = R.id.layout_image;
        public static final int INDICATOR = R.id.indicator;
        public static final int LATER_TEXT = R.id.tv_later;
        public static final int NEVER_TEXT = R.id.tv_never;
        public static final int POSITIVE_BUTTON = R.id.btn_positive;
        public static final int SCROLL_VIEW = R.id.scroll_view;
        /**
         * Same id as btn_submit below.
         */
        public static final int SUBMIT_BUTTON = R.id.btn_submit;
        public static final int TEXT_LAYOUT = R.id.layout_text;
        /**
         * Same id as tv_title below.
         */
        public static final int TITLE_TEXT = R.id.tv_title;
        public static final int VIEW_PAGER = R.id.view_pager;
        public static final int btn_call = R.id.btn_call;
        public static final int btn_copy_phone = R.id.btn_copy_phone;
        public static final int btn_copy_wechat = R.id.btn_copy_wechat;
        public static final int btn_join_qq = R.id.btn_join_qq;
        public static final int btn_open_wechat = R.id.btn_open_wechat;
        public static final int btn_pay = R.id.btn_pay;
        public static final int btn_submit = R.id.btn_submit;
        /**
         * The three payment option checkboxes. Each pairs with a layout_ row of the same suffix,
         * and two of them also pair with an iv_ icon.
         */
        public static final int cb_alipay = R.id.cb_alipay;
        public static final int cb_balance = R.id.cb_balance;
        public static final int cb_wechat = R.id.cb_wechat;
        public static final int divider_account_security = R.id.divider_account_security;
        public static final int divider_contact_qq = R.id.divider_contact_qq;
        public static final int divider_qq = R.id.divider_qq;
        public static final int divider_qq_group = R.id.divider_qq_group;
        public static final int et_custom_amount = R.id.et_custom_amount;
        public static final int iv_alipay = R.id.iv_alipay;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_float_icon = R.id.iv_float_icon;
        public static final int iv_game_icon = R.id.iv_game_icon;
        public static final int iv_platform_icon = R.id.iv_platform_icon;
        public static final int iv_qr_code = R.id.iv_qr_code;
        public static final int iv_red_dot = R.id.iv_red_dot;
        public static final int iv_vip = R.id.iv_vip;
        public static final int iv_vip_tag = R.id.iv_vip_tag;
        public static final int iv_wechat = R.id.iv_wechat;
        public static final int iv_weibo = R.id.iv_weibo;
        public static final int layout_account_security = R.id.layout_account_security;
        public static final int layout_alipay = R.id.layout_alipay;
        public static final int layout_balance = R.id.layout_balance;
        public static final int layout_bind_phone = R.id.layout_bind_phone;
        public static final int layout_contact = R.id.layout_contact;
        public static final int layout_contact_qq = R.id.layout_contact_qq;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_custom_amount = R.id.layout_custom_amount;
        public static final int layout_customer_service = R.id.layout_customer_service;
        public static final int layout_feedback = R.id.layout_feedback;
        public static final int layout_float_switch = R.id.layout_float_switch;
        public static final int layout_identity = R.id.layout_identity;
        public static final int layout_logout = R.id.layout_logout;
        public static final int layout_modify_pwd = R.id.layout_modify_pwd;
        public static final int layout_notice = R.id.layout_notice;
        public static final int layout_online_service = R.id.layout_online_service;
        public static final int layout_pay_type = R.id.layout_pay_type;
        public static final int layout_phone = R.id.layout_phone;
        public static final int layout_profile = R.id.layout_profile;
        public static final int layout_qq = R.id.layout_qq;
        public static final int layout_qq_group = R.id.layout_qq_group;
        public static final int layout_service_phone = R.id.layout_service_phone;
        /**
         * Ten slot containers, listed in text order so that slot10 follows slot1. Declaration
         * order means nothing here, so code has to map slots by their number, not by where they
         * sit in this list.
         */
        public static final int layout_slot1 = R.id.layout_slot1;
        public static final int layout_slot10 = R.id.layout_slot10;
        public static final int layout_slot2 = R.id.layout_slot2;
        public static final int layout_slot3 = R.id.layout_slot3;
        public static final int layout_slot4 = R.id.layout_slot4;
        public static final int layout_slot5 = R.id.layout_slot5;
        public static final int layout_slot6 = R.id.layout_slot6;
        public static final int layout_slot7 = R.id.layout_slot7;
        public static final int layout_slot8 = R.id.layout_slot8;
        public static final int layout_slot9 = R.id.layout_slot9;
        public static final int layout_sub_account_info = R.id.layout_sub_account_info;
        public static final int layout_upgrade = R.id.layout_upgrade;
        public static final int layout_vip = R.id.layout_vip;
        public static final int layout_wechat = R.id.layout_wechat;
        public static final int rv_sub_accounts = R.id.rv_sub_accounts;
        public static final int switch_float = R.id.switch_float;
        public static final int tv_add_sub_account = R.id.tv_add_sub_account;
        public static final int tv_alipay = R.id.tv_alipay;
        /**
         * Preset amount options, sorted as text (10, 100, 1000, 10000, 2000, 30 and so on) rather
         * than by value. tv_amount_custom goes with et_custom_amount and layout_custom_amount for
         * a typed-in amount.
         */
        public static final int tv_amount_10 = R.id.tv_amount_10;
        public static final int tv_amount_100 = R.id.tv_amount_100;
        public static final int tv_amount_1000 = R.id.tv_amount_1000;
        public static final int tv_amount_10000 = R.id.tv_amount_10000;
        public static final int tv_amount_2000 = R.id.tv_amount_2000;
        public static final int tv_amount_30 = R.id.tv_amount_30;
        public static final int tv_amount_3000 = R.id.tv_amount_3000;
        public static final int tv_amount_50 = R.id.tv_amount_50;
        public static final int tv_amount_500 = R.id.tv_amount_500;
        public static final int tv_amount_5000 = R.id.tv_amount_5000;
        public static final int tv_amount_custom = R.id.tv_amount_custom;
        public static final int tv_balance = R.id.tv_balance;
        public static final int tv_bind = R.id.tv_bind;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_contact_qq = R.id.tv_contact_qq;
        public static final int tv_contact_qq_title = R.id.tv_contact_qq_title;
        public static final int tv_contact_value = R.id.tv_contact_value;
        public static final int tv_count_hint = R.id.tv_count_hint;
        public static final int tv_coupon = R.id.tv_coupon;
        public static final int tv_currency = R.id.tv_currency;
        public static final int tv_currency_title = R.id.tv_currency_title;
        public static final int tv_dialog_qq = R.id.tv_dialog_qq;
        public static final int tv_exchange_rate = R.id.tv_exchange_rate;
        public static final int tv_float_title = R.id.tv_float_title;
        public static final int tv_hint = R.id.tv_hint;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_nickname = R.id.tv_nickname;
        public static final int tv_notice = R.id.tv_notice;
        public static final int tv_notice_content = R.id.tv_notice_content;
        public static final int tv_pay_amount = R.id.tv_pay_amount;
        public static final int tv_payment_note = R.id.tv_payment_note;
        public static final int tv_phone_value = R.id.tv_phone_value;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_qq = R.id.tv_qq;
        public static final int tv_qq_group = R.id.tv_qq_group;
        public static final int tv_qq_group_title = R.id.tv_qq_group_title;
        public static final int tv_qq_title = R.id.tv_qq_title;
        public static final int tv_rate_hint = R.id.tv_rate_hint;
        public static final int tv_real_name_state = R.id.tv_real_name_state;
        public static final int tv_rebate_tip = R.id.tv_rebate_tip;
        public static final int tv_recharge = R.id.tv_recharge;
        public static final int tv_service_phone = R.id.tv_service_phone;
        public static final int tv_service_phone_title = R.id.tv_service_phone_title;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_user_account = R.id.tv_user_account;
        public static final int tv_user_balance = R.id.tv_user_balance;
        public static final int tv_wechat = R.id.tv_wechat;
        public static final int tv_wechat_name = R.id.tv_wechat_name;
    }

    /**
     * Drawables. The first four point at resources whose file names do not match these constant
     * names, so search by the R field, not by the constant.
     */
    public static class DrawableIds {
        public static final int ic_pwd_hidden = R.drawable.ppx_ic_pwd_hidden;
        public static final int ic_pwd_visible = R.drawable.ppx_ic_pwd_visible;
        public static final int ic_default_avatar = R.drawable.app_ic_head_default;
        public static final int ic_default_game = R.drawable.app_img_default_icon;

        // sdk
        public static final int ic_alipay = R.drawable.sdk_ic_alipay;
        /**
         * Each payment icon has a disabled variant declared next to it; the caller picks which one
         * to show.
         */
        public static final int ic_alipay_disabled = R.drawable.sdk_ic_alipay_disabled;
        public static final int ic_wechat = R.drawable.sdk_ic_wechat;
        public static final int ic_wechat_disabled = R.drawable.sdk_ic_wechat_disabled;
        public static final int ic_contact_type1 = R.drawable.sdk_ic_contact_type1;
        public static final int ic_contact_default = R.drawable.sdk_ic_contact_default;
        public static final int ic_qr_code_placeholder = R.drawable.sdk_ic_qr_code;
        /**
         * Three option backgrounds, one for each state named: selected, normal and disabled.
         */
        public static final int bg_option_selected = R.drawable.sdk_bg_option_selected;
        public static final int bg_option_normal = R.drawable.sdk_bg_option_normal;
        public static final int bg_option_disabled = R.drawable.sdk_bg_option_disabled;
    }

    /**
     * Ten names cover seven colors. text_enabled and color_text_primary share one color,
     * dialog_content and color_text_secondary share another, and text_disabled and
     * color_text_disabled share a third.
     */
    public static class ColorIds {
        public static final int color_text_primary = R.color.ppx_text_title;
        public static final int color_text_secondary = R.color.ppx_text_content;
        public static final int color_text_disabled = R.color.ppx_text_light;
        public static final int color_highlight = R.color.ppx_theme;
        public static final int color_accent = R.color.ppx_text_link;
        public static final int color_content_bg = R.color.ppx_view_white;
        public static final int color_loading_bg = R.color.ppx_view_bg;
        public static final int dialog_content = R.color.ppx_text_content;
        public static final int text_enabled = R.color.ppx_text_title;
        public static final int text_disabled = R.color.ppx_text_light;
    }

    /**
     * String resources. currency_name and coinName point at two separate strings; they are not
     * aliases.
     */
    public static class StringIds {
        /** 平台币名称 */
        public static final int currency_name = R.string.ppx_currency_name;
        /** GO币名称 */
        public static final int coinName = R.string.ppx_coin_name;

        // sdk
        public static final int currency_unit = R.string.sdk_currency_unit;
        public static final int my_currency = R.string.sdk_my_currency;
        public static final int charge_default_notice = R.string.sdk_charge_default_notice;
        public static final int custom_amount_hint = R.string.sdk_custom_amount_hint;
        public static final int no_coupon_available = R.string.sdk_no_coupon_available;
        public static final int coupon_unusable_with_currency = R.string.sdk_coupon_unusable_with_currency;
        public static final int COUPON_RULE = R.string.sdk_coupon_rule;
        public static final int faq_title = R.string.sdk_faq_title;
        public static final int FEEDBACK_TITLE = R.string.sdk_feedback_title;
        public static final int sub_account_tips = R.string.sdk_sub_account_tips;
    }
}
