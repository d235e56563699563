package com.welvavex.yousws.entity

import android.content.Context
import com.welvavex.yousws.App

class BijiEntity {
    var title: String? = null
    var content: String? = null
    var dateString: String? = null

    fun save() {
        App.instance.openOrCreateDatabase("yousws.db", Context.MODE_PRIVATE, null).use {
            it.execSQL("CREATE TABLE IF NOT EXISTS biji (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, dateString TEXT)")
            it.execSQL("INSERT INTO biji (title, content, dateString) VALUES (?, ?, ?)", arrayOf(title, content, dateString))
        }
    }
}
