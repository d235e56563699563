/*
 * Shows device pictures in a three-column grid, lets the user pick a set number of them, and
 * returns their paths to the caller. The number comes from the "maxCount" extra and defaults to 1.
 * loadPictures queries the pictures on a background thread, then builds the adapter on the UI
 * thread. The adapter's selectedPositions holds the selection state, which both the item click
 * handler and confirmSelection read. The paths go back as the "imgList" string list with
 * RESULT_OK.
 */
package com.welvavex.yousws.activty

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.welvavex.yousws.R
import com.welvavex.yousws.b.CommonActivity
import com.welvavex.yousws.c.PictureAdapter
import com.welvavex.yousws.entity.PictureModel
import com.welvavex.yousws.f.PictureLoader
import kotlinx.android.synthetic.main.activity_picker_pictures.*

class PickerPicturesActivity : CommonActivity() {

    private var maxCount = 0
    // Declared lateinit because it is only assigned once the pictures have loaded, so
    // confirmSelection checks isInitialized before using it.
    private lateinit var adapter: PictureAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_pictures
    }

    override fun initViews() {
        topBar.setTitle("选择图片")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("完成", R.id.qmui_dialog_edit_right_icon).setOnClickListener {
            confirmSelection()
        }

        maxCount = intent.getIntExtra("maxCount", 1)

        recycler_pictures_picker.layoutManager = GridLayoutManager(this, 3)
        (recycler_pictures_picker.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        initContainer(progress)
    }

    override fun loadPictures() {
        super.loadPictures()

        showLoading("")
        Thread {
            PictureLoader.queryPictures(this, object : PictureLoader.Callback {
                override fun onLoaded(picturesList: ArrayList<PictureModel>) {
                    runOnUiThread {
                        hideLoading()
                        try {
                            adapter = PictureAdapter(picturesList)
                            adapter.setOnItemClickListener { _, _, position ->

                                if (adapter.selectedPositions.contains(position)) {
                                    adapter.selectedPositions.remove(position)
                                } else {
                                    if (adapter.selectedPositions.size == maxCount) {
                                        Toast.makeText(activity, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show()
                                        return@setOnItemClickListener
                                    }
                                    adapter.selectedPositions.add(position)
                                }
                                // Only the tapped cell is rebound, so just its selected state is
                                // redrawn.
                                adapter.notifyItemChanged(position)
                            }
                            recycler_pictures_picker.adapter = adapter
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })
        }.start()

    }

    private fun confirmSelection() {
        val imgList = ArrayList<String>()
        // Confirming needs exactly maxCount selected pictures, not fewer. With maxCount 2 and one
        // picture picked, the toast asks for 2 instead. The same toast appears if the pictures
        // never loaded.
        if (::adapter.isInitialized && adapter.selectedPositions.size == maxCount) {
            // Paths are added in the iteration order of selectedPositions.
            for (index in adapter.selectedPositions) {
                imgList.add(adapter.getItem(index).path)
            }
            val intent = Intent()
            intent.putStringArrayListExtra("imgList", imgList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            Toast.makeText(activity, "请选择" + maxCount + "张照片", Toast.LENGTH_SHORT).show()
        }
    }
}
