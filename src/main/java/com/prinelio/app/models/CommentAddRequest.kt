/*
 * Request body for adding a comment; the text is empty by default.
 */
package com.prinelio.app.models

data class CommentAddRequest(val text: String = "")
