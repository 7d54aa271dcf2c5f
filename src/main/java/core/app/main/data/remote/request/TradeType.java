package core.app.main.data.remote.request;

/**
 * 交易记录的类型，即交易记录请求（命令 12113）的 state：全部、已购买、出售中、已出售。
 * 记录自身的 state 取后三种之一，或 {@link #REVOKED}。
 */
public class TradeType {
    /** 全部 */
    public static final int ALL = 0;
    /** 已购买 */
    public static final int BOUGHT = 1;
    /** 出售中 */
    public static final int SELLING = 2;
    /** 已出售 */
    public static final int SOLD = 3;
    /** 已撤销的出售（只在“全部”里列出） */
    public static final int REVOKED = 4;
}
