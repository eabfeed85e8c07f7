/*
 * Shows a web page whose title and URL come from the launching Intent, and lets the user save an
 * image from it by long-pressing. A long press on an image requests the storage permission group
 * through XXPermissions with a StoragePermissionCallback. That callback loads the image and calls
 * savePhotoAlbum back on this activity. savePhotoAlbum writes the bitmap as a JPEG file, inserts
 * it into MediaStore and sends a media-scan broadcast.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.presenter.EmptyPresenter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class WebActivity : BaseActivity<EmptyContract.View, EmptyContract.Presenter>() {

    override fun createPresenter(): EmptyPresenter {
       return EmptyPresenter()
    }

    override fun initView() {
        // getStringExtra returns null for a missing extra, and Kotlin's toString on null gives the
        // text "null", so the title never throws here; the same holds for the URL below.
        setTitle(intent.getStringExtra("title").toString(), View.VISIBLE)
    }

    override fun initData() {
        //允许https和http混合使用
        findViewById<WebView>(R.id.web_view).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web_view).settings.blockNetworkImage = false
        // Passing true also clears disk cache files, so the page is fetched fresh before loadUrl.
        findViewById<WebView>(R.id.web_view).clearCache(true)
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url").toString())
        findViewById<WebView>(R.id.web_view).setOnLongClickListener {
            val result: WebView.HitTestResult = findViewById<WebView>(R.id.web_view).hitTestResult
            // Only hits on images start the permission flow; links and text do nothing here.
            if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                XXPermissions.with(this)
                    .permission(
                        *arrayOf(
                            Permission.Group.STORAGE
                        )
                    )
                    .request(StoragePermissionCallback(this,result))
            }
            // Returning false leaves the long press unconsumed, so the WebView's own long-press
            // handling still runs.
            return@setOnLongClickListener false
        }
    }

    /**
     * 保存图片到相册
     */
    fun savePhotoAlbum(context: Context, bmp: Bitmap) {
        // The target folder sits directly under the external storage root and is created on first
        // use.
        val appDir = File(Environment.getExternalStorageDirectory(), "Boohee")
        //如果不存在，则创建该目录
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The name is the current time in milliseconds, so saves made in different milliseconds
        // get distinct names.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file: File? = File(appDir, fileName)
        try {
            val out = FileOutputStream(file)
            // A quality of 100 is the highest JPEG setting; any transparency in the bitmap is not
            // kept by JPEG.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // insertImage adds a separate gallery entry from the written file, using fileName as
            // the title.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file!!.absolutePath, fileName, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://16842794")
            )
        )
        // The toast uses this activity rather than the context parameter.
        Toast.makeText(this,"二维码已保存到相册",Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }
}
