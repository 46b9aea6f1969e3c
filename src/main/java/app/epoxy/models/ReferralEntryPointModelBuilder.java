package app.epoxy.models;

import functions.Function0;

import runtime.Unit;

/**
 * setOnActionClick fills the model's onClick field; id takes a string.
 */
public interface ReferralEntryPointModelBuilder {

  ReferralEntryPointModelBuilder setOnActionClick(
      Function0<Unit> onActionClick);

  ReferralEntryPointModelBuilder id(CharSequence id);
}
