/*
 * Fluent builder contract for the referral entry row: a string id and an action-click callback.
 */
package app.epoxy.models;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface ReferralEntryPointModelBuilder {

  ReferralEntryPointModelBuilder setOnActionClick(
      Function0<Unit> onActionClick);

  ReferralEntryPointModelBuilder id(CharSequence id);
}
