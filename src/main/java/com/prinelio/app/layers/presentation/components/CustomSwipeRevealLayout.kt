/*
 * Measures a layout that must hold exactly two children. The second child (the foreground) is
 * measured first against the parent's specs, and its measured size becomes the size of the specs
 * used for the first child (the background). A background declared match_parent also gets a
 * minimum width or height equal to that size. The layout's own size is then the foreground size
 * plus padding, or the bare foreground size when the spec is EXACTLY, when this layout is itself
 * match_parent, or when AT_MOST would otherwise be exceeded.
 */
package com.prinelio.app.layers.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import d.d.a.b_2

class CustomSwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : b_2(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are later read by index 0 and 1, so any other count fails here before
        // measuring.
        if (childCount != 2) {
            throw RuntimeException("Layout must have two children")
        }

        val params = getLayoutParams()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var desiredWidth = 0
        var desiredHeight = 0

        val child1 = getChildAt(0)
        val child2 = getChildAt(1)

        // measure foreground
        measureChild(child2, widthMeasureSpec, heightMeasureSpec)

        desiredWidth = child2.measuredWidth
        desiredHeight = child2.measuredHeight

        // use foreground size to set background mWidth
        val child1WidthSpec = MeasureSpec.makeMeasureSpec(desiredWidth, widthMode)
        val child1HeightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, heightMode)

        // need to expand child1's spec to maximal possible size
        // in dimension specified as "match_parent"
        val maxChildWidth = MeasureSpec.getSize(child1WidthSpec)
        val maxChildHeight = MeasureSpec.getSize(child1HeightSpec)

        val layoutParams1 = child1.getLayoutParams()

        if (layoutParams1 != null) {

            // Raising the minimum lets a match_parent background reach the foreground's height
            // even when its own content is shorter.
            if (layoutParams1.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                child1.setMinimumHeight(maxChildHeight)
            }

            if (layoutParams1.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                child1.setMinimumWidth(maxChildWidth)
            }
        }

        measureChild(child1, child1WidthSpec, child1HeightSpec)


        // Padding is added only after both children are measured, so the children's specs never
        // include it.
        desiredWidth += (getPaddingLeft() + getPaddingRight())
        desiredHeight += (getPaddingTop() + getPaddingBottom())

        if (widthMode != MeasureSpec.EXACTLY) {
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                desiredWidth = maxChildWidth
            }
        } else {
            desiredWidth = maxChildWidth
        }

        // Example: foreground 300 wide plus 16+16 padding gives 332, which exceeds 300 and is
        // clamped back to 300.
        if (widthMode == MeasureSpec.AT_MOST && desiredWidth > maxChildWidth) {
            desiredWidth = maxChildWidth
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                desiredHeight = maxChildHeight
            }
        } else {
            desiredHeight = maxChildHeight
        }

        if (heightMode == MeasureSpec.AT_MOST && desiredHeight > maxChildHeight) {
            desiredHeight = maxChildHeight
        }


        setMeasuredDimension(desiredWidth, desiredHeight)
    }
}
