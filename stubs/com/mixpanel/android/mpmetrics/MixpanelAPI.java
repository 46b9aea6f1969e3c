/*
 * Stand-in for the Mixpanel analytics SDK (a plain stand-in: analytics is not rebuilt here). It keeps
 * the super properties, the identified user and the profile properties it is given, and sends
 * nothing anywhere.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MixpanelAPI {
    private static MixpanelAPI instance;

    private final Map<String, Object> superProperties = new HashMap<>();
    private final People people = new People();
    private String distinctId;

    /**
     * Every token shares one instance here, while Mixpanel keeps a separate instance for each
     * project token.
     */
    public static synchronized MixpanelAPI getInstance(Context context, String token, boolean trackAutomaticEvents) {
        if (instance == null) {
            instance = new MixpanelAPI();
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void registerSuperPropertiesMap(Map<String, Object> properties) {
        superProperties.putAll(properties);
    }

    public void registerSuperProperties(JSONObject properties) {
        java.util.Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            superProperties.put(key, properties.opt(key));
        }
    }

    public void identify(String distinctId, boolean usePeople) {
        this.distinctId = distinctId;
    }

    public People getPeople() {
        return people;
    }

    public void flush() {
    }

    public void reset() {
        superProperties.clear();
        people.properties.clear();
        // After reset the distinct id is null here, while Mixpanel gives the device a new
        // anonymous id.
        distinctId = null;
    }

    public static class People {
        final Map<String, Object> properties = new HashMap<>();

        public void set(String property, Object value) {
            properties.put(property, value);
        }
    }
}
