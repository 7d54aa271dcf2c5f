/*
 * Loads one page of command 12113 filtered by the given state and parses each item as MarketApp.
 */
package app.request;

import app.entity.MarketApp;

public class OrderStateRequest extends PagedRequest<MarketApp> {
    public OrderStateRequest loadOrderState(int page, String lastId, int pageSize, int state) {
        putParam("state", state);
        sendRequest(12113, page, lastId, pageSize, MarketApp.class);
        return this;
    }
}
