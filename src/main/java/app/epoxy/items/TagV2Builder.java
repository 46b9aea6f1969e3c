package app.epoxy.items;

import ht.v_2;
import tt.l_2;

/**
 * Fluent setters for a tag chip; each returns the builder for chaining.
 */
public interface TagV2Builder {
  TagV2Builder setId(CharSequence arg0);

  TagV2Builder setOnTagSelected(l_2<? super String, v_2> arg0);

  TagV2Builder setTagUuid(String arg0);

  TagV2Builder setTagName(String arg0);

  TagV2Builder setImageUrl(String arg0);
}
