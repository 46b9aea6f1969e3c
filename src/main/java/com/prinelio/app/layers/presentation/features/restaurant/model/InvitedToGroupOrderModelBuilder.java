/*
 * Chainable setters for the invited-to-group-order model: an id and the invite click callback.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder to construct group model
 */
public interface InvitedToGroupOrderModelBuilder {
    InvitedToGroupOrderModelBuilder id(CharSequence key);

    InvitedToGroupOrderModelBuilder setOnInviteClick(Function0<Unit> inviteClick);
}
