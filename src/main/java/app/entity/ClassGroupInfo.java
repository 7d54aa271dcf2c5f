package app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.model.AppInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类及其游戏
 */
public class ClassGroupInfo {

    @SerializedName("classid")
    public String classId;

    @SerializedName("classname")
    public String className;

    @SerializedName("applist")
    public List<AppInfo> appList;

    public ClassGroupInfo() {
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    /**
     * A TypeToken keeps the element type, which a generic List erases at runtime. Gson returns an
     * ArrayList, or null for null or empty input.
     */
    public static List<ClassGroupInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<ClassGroupInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
