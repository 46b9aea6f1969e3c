/*
 * Chainable setters for a counted tag model's restaurant count, id, name, click handler and image
 * URL.
 */
package app.epoxy.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TagV4Builder {
  TagV4Builder setRestaurantsCount(Integer arg0);

  TagV4Builder setId(CharSequence arg0);

  TagV4Builder setTagName(String arg0);

  TagV4Builder setOnClick(Function0<Unit> arg0);

  TagV4Builder setImageUrl(String arg0);
}
