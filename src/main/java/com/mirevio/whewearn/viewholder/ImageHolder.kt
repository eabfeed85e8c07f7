package com.mirevio.whewearn.viewholder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A banner page: one image. */
class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
