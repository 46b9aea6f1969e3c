/*
 * Holds the single required argument of the STC pay screen, the mobileNumber string, in a private
 * HashMap keyed by name. fromBundle and fromSavedStateHandle reject a missing or null number with
 * IllegalArgumentException, and the Builder rejects null in its constructor and setter. Every
 * instance made through these paths therefore holds a non-null number. toBundle and
 * toSavedStateHandle write it back under the same "mobileNumber" key that
 * StcGenerateOtpFragmentDirections puts into its action's Bundle.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StcPayFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private StcPayFragmentArgs() {
    }

    
    @SuppressWarnings("unchecked")
    private StcPayFragmentArgs(HashMap map) {
        // Copies the entries, so a Builder that keeps changing after build does not affect this
        // instance.
        arguments.putAll(map);
    }

    
    @SuppressWarnings("unchecked")
    @NonNull
    public static StcPayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        StcPayFragmentArgs __result = new StcPayFragmentArgs();
        bundle.setClassLoader(StcPayFragmentArgs.class.getClassLoader());
        // There is no default value, so an absent key and a key mapped to null both throw. A
        // Bundle from the generate-OTP action always passes this check, while an empty Bundle
        // fails.
        if (bundle.containsKey("mobileNumber")) {
            String mobileNumber;
            mobileNumber = bundle.getString("mobileNumber");
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mobileNumber", mobileNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    
    @SuppressWarnings("unchecked")
    @NonNull
    public static StcPayFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        StcPayFragmentArgs __result = new StcPayFragmentArgs();
        if (savedStateHandle.contains("mobileNumber")) {
            String mobileNumber;
            // The cast throws ClassCastException if a value other than a String was stored under
            // this key.
            mobileNumber = (String) savedStateHandle.get("mobileNumber");
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mobileNumber", mobileNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMobileNumber() {
        return (String) arguments.get("mobileNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the key only when present. For instances from the factories or the Builder it is
        // always present, so fromBundle accepts the result.
        if (arguments.containsKey("mobileNumber")) {
            String mobileNumber = (String) arguments.get("mobileNumber");
            __result.putString("mobileNumber", mobileNumber);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("mobileNumber")) {
            String mobileNumber = (String) arguments.get("mobileNumber");
            __result.set("mobileNumber", mobileNumber);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StcPayFragmentArgs that = (StcPayFragmentArgs) object;
        // Presence is checked first, so an absent key and a stored null compare as different. The
        // value check is null-safe and otherwise uses String.equals.
        if (arguments.containsKey("mobileNumber") != that.arguments.containsKey("mobileNumber")) {
            return false;
        }
        if (getMobileNumber() != null ? !getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        // For a mobileNumber with hash h the result is 31 + h, in wrapping int arithmetic.
        int result = 1;
        result = 31 * result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "StcPayFragmentArgs{"
            + "mobileNumber=" + getMobileNumber()
            + "}";
    }

    /**
     * Starts either from an existing instance, copying its map, or from a required non-null
     * number. build copies the map again, so later setter calls do not affect objects already
     * built.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        
        public Builder(StcPayFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        
        public Builder(@NonNull String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
        }

        @NonNull
        public StcPayFragmentArgs build() {
            StcPayFragmentArgs result = new StcPayFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setMobileNumber(@NonNull String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMobileNumber() {
            // Returns null only when the original instance lacked the key.
            return (String) arguments.get("mobileNumber");
        }
    }
}
