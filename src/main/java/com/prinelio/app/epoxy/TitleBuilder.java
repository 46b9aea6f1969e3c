/*
 * Builder interface that offers only a chained id setter taking a CharSequence key.
 */
package com.prinelio.app.epoxy;

public interface TitleBuilder {

  TitleBuilder id(CharSequence key);
}
