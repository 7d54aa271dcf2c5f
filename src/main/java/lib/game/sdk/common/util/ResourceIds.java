package lib.game.sdk.common.util;

import com.brivivia.sdk.R;

/**
 * SDK 界面按名字引用的资源，指向 R 里的资源。
 */
public class ResourceIds {

    public static class LayoutIds {
        /** 只有一个列表的 Fragment 布局 */
        public static final int LIST_FRAGMENT = R.layout.fw_fragment_list;
        public static final int MARKET_LIST = R.layout.fw_fragment_list;
        public static final int SUBSCRIBE_LIST = R.layout.fw_fragment_list;
        /** 换绑手机号 */
        public static final int activity_rebind_phone = R.layout.app_activity_rebind_phone;
    }

    public static class ViewIds {
        /** 标题栏右侧的操作按钮（见 BaseTitleActivity.setOnViewClickListener） */
        public static final int title_action = R.id.title_action;
        public static final int iv_title_service = R.id.iv_title_service;
        public static final int iv_title_history = R.id.iv_title_history;
        public static final int SERVICE_BUTTON = R.id.iv_title_service;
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
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int tv_tips = R.id.tv_tips;
    }

    public static class DrawableIds {
        public static final int ic_pwd_hidden = R.drawable.ppx_ic_pwd_hidden;
        public static final int ic_pwd_visible = R.drawable.ppx_ic_pwd_visible;
        public static final int ic_default_avatar = R.drawable.app_ic_head_default;
        public static final int ic_default_game = R.drawable.app_img_default_icon;
    }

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

    public static class StringIds {
        /** 平台币名称 */
        public static final int currency_name = R.string.ppx_currency_name;
        /** GO币名称 */
        public static final int coinName = R.string.ppx_coin_name;
    }
}
