/*
 * Pages through one game's alt accounts with command 12123, twenty at a time, sending the app id
 * from the constructor as the appid key.
 */
package app.presenter;

import app.model.AltAccount;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 选择角色：我在一个游戏里可以出售的小号（命令 12123，分页）。
 */
public class SelectRoleListPresenter extends ListPresenter<PageView<AltAccount>, AltAccount> {

    public static final int CMD_ROLES = 12123;
    public static final int PAGE_SIZE = 20;

    /**
     * Final, so showing another game's accounts needs a new presenter.
     */
    public final String appId;

    public SelectRoleListPresenter(PageView<AltAccount> view, String appId) {
        super(view);
        this.appId = appId;
    }

    @Override
    protected PageResult<AltAccount> loadPage(int page) throws Exception {
        return PagedRequest.load(CMD_ROLES, page, PAGE_SIZE, AltAccount.class, "appid", appId);
    }
}
