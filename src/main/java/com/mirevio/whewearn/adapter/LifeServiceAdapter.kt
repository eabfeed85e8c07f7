/*
 * Shows Typelist service entries and routes each tap by the entry's display name. The login state
 * is checked at tap time. If logged in, a tap either posts an EventMessage through EventBusUtils
 * keyed "EVENT_CHANGE_TAB" or "TO_MALL", or starts VideoLandingPageActivity, or opens LifeActivity
 * with the entry's act_id. If not logged in, a tap only calls the optional ItemClickListener.
 * onBindViewHolder passes the listener that is current at bind time into each row's click closure.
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
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.bean.Typelist
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.ui.activity.LifeActivity
import com.mirevio.whewearn.ui.activity.VideoLandingPageActivity

class LifeServiceAdapter(
    val context: Context,
    val typelist: List<Typelist>
) :
        RecyclerView.Adapter<LifeServiceAdapter.ViewHolder>() {

        /**
         * Callback for taps made while logged out. It takes no arguments, so the receiver cannot
         * tell which entry was tapped.
         */
        interface ItemClickListener {
                fun onItemClickListener()
        }

        /**
         * Stays null until setListener is called; until then, taps while logged out do nothing.
         */
        private var listener: ItemClickListener? = null
        /**
         * Rows that are already bound keep the listener they captured, possibly null, until they
         * are bound again, for example after notifyDataSetChanged.
         */
        fun setListener(listener: ItemClickListener) {
                this.listener = listener
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                fun bindView(
                    context: Context,
                    item: Typelist,
                    listener: ItemClickListener?
                ) {
                        Glide.with(context)
                                .load(item.img)
                                .into(itemView.findViewById(R.id.life_service_item_icon))
                        itemView.findViewById<TextView>(R.id.life_service_item_name).text =
                                item.name
                        itemView.findViewById<TextView>(R.id.life_service_item_synopsis).text =
                                item.info

                        // Only the entry named exactly "更多" hides the icon. The else branch sets
                        // the icon back to visible, because a recycled row may previously have
                        // shown "更多".
                        if (item.name=="更多") {
                                itemView.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                        } else {
                                itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                        }
                        // isLogin is read on each tap, not at bind time, so logging in after the
                        // rows are bound takes effect without rebinding.
                        itemView.setOnClickListener {
                                if (WhenEarnApplication.isLogin) {
                                        // Matching uses the exact name string. Any name not listed
                                        // here, including a slightly different spelling, falls to
                                        // the else branch and opens LifeActivity.
                                        when (item.name) {
                                                "更多" -> {
                                                        // Posts key "EVENT_CHANGE_TAB" with payload "1";
                                                        // nothing else happens in this adapter.
                                                        EventBusUtils.post(
                                                            EventMessage(
                                                                "EVENT_CHANGE_TAB",
                                                                "1"
                                                            )
                                                        )
                                                }
                                                "影音会员" -> {
                                                        context.startActivity(
                                                            Intent(
                                                                context,
                                                                VideoLandingPageActivity::class.java
                                                            )
                                                        )
                                                }
                                                "兑换商城" -> {
                                                        // The three mall entries share the key "TO_MALL" and
                                                        // differ only in payload: "兑换商城" sends "2", "折扣商城"
                                                        // sends "1" and "社区生活" sends "3".
                                                        EventBusUtils.post(
                                                            EventMessage(
                                                                "TO_MALL",
                                                                "2"
                                                            )
                                                        )
                                                }
                                                "折扣商城" -> {
                                                        EventBusUtils.post(
                                                            EventMessage(
                                                                "TO_MALL",
                                                                "1"
                                                            )
                                                        )
                                                }
                                                "社区生活" -> {
                                                        EventBusUtils.post(
                                                            EventMessage(
                                                                "TO_MALL",
                                                                "3"
                                                            )
                                                        )
                                                }
                                                else -> {
                                                        // act_id is always sent in its string form under
                                                        // "act_id", whatever its type; for example, 12
                                                        // becomes "12".
                                                        context.startActivity(
                                                            Intent(
                                                                context,
                                                                LifeActivity::class.java
                                                            )
                                                                .putExtra(
                                                                    "act_id",
                                                                    item.act_id.toString()
                                                                )
                                                        )
                                                }
                                        }
                                } else {
                                        // Does nothing when no listener was set before this row
                                        // was bound.
                                        listener?.onItemClickListener()
                                }


                        }

                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                // The inflate uses a null root, as in the other adapters in this package.
                val view = View.inflate(context, R.layout.life_service_item, null)
                return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // The listener is read at this moment and captured by the row's click closure.
                holder.bindView(context, typelist[position], listener)
        }

        override fun getItemCount(): Int {
                return typelist.size
        }


}
