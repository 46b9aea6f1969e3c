/*
 * Chainable setters for a tag chip model's id, selection callback, uuid, name and image URL.
 */
package app.epoxy.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TagV2Builder {
  TagV2Builder setId(CharSequence arg0);

  TagV2Builder setOnTagSelected(Function1<? super String, Unit> arg0);

  TagV2Builder setTagUuid(String arg0);

  TagV2Builder setTagName(String arg0);

  TagV2Builder setImageUrl(String arg0);
}
