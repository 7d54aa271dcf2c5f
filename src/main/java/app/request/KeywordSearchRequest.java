package app.request;

import app.entity.KeywordSearchItem;

public class KeywordSearchRequest extends PagedRequest<KeywordSearchItem> {
    public KeywordSearchRequest searchKeyword(String keyword,int page, String lastId, int pageSize ) {
        // A null keyword is dropped by putParam, so the search is sent without one.
        putParam("keyword", keyword);

        super.sendRequest(12102, page, lastId, pageSize, KeywordSearchItem.class);
        return this;
    }
}
