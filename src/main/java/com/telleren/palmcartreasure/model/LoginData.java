/*
 * Holds a login reply made of a numeric code, a message, a success flag and a nested DataBean with
 * role, token, user id and an untyped result. Every member is a plain getter or setter with no
 * checks, so any field left unset stays null, 0 or false.
 */
package com.telleren.palmcartreasure.model;

public class LoginData {

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * A primitive boolean, so it reads false when never set; ParkData keeps the same flag as a
     * String.
     */
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * The result field is typed Object, so callers must check or cast whatever was stored before
     * using it.
     */
    public static class DataBean {

        private Object result;
        private String role;
        private String token;
        private String userid;

        public Object getResult() {
            return result;
        }

        public String getRole() {
            return role;
        }

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
