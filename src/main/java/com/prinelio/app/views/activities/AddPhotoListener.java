/*
 * Receives the add-photo activity from injectActivity, at most once per instance.
 */
package com.prinelio.app.views.activities;

public interface AddPhotoListener{
  public void onAddPhotoReady(AddPhotoActivity arg0);}
