package lib.core.app.common.constant;

/**
 * 应用内广播的 Action（通过 BroadcastUtils 发送与接收）
 */
public class ActionConstants {

    public static final String PREFIX = "com.brivivia.android.action.";

    /**
     * 登录状态变化（登录、退出登录、切换账号）
     */
    public static final String ACTION_LOGIN_STATE_CHANGED = PREFIX + "LOGIN_STATE_CHANGED";

    /**
     * 账户数据（平台币等）变化
     */
    public static final String ACTION_ACCOUNT_CHANGED = PREFIX + "ACCOUNT_CHANGED";

    public static final String ACTION_BIND_BANK_CARD_SUCCESS = PREFIX + "BIND_BANK_CARD_SUCCESS";

    /**
     * 推送 clientId 到达，extra "client_id"
     */
    public static final String ACTION_CLIENT_ID_RECEIVED = PREFIX + "CLIENT_ID_RECEIVED";
    /**
     * 服务器的全局配置已更新（AppConfig.update）
     */
    public static final String ACTION_CONFIG_CHANGED = PREFIX + "CONFIG_CHANGED";

    /**
     * 打开游戏分类，extra "classId"
     */
    public static final String ACTION_GAME_CLASS = PREFIX + "GAME_CLASS";

    /**
     * 搜索页选中分类，与打开游戏分类是同一件事，extra "classId"
     */
    public static final String ACTION_SELECT_CLASS = ACTION_GAME_CLASS;

    /**
     * 应用安装、卸载、替换，extra "packageName"
     */
    public static final String ACTION_PACKAGE_ADDED = PREFIX + "PACKAGE_ADDED";

    public static final String ACTION_PACKAGE_REMOVED = PREFIX + "PACKAGE_REMOVED";

    public static final String ACTION_PACKAGE_REPLACED = PREFIX + "PACKAGE_REPLACED";

    /**
     * 点赞评论成功，extra "commentInfo"
     */
    public static final String ACTION_PRAISE_COMMENT_SUCCESS = PREFIX + "PRAISE_COMMENT_SUCCESS";

    public static final String ACTION_REFRESH = PREFIX + "REFRESH";

    public static final String ACTION_ROLE_NAME_MODIFIED = PREFIX + "ROLE_NAME_MODIFIED";

    public static final String ACTION_ROLE_PURCHASED = PREFIX + "ROLE_PURCHASED";

    /**
     * 出售时选中了角色（SelectRoleListActivity），extra "appinfo"（AppInfo）、"altaccount"（AltAccount）
     */
    public static final String ACTION_ROLE_SELECTED = PREFIX + "ROLE_SELECTED";

    /**
     * 出售时选中游戏，extra "appid"、"appname"
     */
    public static final String ACTION_SALE_APP_SELECTED = PREFIX + "SALE_APP_SELECTED";

    public static final String ACTION_SHARE_REWARDED = PREFIX + "SHARE_REWARDED";

    /**
     * 领取代金券成功，extra "couponId"、"appId"
     */
    public static final String ACTION_COUPON_RECEIVED = PREFIX + "COUPON_RECEIVED";

    /**
     * 攻略收藏状态变化
     */
    public static final String favorChangedAction = PREFIX + "FAVOR_CHANGED";
}
