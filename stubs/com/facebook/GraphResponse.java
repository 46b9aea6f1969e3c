/*
 * Stand-in for the Facebook SDK's Graph API response (the Graph API can't be reached here).
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    @Override
    public String toString() {
        return "GraphResponse" + json;
    }
}
