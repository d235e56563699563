package com.welvavex.yousws.c

import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvavex.yousws.R
import com.welvavex.yousws.entity.PictureModel

class PictureAdapter(list: MutableList<PictureModel>) :
    BaseQuickAdapter<PictureModel, BaseViewHolder>(R.layout.item_picture, list) {

    // Positions in the order they were picked.
    val selectedPositions = ArrayList<Int>()

    // A selected picture is framed in blue.
    override fun convert(holder: BaseViewHolder, item: PictureModel) {
        val image = holder.itemView as ImageView
        image.setImageURI(Uri.parse(item.path))
        image.setBackgroundColor(if (selectedPositions.contains(holder.layoutPosition)) Color.BLUE else Color.TRANSPARENT)
    }
}
