/*
 * Runs a company application form in two modes chosen by an intent flag: an editable new
 * application and a read-only view of stored company details. In new mode it loads the province,
 * city and district lists and the mark lists from the presenter, wires the pickers and picture
 * uploads, and on confirm builds a request map from the form fields and the state the pickers
 * stored. In read-only mode it disables every item and fills them from the company the presenter
 * returns. Results come back through the view callbacks (onAddressList, showMarks,
 * onImageUploaded, showCompanyInfo), which update the shared lists, picker and maps.
 */
package com.lorrenia.tes.ui.mine

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import base.BaseMvpActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.lorrenia.tes.R
import com.lorrenia.tes.model.bean.AddressBean
import com.lorrenia.tes.model.bean.ApplyInCheck
import com.lorrenia.tes.model.bean.CompanyInfoBean
import com.lorrenia.tes.model.bean.MarkBean
import com.lorrenia.tes.model.bean.SubmitApplyBean
import com.lorrenia.tes.ui.main.MainActivity
import com.lorrenia.tes.ui.view.CommonSelectDialog
import com.lorrenia.tes.ui.view.ItemLayout
import com.lorrenia.tes.ui.view.SelectPicLayout
import com.lorrenia.tes.ui.view.TipDialog
import com.lorrenia.tes.ui.view.ToolBarLayout
import app.constant.IntentKeys
import ui.view.contract.MerchantView
import app.rx.ClickDebounce
import app.rx.UiExtensions
import app.presenter.ApplyPresenter
import com.bigkoo.pickerview.view.OptionsPickerView
import app.widget.ToastHelper

/**
 * 企业信息（VIP申请表单）Activity
 */
class SeniorVipApplyActivity : BaseMvpActivity<MerchantView, ApplyPresenter>(), MerchantView {

    // region 状态字段
    var cooperate = 0 // 是否合作，0-否，1-是
    /**
     * The three picker indices are 1-based list positions, with 0 meaning nothing chosen; submit
     * sends them as fzlb, fgdw and nldw.
     */
    var clothingTypeIndex = 0
    var styleIndex = 0
    var ageIndex = 0
    /**
     * initialCompany comes from the intent and only prefills new applications; currentCompany is
     * what the presenter returned, kept so showMarks can relabel items when its lists arrive
     * later.
     */
    private var initialCompany: CompanyInfoBean? = null
    private var currentCompany: CompanyInfoBean? = null

    /**
     * Stays null until initCityPicker runs, which happens only in new-apply mode, so every use
     * goes through a safe call.
     */
    private var cityPicker: OptionsPickerView<AddressBean>? = null
    /**
     * These hold the last province and city column seen by the change listener, so it can tell
     * which column moved and reload only the level below it.
     */
    private var provinceIndex = 0
    private var cityIndex = 0

    /**
     * These strings are sent to selectByMark and matched again in showMarks to tell which list a
     * result belongs to.
     */
    private val clothingTag = "ClothingCategory"
    private val styleTag = "StylePositioning"
    private val ageTag = "AgePositioning"

    // 类型 企业/个体
    var typeName: String = ""
    /**
     * Maps the displayed type label to the companyType value sent on submit; a HashMap, so its key
     * order is not insertion order.
     */
    val typeMap: HashMap<String, Int> = hashMapOf(
        "企业" to 1,
        "个体工商户" to 2
    )

    /**
     * Built-in defaults that showMarks replaces with the names from the server once each mark list
     * loads.
     */
    var ageList: List<String> = listOf("25岁以下", "25岁-35岁", "35岁-45岁", "45岁以上")
        private set
    var styleList: List<String> = listOf("街头", "休闲", "商务", "户外运动")
        private set
    var clothingList: List<String> = listOf("女装", "男装", "童装")
        private set

    var clothingName = ""
    var styleName = ""
    var ageName = ""
    // endregion

    var submitBean = SubmitApplyBean()
        private set
    /**
     * Set only by the city picker callback to the chosen district's code; null when no district
     * was available.
     */
    var areaCode: String? = ""
        private set
    /**
     * Keys are local picture paths, values the uploaded URLs, with null while an upload is still
     * pending.
     */
    val picMap = hashMapOf<String, String?>()

    /**
     * Read from the intent in initUi; defaults to true when the extra is missing.
     */
    private var isNewApply = true

