/*
 * Does two startup jobs for the welcome screen. loadSplashInfos sends command 10031, parses the
 * JSON list of splash ads and downloads each ad image into the splash cache through cacheImage
 * before returning. It gives the list to the view only when the list is not null. loadStartupData
 * runs only for a logged-in user and sends a token login through TokenLoginRequest: a returned
 * user replaces the saved account info, and a refusal logs the user out. TokenLoginRequest records
 * the outcome in its user and refused fields, which its onResponse and onError overrides set.
 */
package core.app.client.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.base.BaseRequest;
import app.core.main.common.image.ImageLoader;
import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import app.request.PagedRequest;
import app.util.CachePaths;
import core.app.client.common.entity.SplashAdInfo;
import core.common.framework.util.Md5Utils;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

import com.brivivia.framework.base.BaseApplication;

/**
 * 欢迎页：取闪屏广告（图片下载到闪屏缓存，下次启动时主页面显示），并用保存的登录信息刷新会话。
 */
public class SplashPresenter extends Presenter<SplashPresenter.SplashView> {

    /**
     * 闪屏广告列表
     */
    public static final int CMD_SPLASH_INFOS = 10031;

    /**
     * 用 userid 和 token 登录（刷新保存的会话）
     */
    public static final int CMD_LOGIN_BY_TOKEN = 10004;

    public interface SplashView {
        void onSplashInfosLoaded(List<SplashAdInfo> infos);
    }

    public SplashPresenter(SplashView view) {
        super(view);
    }

    /**
     * 取闪屏广告，图片不在缓存里的下载到 {@link CachePaths#splashCachePath}，文件名为图片地址的 MD5
     */
    public void loadSplashInfos() {
        execute(new Task<List<SplashAdInfo>>() {
            @Override
            public List<SplashAdInfo> doInBackground() throws Exception {
                CommandRequest request = new CommandRequest(CMD_SPLASH_INFOS);
                // A failed send or an empty body returns null, and onSuccess then skips the view,
                // so no splash ads are delivered.
                if (!request.send().isSuccess() || TextUtils.isEmpty(request.data)) {
                    return null;
                }
                List<SplashAdInfo> infos = new Gson().fromJson(request.data, new TypeToken<List<SplashAdInfo>>() {
                }.getType());
                // Images are fetched one after another before the list is returned. A failed image
                // download is skipped inside cacheImage, but an IOException while copying leaves
                // doInBackground and abandons the whole load.
                for (SplashAdInfo info : infos) {
                    cacheImage(info.getImgUrl());
                }
                return infos;
            }

            @Override
            public void onSuccess(List<SplashAdInfo> result) {
                if (result != null) {
                    view.onSplashInfosLoaded(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 已登录时用保存的 userid 和 token 向服务器换取最新的用户资料；登录已失效则退出登录
     */
    public void loadStartupData() {
        // Without a saved login there is nothing to refresh, so no request is sent.
        if (!AccountManager.isLogin()) {
            return;
        }
        execute(new Task<TokenLoginRequest>() {
            @Override
            public TokenLoginRequest doInBackground() {
                return new TokenLoginRequest().send();
            }

            @Override
            public void onSuccess(TokenLoginRequest result) {
                // There are three outcomes. If user is set, the fresh profile is saved. If refused
                // is set (error code 1 or 2), the session is dropped. If neither is set, another
                // failure occurred and the saved login is kept as it is.
                if (result.user != null) {
                    AccountManager.saveUserInfo(result.user);
                } else if (result.refused) {
                    AccountManager.logout();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 图片下载到闪屏缓存；已缓存的不再下载，下载失败的留到下次
     */
    public static void cacheImage(String url) throws IOException {
        // A null or empty URL leaves nothing to cache.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The file name is derived only from the URL, so the same URL always maps to the same
        // cache file and an existing file counts as already cached.
        File target = new File(CachePaths.splashCachePath + Md5Utils.md5(url));
        if (target.exists()) {
            return;
        }
        File downloaded;
        try {
            // Any failure of the image loader returns quietly and creates no target file, so a
            // later call tries again.
            downloaded = ImageLoader.with(BaseApplication.getAppContext()).load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            return;
        }
        // Creates the cache directory in case this is its first use.
        target.getParentFile().mkdirs();
        // The copy is written to a .part file and renamed only once complete. An interrupted copy
        // therefore leaves nothing under the target name, and the exists() check above does not
        // mistake it for a cached image.
        File part = new File(target.getPath() + ".part");
        try (InputStream in = new FileInputStream(downloaded); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        part.renameTo(target);
    }

    /**
     * 10004：成功时带回用户资料，被拒绝（令牌失效）时 refused 为 true；网络失败时两者都没有
     */
    public static class TokenLoginRequest extends BaseRequest {
        /**
         * Set only when onResponse sees command 10004; it stays null on a refusal or a network
         * failure.
         */
        public UserInfo user;
        /**
         * True only when onError saw error code 1 or 2.
         */
        public boolean refused;

        /**
         * request() takes a list of command maps; this list holds a single map whose only entry is
         * cmd.
         */
        public TokenLoginRequest send() {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", CMD_LOGIN_BY_TOKEN);
            ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
            list.add(params);
            request(new PagedRequest.PagedUrlProvider(), list);
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            if (cmd == CMD_LOGIN_BY_TOKEN) {
                // Parses the response body straight into UserInfo, and success is set only for
                // this command.
                user = new Gson().fromJson(param, UserInfo.class);
                setSuccess(true);
            }
            return true;
        }

        @Override
        public boolean onError(int cmd, int errCode, String error) {
            // 1 为拒绝（登录已失效），2 为未登录
            refused = errCode == 1 || errCode == 2;
            // After refused is recorded, the base class handles the error as usual.
            return super.onError(cmd, errCode, error);
        }
    }
}
