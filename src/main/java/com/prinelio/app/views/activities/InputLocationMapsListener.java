/*
 * Single callback method taking the InputLocationMapsActivity instance; it has no other members.
 */
package com.prinelio.app.views.activities;

public interface InputLocationMapsListener{
  public void onInputLocationMapsReady(InputLocationMapsActivity arg0);}
