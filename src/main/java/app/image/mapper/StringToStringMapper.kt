package app.image.mapper

import f5.m_2
import fx.v_2

/**
 * Maps a [v_2] to its [String] form.
 */
class StringToStringMapper : ModelLoader<v_2, String> {
    override fun load(data: v_2, options: m_2): String? {
        // Never returns null, so every v_2 counts as supported.
        return data.toString()
    }
}
