package app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类或排序方式
 */
public class SortTypeItem {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    public SortTypeItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A TypeToken keeps the element type, which a generic List erases at runtime. Gson returns an
     * ArrayList, or null for null or empty input.
     */
    public static List<SortTypeItem> parseList(String json) {
        Type type = new TypeToken<ArrayList<SortTypeItem>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
