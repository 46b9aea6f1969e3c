/*
 * NewsFeedStory subtype with no data; a plain class, so instances compare by identity.
 */
package com.prinelio.app.models

class IgnoredStory : NewsFeedStory()
