/*
 * Shows task-submission rows that pair an example image with the user's chosen image at the same
 * index. Each bind loads both images with Glide and sends taps on the choose control to
 * ItemClickListener with the row position. Tapping the example opens PhotoViewActivity with the
 * example URL. setListener must run before the first bind, because onBindViewHolder reads the
 * lateinit listener. The row count follows list, so image needs at least as many entries as list.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.ui.activity.PhotoViewActivity

/**
 * list holds example image URLs and image holds the chosen images, where null or empty means
 * nothing has been chosen yet.
 */
class SubmitTaskAdapter(val context: Context, val list: List<String>, val image: Array<String?>) :
        RecyclerView.Adapter<SubmitTaskAdapter.ViewHolder>() {
    private lateinit var listener: ItemClickListener

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(context: Context, example: String, position: Int, listener: ItemClickListener,image:String?) {
            Glide.with(context).load(example).into(itemView.findViewById<ImageView>(R.id.task_example_icon))
            // A null or empty entry clears the view, so the chosen image is only drawn when one
            // exists.
            if (image != null && image.length>0){
                Glide.with(context).load(image).into(itemView.findViewById<ImageView>(R.id.task_choice_img))
            } else Glide.with(context).clear(itemView.findViewById<ImageView>(R.id.task_choice_img))
            itemView.findViewById<TextView>(R.id.task_choice_icon).setOnClickListener {
                // The position is the one captured when the row was bound; if rows move without
                // being rebound, the callback receives the old index.
                listener.onItemClickListener(position)
            }
            itemView.findViewById<ImageView>(R.id.task_example_icon).setOnClickListener {
                // The example URL is passed under the extra key "image".
                context.startActivity(Intent(context,PhotoViewActivity::class.java).putExtra("image",example))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null parent means the root layout params from submit_task_item are not
        // applied.
        val view = View.inflate(context, R.layout.submit_task_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(context, list[position], position,listener,image[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface ItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
