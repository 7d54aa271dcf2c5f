/*
 * Loads pages of command 13105 as CommentInfo. A non-empty user id is sent as "ouserid"; otherwise
 * the key is left out.
 */
package app.request;

import android.text.TextUtils;

import app.entity.CommentInfo;

public class UserRecordRequest extends PagedRequest<CommentInfo> {
    public UserRecordRequest loadUserRecords(int page, String lastId, int pageSize, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            putParam("ouserid", userId);
        }
        sendRequest(13105, page, lastId, pageSize, CommentInfo.class);
        return this;
    }
}
