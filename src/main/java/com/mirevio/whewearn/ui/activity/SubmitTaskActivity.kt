/*
 * Loads a task's details by id and shows one row per example image, where each row can take a
 * picked gallery image. On submit it checks the phone field and that every row has an image. It
 * then uploads all picked files as one multipart request. When the upload succeeds, it sends the
 * returned file reference with the task id, order id and phone, and closes the screen once that
 * submit succeeds. initTaskDetails must run before any row click, picker result or submit, because
 * it creates imageList and the adapter.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.SubmitTaskAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ImageBean
import com.mirevio.whewearn.bean.TaskDetailsBean
import com.mirevio.whewearn.mvp.contract.TaskDetailsContract
import com.mirevio.whewearn.mvp.presenter.TaskDetailsPresenter
import com.mirevio.whewearn.utils.UploadHelper

import kotlinx.android.synthetic.main.activity_submit_task.*

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SubmitTaskActivity : BaseActivity<TaskDetailsContract.View, TaskDetailsPresenter>(), TaskDetailsContract.View,
    SubmitTaskAdapter.ItemClickListener, View.OnClickListener {

    private var ImagePathList: List<MultipartBody.Part> = ArrayList()
    private val CHOOSE_PHOTO = 2
    /**
     * Remembers which row opened the picker, so that onActivityResult knows which slot to fill.
     */
    private var CURRENT_POSITION = 0
    private var taskId: String = ""
    private var orderId: String = ""
    /**
     * Holds one picked file path per example image, or null until that row is picked; the adapter
     * is given this same array and reads from it.
     */
    private lateinit var imageList: Array<String?>
    private lateinit var submitTaskAdapter: SubmitTaskAdapter

    override fun createPresenter(): TaskDetailsPresenter {
        return TaskDetailsPresenter()
    }

    override fun initView() {
        setTitle("任务提交", View.VISIBLE)
        task_submit_btn.setOnClickListener(this)
    }

    override fun initData() {
        taskId = intent.getStringExtra("taskId").toString()
        mPresenter!!.getTaskDetails(taskId)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_submit_task
    }

    override fun initTaskDetails(taskDetailsBean: TaskDetailsBean) {
        orderId = taskDetailsBean.order_id.toString()

        // The array matches the example count, for example 3 example images give 3 null slots, and
        // submit needs all 3 filled.
        imageList = arrayOfNulls<String?>(taskDetailsBean.exaimg.size)


        submit_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Because the adapter shares imageList, a path written in onActivityResult shows up after
        // notifyDataSetChanged without being passed again.
        submitTaskAdapter = SubmitTaskAdapter(this, taskDetailsBean.exaimg, imageList)
        submit_rv.adapter = submitTaskAdapter
        submitTaskAdapter.setListener(this)

    }

    override fun upLoadSuccess(imageBean: ImageBean) {
        // This is the second step after the upload: the phone text is read again at this moment,
        // not at the time of the submit click.
        mPresenter!!.submitImage(taskId, orderId, task_phone_et.text.toString(), imageBean.file)
    }

    override fun submitSuccess() {
        finish()
    }

    override fun unDoTaskSuccess() {

    }

    override fun onItemClickListener(position: Int) {
        CURRENT_POSITION = position
        // Opens the system content picker limited to images, and the result comes back to
        // onActivityResult under CHOOSE_PHOTO.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra("position", position)
        startActivityForResult(intent, CHOOSE_PHOTO)
    }

    override fun receivedSuccessfully(id: String) {
    }

    override fun setTaskCollectType(type: String) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            // The returned Uri is turned into a file path and stored in the row saved before the
            // picker opened.
            imageList[CURRENT_POSITION] =
                UploadHelper.getImageAbsolutePath(this, Uri.parse(data?.dataString.toString()))

            //更新数据，刷新界面
            //通知适配器，填充数据已经改变
            submitTaskAdapter.notifyDataSetChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onClick(v: View?) {
        // Checks run in order: an empty phone, then fewer than 11 characters, then any empty image
        // slot; the first failure shows a toast and nothing is uploaded.
        if (task_phone_et.text.length == 0) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show()
            return
        } else if (task_phone_et.text.length < 11) {
            Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show()
            return
        } else {
            imageList.forEach {
                if (TextUtils.isEmpty(it)) {
                    Toast.makeText(this, "请上传全部图片", Toast.LENGTH_SHORT).show()
                    // Because forEach is inline, this return leaves onClick itself, not just the
                    // lambda.
                    return
                }
            }

        }


        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)


        // Each path becomes a form part named by its index, for example two images give file[0]
        // and file[1].
        for (i in imageList.indices) { // 多张图片
            var s: String? = imageList[i]
            val file = File(s)
            val body = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
            builder.addFormDataPart("file[" + i + "]", file.name, body)
        }

        // Only the built parts are passed on, and a successful upload comes back through
        // upLoadSuccess.
        mPresenter!!.upLoad("https://api.example/applets/Taskup/uploads", builder.build().parts)
    }


}
