package com.telleren.palmcartreasure.model;

/**
 * One picture's content, Base64 encoded.
 */
public class TaskPicInfo {

    private String base64Content;

    public String getBase64Content() {
        return base64Content;
    }
}
