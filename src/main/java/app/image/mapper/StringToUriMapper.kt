package app.image.mapper

import android.net.Uri
import androidx.core.net.toUri
import f5.m_2

/**
 * Maps a [String] to a [Uri] by parsing it.
 */
class StringToUriMapper : ModelLoader<String, Uri> {

    override fun load(data: String, options: m_2): Uri {
        // Never returns null, so every string counts as supported.
        return data.toUri()
    }
}
