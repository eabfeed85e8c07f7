/*
 * Lets the user pick a city and returns its name, lng and lat to the caller as the activity
 * result. initData asks the presenter for the city list, which arrives in showCity. The first call
 * builds the list and its header with the current location and hot cities, and later calls only
 * replace the rows. Pressing Enter in the search box asks for matches, delivered to
 * showSearchCity, while an empty search reloads the full list. The side bar scrolls the list to
 * the first city under a chosen letter.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.AllCityAdapter
import com.mirevio.whewearn.adapter.HotCityAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.ChoiceCityContract
import com.mirevio.whewearn.mvp.presenter.ChoiceCityPresenter
import com.mirevio.whewearn.utils.MKUtils
import com.mirevio.whewearn.widget.SideBar
import kotlinx.android.synthetic.main.activity_choice_city.*
import kotlinx.android.synthetic.main.all_city_header.view.*

/**
 * 选择城市
 */
class ChoiceCityActivity : BaseActivity<ChoiceCityContract.View, ChoiceCityPresenter>(),ChoiceCityContract.View {
    // Stays true until the first showCity, so the layout manager, adapter and header are set up
    // once and the header is not added again on later loads.
    private var isFirst=true
    // Tapping a row sets RESULT_OK with the city's name, lng and lat extras and closes the screen,
    // the same result a hot city tap gives.
    val allCityAdapter=AllCityAdapter(object :AllCityAdapter.AllCityInf{
        override fun choice(name: String, lng: String, lat: String) {
            val intent = Intent().apply {
                putExtra("name",name)
                putExtra("lng",lng)
                putExtra("lat",lat)
            }
            setResult(RESULT_OK,intent)
            finish()
        }
    })
    override fun createPresenter(): ChoiceCityPresenter {
        return ChoiceCityPresenter()
    }
    override fun initView() {
        setTitle("选择位置", View.VISIBLE)
        current_location.text="当前："+MKUtils.decodeString("location_city")
        // Only ACTION_DOWN of the Enter key is handled, so one press sends one request.
        // Returning false lets the key event go on to other handlers.
        search_et.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                val search=search_et.text.toString().trim()
                if(search.length==0){
                    mPresenter!!.getCity()
                }else{
                    mPresenter!!.searchCity(search)
                }
            }
            false
        }
    }

    override fun initData() {
        mPresenter!!.getCity()
    }

    override fun showCity(result: ResultData.CityResult) {
        if(isFirst){
            isFirst=false
            city_rv.layoutManager=LinearLayoutManager(this)
            city_rv.adapter=allCityAdapter
            val headerView=layoutInflater.inflate(R.layout.all_city_header,null)
            headerView.location.text= MKUtils.decodeString("location_city")
            headerView.hot_rv.layoutManager=GridLayoutManager(this,3)
            val hotCityAdapter=HotCityAdapter(result.hotcity)
            headerView.hot_rv.adapter=hotCityAdapter
            // Tapping the current location closes without setting a result, so the caller gets the
            // default cancelled result.
            headerView.location.setOnClickListener {
                finish()
            }
            hotCityAdapter.setOnItemClickListener { adapter, view, position ->
                val intent = Intent().apply {
                    putExtra("name",hotCityAdapter.data[position].name)
                    putExtra("lng",hotCityAdapter.data[position].lng)
                    putExtra("lat",hotCityAdapter.data[position].lat)
                }
                setResult(RESULT_OK,intent)
                finish()
            }
            // The header takes adapter positions ahead of the city rows, which is why the side bar
            // adds headerLayoutCount when scrolling.
            allCityAdapter.addHeaderView(headerView)
        }
        allCityAdapter.setList(result.list)
        hint_sidebar.setOnChooseLetterChangedListener(object :SideBar.OnChooseLetterChangedListener{
            override fun onChooseLetter(s: String?) {
                var position=-1
                // Reads the adapter's data at the moment a letter is chosen, so it also works on a
                // list replaced by search results; the first matching row wins.
                for((index,letter) in allCityAdapter.data.withIndex()){
                    if(letter.letter==s){
                        position=index
                        break
                    }
                }
                // No city has that letter, so the list does not move.
                if(position==-1){
                    return
                }
                // Example: with one header and the first city of the chosen letter at data index
                // 5, the list scrolls to position 6.
                city_rv.scrollToPosition(position + allCityAdapter.headerLayoutCount)
            }

            override fun onNoChooseLetter() {

            }
        })
    }

    override fun showSearchCity(list: List<ResultData.CityBean>) {
        // An empty search result leaves the current list in place rather than clearing it.
        if(!list.isEmpty()){
            allCityAdapter.setList(list)
        }
    }

    override fun showMsg(msg: String) {
        super.showMsg(msg)
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_choice_city
    }
}
