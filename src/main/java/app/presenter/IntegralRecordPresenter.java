/*
 * Lists the current user's points records through CommandListPresenter with command 10305,
 * filtered by a type key fixed in the constructor.
 */
package app.presenter;

import app.model.IntegralItem;
import lib.game.framework.base.PageView;

/**
 * 积分明细：当前用户的积分收入或支出记录（命令 10305，按 type 筛选，新的在前）。
 */
public class IntegralRecordPresenter extends CommandListPresenter<IntegralRecordPresenter.IntegralRecordView, IntegralItem> {

    public static final int CMD_INTEGRAL_RECORDS = 10305;
    /** 积分收入 */
    public static final int TYPE_INCOME = 0;
    /** 积分支出 */
    public static final int TYPE_EXPEND = 2;

    public interface IntegralRecordView extends PageView<IntegralItem> {
    }

    public IntegralRecordPresenter(IntegralRecordView view, int type) {
        super(view, CMD_INTEGRAL_RECORDS, IntegralItem.class);
        // Any type other than TYPE_INCOME is sent as TYPE_EXPEND, so passing 1 or 5 yields the
        // expense records.
        param("type", type == TYPE_INCOME ? TYPE_INCOME : TYPE_EXPEND);
    }
}
