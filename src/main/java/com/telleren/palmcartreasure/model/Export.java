/*
 * Holds a status-wrapped result whose Data carries a single string named File, with plain getters
 * and setters and no checks.
 */
package com.telleren.palmcartreasure.model;

public class Export {

    private int Code;
    private DataBean Data;
    private String Msg;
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

    public static class DataBean {

        /**
         * Stays null until setFile runs, and getData returns null before setData runs, so both
         * levels need checking before use.
         */
        private String File;

        public String getFile() {
            return File;
        }

        public void setFile(String File) {
            this.File = File;
        }
    }
}
