/*
 * Declares the id setter HorizontalDividerV2Model implements, returning the builder for chaining.
 */
package com.prinelio.app.epoxy;

public interface HorizontalDividerV2ModelBuilder {
    HorizontalDividerV2ModelBuilder setId(CharSequence charSequence);
}
