/*
 * Gson model for one selectable bank, mapped from the code and name keys of the bank list
 * response.
 */
package lib.shared.app.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * 银行
 */
public class BankInfo {

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    public BankInfo() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
