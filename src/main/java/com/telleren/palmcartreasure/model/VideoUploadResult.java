/*
 * Holds a result made of a Code, a Msg and a nested DataBean with ImageTmpPath and ImageUrl, all
 * plain strings. Each is reached through getters and setters with no checks, so any of them may be
 * null until set.
 */
package com.telleren.palmcartreasure.model;

public class VideoUploadResult {

    private String Code;
    private DataBean Data;
    private String Msg;

    public String getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    /**
     * Static nested, so it can be created without an enclosing VideoUploadResult instance.
     */
    public static class DataBean {

        private String ImageTmpPath;
        private String ImageUrl;

        public String getImageTmpPath() {
            return ImageTmpPath;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageTmpPath(String ImageTmpPath) {
            this.ImageTmpPath = ImageTmpPath;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
