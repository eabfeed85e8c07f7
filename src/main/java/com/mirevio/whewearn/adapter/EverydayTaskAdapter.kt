/*
 * Fills RecyclerView rows from a list of daily tasks, each row showing a name, an icon, an info
 * line, a points reward and one action button. The adapter inflates a row layout and passes each
 * Task, its index and the shared listener to ViewHolder.bindView. bindView picks the row's content
 * by exact title match, then sets the button's text, background and click handler from the task's
 * progress counters or status fields. Button clicks go back through ItemClickListener, with one
 * method per task kind, each carrying the row position. listener must be assigned before the first
 * row is bound.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Task

/**
 * The adapter reads list directly for every count and bind and holds no copy of it, so changes to
 * the backing list appear only after the caller notifies the adapter in the usual RecyclerView
 * way.
 */
class EverydayTaskAdapter(val context: Context, val list: List<Task>) :
    RecyclerView.Adapter<EverydayTaskAdapter.ViewHolder>() {
    /**
     * This listener is read in onBindViewHolder, so it must be set before the RecyclerView binds
     * its first row. Otherwise the lateinit access throws. Every row shares this one instance.
     */
    lateinit var listener: ItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with no parent, and the same layout is used for every viewType.
        val view = View.inflate(context, R.layout.everyday_task_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener and the current position are passed on so that bindView can build click
        // lambdas that report this index.
        holder.bindView(context, list[position], listener, position)
    }

    /**
     * Each entry in list is one row. An empty list shows no rows and never calls bindView.
     */
    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Views are looked up by id on each bind instead of being cached. Every bind rewrites the
     * fields its branch sets on the same recycled itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only the points text and the click reset are applied to every title. Everything else
         * depends on the title branch below.
         */
        fun bindView(context: Context, item: Task, listener: ItemClickListener, position: Int) {
            // The sign-in row shows dayintegral and every other row shows integral. For example, a
            // sign-in task with dayintegral 5 reads "+5积分".
            if(item.title=="每日签到"){
                itemView.findViewById<TextView>(R.id.everyday_item_integral).text = "+"+item.dayintegral + "积分"
            }else{
                itemView.findViewById<TextView>(R.id.everyday_item_integral).text = "+"+item.integral + "积分"
            }
            // Rows are picked by exact title text. A title not listed here leaves the name, icon,
            // info text and button text as they were, including anything set by an earlier bind of
            // this holder. The click handler is dropped first, so only the states that still need
            // action get one.
            itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener(null)
            when (item.title) {
                "每日跳转小程序奖励" -> {
                    // The name carries a progress counter. With lookcount 3 and num "5" it reads
                    // "每日跳转小程序奖励(3/5)".
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text =
                        item.title + "(" + item.lookcount + "/" + item.num + ")"
                    Glide.with(context).load(R.mipmap.every_program).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "点击跳转小程序并注册"
                    // num is text parsed with toInt, so it must hold a decimal integer. Reaching
                    // or passing num marks the task done and leaves the button without a click
                    // handler. For example, lookcount 5 with num "5" shows "已完成".
                    if (item.lookcount >= item.num.toInt()) {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已完成"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.ffc13e_15)
                    } else {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "去完成"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.everyday_task_bg)
                        // The lambda captures the position from this bind, so the listener
                        // receives the index the row had when it was last bound.
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                            listener.onItemJumpClickListener(position)
                        }
                    }
                }
                "每日文章奖励" -> {
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text =
                        item.title + "(" + item.lookcount + "/" + item.num + ")"
                    Glide.with(context).load(R.mipmap.every_article).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "点击浏览各类文章小说"
                    // TextUtils.isEmpty is true for both a null article_id and an empty one. In
                    // that case the button shows the no-article text and keeps the cleared, null
                    // click handler, whatever the counters say.
                    if (TextUtils.isEmpty(item.article_id)) {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "暂无文章"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.ffc13e_15)
                    } else {
                        // toIntOrNull keeps a non-numeric num from throwing here; such a num
                        // never counts as done. Reading more than num also completes.
                        if (item.lookcount >= (item.num.toIntOrNull() ?: Int.MAX_VALUE)) {
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已完成"
                            itemView.findViewById<TextView>(R.id.everyday_item_btn)
                                .setBackgroundResource(R.drawable.ffc13e_15)
                        } else {
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "去阅读"
                            itemView.findViewById<TextView>(R.id.everyday_item_btn)
                                .setBackgroundResource(R.drawable.everyday_task_bg)
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                                // This article row reports through its own callback, separate from
                                // the one used by the news row below.
                                listener.onItemArticleClickListener(position)
                            }
                        }
                    }
                }
                "每日资讯奖励" -> {
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text =
                        item.title + "(" + item.lookcount + "/" + item.num + ")"
                    Glide.with(context).load(R.mipmap.every_information).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "点击浏览最新新闻资讯"
                    // This check uses the same done rule as the mini-program row: lookcount
                    // compared against num parsed with toInt.
                    if (item.lookcount >= item.num.toInt()) {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已完成"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.ffc13e_15)
                    } else {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "去浏览"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.everyday_task_bg)
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                            // A click is wired only while lookcount is below num.
                            listener.onItemInformationClickListener(position)
                        }
                    }
                }
                "每日签到" -> {
                    // The sign-in name has no progress counter, unlike the counted tasks.
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text = item.title
                    Glide.with(context).load(R.mipmap.every_sign_in).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "观看视频下载获取每日签到积分"
                    // Only daysign equal to 2 counts as not yet signed and gets a click handler.
                    // Any other value, including 0 or 1, takes the else branch and shows the
                    // signed state.
                    if (item.daysign == 2) {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "未签到"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.everyday_task_bg)
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                            listener.onItemSignInClickListener(position)
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn)
                            .setBackgroundResource(R.drawable.ffc13e_15)
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已签到"
                    }
                }
                "每日视频奖励" -> {
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text =
                        item.title + "(" + item.lookcount + "/" + item.num + ")"
                    Glide.with(context).load(R.mipmap.every_video).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "点击观看完成后自动分账"
                    // The done check here also requires num to be numeric text.
                    if (item.lookcount >= item.num.toInt()) {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已完成"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.ffc13e_15)
                    } else {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "去观看"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.everyday_task_bg)
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                            // This video row reports through onItemVideoClickListener. The
                            // funny-video row further down uses its own callback.
                            listener.onItemVideoClickListener(position)
                        }
                    }
                }
                "加入【啭啭生活】福利群" -> {
                    // The group row shows the plain title with no counter, and its button state
                    // comes from status, not from lookcount or num.
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text = item.title
                    Glide.with(context).load(R.mipmap.qy_wechat_icon).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "注：每人只能领取一次"
                    // Status "1" is not joined and clickable, "2" is joined, and "3" is not yet
                    // available. "3" uses the active background but sets no click handler. Any
                    // other value leaves the button text and background as they were.
                    when (item.status) {
                        "1" -> {
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "未加入"
                            itemView.findViewById<TextView>(R.id.everyday_item_btn)
                                .setBackgroundResource(R.drawable.everyday_task_bg)
                            // This is the only status that wires a click, so joining can be
                            // started only from status "1".
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                                listener.onItemJoinClickListener(position)
                            }
                        }
                        "2" -> {
                            itemView.findViewById<TextView>(R.id.everyday_item_btn)
                                .setBackgroundResource(R.drawable.ffc13e_15)
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已加入"
                        }
                        "3" -> {
                            itemView.findViewById<TextView>(R.id.everyday_item_btn)
                                .setBackgroundResource(R.drawable.everyday_task_bg)
                            itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "暂未开通"
                        }
                    }
                }
                "每日浏览视频站" -> {
                    // This row also uses the counter name format, for example "(0/3)" when
                    // lookcount is 0 and num is "3".
                    itemView.findViewById<TextView>(R.id.everyday_item_name).text =
                        item.title + "(" + item.lookcount + "/" + item.num + ")"
                    Glide.with(context).load(R.mipmap.funny_video).into(itemView.findViewById(R.id.everyday_item_iv))
                    itemView.findViewById<TextView>(R.id.everyday_item_info).text = "观看搞笑视频获得积分"
                    // num must be numeric text here as well. Finishing the count removes the
                    // click, because the handler was cleared before the when.
                    if (item.lookcount >= item.num.toInt()) {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "已完成"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.ffc13e_15)
                    } else {
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).text = "去观看"
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setBackgroundResource(R.drawable.everyday_task_bg)
                        itemView.findViewById<TextView>(R.id.everyday_item_btn).setOnClickListener {
                            // This callback is separate from the one used by "每日视频奖励", so the host
                            // can tell the two video tasks apart.
                            listener.onItemVideoFunnyClickListener(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * The host implements one method per clickable task kind. Each method receives the adapter
     * position captured at bind time and can use it to index the same list passed to the adapter.
     * No method is called for finished, signed, joined or unavailable rows.
     */
    interface ItemClickListener {
        fun onItemJumpClickListener(position: Int)
        fun onItemInformationClickListener(position: Int)
        fun onItemArticleClickListener(position: Int)
        fun onItemVideoClickListener(position: Int)
        fun onItemVideoFunnyClickListener(position: Int)
        fun onItemSignInClickListener(position: Int)
        fun onItemJoinClickListener(position: Int)
    }
}
