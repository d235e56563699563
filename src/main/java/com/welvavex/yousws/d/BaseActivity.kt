package com.welvavex.yousws.d

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast

abstract class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    fun showErrorTip(view: View, msg: String) {
        Toast.makeText(view.context, msg, Toast.LENGTH_SHORT).show()
    }
}
