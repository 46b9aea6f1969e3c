/*
 * Stand-in for the UXCam SDK configuration (not served).
 */
package com.uxcam.datamodel;

public class UXConfig {
    private final String appKey;
    private final boolean enableAutomaticScreenNameTagging;
    private final boolean enableImprovedScreenCapture;

    private UXConfig(Builder builder) {
        appKey = builder.appKey;
        enableAutomaticScreenNameTagging = builder.enableAutomaticScreenNameTagging;
        enableImprovedScreenCapture = builder.enableImprovedScreenCapture;
    }

    public static class Builder {
        private final String appKey;
        private boolean enableAutomaticScreenNameTagging;
        private boolean enableImprovedScreenCapture;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder enableAutomaticScreenNameTagging(boolean enable) {
            enableAutomaticScreenNameTagging = enable;
            return this;
        }

        public Builder enableImprovedScreenCapture(boolean enable) {
            enableImprovedScreenCapture = enable;
            return this;
        }

        public UXConfig build() {
            return new UXConfig(this);
        }
    }
}
