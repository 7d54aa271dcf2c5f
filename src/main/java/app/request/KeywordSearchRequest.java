/*
 * Searches by keyword as paged command 12102. A null keyword is dropped by putParam, and the
 * request is then sent without it.
 */
package app.request;

import core.app.client.common.model.SaleAppItem;

public class KeywordSearchRequest extends PagedRequest<SaleAppItem> {
    public KeywordSearchRequest searchKeyword(String keyword,int page, String lastId, int pageSize ) {
        putParam("keyword", keyword);

        super.sendRequest(12102, page, lastId, pageSize, SaleAppItem.class);
        return this;
    }
}
