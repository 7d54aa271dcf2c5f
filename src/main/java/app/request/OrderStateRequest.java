package app.request;

import app.entity.OrderInfo;

public class OrderStateRequest extends PagedRequest<OrderInfo> {
    public OrderStateRequest loadOrderState(int page, String lastId, int pageSize, int state) {
        // state is an int, so it is always sent, including 0.
        putParam("state", state);
        sendRequest(12113, page, lastId, pageSize, OrderInfo.class);
        return this;
    }
}
