/*
 * Builds the navigation action from the OTP-generation screen to the STC pay screen, carrying one
 * required mobileNumber string. The static factory creates an
 * ActionStcGenerateOtpFragmentToStcPayFragment. A NavController navigating with it reads
 * getActionId and getArguments. getArguments writes the number under "mobileNumber", the same key
 * StcPayFragmentArgs.fromBundle requires.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lannotix.fortpaymentsdk.R;

import java.util.HashMap;

public class StcGenerateOtpFragmentDirections {
    /**
     * The private constructor stops outside code from creating this holder, which only offers the
     * static factory.
     */
    private StcGenerateOtpFragmentDirections() {
    }

    @NonNull
    public static ActionStcGenerateOtpFragmentToStcPayFragment actionStcGenerateOtpFragmentToStcPayFragment(@NonNull String mobileNumber) {
        return new ActionStcGenerateOtpFragmentToStcPayFragment(mobileNumber);
    }

    public static class ActionStcGenerateOtpFragmentToStcPayFragment implements NavDirections {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        
        /**
         * Null is rejected here, so every action object starts with the mobileNumber key present.
         */
        @SuppressWarnings("unchecked")
        private ActionStcGenerateOtpFragmentToStcPayFragment(@NonNull String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionStcGenerateOtpFragmentToStcPayFragment setMobileNumber(@NonNull String mobileNumber) {
            if (mobileNumber == null) {
                throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mobileNumber", mobileNumber);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call, so changes to a returned Bundle do not reach this
            // action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("mobileNumber")) {
                String mobileNumber = (String) arguments.get("mobileNumber");
                __result.putString("mobileNumber", mobileNumber);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_stcGenerateOtpFragment_to_stcPayFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMobileNumber() {
            return (String) arguments.get("mobileNumber");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            // Equal only for the same class with the same mobileNumber presence and value and the
            // same action id.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStcGenerateOtpFragmentToStcPayFragment that = (ActionStcGenerateOtpFragmentToStcPayFragment) object;
            if (arguments.containsKey("mobileNumber") != that.arguments.containsKey("mobileNumber")) {
                return false;
            }
            if (getMobileNumber() != null ? !getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            // For a mobileNumber with hash h the result is (31 + h) * 31 + actionId, in wrapping
            // int arithmetic.
            int result = 1;
            result = 31 * result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionStcGenerateOtpFragmentToStcPayFragment(actionId=" + getActionId() + "){"
                + "mobileNumber=" + getMobileNumber()
                + "}";
        }
    }
}
