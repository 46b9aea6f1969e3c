package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size

/**
 * A span that uses a [shaderBrush] as a paint.
 */
internal class ShaderBrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    private var size: Size? = null

    /**
     * Set [size] to a non null value when you want the [shaderBrush] get applied
     * with the given [Size]. If you set [size] to null, the span will not apply [shaderBrush]
     */
    fun setSize(size: Size?) {
        // The new size is used only from the next updateDrawState call onward.
        this.size = size
    }

    /**
     * A null paint leaves nothing changed. A null size keeps the paint's current shader, but alpha
     * is still applied.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            size?.let {
                // apply the brush's shader for the current size
                paint.shader = shaderBrush.createShader(it.packedValue)
            }
            paint.applyAlpha(alpha)
        }
    }
}