    /**
     * These lists are handed to the picker by setNPicker and are cleared and refilled in place by
     * onAddressList.
     */
    private val provinceList = arrayListOf<AddressBean>()
    private val cityList = arrayListOf<AddressBean>()
    private val districtList = arrayListOf<AddressBean>()

    /**
     * 初始化表单项监听器
     * 处理地区选择器的显示、各选择列表的弹出与申请提交逻辑
     */
    private fun initListeners() {


        // The picture layout gets the fragment manager before any of its dialogs can be shown.
        val mSelectPicLayout = findViewCached(R.id.mSelectPicLayout) as SelectPicLayout
        // 设置FragmentManager
        mSelectPicLayout.setFragmentManager(supportFragmentManager)


        // 地区选择器
        val mItemArea = findViewCached(R.id.mItemArea) as ItemLayout
        // The area item only opens the picker; areaCode is stored by the picker's own callback.
        ClickDebounce.setOnDebouncedClick(mItemArea, true) {
            showCityPicker()
        }

        // 年龄选择器
        val mItemAge = findViewCached(R.id.mItemAge) as ItemLayout
        // Each selector hides the soft keyboard first and preselects the current label so the
        // dialog opens on it.
        ClickDebounce.setOnDebouncedClick(mItemAge, true) {
            hideKeyboard()
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(ageName)
                .setItems(ageList)
                .setOnItemSelected { content, position ->
                    ageName = content
                    // Stored 1-based, so the first entry gives 1 and 0 stays free for none;
                    // showCompanyInfo undoes this with nldw - 1.
                    ageIndex = position + 1
                    (findViewCached(R.id.mItemAge) as ItemLayout).setTextContent(ageName)
                }
                .show(supportFragmentManager)
        }

        // 风格定位选择
        val mItemStyle = findViewCached(R.id.mItemStyle) as ItemLayout
        ClickDebounce.setOnDebouncedClick(mItemStyle, true) {
            hideKeyboard()
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(styleName)
                .setItems(styleList)
                .setOnItemSelected { content, position ->
                    styleName = content
                    styleIndex = position + 1
                    (findViewCached(R.id.mItemStyle) as ItemLayout).setTextContent(styleName)
                }
                .show(supportFragmentManager)
        }

        // 服装类别选择
        val mItemClothingType = findViewCached(R.id.mItemClothingType) as ItemLayout
        ClickDebounce.setOnDebouncedClick(mItemClothingType, true) {
            hideKeyboard()
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(clothingName)
                .setItems(clothingList)
                .setOnItemSelected { content, position ->
                    clothingName = content
                    clothingTypeIndex = position + 1
                    (findViewCached(R.id.mItemClothingType) as ItemLayout).setTextContent(clothingName)
                }
                .show(supportFragmentManager)
        }

        // 是否合作选择
        val mItemIsCooperate = findViewCached(R.id.mItemIsCooperate) as ItemLayout
        // The "否" and "是" positions map straight to 0 and 1, so cooperate takes the position
        // itself.
        ClickDebounce.setOnDebouncedClick(mItemIsCooperate, true) {
            hideKeyboard()
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(if (cooperate == 0) "否" else "是")
                .setItems(listOf("否","是"))
                .setOnItemSelected { content, position ->
                    cooperate = position
                    (findViewCached(R.id.mItemIsCooperate) as ItemLayout).setTextContent(content)
                }
                .show(supportFragmentManager)
        }

        // 申请类型（企业/个体）选择
        val mItemType = findViewCached(R.id.mItemType) as ItemLayout
        ClickDebounce.setOnDebouncedClick(mItemType, true) {
            hideKeyboard()
            // The choices come from typeMap keys in HashMap iteration order, so only the label is
            // kept and the position is not used.
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(typeName)
                .setItems(typeMap.map { it.key })
                .setOnItemSelected { content, position ->
                    typeName = content
                    (findViewCached(R.id.mItemType) as ItemLayout).setTextContent(typeName)
                }
                .show(supportFragmentManager)
        }

        // 提交按钮
        val mBtnConfirm = findViewCached(R.id.mBtnConfirm) as TextView
        // Fields are read in order and written into submitBean as they go; the first empty
        // required field (customer name, contact, contact phone) shows a toast and stops, leaving
        // earlier fields already written.
        ClickDebounce.setOnDebouncedClick(mBtnConfirm, true) {
            val customerName = (findViewCached(R.id.mItemCustomerName) as ItemLayout).getEditContent()
            if (customerName.isEmpty()) {
                ToastHelper.companion.show("客户名称不能为空！")
                return@setOnDebouncedClick
            } else {
                // Only the three required fields are checked; the credit code, phone, address and
                // duty may be empty strings.
                submitBean.companyName = customerName
            }

            // 统一社会信用代码
            val mItemCode = findViewCached(R.id.mItemCode) as ItemLayout
            val creditCode = mItemCode.getEditContent()
            submitBean.companyCode = creditCode

            //联系电话
            val mItemContactsTel = findViewCached(R.id.mItemContactsTel) as ItemLayout
            val contactsTel = mItemContactsTel.getEditContent()
            submitBean.tel = contactsTel


            // 地区
            val mItemArea = findViewCached(R.id.mItemArea) as ItemLayout
            mItemArea.getContentStr()
            // Takes the district code stored by the picker, not the displayed area text.
            submitBean.areaCode = areaCode


            //详细地址
            val mItemAddress = findViewCached(R.id.mItemAddress) as ItemLayout
            val address = mItemAddress.getEditContent()
            submitBean.address = address

            //联系人
            val mItemContacts = findViewCached(R.id.mItemContacts) as ItemLayout
            val contacts = mItemContacts.getEditContent()
            if (contacts.isEmpty()) {
                ToastHelper.companion.show("联系人不能为空！")
                return@setOnDebouncedClick
            } else {
                submitBean.contactName = contacts
            }

            //联系人手机号码
            val mItemContactsPhone = findViewCached(R.id.mItemContactsPhone) as ItemLayout
            val contactsPhone = mItemContactsPhone.getEditContent()
            if (contactsPhone.isEmpty()) {
                ToastHelper.companion.show("联系人手机号码不能为空！")
                return@setOnDebouncedClick
            } else {
                submitBean.contactMobile = contactsPhone
            }

            //联系人职务
            val mItemDuty = findViewCached(R.id.mItemDuty) as ItemLayout
            val duty = mItemDuty.getEditContent()
            submitBean.duty = duty

            //是否合作
            submitBean.isCooperate = cooperate

            //服装类别
            val mItemClothingType = findViewCached(R.id.mItemClothingType) as ItemLayout
            mItemClothingType.getContentStr()
            submitBean.fzlb = clothingTypeIndex

            //风格定位
            val mItemStyle = findViewCached(R.id.mItemStyle) as ItemLayout
            mItemStyle.getContentStr()
            submitBean.fgdw = styleIndex

            //年龄定位
            val mItemAge = findViewCached(R.id.mItemAge) as ItemLayout
            mItemAge.getContentStr()
            submitBean.nldw = ageIndex

            //图片信息
            val mSelectPicLayout = findViewCached(R.id.mSelectPicLayout) as SelectPicLayout
            mSelectPicLayout.getData()
            // Values are joined in HashMap order, not in picking order. An entry with no result
            // yet holds null and is skipped.
            submitBean.yyzz = picMap.values.filterNotNull().joinToString(", ")

            // The map is sent as a whole; companyType is looked up from the current label, e.g.
            // "个体工商户" gives 2, and would be null for a label not in typeMap.
            presenter.submitApply(HashMap<String, Any?>().apply {
                // The grade key is sent as the literal 2 whatever submitBean.grade holds.
                put("grade", 2)
                put("companyType", typeMap[typeName])
                put("companyName", submitBean.companyName)
                put("contactName", submitBean.contactName)
                put("contactMobile", submitBean.contactMobile)
                put("companyCode", submitBean.companyCode)
                put("yyzz", submitBean.yyzz)
                put("duty", submitBean.duty)
                put("tel", submitBean.tel)

                put("areaCode", submitBean.areaCode)
                put("address", submitBean.address)
                put("isCooperate", submitBean.isCooperate)
                put("fzlb", submitBean.fzlb)
                put("fgdw", submitBean.fgdw)
                put("nldw", submitBean.nldw)
                // These two keys are always sent as empty strings.
                put("jdCode", "")
                put("companyMemberType", "")
            })
        }

        // Opens MainActivity with an empty bundle.
        val mTv2Main = findViewCached(R.id.mTv2Main) as TextView
        ClickDebounce.setOnDebouncedClick(mTv2Main, true) {
            UiExtensions.launchActivity(this, MainActivity::class.java, Bundle())
        }

    }

