/*
 * Chainable setters for icon, text and color resources, plus a title.
 */
package com.prinelio.app.epoxy;

public interface NumberBuilder {
  NumberBuilder setIconRes(Integer imgRes);

  NumberBuilder setTextRes(Integer textRes);

  NumberBuilder setColorRes(Integer colorRes);

  NumberBuilder title(CharSequence title);
}
