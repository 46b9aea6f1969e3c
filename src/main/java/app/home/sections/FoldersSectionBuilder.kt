/*
 * Turns the folders in a home section's response into one horizontal carousel model and adds it to
 * the controller. Each folder becomes a card that hands its folder back to the caller's callback
 * when tapped. Nested scrolling is turned off, and cards are spaced by a half-spacing decoration.
 */
package app.home.sections

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import app.epoxy.models.FolderModel
import app.home.sections2.HomeSection
import com.prinelio.datasource.remote.model.others.FolderResponse
import app.ui.widgets.SpacingDecoration
import app.prefs.LocaleHelper

/**
 * Builds the Epoxy models for the homepage Quick Browse (folders) section.
 */
fun EpoxyController.addFoldersSection(
    context: Context,
    foldersSection: HomeSection.FoldersSection,
    onFolderClicked: (FolderResponse) -> Unit,
) {
    val folders = LinearCarouselModel().apply {
        id("folders")
        // There is one card per folder, in response order. The id joins folder id and title, so
        // folder 7 titled Pizza gets "7_Pizza", and two folders sharing both would get the same
        // id.
        setModels(
            foldersSection.response.map { folder ->
                FolderModel()
                    .setId("${folder.id}_${folder.title}")
                    .setFolder(folder)
                    .setOnFolderClick {
                        onFolderClicked.invoke(it)
                    }
            }
        )
        setEnableNestedScrolling(false)
        setItemDecorations(
            arrayOf(buildSpacer(context, R.dimen.spacing_half))
        )
    }
    add(folders)
}

private fun buildSpacer(context: Context, dimen: Int): SpacingDecoration {
    val res = context.resources
    // getDimension yields pixels as a float, which toInt truncates, so 12.75 becomes 12. The
    // language code from LocaleHelper is passed alongside.
    return SpacingDecoration(res.getDimension(dimen).toInt(), 0, LocaleHelper.getLanguageCode(context))
}
