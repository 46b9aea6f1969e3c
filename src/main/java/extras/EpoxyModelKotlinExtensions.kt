/*
 * Five inline ModelCollector extensions each create an Epoxy model for an item size, a size title,
 * a section title, a single-choice extra or a multi-choice row, configure it through the caller's
 * block and add it to the collector.
 */
package extras

import app.extras.ExtraItemModelBuilder
import app.extras.ItemSizeModel
import app.extras.ItemSizeModelBuilder
import app.extras.ItemSizeTitleModel
import app.extras.ItemSizeTitleModelBuilder
import app.extras.MultiChoiceModel
import app.extras.MultiChoiceModelBuilder
import app.extras.SectionTitleModel
import app.extras.SectionTitleModelBuilder
import app.extras.SingleChoiceExtraModel
import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.itemSizeModel(modelInitializer: ItemSizeModelBuilder.() -> Unit) {
    add(ItemSizeModel().apply { modelInitializer() })
}

inline fun ModelCollector.itemSizeTitle(modelInitializer: ItemSizeTitleModelBuilder.() -> Unit) {
    add(ItemSizeTitleModel().apply { modelInitializer() })
}

inline fun ModelCollector.sectionTitle(modelInitializer: SectionTitleModelBuilder.() -> Unit) {
    add(SectionTitleModel().apply { modelInitializer() })
}

/**
 * The builder type does not match the function's model: singleExtraItem runs an
 * ExtraItemModelBuilder block on a SingleChoiceExtraModel, which must implement that interface.
 */
inline fun ModelCollector.singleExtraItem(modelInitializer: ExtraItemModelBuilder.() -> Unit) {
    add(SingleChoiceExtraModel().apply { modelInitializer() })
}

inline fun ModelCollector.multiChoice(modelInitializer: MultiChoiceModelBuilder.() -> Unit) {
    add(MultiChoiceModel().apply { modelInitializer() })
}
