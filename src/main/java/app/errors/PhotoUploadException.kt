package app.errors

import com.prinelio.app.models.Photo

/**
 * Message mirrors the upload's throwable; index and photo identify which upload failed.
 */
class PhotoUploadException(
	/** Throwable source of the photo upload. */
	val throwable: Throwable,
	/** Photo index. */
	val index: Int,
	/** Photo which failed to upload. */
	val photo: Photo) : Throwable(throwable.message)
