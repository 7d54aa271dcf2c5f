/*
 * Loads one page of any list command, using a command number and item class fixed at construction
 * plus extra parameters kept in params. loadPage asks createRequest for a request and copies every
 * param into it. It then sends the command, page, the fixed "0" and PAGE_SIZE, and turns a refused
 * request into an IOException for the list base class.
 */
package app.presenter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 按页读取一条列表命令：命令号、条目的类型和随命令发送的参数（{@link #param(String, Object)}）。
 * 积分记录、代金券、排行榜、赚钱任务、积分商城的列表都用它。
 */
public class CommandListPresenter<V extends PageView<T>, T> extends ListPresenter<V, T> {

    public static final int PAGE_SIZE = 20;

    public final int cmd;
    public final Class<T> itemClass;
    /**
     * Hashtable rejects null keys and values, so param removes a key on null instead of putting
     * null.
     */
    public final Hashtable<String, Object> params = new Hashtable<>();

    public CommandListPresenter(V view, int cmd, Class<T> itemClass) {
        super(view);
        this.cmd = cmd;
        this.itemClass = itemClass;
    }

    /**
     * 随列表命令发送的参数；value 为 null 时不再发送这个参数
     */
    public CommandListPresenter<V, T> param(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        // Returns this so calls can be chained after construction.
        return this;
    }

    /**
     * 第 page 页的请求；子类可以在这里加上同批发送的其他命令
     */
    protected PagedRequest<T> createRequest(int page) {
        // Default request carries only this presenter's command; subclasses that return a
        // different PagedRequest still get params copied in afterwards.
        return new PagedRequest<>();
    }

    @Override
    protected PageResult<T> loadPage(int page) throws Exception {
        PagedRequest<T> request = createRequest(page);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.putParam(entry.getKey(), entry.getValue());
        }
        request.sendRequest(cmd, page, "0", PAGE_SIZE, itemClass);
        if (!request.isSuccess()) {
            // The server message becomes the exception text that the list base class receives.
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }
}
