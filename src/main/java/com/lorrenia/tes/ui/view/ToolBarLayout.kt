/*
 * A title bar that inflates view_toolbar and configures it once from XML attributes. These set the
 * back arrow style and visibility, the background, the title text, color, size and weight, up to
 * two function icons, a status bar spacer and a bottom line. By default the back arrow finishes
 * the hosting AppCompatActivity; setArrowListener replaces that, and the function icons get their
 * handlers through their own setters.
 */
package com.lorrenia.tes.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.lorrenia.tes.R
import kotlinx.android.synthetic.main.view_toolbar.view.*
import statusbar.StatusBarUtils

class ToolBarLayout : RelativeLayout {

    /**
     * This delegates with defStyleAttr 0, so inflation from XML goes through the three-argument
     * constructor, which inflates the layout before reading attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
        attrs?.let { applyAttributes(it) }
    }

    var mOnClickListener: View.OnClickListener? = null

    fun initViews(context: Context) {
        inflate(context, R.layout.view_toolbar, this)
    }

    /**
     * tbBlackArrow, true by default, picks both the arrow icon and the fallback title color: the
     * black arrow with the dark title color, or the white arrow with white.
     */
    @SuppressLint("SetTextI18n")
    fun applyAttributes(attrs: AttributeSet) {
        val options = context.obtainStyledAttributes(attrs, R.styleable.ToolBarLayout)
        var leftSrc: Int
        var statusColor: Int
        if (options.getBoolean(R.styleable.ToolBarLayout_tbBlackArrow, true)) {
            leftSrc = R.mipmap.ic_toolbar_back_black
            statusColor = resources.getColor(R.color.toolbar_title_dark)
        } else {
            leftSrc = R.mipmap.ic_toolbar_back_white
            statusColor = resources.getColor(R.color.white)
        }
        // The background defaults to white and is applied to mLayoutTitle, not to the whole
        // layout.
        val blockColor = options.getColor(R.styleable.ToolBarLayout_tbBackground, resources.getColor(R.color.white))
        mLayoutTitle.setBackgroundColor(blockColor)

        val showLeft = options.getBoolean(R.styleable.ToolBarLayout_tbShowBack, true)
        mIvArrow.visibility = if (showLeft) View.VISIBLE else View.GONE
        mIvArrow.setImageResource(leftSrc)
        // This is kept in mOnClickListener so the current arrow handler can be read. It does
        // nothing when the context is not an AppCompatActivity.
        mOnClickListener = View.OnClickListener {
            val ctx = context
            if (ctx is AppCompatActivity) {
                ctx.finish()
            }
        }
        mIvArrow.setOnClickListener(mOnClickListener)

        val isBold = options.getBoolean(R.styleable.ToolBarLayout_tbTitleBold, false)
        val title = options.getString(R.styleable.ToolBarLayout_tbTitle)
        //标题颜色
        val titleColor = options.getColor(R.styleable.ToolBarLayout_tbTitleColor, statusColor)
        //标题字体大小
        val textSize = options.getDimension(R.styleable.ToolBarLayout_tbTitleSize, 0f)
        // tbTitleSize is read as a pixel dimension, with 0 meaning unset, so the layout's own text
        // size stays unless the attribute is given.
        if (textSize != 0f) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (isBold) {
            mTvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        mTvTitle.setTextColor(titleColor)
        title?.let {
            mTvTitle.text = title
        }

        // A resource id of 0 means no icon was given, so the view is hidden. The secondary icon
        // below follows the same rule.
        val funSrc = options.getResourceId(R.styleable.ToolBarLayout_tbFunSrc, 0)
        if (funSrc != 0) {
            mIvFun.visibility = View.VISIBLE
            mIvFun.setImageResource(funSrc)
        } else {
            mIvFun.visibility = View.GONE
        }

        val funSrcSecondary = options.getResourceId(R.styleable.ToolBarLayout_tbSecondaryFunSrc, 0)
        if (funSrcSecondary != 0) {
            mIvSecondaryFun.visibility = View.VISIBLE
            mIvSecondaryFun.setImageResource(funSrcSecondary)
        } else {
            mIvSecondaryFun.visibility = View.GONE
        }

        // The spacer takes the status bar height reported by StatusBarUtils.
        val lp = mViewStatusBlock.layoutParams
        lp.height = StatusBarUtils.getStatusBarHeight(context)
        mViewStatusBlock.layoutParams = lp

        // The bottom divider shows unless tbShowLine is false.
        val showLine = options.getBoolean(R.styleable.ToolBarLayout_tbShowLine, true)
        mLineBot.visibility = if (!showLine) View.GONE else View.VISIBLE
        options.recycle()

    }

    fun setTextTitle(title: String) {
        mTvTitle.text = title
    }

    val titleStr: String
        get() = mTvTitle.text.toString()

    /**
     * This replaces the default finish behavior. Passing null leaves the arrow without a handler.
     */
    fun setArrowListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
        mIvArrow.setOnClickListener(mOnClickListener)
    }

    fun setFuncClickListener(listener: View.OnClickListener?) {
        mIvFun.setOnClickListener(listener)
    }

    fun setSecondaryFuncClickListener(listener: View.OnClickListener?) {
        mIvSecondaryFun.setOnClickListener(listener)
    }

    fun setLeftIcon(drawable: Int) {
        mIvArrow.setImageResource(drawable)
    }
}
