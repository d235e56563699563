// Stand-in for QMUI's top bar, whose AAR needs some twenty AndroidX and Material AARs: a plain bar.
package com.qmuiteam.qmui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class QMUITopBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun addLeftBackImageButton() = addButton("返回", 0)

    fun addRightTextButton(text: String, id: Int) = addButton(text, childCount).apply { this.id = id }

    private fun addButton(text: String, index: Int): Button {
        val button = Button(context)
        button.text = text
        addView(button, index)
        return button
    }
}
