/*
 * Loads a theme's games page by page with command 10114. On page 1 the same request also carries
 * command 10113, and onOtherResponse reads that response for its imageurl. When an image value was
 * found, loadPage hands it to the view through runOnMainThread after the games page has loaded.
 */
package core.app.main.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 专题详情：第一页同时取专题（命令 10113，图片交给界面）和专题里的游戏（10114）
 */
public class ThemeDetailPresenter extends ListPresenter<ThemeDetailPresenter.ViewCallback, AppInfo> {

    public interface ViewCallback extends PageView<AppInfo> {
        void showThemeImage(String imgUrl);
    }

    public static final int CMD_THEME = 10113;
    public static final int CMD_GAMES = 10114;
    public static final int PAGE_SIZE = 20;

    public final String themeId;

    public ThemeDetailPresenter(ViewCallback view, String themeId) {
        super(view);
        this.themeId = themeId;
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // A one-element array lets the anonymous request hand the URL back to loadPage; it stays
        // null unless a non-empty theme body arrives.
        final String[] image = new String[1];
        PagedRequest<AppInfo> request = new PagedRequest<AppInfo>() {
            @Override
            public void onOtherResponse(int cmd, String param, String error) {
                if (cmd == CMD_THEME && !TextUtils.isEmpty(param)) {
                    JsonObject theme = new Gson().fromJson(param, JsonObject.class);
                    // A theme body without imageurl yields an empty string rather than null, so
                    // the view is still called, with an empty URL.
                    image[0] = theme.has("imageurl") ? theme.get("imageurl").getAsString() : "";
                }
            }
        };
        if (page == 1) {
            request.addParams(PagedRequest.command(CMD_THEME, "themeid", themeId));
        }
        PageResult<AppInfo> result = PagedRequest.load(request, CMD_GAMES, page, PAGE_SIZE, AppInfo.class,
                "themeid", themeId);
        if (image[0] != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showThemeImage(image[0]);
                }
            });
        }
        return result;
    }
}
