package com.welvavex.yousws.f

import android.content.Context
import android.provider.MediaStore.Images.Media
import com.welvavex.yousws.entity.PictureModel

object PictureLoader {

    interface Callback {
        fun onLoaded(picturesList: ArrayList<PictureModel>)
    }

    fun queryPictures(context: Context, callback: Callback) {
        val picturesList = ArrayList<PictureModel>()
        context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media.DATA), null, null, null)?.use {
            while (it.moveToNext()) {
                picturesList.add(PictureModel(it.getString(0)))
            }
        }
        callback.onLoaded(picturesList)
    }
}
