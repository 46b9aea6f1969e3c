/*
 * Sealed root for story kinds, so a `when` over them can be exhaustive.
 */
package com.prinelio.app.models

sealed class NewsFeedStory
