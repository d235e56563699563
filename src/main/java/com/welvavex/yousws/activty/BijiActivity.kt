/*
 * Lets the user write a note with a title and a body, and stores it when the top bar's save button
 * is tapped. After a successful save it closes the screen.
 */
package com.welvavex.yousws.activty

import com.welvavex.yousws.R
import com.welvavex.yousws.d.BaseActivity
import com.welvavex.yousws.entity.BijiEntity
import kotlinx.android.synthetic.main.activity_biji.*
import java.text.SimpleDateFormat
import java.util.Date

class BijiActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_biji
    }

    override fun initViews() {

        topbar.setTitle("笔记")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.addRightTextButton("保存", R.id.qmui_dialog_edit_right_icon).setOnClickListener {
            saveNote()
        }

    }

    private fun saveNote() {

        val title = etTitle.text.toString().trim()
        val content = etContent.text.toString().trim()
        // A blank or whitespace-only title stops the save and shows an error tip. An empty body is
        // allowed.
        if(title.isEmpty()){
            showErrorTip(topbar,"请输入标题")
            return
        }

        val biji = BijiEntity()
        biji.title = title
        biji.content = content
        // Records only the day of saving, not the time, in the pattern's year-month-day form.
        biji.dateString = SimpleDateFormat("yyyy年MM月dd日").format(Date())
        biji.save()

        finish()
    }
}
