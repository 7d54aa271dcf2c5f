package app.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 分页列表的一页，如
 * {"page":1,"pagesize":10,"total":23,"lastid":"1010","list":[...],"tips":"...","servertime":1700000000}。
 * lastid is the id of the last item, which the next page's request sends back.
 */
public class PageResult<T> {

    /**
     * 当前页，从1开始
     */
    @SerializedName("page")
    public int page;

    @SerializedName("pagesize")
    public int pageSize;

    /**
     * 总条数
     */
    @SerializedName("total")
    public int totalCount;

    @SerializedName("lastid")
    public String lastId;

    @SerializedName("list")
    public List<T> list;

    /**
     * 列表顶部的提示语（html）
     */
    @SerializedName("tips")
    public String tips;

    /**
     * 服务器时间（秒）
     */
    @SerializedName("servertime")
    public long timestamp;

    public PageResult() {
    }

    public int getPage() {
        return page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getLastId() {
        return lastId;
    }

    public List<T> getList() {
        return list;
    }

    public String getTips() {
        return tips;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * More pages exist while the pages up to this one hold fewer items than the total. Page 2 of
     * size 10 with a total of 23 has more; page 3 has not.
     */
    public boolean hasMore() {
        return (long) page * pageSize < totalCount;
    }

    /**
     * Parses one page whose list items are of itemClass. Gson returns null for null or empty input
     * and throws JsonSyntaxException on malformed JSON.
     */
    public static <T> PageResult<T> parse(String json, Class<T> itemClass) {
        Type type = TypeToken.getParameterized(PageResult.class, itemClass).getType();
        return new Gson().fromJson(json, type);
    }
}
