package com.valsadex.camera.uirelated.otherabout.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.valsadex.camera.R

/**
 * Lays out its first child inset by padding, margins and the system bar insets
 * on the edges selected by the [position] flags.
 */
class EdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Edge flags, built from the companion constants, that choose which sides add the system bar
     * insets. The TOP_ALL default is always replaced in init by the XML position value, which
     * falls back to TOP alone when the attribute is absent.
     */
    private var position = TOP_ALL
    private var insets = Insets.NONE
    /**
     * These offsets are computed in onMeasure and read back in onLayout, so layout relies on an
     * earlier measure pass. Each offset is padding plus margin, plus the inset for that side when
     * its flag is set.
     */
    private var childTop = 0
    private var childBottom = 0
    private var childLeft = 0
    private var childRight = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.EdgeLayout)
        position = array.getInt(R.styleable.EdgeLayout_position, TOP)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 0) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            var widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            var heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Root insets are null before the view is attached. In that case Insets.NONE is used,
            // so only padding and margins count.
            val windowInsetsCompat = ViewCompat.getRootWindowInsets(this)
            insets = windowInsetsCompat?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE
            val childView = getChildAt(0)
            val layoutParams = childView.layoutParams
            childTop = paddingTop
            childBottom = paddingBottom
            childLeft = paddingLeft
            childRight = paddingRight
            // Margins count only for MarginLayoutParams, which generateLayoutParams gives to
            // children inflated from XML.
            if (layoutParams is MarginLayoutParams) {
                childLeft += layoutParams.leftMargin
                childRight += layoutParams.rightMargin
                childTop += layoutParams.topMargin
                childBottom += layoutParams.bottomMargin
            }
            // Example: with position TOP_ALL (1 or 4 or 8 = 13), a top inset of 63, zero padding
            // and a margin of 8, childTop becomes 71. childBottom stays at padding plus margin
            // because the BOTTOM bit is clear.
            if (position and TOP != 0) {
                childTop += insets.top
            }
            if (position and BOTTOM != 0) {
                childBottom += insets.bottom
            }
            if (position and LEFT != 0) {
                childLeft += insets.left
            }
            if (position and RIGHT != 0) {
                childRight += insets.right
            }
            // getChildMeasureSpec subtracts both side offsets from the parent's spec, so the child
            // is offered only the space left between them.
            val childWidthMeasureSpec = getChildMeasureSpec(
                widthMeasureSpec,
                childLeft + childRight,
                layoutParams.width
            )
            val childHeightMeasureSpec = getChildMeasureSpec(
                heightMeasureSpec,
                childTop + childBottom,
                layoutParams.height
            )
            childView.measure(childWidthMeasureSpec,childHeightMeasureSpec)
            // AT_MOST wraps the child plus its offsets but never exceeds the limit, UNSPECIFIED
            // wraps exactly, and EXACTLY keeps the given size.
            when (widthMode) {
                MeasureSpec.AT_MOST ->
                    widthSize = widthSize.coerceAtMost(childView.measuredWidth + childLeft + childRight)
                MeasureSpec.UNSPECIFIED ->
                    widthSize = childView.measuredWidth + childLeft + childRight
                MeasureSpec.EXACTLY -> { }
            }

            when (heightMode) {
                MeasureSpec.AT_MOST ->
                    heightSize = heightSize.coerceAtMost(childView.measuredHeight + childTop + childBottom)
                MeasureSpec.UNSPECIFIED ->
                    heightSize = childView.measuredHeight + childTop + childBottom
                MeasureSpec.EXACTLY -> { }
            }
            setMeasuredDimension(widthSize,heightSize)
        } else {
            // With no child, the ViewGroup's default measuring is used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            val childView = getChildAt(0)
            // Bounds are in this view's own coordinates, so the right and bottom edges are the
            // view size (r - l, b - t) minus the stored offsets. Children after the first are
            // never measured or laid out.
            childView.layout(childLeft,childTop,r - l - childRight,b - t - childBottom)
        }
    }

    // Children declared in XML get margin params, so their layout_margin* attributes apply.
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    companion object {
        // Each edge is a single bit, so edges combine with or and are tested with and; ALL sets
        // all four bits (15).
        const val TOP = 1
        const val BOTTOM = 1 shl 1
        const val LEFT = 1 shl 2
        const val RIGHT = 1 shl 3
        const val TOP_ALL = TOP or LEFT or RIGHT

        const val BOTTOM_ALL = BOTTOM or LEFT or RIGHT
        const val ALL = TOP or LEFT or RIGHT or BOTTOM
    }
}
