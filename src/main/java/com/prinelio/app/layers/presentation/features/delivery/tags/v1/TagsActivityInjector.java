/*
 * Declares the component method that fills in a TagsActivity's injected dependencies.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1;

public interface TagsActivityInjector {
  void injectTagsActivity(TagsActivity activity);
}
