/*
 * Holds one question from the game Q&A as filled in by Gson, which maps the JSON keys questionid,
 * questiontitle and answercount onto the public fields that the getters return unchanged.
 */
package core.common.app.support.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏问答的提问
 */
public class QuestionInfo {

    @SerializedName("questionid")
    public String id;

    @SerializedName("questiontitle")
    public String title;

    @SerializedName("answercount")
    public int answerCount;

    public QuestionInfo() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getAnswerCount() {
        return answerCount;
    }
}
