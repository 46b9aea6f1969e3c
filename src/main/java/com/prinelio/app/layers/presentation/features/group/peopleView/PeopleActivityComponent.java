package com.prinelio.app.layers.presentation.features.group.peopleView;

/**
 * BasePeopleActivity casts the generatedComponent() result to this type before injecting.
 */
public interface PeopleActivityComponent {
  void injectPeopleActivity(PeopleActivity injectedPeopleActivity);
}
