/*
 * Declares the chained setters that fill a description row: title, string id, image URL and
 * description, each returning the builder.
 */
package app.employer;

/**
 * Builder for the employer referral description row.
 */
public interface EmployerReferralDescriptionModelBuilder {

    EmployerReferralDescriptionModelBuilder setTitle(
        String title);

    EmployerReferralDescriptionModelBuilder setId(CharSequence id);

    EmployerReferralDescriptionModelBuilder setImageUrl(
        String imageUrl);

    EmployerReferralDescriptionModelBuilder setDescription(
        String description);
}
