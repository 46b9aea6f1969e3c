/*
 * Builds area sources: a new AreaSourceImpl for remote use, or an AreaDataSourceWrapper around a
 * given AreaSource.
 */
package area

import area.source.AreaSource
import area.source.AreaSourceImpl

class AreaDataSourceFactory {

    fun createRemoteDataSource(): AreaSource =
            AreaSourceImpl()

    fun createLocalDataSource(dataSource: AreaSource): AreaDataSource =
            AreaDataSourceWrapper(dataSource)
}
