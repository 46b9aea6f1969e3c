/*
 * Stand-in for the WebEngage SDK configuration (not served).
 */
package com.webengage.sdk.android;

public class WebEngageConfig {
    private final String webEngageKey;

    private WebEngageConfig(String webEngageKey) {
        this.webEngageKey = webEngageKey;
    }

    public String getWebEngageKey() {
        return webEngageKey;
    }

    public static class Builder {
        private String webEngageKey;

        public Builder setWebEngageKey(String key) {
            webEngageKey = key;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(webEngageKey);
        }
    }
}
