/*
 * Chained setters for a section header's content and Epoxy key, implemented by
 * SectionHeaderModelV2.
 */
package app.epoxy.models;

import domain.DeliverySectionHeaderDomain;

public interface SectionHeaderModelV2Builder {
	SectionHeaderModelV2Builder setHeader(DeliverySectionHeaderDomain header);

	SectionHeaderModelV2Builder setKey(CharSequence _key);
}
