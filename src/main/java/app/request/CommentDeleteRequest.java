/*
 * Sends one command, 10905, carrying a comment id to the base server address, and returns itself
 * so callers can read the outcome through BaseRequest.
 */
package app.request;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.net.UrlProvider;

public class CommentDeleteRequest extends BaseRequest {
    public CommentDeleteRequest deleteComment(String commentId) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params;

        params = new Hashtable<String, Object>();
        params.put("cmd", 10905);
        // Hashtable rejects null values, so a null id is sent as an empty string instead of making
        // put throw.
        if (commentId == null) {
            commentId = "";
        }
        params.put("commentid", commentId);
        list.add(params);

        request(new CommentDeleteUrlProvider(), list);
        return this;

    }

    public static class CommentDeleteUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
