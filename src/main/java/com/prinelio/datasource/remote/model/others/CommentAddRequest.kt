/*
 * Request carrying a comment's text, which defaults to empty.
 */
package com.prinelio.datasource.remote.model.others

data class CommentAddRequest(val text: String = "")
