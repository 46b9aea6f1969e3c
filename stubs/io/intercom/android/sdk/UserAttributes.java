/* Stand-in for the Intercom SDK's user attributes (see Intercom): the members the app calls. */
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public final class UserAttributes {

    private final Map<String, Object> values;

    private UserAttributes(Map<String, Object> values) {
        this.values = values;
    }

    Map<String, Object> toMap() {
        return values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder withCustomAttributes(Map<String, ?> attributes) {
            values.putAll(attributes);
            return this;
        }

        public Builder withEmail(String email) {
            values.put("email", email);
            return this;
        }

        public Builder withName(String name) {
            values.put("name", name);
            return this;
        }

        public Builder withLanguageOverride(String language) {
            values.put("language_override", language);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(new HashMap<>(values));
        }
    }
}
