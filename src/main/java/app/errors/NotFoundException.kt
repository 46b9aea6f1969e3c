package app.errors

import retrofit2.HttpException

/** Exception for [retrofit2.HttpException] with code 404 */
class NotFoundException : Throwable() {
	companion object {

		/**
		 * Any throwable that is not an HttpException returns false, whatever its message.
		 */
		fun isNotFound(throwable: Throwable) =
			throwable is HttpException && throwable.code() == 404
	}
}
