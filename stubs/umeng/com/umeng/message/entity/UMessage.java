// Stand-in for Umeng push (a network service): one push message, read from the JSON the push service
// sends: {"body": {"title", "text", "custom"}, "extra": {key: value}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;

    /**
     * Reads only the body's title, text and custom and the extra map; Umeng's UMessage also reads
     * the message id and display type.
     */
    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
