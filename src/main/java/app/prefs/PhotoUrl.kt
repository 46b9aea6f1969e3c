/*
 * Turns a photo URL template into a concrete URL by putting a version name and a file extension in
 * place of its placeholders. Every public builder delegates to buildUrl and differs only in which
 * arguments it fixes and in what it returns for a null input.
 */
package app.prefs

class PhotoUrl {

    enum class PhotoVersion(val version: String) {
        Normal("Normal"),
        Thumbnail("Thumbnail");

        companion object;
    }

    enum class PhotoExtension(val extension: String) {
        WebP("webp"),
        JPEG("jpg");

        companion object;
    }

    companion object {

        private const val PHOTO_VERSION_TOKEN = "{{PHOTO_VERSION}}"
        private const val PHOTO_EXTENSION_TOKEN = "{{PHOTO_EXTENSION}}"

        /**
         * Uses the Normal version and the WebP extension, and returns null for null input.
         */
        fun buildDefaultUrl(originalUrl: String?): String? = buildUrl(originalUrl)

        /**
         * A null path yields an empty string rather than null, and the extension is always WebP.
         */
        fun buildWithDefaults(
            path: String?,
            photoVersion: PhotoVersion = PhotoVersion.Normal
        ): String = buildUrl(path, photoVersion).orEmpty()

        fun buildVersionedUrl(
            originalUrl: String?,
            photoVersion: PhotoVersion
        ): String? {
            return buildUrl(originalUrl, photoVersion)
        }

        // Fills the version and extension placeholders of the photo URL template
        fun buildUrl(
            originalUrl: String?,
            photoVersion: PhotoVersion = PhotoVersion.Normal,
            photoExtension: PhotoExtension = PhotoExtension.WebP
        ): String? {
            // Null input passes through as null, and every occurrence of a token is replaced; for
            // example, "p/{{PHOTO_VERSION}}.{{PHOTO_EXTENSION}}" with Thumbnail becomes
            // "p/Thumbnail.webp".
            return originalUrl
                ?.replace(PHOTO_VERSION_TOKEN, photoVersion.version)
                ?.replace(PHOTO_EXTENSION_TOKEN, photoExtension.extension)
        }

    }

}
