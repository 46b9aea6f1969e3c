package app.employer;

import ht.v_2;

import tt.l_2;

/**
 * Builder for the employer referral form row.
 */
public interface EmployerReferralFormModelBuilder {

    /**
     * @param id The stable ID of the model.
     */
    EmployerReferralFormModelBuilder setId(
        CharSequence id);

    /**
     * The value is a boxed Integer, so null is accepted and compared null-safely.
     */
    EmployerReferralFormModelBuilder setCompanyNameMinCharacters(
        Integer companyNameMinCharacters);

    EmployerReferralFormModelBuilder setCompanyNameMaxCharacters(
        Integer companyNameMaxCharacters);

    /**
     * This is called with the new text. Equality only notes whether a listener is set, not which
     * one.
     */
    EmployerReferralFormModelBuilder setOnCompanyNameChangedListener(
        l_2<? super String,
            v_2> onCompanyNameChange);

    EmployerReferralFormModelBuilder setOnHrEmailChangedListener(
        l_2<? super String,
            v_2> onHrEmailChange);

    EmployerReferralFormModelBuilder setOnHrMobileChangedListener(
        l_2<? super String,
            v_2> onHrMobileNumberChange);

    /**
     * True shows the error state. It takes part in equals and hashCode.
     */
    EmployerReferralFormModelBuilder setShowCompanyNameError(
        boolean showCompanyNameError);

    EmployerReferralFormModelBuilder setShowHrEmailError(
        boolean showHrEmailError);

    EmployerReferralFormModelBuilder setShowHrMobileNumberError(
        boolean showHrMobileNumberError);
}
