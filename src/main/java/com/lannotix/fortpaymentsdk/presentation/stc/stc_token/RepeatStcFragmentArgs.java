/*
 * Holds the two arguments a screen receives, a String "environment" and a FortRequest
 * "merchantReq", in one untyped map keyed by those names. Instances come from fromBundle,
 * fromSavedStateHandle or Builder.build. Each of these paths rejects a missing or null value with
 * IllegalArgumentException, so a built object has both keys. toBundle and toSavedStateHandle write
 * the same keys back out, storing the request as Parcelable or Serializable depending on its
 * class. equals, hashCode and toString read the values through the two getters.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.Serializable;
import java.util.HashMap;

import navigation.NavigationArgs;

public class RepeatStcFragmentArgs implements NavigationArgs {
    /**
     * Raw map keyed by argument name. The getters cast values back to String or FortRequest, so
     * any other type stored under these keys would fail with ClassCastException on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two static readers, which fill the map after construction.
     */
    private RepeatStcFragmentArgs() {
    }

    /**
     * Copies the entries into this object's own map, so later changes to the Builder's map do not
     * reach an already built instance; the value objects themselves are shared.
     */
    private RepeatStcFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Checks environment before merchantReq, so a bundle lacking both reports the environment
     * error; any failure throws rather than returning a partial object.
     */
    public static RepeatStcFragmentArgs fromBundle(Bundle bundle) {
        RepeatStcFragmentArgs repeatStcFragmentArgs = new RepeatStcFragmentArgs();
        // Set before any read so that a FortRequest stored in the bundle can be recreated with the
        // class loader that knows this library's classes.
        bundle.setClassLoader(RepeatStcFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("environment")) {
            String string = bundle.getString("environment");
            if (string != null) {
                repeatStcFragmentArgs.arguments.put("environment", string);
                if (bundle.containsKey("merchantReq")) {
                    // The test is on the class, not the value, so it gives the same answer on
                    // every call; bundle.get returns the stored object whichever of the two forms
                    // was used.
                    if (Parcelable.class.isAssignableFrom(FortRequest.class) || Serializable.class.isAssignableFrom(FortRequest.class)) {
                        FortRequest fortRequest = (FortRequest) bundle.get("merchantReq");
                        if (fortRequest != null) {
                            repeatStcFragmentArgs.arguments.put("merchantReq", fortRequest);
                        } else {
                            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
        return repeatStcFragmentArgs;
    }

    /**
     * Same checks and order as fromBundle, but a SavedStateHandle holds plain objects, so no class
     * loader or Parcelable/Serializable test is needed; a value of the wrong type fails the cast
     * with ClassCastException.
     */
    public static RepeatStcFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        RepeatStcFragmentArgs repeatStcFragmentArgs = new RepeatStcFragmentArgs();
        if (savedStateHandle.contains("environment")) {
            String str = (String) savedStateHandle.get("environment");
            if (str != null) {
                repeatStcFragmentArgs.arguments.put("environment", str);
                if (savedStateHandle.contains("merchantReq")) {
                    FortRequest fortRequest = (FortRequest) savedStateHandle.get("merchantReq");
                    if (fortRequest != null) {
                        repeatStcFragmentArgs.arguments.put("merchantReq", fortRequest);
                    } else {
                        throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
        return repeatStcFragmentArgs;
    }

    /**
     * Equal when each key has the same presence in both maps and the values match, with null
     * matching null; the exact class check makes any subclass instance unequal.
     */
    @Override
    public boolean equals(Object obj) {
        String str = "merchantReq";
        String str2 = "environment";
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RepeatStcFragmentArgs repeatStcFragmentArgs = (RepeatStcFragmentArgs) obj;
        if (this.arguments.containsKey(str2) != repeatStcFragmentArgs.arguments.containsKey(str2)) {
            return false;
        }
        if (getEnvironment() == null ? repeatStcFragmentArgs.getEnvironment() != null : !getEnvironment().equals(repeatStcFragmentArgs.getEnvironment())) {
            return false;
        }
        if (this.arguments.containsKey(str) != repeatStcFragmentArgs.arguments.containsKey(str)) {
            return false;
        }
        return getMerchantReq() == null ? repeatStcFragmentArgs.getMerchantReq() == null : getMerchantReq().equals(repeatStcFragmentArgs.getMerchantReq());
    }

    /**
     * Returns null only if the key is absent, which none of the creating paths allow.
     */
    public String getEnvironment() {
        return (String) this.arguments.get("environment");
    }

    public FortRequest getMerchantReq() {
        return (FortRequest) this.arguments.get("merchantReq");
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Computes (environment hash + 31) * 31 + request hash, using 0 for a null value, in
        // wrapping int arithmetic. For example, environment "a" (hash 97) gives (97 + 31) * 31 =
        // 3968, and the request's hash is added to that. Equal instances hash alike because both
        // methods use the same getters.
        int hashCode = ((getEnvironment() != null ? getEnvironment().hashCode() : 0) + 31) * 31;
        if (getMerchantReq() != null) {
            i = getMerchantReq().hashCode();
        }
        return hashCode + i;
    }

    /**
     * Writes only the keys present in the map; environment goes in as a String.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("environment")) {
            bundle.putString("environment", (String) this.arguments.get("environment"));
        }
        if (this.arguments.containsKey("merchantReq")) {
            FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
            // Parcelable is tried first, and a null value also takes this branch, storing null
            // under the key. Because the test is on FortRequest's class, the Serializable branch
            // runs only when the class does not implement Parcelable.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                bundle.putParcelable("merchantReq", (Parcelable) Parcelable.class.cast(fortRequest));
            } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                bundle.putSerializable("merchantReq", (Serializable) Serializable.class.cast(fortRequest));
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * Mirrors toBundle, but writes into a new SavedStateHandle, making the same choice between
     * Parcelable and Serializable for the request.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("environment")) {
            savedStateHandle.set("environment", (String) this.arguments.get("environment"));
        }
        if (this.arguments.containsKey("merchantReq")) {
            FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                savedStateHandle.set("merchantReq", (Parcelable) Parcelable.class.cast(fortRequest));
            } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                savedStateHandle.set("merchantReq", (Serializable) Serializable.class.cast(fortRequest));
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        // Produces RepeatStcFragmentArgs{environment=…, merchantReq=…}, where the request uses
        // FortRequest's own toString and a null value prints as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("RepeatStcFragmentArgs{environment=");
        sb.append(getEnvironment());
        sb.append(", merchantReq=");
        sb.append(getMerchantReq());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable copy of the arguments, used to change a value and build a new instance. Each setter
     * refuses null just as the readers do, so a built instance keeps both keys set.
     */
    public static final class Builder {
        private final HashMap arguments;

        /**
         * Starts from an existing instance's entries in a separate map, so setters here leave the
         * source instance unchanged.
         */
        public Builder(RepeatStcFragmentArgs repeatStcFragmentArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(repeatStcFragmentArgs.arguments);
        }

        /**
         * Environment is validated before the request, so two nulls report the environment error.
         */
        public Builder(String str, FortRequest fortRequest) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("environment", str);
                if (fortRequest != null) {
                    this.arguments.put("merchantReq", fortRequest);
                } else {
                    throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
        }

        /**
         * May be called more than once; each result gets its own copy of the current map.
         */
        public RepeatStcFragmentArgs build() {
            return new RepeatStcFragmentArgs(this.arguments);
        }

        public String getEnvironment() {
            return (String) this.arguments.get("environment");
        }

        public FortRequest getMerchantReq() {
            return (FortRequest) this.arguments.get("merchantReq");
        }

        /**
         * Returns this for chaining; on null the old value stays and an exception is thrown.
         */
        public Builder setEnvironment(String str) {
            if (str != null) {
                this.arguments.put("environment", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }

        /**
         * Same contract as setEnvironment: chains on success, and keeps the previous request while
         * throwing on null.
         */
        public Builder setMerchantReq(FortRequest fortRequest) {
            if (fortRequest != null) {
                this.arguments.put("merchantReq", fortRequest);
                return this;
            }
            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
        }
    }
}
