/*
 * Supplies the two navigation actions that leave the repeat screen, each an object pairing a fixed
 * action resource id with the argument values it carries. The static factories take the required
 * values, setters can change them afterwards, and getArguments turns the held map into the Bundle
 * handed to the destination. One action carries environment, merchantReq and an optional
 * isFromRepeat flag; the other carries only mobileNumber. equals, hashCode and toString cover the
 * action id as well as the arguments.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token;

import android.os.Bundle;
import android.os.Parcelable;

import com.lannotix.fortpaymentsdk.R;
import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.Serializable;
import java.util.HashMap;

import navigation.NavigationDirections;

/**
 * Only a holder for the factory methods; the private constructor prevents instances.
 */
public class RepeatStcFragmentDirections {
    private RepeatStcFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException if either value is null; isFromRepeat starts unset and can
     * be added with setIsFromRepeat.
     */
    public static ActionRepeatStcFragmentToStcGenerateOtpFragment actionRepeatStcFragmentToStcGenerateOtpFragment(String str, FortRequest fortRequest) {
        return new ActionRepeatStcFragmentToStcGenerateOtpFragment(str, fortRequest);
    }

    /**
     * The single string becomes the mobileNumber argument and must not be null.
     */
    public static ActionRepeatStcFragmentToStcPayFragment actionRepeatStcFragmentToStcPayFragment(String str) {
        return new ActionRepeatStcFragmentToStcPayFragment(str);
    }

    public static class ActionRepeatStcFragmentToStcGenerateOtpFragment implements NavigationDirections {
        /**
         * Keyed by argument name. isFromRepeat is present only after setIsFromRepeat has been
         * called, and equals treats a present flag differently from an unset one.
         */
        private final HashMap arguments;

        /**
         * Checks environment before merchantReq, so two nulls report the environment error.
         */
        private ActionRepeatStcFragmentToStcGenerateOtpFragment(String str, FortRequest fortRequest) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("environment", str);
                if (fortRequest != null) {
                    this.arguments.put("merchantReq", fortRequest);
                    return;
                }
                throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }

