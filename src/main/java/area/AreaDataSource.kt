/*
 * Adds no members to AreaSource; createLocalDataSource returns this type.
 */
package area

import area.source.AreaSource

interface AreaDataSource : AreaSource
