/*
 * Holds one question-and-answer pair that Gson fills from the JSON keys question and answer;
 * either field stays null when its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 常见问题
 */
public class FaqItem {

    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;

    public FaqItem() {
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
