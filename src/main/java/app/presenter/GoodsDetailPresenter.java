/*
 * Loads one goods detail and shows either the goods or an error on the view. loadGoods runs a
 * GoodsRequest through execute. The request's onResponse and onError set answered, so onSuccess
 * can tell a server reply without goods, which gets no retry, from a request that got no answer,
 * which can be retried. An exception from the task also counts as retryable.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.entity.MarketApp;
import app.request.DataDetailRequest;
import lib.game.framework.base.Presenter;

/**
 * 商品详情（命令 13104）：一个出售中的角色和买家须知。
 */
public class GoodsDetailPresenter extends Presenter<GoodsDetailPresenter.GoodsView> {

    public interface GoodsView {
        void showLoading();

        void showGoods(MarketApp goods);

        /**
         * 取不到商品：retry 为 true 时是网络失败，可以重试
         */
        void showLoadError(String message, boolean retry);
    }

    public GoodsDetailPresenter(GoodsView view) {
        super(view);
    }

    public void loadGoods(final String goodsId) {
        view.showLoading();
        execute(new Task<GoodsRequest>() {
            @Override
            public GoodsRequest doInBackground() {
                return new GoodsRequest().load(goodsId);
            }

            @Override
            public void onSuccess(GoodsRequest request) {
                if (request.goods != null) {
                    view.showGoods(request.goods);
                } else {
                    // Example: the server answered with an error, so answered is true and retry is
                    // false; no answer at all leaves answered false and retry true.
                    view.showLoadError(request.getMessage(), !request.answered);
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showLoadError(e.getMessage(), true);
            }
        });
    }

    /**
     * 商品详情的请求：收下商品和买家须知；answered 区分服务器的拒绝和网络失败
     */
    public static class GoodsRequest extends DataDetailRequest {
        public MarketApp goods;
        public String tips;
        /**
         * Set only by the two callbacks below; it stays false when neither ran.
         */
        public boolean answered;

        public GoodsRequest load(String goodsId) {
            // A null id is sent as an empty string.
            requestDetail(goodsId == null ? "" : goodsId);
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            // Marked before parsing so that a server reply counts as answered even if goods turns
            // out missing.
            answered = true;
            // param is read as a JSON object; goods comes from its goods key and may be null,
            // which marks the request unsuccessful.
            JsonObject data = JsonParser.parseString(param).getAsJsonObject();
            goods = new Gson().fromJson(data.get("goods"), MarketApp.class);
            JsonElement tipsText = data.get("tips");
            // tips stays null when the key is missing or holds JSON null; otherwise it takes the
            // string value.
            tips = tipsText == null || tipsText.isJsonNull() ? null : tipsText.getAsString();
            setSuccess(goods != null);
            return true;
        }

        @Override
        public boolean onError(int cmd, int errCode, String error) {
            answered = true;
            // Marks answered before handing over, so the view offers no retry for this case, then
            // leaves the result to the base class's onError.
            return super.onError(cmd, errCode, error);
        }
    }
}
