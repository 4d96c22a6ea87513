/*
 * Gson reads only the JSON Code key, as an int.
 */
package com.telleren.palmcartreasure.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 描述:只含有Code参数的返回体
 */

public class CodeResponse {

    @SerializedName("Code")
    public int code;
}
