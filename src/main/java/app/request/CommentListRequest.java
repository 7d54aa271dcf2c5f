/*
 * Loads comments page by page as paged command 10908. On the first page it also adds command 10907
 * to the batch, and that reply is parsed into the single comment field.
 */
package app.request;

import android.text.TextUtils;

import java.util.Hashtable;

import app.entity.CommentInfo;

public class CommentListRequest extends PagedRequest<CommentInfo> {
    public CommentInfo comment;

    public CommentListRequest loadComments(String commentId, int page, String lastId, int pageSize) {
        // Only page 1 asks for command 10907; later pages send the paged command alone and leave
        // comment as it was.
        if (page == 1) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", 10907);
            addParams(params);
        }
        putParam("commentid", commentId);
        super.sendRequest(10908, page, lastId, pageSize, CommentInfo.class);
        return this;
    }

    @Override
    public void onOtherResponse(int cmd, String param, String error) {
        if (!TextUtils.isEmpty(param))
            setComment(CommentInfo.parse(param));
    }

    public CommentInfo getComment() {
        return comment;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }
}
