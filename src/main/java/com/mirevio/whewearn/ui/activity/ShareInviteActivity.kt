/*
 * Shows the user's invite QR code and lets them save it into the phone's gallery. initData asks
 * the presenter for the user code, and setCode loads the returned QR image URL into share_rq_code
 * with Glide. Tapping share_save_tv requests the storage permission group. On a full grant, the
 * drawable currently shown in share_rq_code becomes a bitmap and goes to savePhotoAlbum. That
 * method writes a JPEG file, registers it with MediaStore and broadcasts a media scan for it.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.EcpmTimeData
import com.mirevio.whewearn.bean.ShareBean
import com.mirevio.whewearn.mvp.contract.ShareInviteContract
import com.mirevio.whewearn.mvp.presenter.ShareInvitePresenter

import kotlinx.android.synthetic.main.activity_share_invite.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ShareInviteActivity : BaseActivity<ShareInviteContract.View,
        ShareInviteContract.Presenter>(),
    ShareInviteContract.View, View.OnClickListener {
    override fun createPresenter(): ShareInvitePresenter {
        return ShareInvitePresenter()
    }

    override fun initView() {
        setTitle("邀请加入", View.VISIBLE)
        share_save_tv.setOnClickListener(this)
    }

    override fun initData() {
        // The answer is expected back through setCode below.
        mPresenter!!.userCode()
    }

    override fun setCode(shareBean: ShareBean) {
        Glide.with(this).load(shareBean.qrcode).into(share_rq_code)
    }

    /**
     * Required by ShareInviteContract.View, which SplashActivity also implements; this screen has
     * no use for the time list.
     */
    override fun setTime(data: List<EcpmTimeData>) {

    }

    /**
     * Only share_save_tv is given this listener, so v is not checked.
     */
    override fun onClick(v: View?) {
        //检查权限是否被授予
        XXPermissions.with(this)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Saving happens only when the whole storage group was granted and the code has
                    // loaded. A partial grant just shows a toast.
                    if (all) {
                        ///储存二维码到相册
                        var bitmap = share_rq_code.getDrawable()?.toBitmap() ?: return
                        // this@ShareInviteActivity is needed because a bare this inside the
                        // anonymous callback would be the callback object.
                        savePhotoAlbum(this@ShareInviteActivity, bitmap)
                    } else {
                        Toast.makeText(
                            this@ShareInviteActivity,
                            "获取部分权限成功，但部分权限未正常授予",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // never means the user blocked the prompt for good, so the only way forward is the
                // app's system settings page for the denied permissions.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        Toast.makeText(
                            this@ShareInviteActivity,
                            "被永久拒绝授权，请手动授予文件读写权限",
                            Toast.LENGTH_SHORT
                        ).show()
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@ShareInviteActivity,
                            permissions
                        )
                    } else {
                        Toast.makeText(
                            this@ShareInviteActivity,
                            "获取文件读写权限失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })

    }

    /**
     * The image is first written as a file and then added to the media store; a failed write ends
     * the method before the gallery steps or the success toast.
     */
    fun savePhotoAlbum(context: Context, bmp: Bitmap) {
        val appDir = File(Environment.getExternalStorageDirectory(), "Boohee")
        if (!appDir.exists()) {
            // mkdir creates just this one folder and its result is ignored; if the folder still
            // does not exist, FileOutputStream throws FileNotFoundException, handled below.
            appDir.mkdir()
        }
        // The name is the current time in milliseconds, for example 1234567890123.jpg, so separate
        // saves get separate files.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            // Quality 100 is the top of JPEG's 0–100 scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Toast.makeText(this, "二维码保存失败", Toast.LENGTH_SHORT).show()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "二维码保存失败", Toast.LENGTH_SHORT).show()
            return
        }
        // 其次把文件插入到系统图库
        try {
            // Registers the saved file with the system gallery under fileName as its title, with
            // no description.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath, fileName, null
            )
        } catch (e: FileNotFoundException) {
            // A failure here is only logged, and the method still goes on to the broadcast and the
            // success toast.
            e.printStackTrace()
        }
        // 最后通知图库更新
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.absolutePath)
            )
        )
        // Reached whenever the file write succeeded, regardless of whether insertImage did.
        Toast.makeText(this, "二维码已保存到相册", Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_invite
    }


}
