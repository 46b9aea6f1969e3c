/*
 * Joins the remote and local auth contracts into one type, so one object serves both.
 */
package app.auth

import app.auth.remote.AuthRemoteDataSource
import app.auth2.AuthLocalDataSource

interface AuthRepository : AuthRemoteDataSource, AuthLocalDataSource
