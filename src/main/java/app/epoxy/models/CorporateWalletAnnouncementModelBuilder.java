/*
 * Chainable setters for a corporate wallet announcement item; each returns the builder, so the id,
 * key, texts and action callback can be set in one expression.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CorporateWalletAnnouncementModelBuilder {
    CorporateWalletAnnouncementModelBuilder id(long id);

    CorporateWalletAnnouncementModelBuilder setKey(CharSequence key);

    CorporateWalletAnnouncementModelBuilder setOnAction(Function0<Unit> onCheckItOutClick);

    CorporateWalletAnnouncementModelBuilder setSubtitle(String description);

    CorporateWalletAnnouncementModelBuilder setHint(String title);
}
