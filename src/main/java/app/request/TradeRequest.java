package app.request;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;

/**
 * 交易的一条命令（申请出售、撤销或删除交易记录、取消订单、小号改名……）：成功时留下 data 的 JSON 文字和服务器的提示，
 * 失败时留下失败原因；{@link #answered} 区分服务器的拒绝和网络失败。
 */
public class TradeRequest extends BaseRequest {

    /** 成功时 data 的 JSON 文字 */
    public String data;
    /** 服务器是否答复了这条命令 */
    public boolean answered;

    /**
     * 发送命令 cmd，参数按“键, 值”成对给出；值为 null 的参数不发送
     */
    public TradeRequest send(int cmd, Object... keyValues) {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", cmd);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        list.add(params);
        request(new PagedRequest.PagedUrlProvider(), list);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        answered = true;
        data = param;
        setSuccess(true);
        setMessage(error);
        return true;
    }

    @Override
    public boolean onError(int cmd, int errCode, String error) {
        answered = true;
        setSuccess(false);
        setMessage(error);
        return true;
    }
}
