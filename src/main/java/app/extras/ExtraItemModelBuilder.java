/*
 * Declares a chainable configuration contract for an extra-item row: each setter returns the
 * builder so calls can be strung together, and setOnCheckedChange takes a Kotlin one-argument
 * callback that receives a Boolean.
 */
package app.extras;

import com.prinelio.datasource.remote.model.others.ExtraItemSize;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface ExtraItemModelBuilder {

    ExtraItemModelBuilder setEditable(boolean isEditable);

    ExtraItemModelBuilder setCheckable(boolean isCheckable);

    ExtraItemModelBuilder setPreviouslySelected(boolean previouslySelectedExtra);

    ExtraItemModelBuilder setExtraItemSize(ExtraItemSize extraItemSize);

    ExtraItemModelBuilder id(CharSequence key);

    ExtraItemModelBuilder setOnCheckedChange(Function1<? super Boolean, Unit> block);
}
