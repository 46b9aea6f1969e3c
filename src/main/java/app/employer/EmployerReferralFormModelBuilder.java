/*
 * Declares the chained setters that configure an employer referral form row. They cover the string
 * id, the company name length limits, a change callback for each of the company name, HR email and
 * HR mobile inputs, and an error flag for each of those three inputs. Every setter returns the
 * builder so calls can be chained.
 */
package app.employer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Builder for the employer referral form row.
 */
public interface EmployerReferralFormModelBuilder {

    /**
     * @param id The stable ID of the model.
     */
    EmployerReferralFormModelBuilder setId(
        CharSequence id);

    EmployerReferralFormModelBuilder setCompanyNameMinCharacters(
        Integer companyNameMinCharacters);

    EmployerReferralFormModelBuilder setCompanyNameMaxCharacters(
        Integer companyNameMaxCharacters);

    EmployerReferralFormModelBuilder setOnCompanyNameChangedListener(
        Function1<? super String,
            Unit> onCompanyNameChange);

    EmployerReferralFormModelBuilder setOnHrEmailChangedListener(
        Function1<? super String,
            Unit> onHrEmailChange);

    EmployerReferralFormModelBuilder setOnHrMobileChangedListener(
        Function1<? super String,
            Unit> onHrMobileNumberChange);

    EmployerReferralFormModelBuilder setShowCompanyNameError(
        boolean showCompanyNameError);

    EmployerReferralFormModelBuilder setShowHrEmailError(
        boolean showHrEmailError);

    EmployerReferralFormModelBuilder setShowHrMobileNumberError(
        boolean showHrMobileNumberError);
}
