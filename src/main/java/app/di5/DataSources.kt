/*
 * Combines the local user contract and the remote data contract into one type.
 */
package app.di5

import app.remote.RemoteDataSource
import app.user.addresses.UserRepository

interface DataSources : UserRepository, RemoteDataSource
