/*
 * Declares the chainable setters for the share row: member count, CharSequence id and invite click
 * listener.
 */
package app.basket4;

public interface GroupShareModelBuilder {
    GroupShareModelBuilder setMembersNumber(int membersNumber);

    GroupShareModelBuilder setId(CharSequence id);

    GroupShareModelBuilder setOnInviteClicked(android.view.View.OnClickListener onInviteClicked);
}
