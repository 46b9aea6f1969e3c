/*
 * Chainable setters for a multi-choice extra row, implemented by MultiChoiceModel; each returns
 * the builder so the whole configuration reads as one chain before the model is added.
 */
package app.extras;

import com.prinelio.datasource.remote.model.others.ExtraItemSize;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public interface MultiChoiceModelBuilder {

    MultiChoiceModelBuilder setEditable(boolean isEditable);

    MultiChoiceModelBuilder setSelectedExtrasCount(int selectedExtras);

    MultiChoiceModelBuilder setMaxAllowedCount(int maxCount);

    MultiChoiceModelBuilder setPreviouslySelectedExtra(boolean previouslySelectedExtra);

    MultiChoiceModelBuilder setCheckable(boolean isCheckable);

    MultiChoiceModelBuilder setExtraItemSize(ExtraItemSize extraItemSize);

    MultiChoiceModelBuilder id(CharSequence key);

    /**
     * The callback takes two Boolean arguments as a Kotlin two-argument function.
     */
    MultiChoiceModelBuilder setOnCheckedChange(Function2<? super Boolean, ? super Boolean, Unit> block);
}
