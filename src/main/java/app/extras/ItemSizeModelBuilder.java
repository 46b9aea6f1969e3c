/*
 * Chainable setters for an item-size row, implemented by ItemSizeModel; each returns the builder,
 * and setOnClick takes a Kotlin no-argument callback.
 */
package app.extras;

import com.prinelio.datasource.remote.model.others.ItemSize;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ItemSizeModelBuilder {

    ItemSizeModelBuilder setPreviouslySelected(boolean previouslySelectedSize);

    ItemSizeModelBuilder id(CharSequence key);

    ItemSizeModelBuilder setOnClick(Function0<Unit> block);

    /**
     * ItemSizeModel passes this count straight to its position setter.
     */
    ItemSizeModelBuilder setSizesCount(int sizesCount);

    ItemSizeModelBuilder setSelected(boolean selected);

    ItemSizeModelBuilder setSize(ItemSize size);

    ItemSizeModelBuilder setFirstOpenForSingleChoice(boolean firstOpen);
}
