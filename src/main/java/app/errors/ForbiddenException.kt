package app.errors

import retrofit2.HttpException

/** Exception for [retrofit2.HttpException] responses with code 403 */
class ForbiddenException : Throwable() {
	companion object {
		fun isForbidden(throwable: Throwable): Boolean {
			// True only for a retrofit HttpException whose status code is 403; any other throwable
			// returns false.
			return throwable is HttpException && throwable.code() == 403
		}
	}
}
