/*
 * Declares chainable setters for the start-group-order row: an identifier, a show-share-group flag
 * and a share click callback, each returning the builder.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface StartGroupOrderModelBuilder {

  StartGroupOrderModelBuilder setIdentifier(CharSequence identifier);

  StartGroupOrderModelBuilder showShareGroup(boolean showShareGroup);

  StartGroupOrderModelBuilder onShareClickListener(Function0<Unit> onShareClickListener);

}