        public ActionRepeatStcFragmentToStcGenerateOtpFragment setEnvironment(String str) {
            if (str != null) {
                this.arguments.put("environment", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"environment\" is marked as non-null but was passed a null value.");
        }

        public ActionRepeatStcFragmentToStcGenerateOtpFragment setMerchantReq(FortRequest fortRequest) {
            if (fortRequest != null) {
                this.arguments.put("merchantReq", fortRequest);
                return this;
            }
            throw new IllegalArgumentException("Argument \"merchantReq\" is marked as non-null but was passed a null value.");
        }

        /**
         * Stored boxed; unlike the other setters there is no null case because the parameter is a
         * primitive.
         */
        public ActionRepeatStcFragmentToStcGenerateOtpFragment setIsFromRepeat(boolean isFromRepeat) {
            this.arguments.put("isFromRepeat", Boolean.valueOf(isFromRepeat));
            return this;
        }

        /**
         * Builds a fresh Bundle from the current map on every call, so a setter called later
         * affects only later calls.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("environment")) {
                bundle.putString("environment", (String) this.arguments.get("environment"));
            }
            if (this.arguments.containsKey("merchantReq")) {
                FortRequest fortRequest = (FortRequest) this.arguments.get("merchantReq");
                // Same class-based choice as the arguments type: Parcelable when FortRequest
                // implements it or the value is null, otherwise Serializable, otherwise an
                // exception.
                if (Parcelable.class.isAssignableFrom(FortRequest.class) || fortRequest == null) {
                    bundle.putParcelable("merchantReq", (Parcelable) Parcelable.class.cast(fortRequest));
                } else if (Serializable.class.isAssignableFrom(FortRequest.class)) {
                    bundle.putSerializable("merchantReq", (Serializable) Serializable.class.cast(fortRequest));
                } else {
                    throw new UnsupportedOperationException(FortRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The flag is always written, so the destination sees false rather than a missing key
            // when setIsFromRepeat was never called.
            if (this.arguments.containsKey("isFromRepeat")) {
                bundle.putBoolean("isFromRepeat", ((Boolean) this.arguments.get("isFromRepeat")).booleanValue());
            } else {
                bundle.putBoolean("isFromRepeat", false);
            }
            return bundle;
        }

        /**
         * Fixed resource id for this action; it does not depend on the arguments held.
         */
        @Override
        public int getActionId() {
            return R.id.action_repeatStcFragment_to_stcGenerateOtpFragment;
        }

        public String getEnvironment() {
            return (String) this.arguments.get("environment");
        }

        public FortRequest getMerchantReq() {
            return (FortRequest) this.arguments.get("merchantReq");
        }

        public boolean getIsFromRepeat() {
            // Unset means false, as in getArguments()
            Boolean isFromRepeat = (Boolean) this.arguments.get("isFromRepeat");
            return isFromRepeat != null && isFromRepeat.booleanValue();
        }

        /**
         * Compares key presence as well as values. As a result, an action given
         * setIsFromRepeat(false) is not equal to one whose flag was never set, even though
         * getArguments yields the same Bundle for both.
         */
        @Override
        public boolean equals(Object obj) {
            String str = "isFromRepeat";
            String str2 = "merchantReq";
            String str3 = "environment";
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionRepeatStcFragmentToStcGenerateOtpFragment actionRepeatStcFragmentToStcGenerateOtpFragment = (ActionRepeatStcFragmentToStcGenerateOtpFragment) obj;
            if (this.arguments.containsKey(str3) != actionRepeatStcFragmentToStcGenerateOtpFragment.arguments.containsKey(str3)) {
                return false;
            }
            if (getEnvironment() == null ? actionRepeatStcFragmentToStcGenerateOtpFragment.getEnvironment() != null : !getEnvironment().equals(actionRepeatStcFragmentToStcGenerateOtpFragment.getEnvironment())) {
                return false;
            }
            if (this.arguments.containsKey(str2) != actionRepeatStcFragmentToStcGenerateOtpFragment.arguments.containsKey(str2)) {
                return false;
            }
            if (getMerchantReq() == null ? actionRepeatStcFragmentToStcGenerateOtpFragment.getMerchantReq() != null : !getMerchantReq().equals(actionRepeatStcFragmentToStcGenerateOtpFragment.getMerchantReq())) {
                return false;
            }
            return this.arguments.containsKey(str) == actionRepeatStcFragmentToStcGenerateOtpFragment.arguments.containsKey(str) && getIsFromRepeat() == actionRepeatStcFragmentToStcGenerateOtpFragment.getIsFromRepeat() && getActionId() == actionRepeatStcFragmentToStcGenerateOtpFragment.getActionId();
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Folds the values in order as ((((env + 31) * 31 + req) * 31 + flag) * 31 + actionId,
            // using 0 for null values and 1 or 0 for the flag, in wrapping int arithmetic. The
            // flag term comes from getIsFromRepeat, so an unset flag and a false one hash alike
            // even though equals separates them.
            int hashCode = (((((getEnvironment() != null ? getEnvironment().hashCode() : 0) + 31) * 31) + (getMerchantReq() != null ? getMerchantReq().hashCode() : 0)) * 31) + (getIsFromRepeat() ? 1 : 0);
            if (getActionId() != 0) {
                i = getActionId();
            }
            return (hashCode * 31) + i;
        }

        @Override
        public String toString() {
            // Shows the action id first, then the three values; an unset flag prints as false.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionRepeatStcFragmentToStcGenerateOtpFragment(actionId=");
            sb.append(getActionId());
            sb.append("){environment=");
            sb.append(getEnvironment());
            sb.append(", merchantReq=");
            sb.append(getMerchantReq());
            sb.append(", isFromRepeat=");
            sb.append(getIsFromRepeat());
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Action whose only argument, mobileNumber, is required and set at construction.
     */
    public static class ActionRepeatStcFragmentToStcPayFragment implements NavigationDirections {
        private final HashMap arguments;

        private ActionRepeatStcFragmentToStcPayFragment(String str) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("mobileNumber", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }

        /**
         * Replaces the number and returns this for chaining; null is refused and the old value
         * kept.
         */
        public ActionRepeatStcFragmentToStcPayFragment setMobileNumber(String str) {
            if (str != null) {
                this.arguments.put("mobileNumber", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
        }

        /**
         * Writes mobileNumber as a String whenever it is present, which the constructor
         * guarantees; nothing else is added.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("mobileNumber")) {
                bundle.putString("mobileNumber", (String) this.arguments.get("mobileNumber"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_repeatStcFragment_to_stcPayFragment;
        }

        public String getMobileNumber() {
            return (String) this.arguments.get("mobileNumber");
        }

        /**
         * Equal only when key presence matches, the numbers match (null matching null) and the
         * action ids match.
         */
        @Override
        public boolean equals(Object obj) {
            String str = "mobileNumber";
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionRepeatStcFragmentToStcPayFragment actionRepeatStcFragmentToStcPayFragment = (ActionRepeatStcFragmentToStcPayFragment) obj;
            if (this.arguments.containsKey(str) != actionRepeatStcFragmentToStcPayFragment.arguments.containsKey(str)) {
                return false;
            }
            if (getMobileNumber() == null ? actionRepeatStcFragmentToStcPayFragment.getMobileNumber() == null : getMobileNumber().equals(actionRepeatStcFragmentToStcPayFragment.getMobileNumber())) {
                return getActionId() == actionRepeatStcFragmentToStcPayFragment.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Computes (number hash + 31) * 31 + action id, using 0 for a null number. For
            // example, number "1" (hash 49) gives (49 + 31) * 31 = 2480 before the id is added.
            int hashCode = ((getMobileNumber() != null ? getMobileNumber().hashCode() : 0) + 31) * 31;
            if (getActionId() != 0) {
                i = getActionId();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            // Shows the action id followed by the mobile number, which prints as "null" if absent.
            StringBuilder sb = new StringBuilder();
            sb.append("ActionRepeatStcFragmentToStcPayFragment(actionId=");
            sb.append(getActionId());
            sb.append("){mobileNumber=");
            sb.append(getMobileNumber());
            sb.append("}");
            return sb.toString();
        }
    }
}
