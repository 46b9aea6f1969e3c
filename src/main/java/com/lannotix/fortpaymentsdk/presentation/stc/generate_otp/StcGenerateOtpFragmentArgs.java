/*
 * Carries the three navigation arguments of the OTP-generation screen in one private HashMap keyed
 * by argument name: a required environment string, a required FortRequest under "merchantReq", and
 * an optional isFromRepeat flag. Instances come from fromBundle or fromSavedStateHandle, which
 * check the required keys and put an explicit false for a missing flag, or from the nested
 * Builder, which rejects nulls in each setter. toBundle and toSavedStateHandle write the same keys
 * back out, so their output can be read again by the matching factory. The getters, equals,
 * hashCode and toString all read through that one map.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.Serializable;
import java.util.HashMap;

public class StcGenerateOtpFragmentArgs implements NavArgs {
    /**
     * Maps argument name to value. Only the private constructors and static factories write to it,
     * so no method shown changes an instance after it is created.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private StcGenerateOtpFragmentArgs() {
    }

    
    @SuppressWarnings("unchecked")
    private StcGenerateOtpFragmentArgs(HashMap map) {
        // putAll copies the entries into this instance's own map, so a Builder that keeps changing
        // after build does not alter the result.
        arguments.putAll(map);
    }

    
    @SuppressWarnings("unchecked")
    @NonNull
    public static StcGenerateOtpFragmentArgs fromBundle(@NonNull Bundle bundle) {
        StcGenerateOtpFragmentArgs __result = new StcGenerateOtpFragmentArgs();
        // A Bundle needs a class loader that can resolve FortRequest before it can unmarshal that
        // value, so this is set before the first read.
        bundle.setClassLoader(StcGenerateOtpFragmentArgs.class.getClassLoader());
        // environment has no default. A missing key and a key holding null both end in
        // IllegalArgumentException, so any returned instance has a non-null environment.
        if (bundle.containsKey("environment")) {
            String environment;
            environment = bundle.getString("environment");
            if (environment == null) {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("environment", environment);
        } else {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("merchantReq")) {
            FortRequest merchantReq;
            // This tests only the declared type, not the stored value. It throws
            // UnsupportedOperationException before reading if FortRequest implements neither
            // interface; otherwise bundle.get returns whichever form was stored and the cast
            // restores it.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || Serializable.class.isAssignableFrom(FortRequest.class)) {
                merchantReq = (FortRequest) bundle.get("merchantReq");
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (merchantReq == null) {
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("merchantReq", merchantReq);
        } else {
            throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
        }
        // isFromRepeat is optional. When it is absent the map still gets an explicit false, so
        // after this method the key is always present.
        if (bundle.containsKey("isFromRepeat")) {
            __result.arguments.put("isFromRepeat", bundle.getBoolean("isFromRepeat"));
        } else {
            __result.arguments.put("isFromRepeat", false);
        }
        return __result;
    }

    
    @SuppressWarnings("unchecked")
    @NonNull
    public static StcGenerateOtpFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        // Same rules as fromBundle. SavedStateHandle returns stored objects directly, so no class
        // loader is set and merchantReq is cast without the Parcelable/Serializable test.
        StcGenerateOtpFragmentArgs __result = new StcGenerateOtpFragmentArgs();
        if (savedStateHandle.contains("environment")) {
            String environment;
            environment = (String) savedStateHandle.get("environment");
            if (environment == null) {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("environment", environment);
        } else {
            throw new IllegalArgumentException("Required argument \"environment\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("merchantReq")) {
            FortRequest merchantReq;
            merchantReq = (FortRequest) savedStateHandle.get("merchantReq");
            if (merchantReq == null) {
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("merchantReq", merchantReq);
        } else {
            throw new IllegalArgumentException("Required argument \"merchantReq\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("isFromRepeat")) {
            boolean isFromRepeat;
            isFromRepeat = (Boolean) savedStateHandle.get("isFromRepeat");
            __result.arguments.put("isFromRepeat", isFromRepeat);
        } else {
            __result.arguments.put("isFromRepeat", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEnvironment() {
        // Returns null only if the key is missing. The factories and the two-argument Builder
        // never leave it missing.
        return (String) arguments.get("environment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FortRequest getMerchantReq() {
        return (FortRequest) arguments.get("merchantReq");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromRepeat() {
        // Comparing with Boolean.TRUE instead of unboxing makes an absent key read as false rather
        // than throwing. This matters for instances built where setIsFromRepeat was never called.
        return Boolean.TRUE.equals(arguments.get("isFromRepeat"));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Keys are written only when present in the map, except isFromRepeat, which is always
        // written with false as the fallback. For example, a Builder given only environment and
        // merchantReq yields a Bundle with isFromRepeat=false, and fromBundle reads that back
        // unchanged.
        Bundle __result = new Bundle();
        if (arguments.containsKey("environment")) {
            String environment = (String) arguments.get("environment");
            __result.putString("environment", environment);
        }
        if (arguments.containsKey("merchantReq")) {
            FortRequest merchantReq = (FortRequest) arguments.get("merchantReq");
            // Parcelable is tried first, so a FortRequest that implements both interfaces goes
            // through putParcelable. The null test also routes a null value to putParcelable,
            // where casting null succeeds.
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || merchantReq == null) {
                __result.putParcelable("merchantReq", (Parcelable) Parcelable.class.cast(merchantReq));
            } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                __result.putSerializable("merchantReq", (Serializable) Serializable.class.cast(merchantReq));
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("isFromRepeat")) {
            boolean isFromRepeat = (boolean) arguments.get("isFromRepeat");
            __result.putBoolean("isFromRepeat", isFromRepeat);
        } else {
            __result.putBoolean("isFromRepeat", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle using SavedStateHandle.set, with the same key names and the same
        // Parcelable-before-Serializable order, so fromSavedStateHandle can read the result.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("environment")) {
            String environment = (String) arguments.get("environment");
            __result.set("environment", environment);
        }
        if (arguments.containsKey("merchantReq")) {
            FortRequest merchantReq = (FortRequest) arguments.get("merchantReq");
            if (Parcelable.class.isAssignableFrom(FortRequest.class) || merchantReq == null) {
                __result.set("merchantReq", (Parcelable) Parcelable.class.cast(merchantReq));
            } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                __result.set("merchantReq", (Serializable) Serializable.class.cast(merchantReq));
            } else {
                throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("isFromRepeat")) {
            boolean isFromRepeat = (boolean) arguments.get("isFromRepeat");
            __result.set("isFromRepeat", isFromRepeat);
        } else {
            __result.set("isFromRepeat", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        // Equal when each key is present in both or absent in both and the values match. The
        // presence checks keep an absent isFromRepeat apart from an explicit false, even though
        // getIsFromRepeat returns false for both.
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StcGenerateOtpFragmentArgs that = (StcGenerateOtpFragmentArgs) object;
        if (arguments.containsKey("environment") != that.arguments.containsKey("environment")) {
            return false;
        }
        // Null-safe: equal when both are null, otherwise decided by String.equals.
        if (getEnvironment() != null ? !getEnvironment().equals(that.getEnvironment()) : that.getEnvironment() != null) {
            return false;
        }
        if (arguments.containsKey("merchantReq") != that.arguments.containsKey("merchantReq")) {
            return false;
        }
        // Delegates to FortRequest.equals, so equality of two argument sets follows that class's
        // own definition.
        if (getMerchantReq() != null ? !getMerchantReq().equals(that.getMerchantReq()) : that.getMerchantReq() != null) {
            return false;
        }
        if (arguments.containsKey("isFromRepeat") != that.arguments.containsKey("isFromRepeat")) {
            return false;
        }
        if (getIsFromRepeat() != that.getIsFromRepeat()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        // Combines the three values with the 31 multiplier. For example, environment hash 5,
        // merchantReq hash 7 and isFromRepeat true give ((31*1+5)*31+7)*31+1 = 34814, and larger
        // hashes wrap in int arithmetic. Key presence is not hashed, so an absent flag and an
        // explicit false share a hash while being unequal, which the hashCode contract allows.
        int result = 1;
        result = 31 * result + (getEnvironment() != null ? getEnvironment().hashCode() : 0);
        result = 31 * result + (getMerchantReq() != null ? getMerchantReq().hashCode() : 0);
        result = 31 * result + (getIsFromRepeat() ? 1 : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "StcGenerateOtpFragmentArgs{"
            + "environment=" + getEnvironment()
            + ", merchantReq=" + getMerchantReq()
            + ", isFromRepeat=" + getIsFromRepeat()
            + "}";
    }

    /**
     * Mutable builder over its own HashMap. Without an existing instance, the only start is the
     * two-argument constructor with both required values; isFromRepeat stays unset until
     * setIsFromRepeat is called.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        
        public Builder(StcGenerateOtpFragmentArgs original) {
            // Copies the original's entries, so setter calls here leave the original unchanged.
            // The values themselves, such as the FortRequest object, are shared rather than
            // copied.
            this.arguments.putAll(original.arguments);
        }

        
        public Builder(@NonNull String environment, @NonNull FortRequest merchantReq) {
            // @NonNull is only an annotation, so these explicit checks are what keep a null out of
            // the map.
            if (environment == null) {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("environment", environment);
            if (merchantReq == null) {
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantReq", merchantReq);
        }

        @NonNull
        public StcGenerateOtpFragmentArgs build() {
            // The private constructor copies the map, so this Builder can keep changing and be
            // built again without affecting earlier results.
            StcGenerateOtpFragmentArgs result = new StcGenerateOtpFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setEnvironment(@NonNull String environment) {
            if (environment == null) {
                throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("environment", environment);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setMerchantReq(@NonNull FortRequest merchantReq) {
            if (merchantReq == null) {
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantReq", merchantReq);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setIsFromRepeat(boolean isFromRepeat) {
            // Stored autoboxed, so the built instance sees the key as present in equals.
            this.arguments.put("isFromRepeat", isFromRepeat);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEnvironment() {
            return (String) arguments.get("environment");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FortRequest getMerchantReq() {
            return (FortRequest) arguments.get("merchantReq");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFromRepeat() {
            // Returns false when setIsFromRepeat was never called, for the same reason as the
            // outer getter.
            return Boolean.TRUE.equals(arguments.get("isFromRepeat"));
        }
    }
}
