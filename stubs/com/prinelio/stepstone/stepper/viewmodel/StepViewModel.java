/*
 * Stand-in for android-material-stepper's StepViewModel (relocated; the library is not served): the
 * labels of a step's buttons and whether its end button shows.
 */
package com.prinelio.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {

    private final CharSequence backButtonLabel;
    private final CharSequence endButtonLabel;
    private final boolean endButtonVisible;

    private StepViewModel(Builder builder) {
        backButtonLabel = builder.backButtonLabel;
        endButtonLabel = builder.endButtonLabel;
        endButtonVisible = builder.endButtonVisible;
    }

    public CharSequence getBackButtonLabel() {
        return backButtonLabel;
    }

    public CharSequence getEndButtonLabel() {
        return endButtonLabel;
    }

    public boolean isEndButtonVisible() {
        return endButtonVisible;
    }

    public static class Builder {
        private final Context context;
        /**
         * A label left unset stays null, and this stub's StepperLayout then shows its button with
         * no text, unlike the library's layout, which falls back to its own default label.
         */
        private CharSequence backButtonLabel;
        private CharSequence endButtonLabel;
        private boolean endButtonVisible = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackButtonLabel(int labelRes) {
            backButtonLabel = context.getString(labelRes);
            return this;
        }

        public Builder setEndButtonLabel(int labelRes) {
            endButtonLabel = context.getString(labelRes);
            return this;
        }

        public Builder setEndButtonVisible(boolean visible) {
            endButtonVisible = visible;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(this);
        }
    }
}
