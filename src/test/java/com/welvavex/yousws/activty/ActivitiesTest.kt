package com.welvavex.yousws.activty

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.welvavex.yousws.R
import kotlinx.android.synthetic.main.activity_biji.*
import kotlinx.android.synthetic.main.activity_picker_pictures.recycler_pictures_picker
import kotlinx.android.synthetic.main.activity_zixun_detail.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {

    private fun <T : Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    // Runs the main looper until done() holds.
    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        fail()
    }

    @Test
    fun savesTheNoteOnlyWithATitle() {
        val activity = open(BijiActivity::class.java, Intent())
        val save = activity.findViewById<View>(R.id.qmui_dialog_edit_right_icon)!!
        activity.etContent.setText(" 正文 ")
        activity.etTitle.setText("   ")
        save.performClick()
        assertEquals("请输入标题", toast())
        assertFalse(activity.isFinishing)
        activity.etTitle.setText(" 标题 ")
        save.performClick()
        assertTrue(activity.isFinishing)
        val database = activity.openOrCreateDatabase("yousws.db", Activity.MODE_PRIVATE, null)
        val notes = DatabaseUtils.stringForQuery(database, "SELECT group_concat(title || content || dateString) FROM biji", null)
        assertEquals("标题正文" + SimpleDateFormat("yyyy年MM月dd日").format(Date()), notes)
    }

    @Test
    fun returnsExactlyMaxCountPicturesInPickedOrderOnceStorageIsGranted() {
        val activity = open(PickerPicturesActivity::class.java, Intent().putExtra("maxCount", 2))
        // Three pictures in the media store that Robolectric runs.
        for (name in listOf("a", "b", "c")) {
            activity.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DISPLAY_NAME, "$name.jpg") })
        }
        val done = activity.findViewById<View>(R.id.qmui_dialog_edit_right_icon)!!
        done.performClick()
        assertEquals("请选择2张照片", toast())
        val grid = activity.recycler_pictures_picker
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        waitUntil { grid.childCount == 3 }

        val tap = { position: Int -> grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
        tap(2)
        done.performClick()
        assertEquals("请选择2张照片", toast())
        assertFalse(activity.isFinishing)
        tap(0)
        tap(1)
        assertEquals("最多选择2张", toast())
        tap(0)
        tap(1)
        done.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The store names each file after the picture, then a dash.
        val picked = shadowOf(activity).resultIntent.getStringArrayListExtra("imgList")!!
        assertEquals(listOf("c", "b"), picked.map { File(it).name.substringBefore('-') })
    }

    @Test
    fun showsTheArticleCleanedAndCutOrTellsOfAFailedFetch() {
        val page = "<p>页头</p><div id=\"content\"><p>正文 <img src=\"a.png\" style=\"width:50px\"> " +
            "<a href=\"/x\">链接</a></p><p>想来个舒心又省钱</p><p>广告</p></div>"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { body -> body.write(page.toByteArray()) }
        }
        server.createContext("/x") { it.sendResponseHeaders(200, -1) }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        val activity = open(ZixunDetailActivity::class.java, Intent().putExtra("content", url))
        val webview = shadowOf(activity.webview)
        waitUntil { webview.lastLoadDataWithBaseURL != null }
        val cut = "<p>正文 <img src=\"a.png\" width=\"100%\" height=\"auto\"> <a>链接</a></p>\n<p>"
        assertEquals(cut, webview.lastLoadDataWithBaseURL.data)

        // Without #content, or where nothing listens, the fetch fails.
        for (path in listOf("x", "")) {
            val failed = open(ZixunDetailActivity::class.java, Intent().putExtra("content", url + path))
            waitUntil { toast() != null }
            assertEquals("加载失败，请重试！", toast())
            assertEquals(View.GONE, failed.progress.visibility)
            ShadowToast.reset()
            server.stop(0)
        }
    }
}
