/*
 * Shows an article fetched from a web page. The "title" extra sets the top bar, and the "content"
 * extra holds the page URL. loadArticle downloads and trims the page with Jsoup on a worker
 * thread. It then renders the element with id "content" in the web view, or shows an error tip if
 * loading fails.
 */
package com.welvavex.yousws.activty

import com.welvavex.yousws.R
import com.welvavex.yousws.b.CommonActivity
import kotlinx.android.synthetic.main.activity_zixun_detail.*
import org.jsoup.Jsoup
import java.io.IOException

class ZixunDetailActivity : CommonActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_zixun_detail
    }

    override fun initViews() {
        val title = intent.getStringExtra("title")
        topbar.setTitle(title)
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // The "content" extra must be present, because a missing one throws here.
        val url = intent.getStringExtra("content")!!
        initContainer(progress)
        loadArticle(url)
    }

    private fun loadArticle(url: String) {
        showLoading("加载中...")
        // The network fetch runs off the main thread, and all view updates go through
        // runOnUiThread.
        object : Thread() {
            override fun run() {
                super.run()
                try {
                    val doc = Jsoup.connect(url).get()
                    // A page without a "content" element is treated like a network failure and
                    // leads to the same error tip.
                    val content = doc.getElementById("content") ?: throw IOException()
                    val elements = doc.getElementsByTag("img")
                    // Every image in the document, including those inside content, loses its
                    // inline style and is sized to the full view width.
                    for (element in elements) {
                        element.removeAttr("style")
                        element.attr("width", "100%").attr("height", "auto")
                    }

                    val links = doc.getElementsByTag("a")
                    for (link in links) {
                        // Links keep their text but lose their targets.
                        link.removeAttr("href")
                    }

                    val html = content.html()
                    var newHtml = html
                    // Everything from the first occurrence of this phrase onward is dropped. Pages
                    // without the phrase are shown whole.
                    if(html.contains("想来个舒心又省钱")){
                        val index = html.indexOf("想来个舒心又省钱",0)
                        newHtml = html.substring(0,index)
                    }

                    runOnUiThread {
                        hideLoading()
                        webview.loadDataWithBaseURL(null, newHtml, "text/html", "utf-8", null)
                    }
                } catch (e: IOException) {
                    runOnUiThread {
                        hideLoading()
                        showErrorTip(webview,"加载失败，请重试！")
                    }

                }

            }
        }.start()
    }
}
