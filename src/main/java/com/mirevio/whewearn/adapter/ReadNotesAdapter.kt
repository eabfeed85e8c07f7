/*
 * Shows a list of image strings as photo tiles, followed by one trailing "add" tile while editing
 * is on and fewer than six photos are present. getItemCount adds that extra slot, and
 * getItemViewType marks the slot at index list.size as type 1 so onCreateViewHolder inflates the
 * footer layout for it. Delete and add clicks are forwarded to an ItemClickListener, which must be
 * set through setListener before any tile is tapped. After setEditType or a change to list, the
 * caller has to notify the adapter, because neither call refreshes the view by itself.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.mirevio.whewearn.R
import com.mirevio.whewearn.glide.GlideRoundTransform

class ReadNotesAdapter(
    val context: Context,
    var list: List<String>
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * View type 0 is returned for every real photo position and selects the photo layout; only
     * this class can change it.
     */
    var TYPE_CAMERA = 0
        private set
    /**
     * View type 1 is returned only for the trailing add slot.
     */
    val TYPE_PICTURE = 1
    var isEdit: Boolean = true
    /**
     * If a tile is clicked before setListener is called, this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ItemClickListener
    /**
     * Once list.size reaches this cap, getItemCount stops adding the add slot.
     */
    val selectMax = 6    //最大照片数

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == TYPE_CAMERA) {
            val view = View.inflate(context, R.layout.read_notes_photo_item, null)
            holder = PhotosViewHolder(view)
        } else {
            val view = View.inflate(context, R.layout.read_notes_photo_item_footer, null)
            holder = AddPhotosViewHolder(view)
        }
        return holder
    }

    /**
     * 数据绑定
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is PhotosViewHolder) {
            holder.bind(context, list[position])
            val deleteMember: ImageView =
                holder.itemView.findViewById<ImageView>(R.id.read_notes_image_delete)
            // The position is stored on the view and read back in the click handler, so each
            // rebind refreshes the index that the delete callback reports.
            deleteMember.setTag(position)
            deleteMember.setOnClickListener { listener.onPhotosDeleteClickListener(it.tag as Int) }
            // Delete buttons are shown only in edit mode, which is also the only mode that has an
            // add tile.
            if (isEdit) {
                deleteMember.visibility = View.VISIBLE
            } else {
                deleteMember.visibility = View.GONE
            }
        } else if (holder is AddPhotosViewHolder) {
            holder.itemView.setOnClickListener {
                // The position is captured at bind time and always equals list.size for this tile.
                listener.onAddPhotosClickListener(position)
            }
        }
    }

    /**
     * 照片数量
     */
    override fun getItemCount() = if (isEdit) {
        // For example, in edit mode 4 photos give 5 items with the add tile at 4, and 6 photos
        // give 6 items with no add tile; outside edit mode 4 photos give 4 items.
        if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    } else {
        list.size
    }

    override fun getItemViewType(position: Int) =
        if (isShowAddItem(position)) TYPE_PICTURE else TYPE_CAMERA

    /**
     * 是否添加“更多”照片按钮
     */
    private fun isShowAddItem(position: Int): Boolean {
        // This is true only for the slot one past the last photo, and that slot exists only when
        // getItemCount added it.
        return position == list.size
    }

    /**
     * 创建ItemClickListener
     */
    interface ItemClickListener {
        fun onPhotosDeleteClickListener(position: Int)
        fun onAddPhotosClickListener(position: Int)
    }

    /**
     * 数据样式
     */
    class PhotosViewHolder(itemView: View) : ViewHolder(itemView) {
        private val submit_photos_item_image: ImageView =
            itemView.findViewById(R.id.read_notes_image)

        /**
         * 绑定数据
         * @param item 内容
         **/
        fun bind(context: Context, item: String) {
            // The image string is passed to Glide, which applies CenterCrop first and then
            // GlideRoundTransform(6) in the order listed.
            Glide.with(context).load(item)
                .transform(CenterCrop(), GlideRoundTransform(6))
                .into(submit_photos_item_image)
        }

    }

    /**
     * 添加图片按钮样式
     */
    class AddPhotosViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * 设置是否能编辑
     */
    fun setEditType(isEdit: Boolean) {
        this.isEdit = isEdit
    }
}
