package app.checkout.epoxy;

/**
 * Builder interface for {@link ShareOrderDisclaimerModel}.
 */
public interface ShareOrderDisclaimerBuilder {
    ShareOrderDisclaimerBuilder id(CharSequence id);

    /**
     * Stored as disclaimerText, which equals and hashCode compare by value.
     */
    ShareOrderDisclaimerBuilder text(String text);
}
