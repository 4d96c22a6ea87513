/*
 * Same keys as CodeMsgResponse, but Gson parses Code as an int rather than a String.
 */
package com.telleren.palmcartreasure.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: Msg+Code型返回体
 */

public class MsgCodeResponse {

    @SerializedName("Code")
    public int code;
    @SerializedName("Msg")
    public String msg;
}
