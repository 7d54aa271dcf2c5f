/*
 * Asks for a score with one command, 10302, and reads index, score and tip from its JSON reply.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.net.UrlProvider;

public class ScoreRequest extends BaseRequest {

    public int index;
    public int score;
    public String tip;

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        // Only a non-empty 10302 reply is parsed. Missing keys give 0 for index and score and ""
        // for tip, by the optInt and optString defaults.
        if (cmd == 10302 && !TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                setIndex(json.optInt("index"));
                setScore(json.optInt("score"));
                setTip(json.optString("tip"));
                // Success is set only after all three values are read, so a malformed reply is
                // printed and does not set it.
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns false for this reply whether or not parsing worked; every other reply
            // returns true.
            return false;
        }
        return true;
    }

    public ScoreRequest buildRequest() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params;

        params = new Hashtable<String, Object>();
        params.put("cmd", 10302);
        list.add(params);

        request(new ScoreUrlProvider(), list);
        return this;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public static class ScoreUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
