/*
 * Lets the user create or edit a delivery address. initData reads an optional addressId and
 * prefill values from the launching intent. initView parses the bundled city.json asset into
 * CityData and wires two buttons. The region button opens an AddressBottomPop whose callback
 * stores the chosen province, city and area names and ids in this activity's fields. The save
 * button checks the inputs, builds an AddAddressBean and calls the presenter's add or edit
 * depending on addressId; the presenter answers through showToast or success, and success posts an
 * EventMessage and closes the screen.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.AddAddressBean
import com.mirevio.whewearn.bean.CityData
import com.mirevio.whewearn.bean.Form
import com.mirevio.whewearn.bean.Region1
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.EditAddressContract
import com.mirevio.whewearn.mvp.presenter.EditAddressPresenter
import com.mirevio.whewearn.ui.pop.AddressBottomPop

import java.io.BufferedReader
import java.io.InputStreamReader

import org.json.JSONArray
import org.json.JSONObject

/**
 * 新增/编辑地址
 */
class EditAddressActivity : BaseActivity<EditAddressContract.View, EditAddressPresenter>(),
    EditAddressContract.View {
    /**
     * Null or empty means a new address; any other value switches the title, the save call and the
     * success toast to editing, and is sent as the bean's id.
     */
    private var addressId: String? = ""
    /**
     * These six region fields are filled either from intent extras in edit mode or by the picker
     * callback, and are read together when saving.
     */
    var province: String?=null
    var provinceId: String?=null
    var city: String?=null
    var cityId: String?=null
    var area: String?=null
    var areaId: String?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun createPresenter(): EditAddressPresenter {
        return EditAddressPresenter()
    }

    override fun initView() {
        // The asset is parsed once per initView call, and its data.list is handed to every picker
        // opened from the region button.
        val cityData = Gson().fromJson(json, CityData::class.java)

        findViewById<TextView>(R.id.add_region).setOnClickListener { view: View? ->

            XPopup.Builder(this)
                .asCustom(AddressBottomPop(this, cityData.data.list, object : AddressBottomPop.ChooseProvinceInf {
                    // The picker delivers names and ids for all three levels in one call. For
                    // example, province A, city B and area C give the label text "A/B/C".
                    override fun choose(
                        province: String,provinceId: String,city: String,cityId: String,area: String,areaId: String
                    ) {
                        this@EditAddressActivity.province= province
                        this@EditAddressActivity.provinceId=provinceId
                        this@EditAddressActivity.city=city
                        this@EditAddressActivity.cityId=cityId
                        this@EditAddressActivity.area=area
                        this@EditAddressActivity.areaId=areaId
                        findViewById<TextView>(R.id.add_region).text=province+"/"+city+"/"+area
                    }
                })).show()


        }

        findViewById<TextView>(R.id.add_save).setOnClickListener { view: View? ->

            var name=findViewById<EditText>(R.id.add_name).text.toString().trim()
            // Checks run in the order name, phone, region, detail; the first failure shows its
            // toast and returns from the listener without reaching the presenter.
            if(name.isEmpty()){
                Toast.makeText(this,"请输入收货人姓名",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var phone=findViewById<EditText>(R.id.add_phone).text.toString().trim()
            if(phone.isEmpty()){
                Toast.makeText(this,"请输入收货人手机号",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only province is tested, since the picker callback sets province, city and area
            // together.
            if(province.isNullOrEmpty()){
                Toast.makeText(this,"请选择省/市/区",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var address=findViewById<EditText>(R.id.add_address).text.toString().trim()
            if(address.isEmpty()){
                Toast.makeText(this,"请输入街道门牌、楼层等信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val root = JSONObject()

            val jsonObject=JSONObject()
            jsonObject.put("name",name)
            jsonObject.put("phone",phone)
            val jsonArray=JSONArray()

            val jsonObject2=JSONObject()
            jsonObject2.put("value",provinceId)
            jsonObject2.put("label",province)
            jsonArray.put(jsonObject2)

            val jsonObject3=JSONObject()
            jsonObject3.put("value",cityId)
            jsonObject3.put("label",city)

            jsonArray.put(jsonObject3)

            val jsonObject4=JSONObject()
            jsonObject4.put("value",areaId)
            jsonObject4.put("label",area)

            jsonArray.put(jsonObject4)
            jsonObject.put("region",jsonArray)

            jsonObject.put("detail",address)

            root.put("form", jsonObject)
            // In both branches the region list is ordered province, city, area, with each entry
            // holding a name and an id. A new address is sent with an empty string as its id.
            if(addressId.isNullOrEmpty()){
                val addAddressBean=AddAddressBean(Form(address,name,phone, mutableListOf(Region1(province!!,provinceId!!),Region1(city!!,cityId!!),Region1(area!!,areaId!!))),"")
                mPresenter!!.add(addAddressBean)
            }else{
                val addAddressBean=AddAddressBean(Form(address,name,phone, mutableListOf(Region1(province!!,provinceId!!),Region1(city!!,cityId!!),Region1(area!!,areaId!!))),addressId!!)
                mPresenter!!.edit(addAddressBean)
            }

        }

    }

    override fun initData() {
        // getStringExtra returns null when the extra is absent, and null is treated the same as
        // empty, so a missing extra means new-address mode.
        addressId =intent.getStringExtra("addressId")

        if(addressId.isNullOrEmpty()){
            setTitle("新增收货地址", View.VISIBLE)
        }else{
            setTitle("编辑收货地址", View.VISIBLE)
            if(!(intent.getStringExtra("name").isNullOrEmpty())){
                findViewById<EditText>(R.id.add_name).setText(intent.getStringExtra("name"))
            }
            if(!(intent.getStringExtra("phone").isNullOrEmpty())){
                findViewById<EditText>(R.id.add_phone).setText(intent.getStringExtra("phone"))
            }
            if(!(intent.getStringExtra("phone").isNullOrEmpty())){
                findViewById<EditText>(R.id.add_phone).setText(intent.getStringExtra("phone"))
            }
            // Region values are copied straight from the extras, so saving without reopening the
            // picker resends these names and ids.
            province=intent.getStringExtra("province")
            provinceId=intent.getStringExtra("provinceId")
            city=intent.getStringExtra("city")
            cityId=intent.getStringExtra("cityId")
            area=intent.getStringExtra("area")
            areaId=intent.getStringExtra("areaId")
            findViewById<TextView>(R.id.add_region).text=province+"/"+city+"/"+area
            if(!(intent.getStringExtra("detail").isNullOrEmpty())){
                findViewById<EditText>(R.id.add_address).setText(intent.getStringExtra("detail"))
            }

        }

    }

    override fun showToast(msg: String) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }

    override fun success() {
        // The event is posted before finish, so subscribers hear of the change before this screen
        // closes.
        EventBusUtils.post(EventMessage("1","success"))
        // addressId still holds the value read in initData, which chooses the toast text.
        if(addressId.isNullOrEmpty()){
            Toast.makeText(this,"新增成功",Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(this,"编辑成功",Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * 获取JSON字符串
     */
    private val json: String
        get() {
            // Reads city.json line by line and joins the lines with no separator, dropping the
            // line breaks. Each access of this property opens and reads the asset again.
            val stringBuilder = StringBuilder()
            val bufferedReader =
                BufferedReader(InputStreamReader(assets.open("city.json")))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            return stringBuilder.toString()
        }
}