    /**
     * 初始化城市选择器（省市区）
     */
    private fun initCityPicker() {
        // The callback receives the three column positions; each text is read only when its list
        // is non-empty, and the pieces are joined with single spaces, e.g. province, city and
        // district names give "P C D".
        cityPicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { op1: Int, op2: Int, op3: Int, _: View? ->
            val opt1tx: String = if (provinceList.size > 0) provinceList[op1].pickerViewText else ""
            val opt2tx: String = if (cityList.size > 0) cityList[op2].pickerViewText else ""
            val opt3tx = if (districtList.size > 0) districtList[op3].pickerViewText else ""
            val tx = "$opt1tx $opt2tx $opt3tx"
            val mItemArea = findViewCached(R.id.mItemArea) as ItemLayout
            mItemArea.setTextContent(tx)
            // The area code is always taken from the district column (null with no districts); the
            // province and city codes are not stored.
            areaCode = districtList.getOrNull(op3)?.code

        }
            .setTitleText("请选择城市")
            .setTitleSize(16)
            .setDividerColor(Color.BLACK)
            .setSubmitText("确认")
            .setSubmitColor(Color.parseColor("#405AE3"))
            .setCancelText("取消")
            .setCancelColor(Color.parseColor("#999999"))
            .setSubCalSize(16)
            .isCenterLabel(true)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(16)
            .setLineSpacingMultiplier(3f)
            .isAlphaGradient(true)
            .setItemVisibleCount(7)
            .setOptionsSelectChangeListener { op1: Int, op2: Int, op3: Int ->
                if (provinceIndex != op1) {
                    // A province change takes priority: when both columns moved, only the cities
                    // of the new province are requested, and their reply resets the city column to
                    // 0.
                    presenter.searchAddressList(0, provinceList[op1].code ?: "")
                } else if (cityIndex != op2) {
                    // A city change alone requests the districts of the newly chosen city.
                    presenter.searchAddressList(0, cityList[op2].code ?: "")
                }
                // Both indices are stored after every change so the next event compares with the
                // current position.
                provinceIndex = op1
                cityIndex = op2
            }
            .build()
    }

