/*
 * Loads one page of the feed as paged command 10205 and parses each item as AppInfo.
 */
package app.request;

import app.model.AppInfo;

public class FeedListRequest extends PagedRequest<AppInfo> {
    public FeedListRequest loadFeed(int page, String lastId, int pageSize) {
        sendRequest(10205, page, lastId, pageSize, AppInfo.class);
        return this;
    }
}
