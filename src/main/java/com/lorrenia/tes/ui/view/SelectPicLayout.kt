/*
 * A picture picker row with up to three image slots, each with a close button, backed by the
 * ordered path list picData. Tapping the first empty slot passes the number of free slots to
 * mOnPermissionRequest; the host then supplies paths through showPicDialog, addImages or
 * setImages. Every change to picData goes through updateViews, which redraws the slots and the
 * "n/max" counter and notifies mOnSelected. Tapping a filled slot opens PreImgsActivity on that
 * picture. setFragmentManager must be called before showPicDialog.
 */
package com.lorrenia.tes.ui.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.lorrenia.tes.R
import com.lorrenia.tes.base.PreImgsActivity
import app.constant.IntentKeys
import app.rx.ClickDebounce
import app.rx.UiExtensions
import kotlinx.android.synthetic.main.view_select_pic.view.*

class SelectPicLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // This is lateinit, so showPicDialog throws UninitializedPropertyAccessException if
    // setFragmentManager has not run first.
    private lateinit var mFragmentManager: FragmentManager
    // The maxCount attribute overrides this default of 2. It sets the counter denominator and
    // decides whether the next empty slot is offered.
    var maxCount = 2
    // The picture at index i is drawn in slot i+1, and each close button removes by that index.
    val picData: ArrayList<String> = ArrayList()
    // This receives picData itself after each redraw that leaves one to three pictures. It is not
    // called when the list becomes empty.
    var mOnSelected : ((result:List<String>) -> Unit)?=null
    fun getData(): java.util.ArrayList<String> = picData
    var curCount = 0

    var mOnPermissionRequest : ((curCount:Int) -> Unit)?=null
    // The views must be inflated before applyAttributes writes their text.
    init {
        initViews(context)
        attrs?.let { applyAttributes(it) }
    }

    private fun openPreview(index:Int){
        // The cast throws ClassCastException if the view was created with a context that is not an
        // Activity.
        val curActivity = context as Activity
        val mBundle = Bundle()

        mBundle.putStringArrayList(IntentKeys.INSTANCE.imgs, picData)
        mBundle.putInt(IntentKeys.INSTANCE.index, index)

        UiExtensions.launchActivity(curActivity, PreImgsActivity::class.java, mBundle)
    }
    private fun applyAttributes(attrs: AttributeSet) {
        // The typed array is recycled once the three values are read. The counter then starts at
        // "0/maxCount", for example "0/3".
        val options = context.obtainStyledAttributes(attrs, R.styleable.ViewSelectPic)
        mTvTitle.text = options.getString(R.styleable.ViewSelectPic_title1)
        mTvHint.text = options.getString(R.styleable.ViewSelectPic_hint)
        maxCount = options.getInteger(R.styleable.ViewSelectPic_maxCount, 2)
        options.recycle()
        mTvPicCount.text = "0/$maxCount"
    }
    private fun callPermissionListener(curCount:Int){
        mOnPermissionRequest?.invoke(curCount)
    }

    private fun updateViews() {
        mTvPicCount.text = "${picData.size}/$maxCount"
        // Only the slot right after the last picture stays visible as an add target, and only
        // while maxCount allows it. With one picture, slot 2 is hidden when maxCount is 1 and
        // shown when it is 3. Sizes above 3 match no branch and leave the views unchanged.
        when (picData.size) {
            0 -> {
                mIvPic1.visibility = View.VISIBLE
                mIvClose1.visibility = View.GONE
                mIvPic2.visibility = View.GONE
                mIvClose2.visibility = View.GONE
                mIvPic3.visibility = View.GONE
                mIvClose3.visibility = View.GONE

                // Resource id 0 clears the drawable, so a removed picture does not stay drawn in
                // its slot.
                mIvPic1.setImageResource(0)
                mIvPic2.setImageResource(0)
                mIvPic3.setImageResource(0)
            }
            1 -> {
                mIvPic1.visibility = View.VISIBLE
                mIvClose1.visibility = View.VISIBLE
                if (maxCount <= 1) {
                    mIvPic2.visibility = View.GONE
                } else {
                    mIvPic2.visibility = View.VISIBLE
                }
                mIvClose2.visibility = View.GONE
                mIvPic3.visibility = View.GONE
                mIvClose3.visibility = View.GONE

                UiExtensions.loadImage(mIvPic1, context, picData[0])
                mIvPic2.setImageResource(0)
                mIvPic3.setImageResource(0)
                mOnSelected?.invoke(picData)
            }
            2 -> {
                mIvPic1.visibility = View.VISIBLE
                mIvClose1.visibility = View.VISIBLE
                mIvPic2.visibility = View.VISIBLE
                mIvClose2.visibility = View.VISIBLE
                if (maxCount <= 2) {
                    mIvPic3.visibility = View.GONE
                } else {
                    mIvPic3.visibility = View.VISIBLE
                }
                mIvClose3.visibility = View.GONE

                UiExtensions.loadImage(mIvPic1, context, picData[0])
                UiExtensions.loadImage(mIvPic2, context, picData[1])
                mIvPic3.setImageResource(0)
                mOnSelected?.invoke(picData)
            }
            3 -> {
                mIvPic1.visibility = View.VISIBLE
                mIvClose1.visibility = View.VISIBLE
                mIvPic2.visibility = View.VISIBLE
                mIvClose2.visibility = View.VISIBLE
                mIvPic3.visibility = View.VISIBLE
                mIvClose3.visibility = View.VISIBLE

                UiExtensions.loadImage(mIvPic1, context, picData[0])
                UiExtensions.loadImage(mIvPic2, context, picData[1])
                UiExtensions.loadImage(mIvPic3, context, picData[2])
                mOnSelected?.invoke(picData)
            }
        }
    }

    // passing true hides the counter
    fun setCountVisible(visible:Boolean){
        mTvPicCount.visibility=if(visible)GONE else View.VISIBLE
    }

    fun initViews(context: Context) {
        inflate(context, R.layout.view_select_pic, this)

        // Removing by slot index shifts later pictures forward. With [a, b], closing slot 1 leaves
        // [b], which is redrawn in slot 1.
        ClickDebounce.setOnDebouncedClick(mIvClose1, true) {
            picData.removeAt(0)
            updateViews()
        }
        ClickDebounce.setOnDebouncedClick(mIvClose2, true) {
            picData.removeAt(1)
            updateViews()
        }
        ClickDebounce.setOnDebouncedClick(mIvClose3, true) {
            picData.removeAt(2)
            updateViews()
        }
        ClickDebounce.setOnDebouncedClick(mIvPic1, true) {
            if (picData.size == 0) {
                callPermissionListener(maxCount)
            } else {
                openPreview(0)
            }
        }
        // A slot that is the next free one requests picking with the remaining room. For example,
        // with maxCount 3 and one picture, it passes 3 - 1 = 2. Any other tap previews the picture
        // at that index.
        ClickDebounce.setOnDebouncedClick(mIvPic2, true) {
            if (picData.size == 1) {
                callPermissionListener(maxCount-1)
            } else {
                openPreview(1)
            }
        }
        ClickDebounce.setOnDebouncedClick(mIvPic3, true) {
            if (picData.size == 2) {
                callPermissionListener(maxCount-2)
            } else {
                openPreview(2)
            }
        }
    }

    fun setOnPermissionRequest(listener:(curCount:Int) -> Unit){
        mOnPermissionRequest=listener
    }

    // The new paths are appended to those already held. With close false, the first two close
    // buttons and picture views stop taking clicks; slot 3 is left as it was.
    fun addImages(urls: List<String>, close: Boolean) {
        picData.addAll(urls)
        updateViews()
        if (!close) {
            mIvClose1.isClickable = false
            mIvClose2.isClickable = false
            mIvPic1.isClickable = false
            mIvPic2.isClickable = false
        }
    }

    fun setFragmentManager(manager: FragmentManager) {
        mFragmentManager = manager
    }

    fun setImages(urls: List<String>) {
        addImages(urls, false)
    }

    fun setOnSelected(onSelected : ((result:List<String>) -> Unit)?){
        mOnSelected=onSelected
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    fun showPicDialog(curCount:Int) {
        val dialog = SelectPicDialog.SelectPicDialogBuilder()
                .setMaxCount(curCount)
                .setCallback {
                    it.forEach {
                        // Null or empty paths are dropped, and one redraw follows the whole batch.
                        if (!it.isNullOrEmpty()) {
                            picData.add(it)
                        }
                    }
                    updateViews()
                }
        dialog.show(mFragmentManager)
    }

}
