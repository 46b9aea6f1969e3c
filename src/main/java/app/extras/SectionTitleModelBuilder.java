/*
 * Chainable setters for an extras category header, implemented by SectionTitleModel; the selected
 * sizes list is stored by reference, and setOnToggle takes a Kotlin no-argument callback.
 */
package app.extras;

import com.prinelio.datasource.remote.model.others.ExtraItemCategory;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

public interface SectionTitleModelBuilder {

    SectionTitleModelBuilder setSelectedExtraItemSizes(List<ExtraItemSize> selectedExtraItemSizes);

    SectionTitleModelBuilder setExtrasSelected(boolean selected);

    SectionTitleModelBuilder setCategory(ExtraItemCategory category);

    SectionTitleModelBuilder id(CharSequence key);

    SectionTitleModelBuilder setExpanded(boolean expand);

    SectionTitleModelBuilder setOnToggle(Function0<Unit> block);
}
