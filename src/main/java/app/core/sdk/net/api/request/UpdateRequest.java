package app.core.sdk.net.api.request;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.net.UrlProvider;

import com.brivivia.framework.base.BaseApplication;

/**
 * Asks the server, with command 10011 and the app's version code, for a newer version. The data
 * is the update's JSON text when there is one and empty otherwise, when the message says why.
 */
public class UpdateRequest extends BaseRequest {
    public String data;

    public UpdateRequest send() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10011);
        params.put("versioncode", getVersionCode());
        list.add(params);
        request(new UpdateUrlProvider(), list);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        if (cmd == 10011) {
            setData(param);
            setMessage(error);
            setSuccess(true);
        }
        return true;
    }

    private static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class UpdateUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
