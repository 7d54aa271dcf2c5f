/*
 * One entry of the user's questions from JSON: question id and title, the game id and how many
 * answers it has. answerCount is 0 when its key is absent.
 */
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

    @SerializedName("appid")
    public String appId;

    @SerializedName("answercount")
    public int answerCount;

    public MyQaItem() {
    }

    public String getAppId() {
        return appId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }
}
