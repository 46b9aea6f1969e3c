/*
 * Stand-in for the Facebook SDK's Graph API request (the Graph API can't be reached here): the "me"
 * request answers with the id that the access token carries and no other field.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, Object callback) {
        return new GraphRequest(accessToken);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", accessToken.getUserId());
        } catch (JSONException e) {
            throw new FacebookException(e);
        }
        return new GraphResponse(json);
    }
}
