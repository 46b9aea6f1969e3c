/*
 * Wraps the folder list, which defaults to empty rather than null.
 */
package com.prinelio.datasource.remote.model.delivery.folder

data class FoldersResponse(
    val folders: List<FolderItem> = emptyList()
)
