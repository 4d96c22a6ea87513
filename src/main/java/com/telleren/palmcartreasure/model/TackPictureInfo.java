/*
 * Parses the list of a task's pictures, then holds each picture's bytes once loaded, so one object
 * serves both the list reply and the loaded state.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * The ERP pictures of one task: a list of files, each loaded on its own through
 * TaskPicturesService.getPicInfo.
 */
public class TackPictureInfo {

    /**
     * There is no Code field, so the reply's code, if any, is dropped when parsing.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no fileList key.
         */
        private List<FileItemInfo> fileList;

        public List<FileItemInfo> getFileList() {
            return fileList;
        }
    }

    /**
     * One picture. imageQuery is the URL that getPicInfo loads, relative to
     * TaskPicturesService.BASE_URL (Retrofit resolves a relative @Url against it). bytes and
     * loader are filled on the client once the picture is loaded, so Gson neither reads nor
     * writes them.
     */
    public static class FileItemInfo {

        private String fileName;
        private String imageQuery;
        private transient byte[] bytes;
        private transient boolean loader;

        public String getFileName() {
            return fileName;
        }

        public String getImageQuery() {
            return imageQuery;
        }

        /**
         * Null until setBytes is called.
         */
        public byte[] getBytes() {
            return bytes;
        }

        public void setBytes(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Write-only: with no getter, nothing in this class reads loader back.
         */
        public void setLoader(boolean loader) {
            this.loader = loader;
        }
    }
}