    /**
     * 按传入的公司信息设置企业信息项的默认值（公司名称、统一社会信用代码）
     * 仅在新申请&&存在公司信息时使用
     */
    private fun fillInitialCompany() {


        // Does nothing when no company was passed; otherwise the name and credit code are locked
        // and filled from it.
        initialCompany?.let {
            // 新申请模式：设置公司名称和统一社会信用代码（默认不可修改）
            val mItemCustomerName = findViewCached(R.id.mItemCustomerName) as ItemLayout
            mItemCustomerName.setEditable(false)
            val mItemCode = findViewCached(R.id.mItemCode) as ItemLayout
            mItemCode.setEditable(false)

            (findViewCached(R.id.mItemCustomerName) as ItemLayout).setEditContent(it.name.toString())
            (findViewCached(R.id.mItemCode) as ItemLayout).setEditContent(it.code.toString())
        }
    }

    /**
     * 设置详情模式（只读展示，不可编辑）
     */
    private fun setReadOnly() {
        // 设置所有 Item 为不可编辑
        val mItemType = findViewCached(R.id.mItemType) as ItemLayout
        // Every form item is made non-editable and then has its hint hidden; the saler name item
        // and picture layout are not touched here.
        mItemType.setEditable(false)
        val mItemCustomerName = findViewCached(R.id.mItemCustomerName) as ItemLayout
        mItemCustomerName.setEditable(false)
        val mItemCode = findViewCached(R.id.mItemCode) as ItemLayout
        mItemCode.setEditable(false)
        val mItemContactsTel = findViewCached(R.id.mItemContactsTel) as ItemLayout
        mItemContactsTel.setEditable(false)
        val mItemArea = findViewCached(R.id.mItemArea) as ItemLayout
        mItemArea.setEditable(false)
        val mItemAddress = findViewCached(R.id.mItemAddress) as ItemLayout
        mItemAddress.setEditable(false)
        val mItemContacts = findViewCached(R.id.mItemContacts) as ItemLayout
        mItemContacts.setEditable(false)
        val mItemContactsPhone = findViewCached(R.id.mItemContactsPhone) as ItemLayout
        mItemContactsPhone.setEditable(false)
        val mItemDuty = findViewCached(R.id.mItemDuty) as ItemLayout
        mItemDuty.setEditable(false)
        val mItemIsCooperate = findViewCached(R.id.mItemIsCooperate) as ItemLayout
        mItemIsCooperate.setEditable(false)
        val mItemClothingType = findViewCached(R.id.mItemClothingType) as ItemLayout
        mItemClothingType.setEditable(false)
        val mItemStyle = findViewCached(R.id.mItemStyle) as ItemLayout
        mItemStyle.setEditable(false)
        val mItemAge = findViewCached(R.id.mItemAge) as ItemLayout
        mItemAge.setEditable(false)

        mItemType.setHintVisible(false)
        mItemCustomerName.setHintVisible(false)
        mItemCode.setHintVisible(false)
        mItemContactsTel.setHintVisible(false)
        mItemArea.setHintVisible(false)
        mItemAddress.setHintVisible(false)
        mItemContacts.setHintVisible(false)
        mItemContactsPhone.setHintVisible(false)
        mItemDuty.setHintVisible(false)
        mItemIsCooperate.setHintVisible(false)
        mItemClothingType.setHintVisible(false)
        mItemStyle.setHintVisible(false)
        mItemAge.setHintVisible(false)
    }

