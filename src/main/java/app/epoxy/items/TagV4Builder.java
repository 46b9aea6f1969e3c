package app.epoxy.items;

import ht.v_2;
import tt.a_2;

/**
 * Fluent setters for a tag with a count; there is no UUID setter here.
 */
public interface TagV4Builder {
  TagV4Builder setRestaurantsCount(Integer arg0);

  TagV4Builder setId(CharSequence arg0);

  TagV4Builder setTagName(String arg0);

  TagV4Builder setOnClick(a_2<v_2> arg0);

  TagV4Builder setImageUrl(String arg0);
}
