/*
 * Gson fills code, msg and data.empList from the JSON; each nested level is null if its key is
 * absent.
 */
package com.telleren.palmcartreasure.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述:员工列表的响应体
 */

public class EmployeeListResponse {

    @SerializedName("Code")
    public int code;
    @SerializedName("Data")
    public EmployeeListData data;
    @SerializedName("Msg")
    public String msg;

    public static class EmployeeListData {

        @SerializedName("empList")
        public List<Employee> empList;

        public static class Employee{
            @SerializedName("userid")
            public String userid;
            @SerializedName("username")
            public String username;
            /**
             * Has no annotation, so Gson matches it by its field name; when absent from the JSON
             * it stays false.
             */
            public boolean selected;
        }
    }
}
