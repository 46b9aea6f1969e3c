/*
 * Chainable setters for a text row model; TextModel returns itself from every one of them.
 */
package com.prinelio.app.epoxy;

public interface TextModelBuilder {

  TextModelBuilder textSizeInSp(int textSize);

  TextModelBuilder bold(boolean bold);

  TextModelBuilder textRes(Integer textRes);

  TextModelBuilder setId(CharSequence key);
}
