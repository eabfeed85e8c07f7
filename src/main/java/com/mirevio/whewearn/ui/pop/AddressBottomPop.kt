/*
 * Shows a bottom sheet of three linked lists (provinces, cities and regions) and reports the
 * picked names and ids to a callback. onCreate fills each list with the first entry of the list
 * above and stores those first entries as the current choice, so confirming without any click
 * returns the first province, its first city and that city's first region. A click marks its row,
 * refreshes the lists below it and resets their choice to their first entry. The six fields hold
 * the choice shared between the click listeners and the confirm button, which hands them to
 * ChooseProvinceInf and then closes the sheet.
 */
package com.mirevio.whewearn.ui.pop

import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.CityAdapter
import com.mirevio.whewearn.adapter.ProvinceAdapter
import com.mirevio.whewearn.adapter.RegionAdapter
import com.mirevio.whewearn.bean.Province

/**
 * The list must hold at least one province, and every province reached must have a city and every
 * such city a region, because the first entries are read by index with no check for empty lists.
 */
class AddressBottomPop(context: Context,private val list: List<Province>,chooseProvinceInf:ChooseProvinceInf):BottomPopupView(context) {
    /**
     * These hold the current choice and are set from the first entries in onCreate before any
     * listener can read them; ids are kept as the string form of each item's id.
     */
    private lateinit var province: String
    private lateinit var provinceId: String
    private val chooseProvinceInf :ChooseProvinceInf
    private lateinit var city: String
    private lateinit var cityId: String
    private lateinit var area: String
    private lateinit var areaId: String
    init {
        this.chooseProvinceInf = chooseProvinceInf
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_address
    }

    /**
     * Caps the sheet at half the display height, so a display 1920 pixels high gives 960.
     */
    override fun getMaxHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        return (defaultDisplay.height * 0.5).toInt()
    }
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_province).layoutManager = LinearLayoutManager(context)
        val provinceAdapter = ProvinceAdapter()
        provinceAdapter.setList(list)
        province = list[0].name
        provinceId = list[0].id.toString()
        findViewById<RecyclerView>(R.id.rv_province).adapter = provinceAdapter
        findViewById<RecyclerView>(R.id.rv_city).layoutManager = LinearLayoutManager(context)
        val cityAdapter = CityAdapter()
        cityAdapter.setList(list[0].city)
        city = list[0].city[0].name
        cityId = list[0].city[0].id.toString()
        findViewById<RecyclerView>(R.id.rv_city).adapter = cityAdapter
        findViewById<RecyclerView>(R.id.rv_area).layoutManager = LinearLayoutManager(context)
        val regionAdapter = RegionAdapter()
        regionAdapter.setList(list[0].city[0].region)
        area = list[0].city[0].region[0].name
        areaId = list[0].city[0].region[0].id.toString()
        findViewById<RecyclerView>(R.id.rv_area).adapter = regionAdapter
        // The loop variable shadows the province field only inside the loop, so the assignment
        // after the loop updates the stored choice.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            for (province in provinceAdapter.data) {
                province.isCheck=false
            }
            provinceAdapter.data[position].isCheck = true
            province = provinceAdapter.data[position].name
            provinceId = provinceAdapter.data[position].id.toString()
            provinceAdapter.notifyDataSetChanged()
            cityAdapter.setList(list[position].city)
            cityAdapter.notifyDataSetChanged()
            // Regions follow the new province's first city, which with its first region becomes
            // the choice until another is clicked.
            regionAdapter.setList(list[position].city[0].region)
            regionAdapter.notifyDataSetChanged()
            city = list[position].city[0].name
            cityId = list[position].city[0].id.toString()
            area = list[position].city[0].region[0].name
            areaId = list[position].city[0].region[0].id.toString()
        }
        // A city click leaves the province choice as it is and only resets the region list and the
        // region choice.
        cityAdapter.setOnItemClickListener { _, _, position ->
            for (city in cityAdapter.data) {
                city.isCheck =false
            }
            cityAdapter.data[position].isCheck = true
            city = cityAdapter.data[position].name
            cityId = cityAdapter.data[position].id.toString()
            cityAdapter.notifyDataSetChanged()
            // Regions follow the clicked city, whose first region is the choice until another is
            // clicked.
            regionAdapter.setList(cityAdapter.data[position].region)
            regionAdapter.notifyDataSetChanged()
            area = cityAdapter.data[position].region[0].name
            areaId = cityAdapter.data[position].region[0].id.toString()
        }
        // A region click changes only the area fields, as no list lies below regions.
        regionAdapter.setOnItemClickListener { _, _, position ->
            for (region in regionAdapter.data) {
                region.isCheck=false
            }
            regionAdapter.data[position].isCheck = true
            area = regionAdapter.data[position].name
            areaId = regionAdapter.data[position].id.toString()
            regionAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The callback gets the values in the order province, its id, city, its id, area, its id,
        // and only then is the sheet dismissed.
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            chooseProvinceInf.choose(province,provinceId,city,cityId,area,areaId)
            dismiss()
        }

    }

    interface ChooseProvinceInf{
        fun choose(province: String, provinceId: String, city: String,cityId: String, area: String, areaId: String)
    }
}
