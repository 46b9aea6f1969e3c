/*
 * Gives DeepLinksSource a name in this package and adds no members of its own.
 */
package app.deeplinks

import app.deeplinks2.DeepLinksSource

interface DeepLinkDataSource : DeepLinksSource
