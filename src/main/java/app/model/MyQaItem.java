package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的问答
 */
public class MyQaItem {

    @SerializedName("questionid")
    public String questionId;

    @SerializedName("questiontitle")
    public String questionTitle;

    public MyQaItem() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }
}
