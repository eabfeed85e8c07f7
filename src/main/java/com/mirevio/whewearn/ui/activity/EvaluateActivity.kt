/*
 * Lets the user write a review of an ordered goods item, attach gallery photos, and submit it.
 * initData asks the presenter for the order's details, and setCommentDetails keeps the goods ids
 * and fills in the header. Chosen photo paths go into photoList, which feeds a three-column grid.
 * onClick uploads each photo as its own request, and upLoadSuccess collects the returned ids and
 * preview URLs. Once as many ids as photos have arrived, tijiao submits; with no photos it submits
 * at once.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.ReadNotesAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.EvalDate
import com.mirevio.whewearn.bean.EvaluateBean
import com.mirevio.whewearn.bean.EvaluateUpLoadBean
import com.mirevio.whewearn.bean.FormDate
import com.mirevio.whewearn.mvp.contract.EvaluateContract
import com.mirevio.whewearn.mvp.presenter.EvaluatePresenter
import com.mirevio.whewearn.utils.UploadHelper

import java.io.File

import kotlinx.android.synthetic.main.activity_evaluate.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EvaluateActivity : BaseActivity<EvaluateContract.View, EvaluateContract.Presenter>(), EvaluateContract.View, View.OnClickListener {
    private var CURRENT_POSITION = 0
    private lateinit var readNotesAdapter: ReadNotesAdapter
    /**
     * Local paths of the chosen photos, and their count decides when every upload has answered.
     */
    private var photoList: MutableList<String> = arrayListOf()
    private val CHOOSE_PHOTO = 0x02// 相册选择requestCode
    /**
     * File ids from upload responses, in the order the responses arrive, not by photo index.
     */
    private var photoString: MutableList<String> = arrayListOf()
    /**
     * Preview URLs, added alongside photoString, so the two lists stay the same length.
     */
    private var photopath: MutableList<String> = arrayListOf()
    /**
     * Read once on first use, and a missing extra becomes the text "null" through toString.
     */
    private val orderid by lazy {
        intent.getStringExtra("orderid").toString()
    }
    /**
     * Set by setCommentDetails, and tijiao parses it with toInt, so the details must have arrived
     * before submitting.
     */
    private var goodid = ""
    private var order_goodid = ""

    override fun createPresenter(): EvaluatePresenter {
        return EvaluatePresenter()
    }

    override fun initView() {
        setTitle("商品评价", View.VISIBLE)
        sub_comment_btn.setOnClickListener(this)
        evaluate_rv.layoutManager = GridLayoutManager(this, 3)
        readNotesAdapter = ReadNotesAdapter(this, photoList)
        evaluate_rv.adapter = readNotesAdapter
        //添加图片、删除图片
        readNotesAdapter.setListener(object : ReadNotesAdapter.ItemClickListener {
            //添加图片
            override fun onAddPhotosClickListener(position: Int) {
                CURRENT_POSITION = position
                //打开相册,系统相册intent
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                intent.putExtra("position", position)
                startActivityForResult(intent, CHOOSE_PHOTO)
            }

            //删除图片
            override fun onPhotosDeleteClickListener(position: Int) {
                // Rebinds the items after the removed one so their positions stay right; for
                // example, deleting index 0 of 3 photos rebinds indexes 0 and 1.
                photoList.removeAt(position)
                readNotesAdapter.notifyItemRemoved(position) //知道哪个item被删除
                readNotesAdapter.notifyItemRangeChanged(position, photoList.size - position)
            }
        })
    }

    override fun initData() {
        mPresenter!!.getCommentDetails(orderid.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful gallery pick adds a path, resolved from the returned URI by
        // UploadHelper.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            photoList.add(
                UploadHelper.getImageAbsolutePath(
                    this,
                    Uri.parse(data?.dataString.toString())
                )
            )
            readNotesAdapter.notifyDataSetChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setCommentDetails(evaluateBean: EvaluateBean) {
        // Only the first entry of goodsList is shown and reviewed.
        val item = evaluateBean.goodsList.get(0)
        goodid = item.goods_id.toString()
        order_goodid = item.order_goods_id.toString()
        Glide.with(this).load(item.goods_image).into(imageView4)
        textView16.text = item.goods_name
        textView32.text = "￥${item.goods_price}"
        textView2.text = "×${item.total_num}"
    }

    override fun upLoadSuccess(evaluateUpLoadBean: EvaluateUpLoadBean, index: Int) {
        photoString.add(evaluateUpLoadBean.fileInfo.file_id)
        photopath.add(evaluateUpLoadBean.fileInfo.preview_url)
        // For example, with 2 photos the first success makes the count 1 and the second makes it
        // 2, which triggers the submit; index is not used here.
        if (photoString.size == photoList.size) {
            tijiao()
        }
    }

    override fun onClick(v: View?) {
        // Empty review text stops the submit with a toast.
        if (evaluate_et.text.toString() == "") {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show()
            return
        } else {
            // Each photo is sent as its own multipart request, and its index goes with it. The ids
            // of an earlier attempt are dropped first.
            photoString.clear()
            photopath.clear()
            if (photoList.size > 0) {
                for (i in photoList.indices) {
                    val file = File(photoList[i])
                    val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val body: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                    builder.addFormDataPart("file", file.name, body)
                    mPresenter?.commentUpLoad(builder.build().parts, i)
                }
            } else {
                tijiao()
            }
        }
    }

    fun tijiao() {
        // Maps the chosen rating to the codes 10, 20 and 30, the same codes the comment list uses
        // as its score filter, and falls back to 10 when no button is checked.
        val typeid = when (evaluate_rg.checkedRadioButtonId) {
            evaluate_good_rb.id -> 10
            evaluate_center_rb.id -> 20
            evaluate_cha_rb.id -> 30
            else -> 10

        }

        val list: MutableList<FormDate> = arrayListOf()
        // Combines the text, the goods ids, the collected preview URLs and the file ids into the
        // one form entry sent with the order id.
        val formDate = FormDate(evaluate_et.text.toString(), goodid.toInt(), photopath, order_goodid.toLong(), "", typeid, photoString)
        list.add(formDate)
        mPresenter?.submitComment(EvalDate(list, orderid))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_evaluate
    }


}
