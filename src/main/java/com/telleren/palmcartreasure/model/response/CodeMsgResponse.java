/*
 * Gson maps the JSON keys Code and Msg onto lowercase fields, with Code kept as a String.
 */
package com.telleren.palmcartreasure.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 描述:Code+Msg型返回体
 */

public class CodeMsgResponse {

    @SerializedName("Code")
    public String code;
    @SerializedName("Msg")
    public String msg;
}
