package com.pelvitix.radio.fragments

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of strokeWidth px under every row, starting leftMargin px from the left edge.
 */
class Decoration(color: Int, private val strokeWidth: Int, private val leftMargin: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, strokeWidth)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + leftMargin).toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + strokeWidth, paint)
        }
    }
}
