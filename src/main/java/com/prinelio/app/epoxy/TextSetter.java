/*
 * A single chainable title setter, implemented by ShimmerRestaurantCardModel.
 */
package com.prinelio.app.epoxy;

public interface TextSetter {
  TextSetter title(CharSequence title);
}
