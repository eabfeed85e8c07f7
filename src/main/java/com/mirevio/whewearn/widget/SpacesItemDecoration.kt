package com.mirevio.whewearn.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [space] dp around every item of a list or grid. */
class SpacesItemDecoration(context: Context, space: Int) : RecyclerView.ItemDecoration() {
    private val spacePx = (space * context.resources.displayMetrics.density / 2).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacePx, spacePx, spacePx, spacePx)
    }
}
