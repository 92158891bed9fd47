/*
 * Collects feedback text and optional pictures and submits them through FeedbackPresenter.
 * Selected pictures are uploaded and tracked in imageMap from local path to uploaded URL, which
 * onImageUploaded fills in as results arrive. submit then sends the remarks with the URLs uploaded
 * so far. Picking pictures first checks camera and, below Android 13, storage permissions,
 * explaining in a tip dialog before the presenter requests them. Taps outside a focused text field
 * drop its focus and keyboard.
 */
package com.lorrenia.tes.ui.mine

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import base.BaseMvpActivity
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.lorrenia.tes.R
import com.lorrenia.tes.ui.view.TipDialog
import ui.view.contract.CommonView
import kotlinx.android.synthetic.main.feedback_layout.*
import app.presenter.FeedbackPresenter
import app.rx.ClickDebounce
import app.rx.UiExtensions

class FeedbackActivity : BaseMvpActivity<CommonView, FeedbackPresenter>(), CommonView {

    private val maxLength = 500

    /**
     * Maps each selected local path to its uploaded URL, or to null while that upload is pending.
     * Each new selection replaces the whole map.
     */
    val imageMap = HashMap<String, String?>()

    override fun onPermissionDenied(neverAskAgain: Boolean) {

    }

    /**
     * Results for paths no longer in the map, such as from an earlier selection that was cleared,
     * are ignored rather than added.
     */
    override fun onImageUploaded(url: String?, path: String) {
        hideDialog()
        if (imageMap.containsKey(path)) {
            imageMap[path] = url
        }
    }

    override fun onStatus(position: Int) {

        mSelectPicLayout.showPicDialog(position)

    }

    private fun initSubmitButton() {

        // Empty remarks stop with a toast and no request. Otherwise pending uploads are left out:
        // with imageMap {a=u1, b=null}, imgs becomes the JSON array ["u1"].
        fun submit() {


            val remarks = mEtContent.text.toString()

            if (TextUtils.isEmpty(remarks)) {
                UiExtensions.showToast(this, "请输入反馈内容")
                return
            }

            HashMap<String, Any>().apply {
                this["imgs"] = Gson().toJson(imageMap.values.filterNotNull())

                this["remarks"] = remarks

                presenter.submitFeedback(this)
            }

        }

        ClickDebounce.setOnDebouncedClick(mBtnConfirm, true) { submit() }
    }

    private fun initListeners() {

        mEtContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Shows how many characters are left of maxLength, so 120 typed characters display
                // 380/500.
                val using = s?.toString()?.length ?: 0

                mTvInputCount.text = "${maxLength - using}/$maxLength"

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mSelectPicLayout.run {

            setFragmentManager(supportFragmentManager)

            setOnSelected { pics ->

                imageMap.clear()

                pics.forEach {

                    if (it.isNotEmpty()) {

                        showDialog("图片上传中...", true, true)
                        presenter.uploadImage(it)

                        imageMap[it] = null

                    }

                }

            }

            setOnPermissionRequest { position ->

                fun requestPermission() {
                    presenter.requestPermission(position, RxPermissions(this@FeedbackActivity))
                }

                // From Android 13 on the storage permissions are never granted, so only the
                // camera counts there.
                if (ContextCompat.checkSelfPermission(this@FeedbackActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && (ContextCompat.checkSelfPermission(this@FeedbackActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this@FeedbackActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                    // A needed permission is missing, so the user first sees an explanation
                    // dialog. Only its confirm button calls requestPermission, and cancelling does
                    // nothing further.
                    TipDialog.TipDialogBuilder()
                            .setTitle(resources.getString(R.string.force_access_title))
                            .setContent(resources.getString(R.string.force_access_content))
                            .setCancel("拒绝", null)
                            .setOk("同意") { requestPermission() }
                            .show(supportFragmentManager)

                } else {
                    // All needed permissions are already held, so the picture dialog opens
                    // directly for this position.
                    showPicDialog(position)
                }

            }

        }

    }

    /**
     * Instead of dismissing a loading indicator, this override shows a thank-you dialog whose
     * confirm button finishes the activity.
     */
    override fun hideLoading() {

        TipDialog.TipDialogBuilder()
                .setContent("感谢您的提交，\n后续工作人员会及时与您联系，\n请保持通话畅通")
                .setOk("确认") { finish() }
                .show(supportFragmentManager)

    }

    override fun getLayoutId(): Int {
        return R.layout.feedback_layout
    }

    override fun initUi() {

        initListeners()

        initSubmitButton()

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a press starting outside the focused EditText's global visible rectangle, compared
        // with the raw touch coordinates, clears the cursor, keyboard and focus.
        if (currentFocus != null && event.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.apply {
                if (this is EditText) {

                    val outRect = Rect()
                    this.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {

                        //使光标隐藏
                        this.setText(this.text.toString())
                        //隐藏输入框
                        (this@FeedbackActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(this.windowToken, 0)
                        //将焦点清除
                        this.clearFocus()

                    }

                }
            }

        }
        // The event is always passed on, so the tap still reaches whatever view was pressed.
        return super.dispatchTouchEvent(event)
    }

    override fun initView() {
        buildComponent().injectFeedbackActivity(this)
    }

}
