package app.errors

import retrofit2.HttpException

/** Exception for [retrofit2.HttpException] responses with code 403 */
class AccessDeniedException : Throwable() {
	companion object {
		fun isForbidden(throwable: Throwable): Boolean {
			// Same 403 check as ForbiddenException; true only for a retrofit HttpException.
			return throwable is HttpException && throwable.code() == 403
		}
	}
}
