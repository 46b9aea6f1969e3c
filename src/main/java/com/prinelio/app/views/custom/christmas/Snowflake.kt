/*
 * Simulates one falling snow particle for a custom Android view. reset picks a random size, speed,
 * drift angle, opacity and position from Params. update moves the particle by its per-frame
 * velocity and recycles it once it passes the bottom edge. draw paints it either as a scaled
 * bitmap or as a white circle. The caller calls update and then draw on each frame, and all visual
 * state lives in private fields plus a lazily built Paint whose alpha both reset and update
 * change.
 */
package com.prinelio.app.views.custom.christmas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.util.RandomHelper
import kotlin.math.cos
import kotlin.math.sin

class Snowflake(
    private val randomizer: RandomHelper,
    private val params: Params,
) {
    private var size: Int = 0
    private var bitmap: Bitmap? = null
    private var velocityX: Double = 0.0
    private var velocityY: Double = 0.0
    private var x: Double = 0.0
    private var y: Double = 0.0
    private var alpha: Int = 255
    private var started: Boolean = true
    private var respawnPending = false

    /**
     * Declared before the init block so its null initializer runs first; reset in init then builds
     * the Paint through snowflakePaint and sets its alpha.
     */
    private var paint: Paint? = null
    private val snowflakePaint: Paint
        get() {
            if (paint == null) {
                val localPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                localPaint.color = Color.WHITE
                localPaint.style = Paint.Style.FILL
                paint = localPaint
            }
            return paint!!
        }

    init {
        reset()
    }

    fun draw(canvas: Canvas) {
        val currentBitmap = bitmap
        if (currentBitmap != null) {
            // The bitmap's top-left corner sits at x,y, while the circle below is centred there
            // with size as its radius.
            canvas.drawBitmap(currentBitmap, x.toFloat(), y.toFloat(), snowflakePaint)
        } else {
            canvas.drawCircle(x.toFloat(), y.toFloat(), size.toFloat(), snowflakePaint)
        }
    }

    fun isOnScreen(): Boolean = started || (y > 0 && y < params.parentHeight)

    /**
     * Resets the particle.
     *
     * This generates a new randomly positioned, sized and angled snowflake.
     *
     * If alreadyFalling is false, the snowflake will start above the visible
     * parent container and fall down.
     *
     * If a positionY parameter is provided, the snowflake will use it as Y-axis starting point.
     */
    fun reset(positionY: Double? = null) {
        started = true
        size = randomizer.nextIntInRange(
            params.sizeMinPx,
            params.sizeMaxPx,
            true
        )

        if (params.image != null) {
            bitmap = Bitmap.createScaledBitmap(params.image, size, size, false)
        }

        // 0..1, where the size lies between the minimum and the maximum size
        val normalisedSize = (size - params.sizeMinPx).toFloat() /
            (params.sizeMaxPx - params.sizeMinPx)
        // Bigger flakes move faster: with sizes 10..20 and speeds 2..6, a size of 15 gives
        // normalisedSize 0.5 and a speed of 4.
        val speed = params.speedMin + normalisedSize * (params.speedMax - params.speedMin)

        // A random value scaled by angleMax with a random sign, read as degrees from straight
        // down; sin gives the sideways drift and cos the downward part, so an angle of 0 falls
        // straight down at full speed.
        val angle = Math.toRadians(
            randomizer.nextScaledDouble(params.angleMax)
                .times(randomizer.nextSign())
        )

        velocityX = speed * sin(angle)
        velocityY = speed * cos(angle)

        alpha = randomizer.nextIntInRange(
            params.alphaMin,
            params.alphaMax
        )
        snowflakePaint.alpha = alpha

        x = randomizer.nextScaledDouble(params.parentWidth)

        if (positionY != null) {
            y = positionY
        } else {
            y = randomizer.nextScaledDouble(params.parentHeight)
            if (!params.alreadyFalling) {
                // Shifts the flake above the top edge: with height 1000, size 10 and a random 400,
                // y becomes -610.
                y -= params.parentHeight + size
            }
        }
    }

    fun update() {
        x += velocityX
        y += velocityY

        if (y > params.parentHeight) {
            if (started) {
                if (respawnPending) {
                    respawnPending = false
                    reset()
                } else {
                    // Restarts at -size so the flake re-enters from just above the top edge
                    // instead of at a random height.
                    reset(-size.toDouble())
                }
            } else {
                // Move just past the bottom edge and mark the snowflake for respawn.
                y = params.parentHeight + size.toDouble()
                respawnPending = true
            }
        }

        if (params.fadingEnabled) {
            // Opacity shrinks linearly toward the bottom: with height 1000, y 750 and alpha 200,
            // period is 0.25 and the paint alpha becomes 50.
            val period = (params.parentHeight - y).toFloat() / params.parentHeight.toFloat()
            snowflakePaint.alpha = (alpha * period).toInt()
        }
    }

    class Params(
        val parentWidth: Int,
        val parentHeight: Int,
        val image: Bitmap?,
        val alphaMin: Int,
        val alphaMax: Int,
        val angleMax: Int,
        val sizeMinPx: Int,
        val sizeMaxPx: Int,
        val speedMin: Int,
        val speedMax: Int,
        val fadingEnabled: Boolean,
        val alreadyFalling: Boolean,
    )
}
