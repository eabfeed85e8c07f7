/*
 * Shows Act entries as cards that share one colour string, and opens a WeChat mini program when a
 * card's button is tapped. bindView fills the texts, tints the button background and the title
 * with the parsed colour, and sets a click handler. That handler passes wxId and the item's url to
 * start, which sends a WXLaunchMiniProgram request. createRectangleDrawable builds a new rounded
 * rectangle shape from explicit colours and sizes.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mirevio.whewearn.R
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.bean.Act

class LifeDetailsAdapter(
    val context: Context,
    val list: List<Act>,
    val color: String,
    val wxId: String
) :
    RecyclerView.Adapter<LifeDetailsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * color must be a string that Color.parseColor accepts, such as "#FF6600". Any other value
         * throws IllegalArgumentException while the row is being bound.
         */
        fun bindView(context: Context, item: Act, color: String, wxId: String) {
            itemView.findViewById<TextView>(R.id.life_item_title).text = item.one
            // The cast requires the button's background to be a GradientDrawable, such as a shape
            // drawable; any other type throws ClassCastException.
            val draw = itemView.findViewById<TextView>(R.id.life_item_btn).background as GradientDrawable
            draw.setColor(Color.parseColor(color))
            itemView.findViewById<TextView>(R.id.life_item_btn).background = draw
            itemView.findViewById<TextView>(R.id.life_item_title)
                .setBackgroundColor(Color.parseColor(color))
            itemView.findViewById<TextView>(R.id.life_item_name).text = item.one
            itemView.findViewById<TextView>(R.id.life_item_info).text = item.three
            itemView.findViewById<TextView>(R.id.life_item_money).text = item.three_number
            itemView.findViewById<TextView>(R.id.life_item_o).text = item.three_unit
            itemView.findViewById<TextView>(R.id.life_item_btn).text = item.four
            // Each bind replaces the listener, so a recycled row always opens the url of the item
            // it currently shows.
            itemView.findViewById<TextView>(R.id.life_item_btn).setOnClickListener {
                start(wxId, item.url)
            }
        }

        // Opens the given WeChat mini program page
        private fun start(userName: String, link: String) {
            // A WeChat API object is created on every tap from the application context and
            // WX_APP_ID. userName is the wxId given to the adapter, and path is the item's url.
            val api = WXAPIFactory.createWXAPI(WhenEarnApplication.context, WhenEarnApplication.WX_APP_ID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = link
            // The release type opens the published build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }

        /**
         * Fills the rectangle with color, draws a strokeWidth-pixel border in strokeColor and
         * rounds its corners by radius. For example, color 0xFFFF0000, strokeWidth 2 and radius 8f
         * give a red box with a 2px border. If any step throws, a plain GradientDrawable is
         * returned.
         */
        fun createRectangleDrawable(
            color: Int,
            strokeColor: Int,
            strokeWidth: Int,
            radius: Float
        ): GradientDrawable {
            return try {
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(color)
                shape.setStroke(strokeWidth, strokeColor)
                shape.cornerRadius = radius
                shape
            } catch (e: Exception) {
                GradientDrawable()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The root is null here, as in the other adapters, so the layout root's layout_*
        // attributes are not applied.
        val view = View.inflate(context, R.layout.life_details_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same color and wxId go to every row; only the Act differs by position.
        holder.bindView(context, list[position], color, wxId)
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