    /**
     * 填充企业信息数据
     */
    override fun showCompanyInfo(company: CompanyInfoBean?) {
        (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).setCountVisible(true)
        // Stored before filling so that mark lists loading afterwards can relabel the positioning
        // items from it.
        currentCompany = company
        company?.let {
            // 填充申请类型
            val mItemType = findViewCached(R.id.mItemType) as ItemLayout
            // A grade of 1 shows the individual label and any other value shows the company label.
            mItemType.setTextContent(if (it.grade == 1) "个体户" else "企业")

            // 填充公司名称
            val mItemCustomerName = findViewCached(R.id.mItemCustomerName) as ItemLayout
            mItemCustomerName.setTextContent(it.name ?: "")

            // 填充统一社会信用代码
            val mItemCode = findViewCached(R.id.mItemCode) as ItemLayout
            mItemCode.setTextContent(it.code ?: "")

            // 填充联系电话
            val mItemContactsTel = findViewCached(R.id.mItemContactsTel) as ItemLayout
            mItemContactsTel.setTextContent(it.tel ?: "")

            // 填充地区
            val mItemArea = findViewCached(R.id.mItemArea) as ItemLayout
            // The three parts are concatenated without separators, unlike the space-joined text
            // the city picker writes.
            mItemArea.setTextContent("${it.province ?: ""}${it.city ?: ""}${it.district ?: ""}")

            // 填充详细地址
            val mItemAddress = findViewCached(R.id.mItemAddress) as ItemLayout
            mItemAddress.setTextContent(it.address ?: "")

            // 填充联系人
            val mItemContacts = findViewCached(R.id.mItemContacts) as ItemLayout
            mItemContacts.setTextContent(it.lxr ?: "")

            // 填充联系人手机号
            val mItemContactsPhone = findViewCached(R.id.mItemContactsPhone) as ItemLayout
            mItemContactsPhone.setTextContent(it.phone ?: "")

            // 填充联系人职务
            val mItemDuty = findViewCached(R.id.mItemDuty) as ItemLayout
            mItemDuty.setTextContent(it.duty ?: "")

            // 填充是否合作
            val mItemIsCooperate = findViewCached(R.id.mItemIsCooperate) as ItemLayout
            mItemIsCooperate.setTextContent(if (it.isCooperate == 1) "是" else "否")

            // 填充服装类别
            if (it.fzlb >= 1) {
                (findViewCached(R.id.mItemClothingType) as ItemLayout).setTextContent(clothingList.get(it.fzlb - 1))
            }
            // 填充风格定位
            if (it.fgdw >= 1) {
                (findViewCached(R.id.mItemStyle) as ItemLayout).setTextContent(styleList.get(it.fgdw - 1))
            }
            // 填充年龄定位
            if (it.nldw >= 1) {
                (findViewCached(R.id.mItemAge) as ItemLayout).setTextContent(ageList.get(it.nldw - 1))
            }

            // 设置图片
            if (!it.yyzz.isNullOrEmpty()) {
                // Pictures are shown only when the stored string is non-empty.
                val mSelectPicLayout = findViewCached(R.id.mSelectPicLayout) as SelectPicLayout
                // The stored string is split on ", ", the separator submit joins with.
                mSelectPicLayout.setImages(it.yyzz!!.split(", "))
            }

            // The saler name item is only made visible in read-only mode.
            val mItemSalerName = findViewCached(R.id.mItemSalerName) as ItemLayout
            mItemSalerName.setTextContent(it.salerName ?: "")
        }
    }

    /**
     * The lists are set again on every open because address replies may arrive before the picker
     * is built, when their own setNPicker calls do nothing.
     */
    private fun showCityPicker() {
        hideKeyboard()

        cityPicker?.setNPicker(provinceList, cityList, districtList)
        cityPicker?.show()
    }

    /**
     * Does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        currentFocus?.let { view ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onApplyFinished() {
        TODO("Not yet implemented")
    }

    /**
     * Layout shared by both the new-apply and read-only modes.
     */
    override fun getLayoutId(): Int = R.layout.activity_senior_vip_apply

    /**
     * Mark lists are requested in both modes; the remaining setup splits on isNewApply.
     */
    override fun initUi() {
        // 获取传入参数
        isNewApply = intent.getBooleanExtra(IntentKeys.INSTANCE.none, true)
        initialCompany = intent.getSerializableExtra(IntentKeys.INSTANCE.data) as CompanyInfoBean?

        // 统一初始化：加载类目数据
        presenter.selectByMark(clothingTag)
        presenter.selectByMark(styleTag)
        presenter.selectByMark(ageTag)

        // In new mode the province list load starts here, and the listeners and picker are set up
        // after it, so early address replies only fill the shared lists.
        if (isNewApply) {
            // 新申请模式
            presenter.loadApplyCheck()

            //加载省市区列表
            presenter.searchAddressList(1, "")
            // region 默认值初始化
            val types = typeMap.keys // 获取所有 key
            // Picks the first key in HashMap iteration order as the default type and shows it.
            typeName = types.first()
            (findViewCached(R.id.mItemType) as ItemLayout).setTextContent(typeName)
            // endregion

            // 初始化图片选择控件
            val mSelectPicLayout = findViewCached(R.id.mSelectPicLayout) as SelectPicLayout
            // Each new selection clears earlier results; every non-empty path gets a null
            // placeholder and its own upload, and a progress dialog is shown once per path.
            mSelectPicLayout.setOnSelected { items ->
                picMap.clear()
                items.forEach { item ->
                    if (item.isNotEmpty()) {
                        showDialog("图片上传中...", true, true)
                        presenter.uploadImage(item)
                        picMap[item] = null
                    }
                }
            }
            // The consent dialog appears when the camera, or below Android 13 read or write
            // storage, is ungranted (from Android 13 on storage is never granted). Otherwise the
            // picker opens directly.
            mSelectPicLayout.setOnPermissionRequest { type ->
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                ) {
                    TipDialog.TipDialogBuilder()
                        .setTitle(this.resources.getString(R.string.permission_must_title))
                        .setContent(this.resources.getString(R.string.permission_must_summary))
                        .setCancel("拒绝", null)
                        .setOk("同意") {
                            // On consent the presenter asks for the camera and storage permissions
                            // with the requested media type.
                            presenter.requestCameraAndStorage(type, RxPermissions(this))
                        }
                        .show(supportFragmentManager)
                } else {
                    (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).showPicDialog(type)
                }
            }

            // 填充企业信息（如果有）
            fillInitialCompany()
            // 初始化Item监听
            initListeners()

            // 初始化城市选择器
            initCityPicker()


            // Set only in new-apply mode; the request map uses its own grade value.
            submitBean.grade = 1
        } else {
            // 详情模式：只读展示
            setReadOnly()
            // The read-only form is filled later by showCompanyInfo; the confirm button is hidden
            // so no submit can start.
            presenter.loadCompanyInfo()

            // 显示销售员信息
            (findViewCached(R.id.mItemSalerName) as ItemLayout).visibility = View.VISIBLE
            (findViewCached(R.id.mBtnConfirm) as TextView).visibility = View.GONE
            (findViewCached(R.id.mToolBarLayout) as ToolBarLayout).setTextTitle("企业信息")
        }
    }

    /**
     * Swaps the form container for the success container.
     */
    override fun showApplySuccess() {
        (findViewCached(R.id.mLayoutContent) as ConstraintLayout).visibility = View.GONE
        (findViewCached(R.id.mLayoutSuccess) as ConstraintLayout).visibility = View.VISIBLE
    }

    override fun onPermissionDenied(neverAskAgain: Boolean) {}

    /**
     * Each reply closes the progress dialog, whether or not its path is still awaited.
     */
    override fun onImageUploaded(url: String?, path: String) {
        hideDialog()
        // The path is the one passed to uploadImage. Only paths already in picMap are recorded,
        // so answers to other requests do not add entries.
        if (picMap.containsKey(path)) {
            picMap[path] = url
        }
    }

    /**
     * Opens the picture dialog for the media type the presenter reports.
     */
    override fun onStatus(mediaType: Int) {
        (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).showPicDialog(mediaType)
    }

    override fun initView() {
        // Dependencies are injected through the component before the UI is set up.
        buildComponent().injectSeniorVipApplyActivity(this)
    }
    /**
     * A null list is ignored; level 1 means provinces, and any other level is told apart by the
     * parent code's length.
     */
    override fun onAddressList(level: Int, parentCode: String, addressList: List<AddressBean>?) {
        addressList?.let {
            val presenter = presenter
            when (level) {
                1 -> {
                    provinceList.clear()
                    provinceList.addAll(it)

                    // Loading provinces immediately chains a request for the first province's
                    // cities, which in turn chains its districts.
                    if (it.isNotEmpty()) {
                        presenter.searchAddressList(0, it[0].code ?: "")
                    }
                }
                else -> {
                    // A two-character parent code is taken as a province, so the reply fills the
                    // city column; an empty reply falls through to the district branch and empties
                    // districtList.
                    if (parentCode.length == 2 && it.isNotEmpty()) {
                        cityList.clear()
                        cityList.addAll(it)
                        cityPicker?.setNPicker(provinceList, cityList, districtList)
                        // The city column goes back to 0 and cityIndex follows, so the listener
                        // compares against the reset position.
                        cityPicker?.setSelectOptions(provinceIndex, 0, 0)
                        cityIndex = 0
                        // The districts of the first city are requested so the third column
                        // matches the new city list.
                        presenter.searchAddressList(0, it[0].code ?: "")
                    } else {
                        districtList.clear()
                        districtList.addAll(it)
                        cityPicker?.setNPicker(provinceList, cityList, districtList)
                        // Only the district column is reset; the province and city selections are
                        // kept.
                        cityPicker?.setSelectOptions(provinceIndex, cityIndex, 0)
                    }
                }
            }

        }
    }

    /**
     * Found views are cached by id; when findViewById returns null, the return inside the lambda
     * leaves the method without caching, so a later call looks again.
     */
    private fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Each reply replaces the matching list with the mark names; if company details already
     * arrived, the matching item is relabelled from the new list using the stored 1-based value.
     */
    override fun showMarks(markList: List<MarkBean>?, markCode: String) {
        when (markCode) {
            clothingTag -> {
                clothingList = markList?.map { it.name }!!
                currentCompany?.let {
                    // A value of 0 leaves the item as it is.
                    if (it.fzlb >=1) {
                        (findViewCached(R.id.mItemClothingType) as ItemLayout).setTextContent(clothingList[it.fzlb - 1])
                    }
                }
            }
            styleTag -> {
                styleList = markList?.map { it.name }!!
                currentCompany?.let {
                    if (it.fgdw>=1) {
                        (findViewCached(R.id.mItemStyle) as ItemLayout).setTextContent(styleList[it.fgdw - 1])
                    }
                }
            }
            ageTag -> {
                ageList = markList?.map { it.name }!!
                currentCompany?.let {
                    if (it.nldw>=1) {
                        (findViewCached(R.id.mItemAge) as ItemLayout).setTextContent(ageList[it.nldw - 1])
                    }
                }
            }
        }
    }

    override fun showAddressName(addressName: String?) {}

    override fun showApplyCheck(check: ApplyInCheck?) {}

}
