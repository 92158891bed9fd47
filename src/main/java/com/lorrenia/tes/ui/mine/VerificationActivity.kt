/*
 * Reviews one customer application passed in through the intent, lets staff edit it, and sends the
 * result to the presenter as an audit map. initUi reads the ApplyInfo, shows or hides fields by
 * grade, fills the views, and then asks the presenter for three option lists and the province
 * list. The answers come back through the MerchantView callbacks (showMarks, onAddressList,
 * showAddressName, onImageUploaded), which refresh the option lists, the picker's three address
 * lists and picMap. The selection dialogs write into applyInfo or into the index fields, and the
 * confirm button checks the inputs in a fixed order, copies them into applyInfo and submits.
 */
package com.lorrenia.tes.ui.mine

import android.graphics.Color
import android.util.Log
import android.view.View
import base.BaseMvpActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lorrenia.tes.R
import com.lorrenia.tes.model.bean.AddressBean
import com.lorrenia.tes.model.bean.ApplyInCheck
import com.lorrenia.tes.model.bean.ApplyInfo
import com.lorrenia.tes.model.bean.CompanyInfoBean
import com.lorrenia.tes.model.bean.MarkBean
import com.lorrenia.tes.model.bean.SubmitApplyBean
import com.lorrenia.tes.ui.main.MainActivity
import com.lorrenia.tes.ui.view.CommonSelectDialog
import com.lorrenia.tes.ui.view.ItemLayout
import com.lorrenia.tes.ui.view.SelectPicLayout
import com.youth.banner.util.LogUtils
import app.constant.IntentKeys
import ui.view.contract.MerchantView
import app.rx.ClickDebounce
import app.rx.UiExtensions
import kotlinx.android.synthetic.main.activity_verification.*
import app.presenter.ApplyPresenter
import app.widget.ToastHelper

/**
 * Level passed for the first address query. onAddressList compares against it to tell the province
 * answer apart from the city and district answers, which are requested with level 0.
 */
private const val provinceLevel = 1

/**
 * 客户资料审核
 */
class VerificationActivity : BaseMvpActivity<MerchantView, ApplyPresenter>(), MerchantView {

    /**
     * Assigned in initUi before any other method here reads it. The dialogs and the confirm
     * handler change it in place, and its fields become the submitted map.
     */
    lateinit var applyInfo: ApplyInfo
    private var cityPicker: OptionsPickerView<AddressBean>? = null
    /**
     * Last wheel positions seen by the picker's change listener. They are compared with the next
     * positions to find which wheel moved, and reused by setSelectOptions in onAddressList.
     */
    private var provinceIndex: Int = 0
    private var cityIndex: Int = 0
    /**
     * These hold 1-based positions from the dialogs, and 0 means nothing was picked yet. The
     * confirm handler copies them into fzlb, fgdw and nldw as they are.
     */
    var clothingCategory = 0 //服装类别
    var styleIndex = 0 //风格定位
    var ageIndex = 0    //年龄段

    //服装类别
    private val clothingTag = "ClothingCategory"
    /**
     * Default labels that showMarks replaces with the server list. The label at index k stands for
     * code k + 1 in fzlb.
     */
    var clothingOptions = listOf("女装", "男装", "童装")

    //风格定位
    private val styleTag = "StylePositioning"
    var styleOptions = listOf("街头", "休闲", "商务", "户外运动")

    //年龄段
    private val ageTag = "AgePositioning"
    var ageOptions = listOf("25岁以下", "25岁-35岁", "35岁-45岁", "45岁以上")

    /**
     * A dialog position plus one becomes the grade, so "企业会员" is grade 1 and "高级企业会员" is grade 2.
     */
    val vipOptions = listOf("企业会员", "高级企业会员")

    /**
     * companyMemberType is the index here plus one. A value of 0 blocks submission.
     */
    val customerTypes = listOf("品牌客户", "其他品牌", "定制客户", "服装批发客户", "电商客户", "个人用户")

    /**
     * The company-type dialog lists these keys, and the chosen key is looked up to set
     * companyType.
     */
    val companyTypeMap = hashMapOf("企业" to 1, "个体工商户" to 2)

    /**
     * The label last picked in each dialog, passed back as the preselected item when the dialog
     * opens again. It stays empty until a pick is made.
     */
    var clothingName = ""

    var styleName = ""

    var ageName = ""

    private var submitApplyBean = SubmitApplyBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_verification
    }

    override fun initView() {
        buildComponent().injectVerificationActivity(this)
    }

    override fun initUi() {
        // The cast throws if the extra is missing or has another type, so the activity needs an
        // ApplyInfo under this key.
        applyInfo = intent.getSerializableExtra(IntentKeys.INSTANCE.data) as ApplyInfo   // 获取传入的资料

        // Visibility is set before the fields are filled. fillViewsFromInfo also starts the
        // area-name query.
        updateVisibilityByGrade()
        fillViewsFromInfo()

        // Each answer reaches showMarks with its tag, which replaces the matching option list and
        // relabels the field.
        presenter.selectByMark(clothingTag)
        presenter.selectByMark(styleTag)
        presenter.selectByMark(ageTag)
        // Starts the address chain: provinces, then the cities of the first province, then the
        // districts of the first city.
        presenter.searchAddressList(provinceLevel, "")
        findViewById<ItemLayout>(R.id.mItemType)!!.setTextContent(applyInfo.showCompanyType())

        // Each new selection clears picMap, which also drops entries seeded from yyzz in
        // fillViewsFromInfo. Every non-empty path is then uploaded, with one progress dialog per
        // path.
        findViewById<SelectPicLayout>(R.id.mSelectPicLayout)!!.setOnSelected { pics ->
            picMap.clear()
            for (s in pics) {
                if (!s.isNullOrEmpty()) {
                    showDialog("图片上传中...", true, true)
                    presenter.uploadImage(s)
                    // A null value marks an upload still in progress. onImageUploaded replaces it
                    // with the uploaded picture's URL.
                    picMap[s] = null  // null表示上传中
                }
            }
        }

        setupItemListeners()
        initCityPicker()
        submitApplyBean.grade = 1
    }

    /**
     * Set by the city picker from the chosen district. While it is null or empty, submission keeps
     * the existing applyInfo.areaCode.
     */
    var areaCode: String? = ""
    /**
     * Keys are picture paths, or URLs for pictures loaded from yyzz. Values are uploaded URLs, or
     * null while pending. The non-null values become yyzz on submit.
     */
    val picMap = HashMap<String, String?>()
    /**
     * The three address levels the picker shows. Only onAddressList refills them.
     */
    private val provinces = ArrayList<AddressBean>()
    private val cities = ArrayList<AddressBean>()
    private val districts = ArrayList<AddressBean>()

    private fun setupItemListeners() {
        findViewById<SelectPicLayout>(R.id.mSelectPicLayout)!!.setFragmentManager(supportFragmentManager)

        // 城市选择
        ClickDebounce.setOnDebouncedClick(mItemArea, true) { updateCityPicker() }

        // 会员类型
        ClickDebounce.setOnDebouncedClick(mItemVipType, true) {
            // The position plus one becomes the grade. Visibility is recomputed only on a change,
            // for example picking position 1 sets grade 2 and shows the grade-2 fields.
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(applyInfo.showCompanyVip())
                .setItems(vipOptions)
                .setOnItemSelected { name, position ->
                    val grade = position + 1
                    if (grade != applyInfo.grade) {
                        applyInfo.grade = grade
                        updateVisibilityByGrade()
                        mItemVipType.setTextContent(name)
                    }
                }.show(supportFragmentManager)
        }

        // 是否白名单
        ClickDebounce.setOnDebouncedClick(mItemIsWhite, true) {
            // The item order makes the position equal the stored flag: "否" is 0 and "是" is 1.
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(if (applyInfo.isWhite() == 1) "是" else "否")
                .setItems(listOf("否", "是"))
                .setOnItemSelected { name, position ->
                    applyInfo.setWhite(position)
                    mItemIsWhite.setTextContent(name)
                }.show(supportFragmentManager)
        }

        // 客户类型
        ClickDebounce.setOnDebouncedClick(mItemCustomType, true) {
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(mItemCustomType.getContentStr().orEmpty())
                .setItems(customerTypes)
                .setOnItemSelected { name, position ->
                    applyInfo.companyMemberType = position + 1
                    mItemCustomType.setTextContent(name)
                }.show(supportFragmentManager)
        }

        // 是否集团
        ClickDebounce.setOnDebouncedClick(mItemIsSon, true) {
            // The flag is stored as position plus one, so "否" is 1 and "是" is 2, matching the
            // checks for 2 elsewhere. Choosing "否" also empties the group code so stale text is
            // not submitted.
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(if (applyInfo.isParentCompany() == 2) "是" else "否")
                .setItems(listOf("否", "是"))
                .setOnItemSelected { name, position ->
                    applyInfo.setParentCompany(position + 1)
                    mItemIsSon.setTextContent(name)
                    if (position == 1) {
                        mItemGroupJDCode.visibility = View.VISIBLE
                    } else {
                        mItemGroupJDCode.editContent = ""
                        mItemGroupJDCode.visibility = View.GONE
                    }
                }.show(supportFragmentManager)
        }

        // 年龄段
        ClickDebounce.setOnDebouncedClick(mItemAge, true) {
            // Stores the label for the next preselection and the 1-based index for submission.
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(ageName)
                .setItems(ageOptions)
                .setOnItemSelected { name, position ->
                    ageName = name
                    ageIndex = position + 1
                    mItemAge.setTextContent(ageName)
                }.show(supportFragmentManager)
        }

        // 风格定位
        ClickDebounce.setOnDebouncedClick(mItemStyle, true) {
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(styleName)
                .setItems(styleOptions)
                .setOnItemSelected { name, position ->
                    styleName = name
                    styleIndex = position + 1
                    mItemStyle.setTextContent(styleName)
                }.show(supportFragmentManager)
        }

        // 服装类别
        ClickDebounce.setOnDebouncedClick(mItemClothingType, true) {
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(clothingName)
                .setItems(clothingOptions)
                .setOnItemSelected { name, position ->
                    clothingName = name
                    clothingCategory = position + 1
                    mItemClothingType.setTextContent(clothingName)
                }.show(supportFragmentManager)
        }

        // 是否有合作
        ClickDebounce.setOnDebouncedClick(mItemIsCooperate, true) {
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(if (applyInfo.isCooperate() == 0) "否" else "是")
                .setItems(listOf("否", "是"))
                .setOnItemSelected { name, position ->
                    applyInfo.setCooperate(position)
                    mItemIsCooperate.setTextContent(name)
                }.show(supportFragmentManager)
        }

        // 公司类型选择
        ClickDebounce.setOnDebouncedClick(mItemType, true) {
            // The picked key maps through companyTypeMap, so "企业" sets 1 and "个体工商户" sets 2.
            CommonSelectDialog.Builder()
                .setTitle("请选择")
                .setSelected(applyInfo.showCompanyType())
                .setItems(companyTypeMap.map { it.key })
                .setOnItemSelected { name, position ->
                    applyInfo.companyType = companyTypeMap.getValue(name)
                    mItemType.setTextContent(name)
                }.show(supportFragmentManager)
        }

        // 提交申请
        ClickDebounce.setOnDebouncedClick(mBtnConfirm, true) {
            // Checks run in this order: customer type, name, credit code, contact, phone, group
            // code, the grade-2 fields, then the Kingdee code. The first failure shows a toast and
            // returns without sending anything.
            if (applyInfo.companyMemberType == 0) {
                ToastHelper.companion.show("请选择客户类型！")
                return@setOnDebouncedClick
            }
            val companyName = mItemCustomerName.editContent
            if (companyName.isEmpty()) {
                ToastHelper.companion.show("请填写企业名称！")
                return@setOnDebouncedClick
            } else {
                applyInfo.companyName = companyName
            }

            val companyCode = mItemCode.editContent
            if (companyCode.isEmpty()) {
                ToastHelper.companion.show("请填写统一社会信用代码！")
                return@setOnDebouncedClick
            } else {
                applyInfo.companyCode = companyCode
            }

            // The area is overwritten only when the picker produced a district code.
            val areaStr = mItemArea.getContentStr()
            if (!areaCode.isNullOrEmpty()) {
                applyInfo.areaCode = areaCode
            }
            val address = mItemAddress.editContent
            applyInfo.address = address

            val contactName = mItemContacts.editContent
            if (contactName.isEmpty()) {
                ToastHelper.companion.show("请填写联系人！")
                return@setOnDebouncedClick
            } else {
                applyInfo.contactName = contactName
            }
            val contactTel = mItemContactsPhone.editContent
            if (contactTel.isEmpty()) {
                ToastHelper.companion.show("请填写联系电话！")
                return@setOnDebouncedClick
            } else {
                applyInfo.contactMobile = contactTel
            }

            // The group code is required only when isParentCompany() is 2, meaning "是". The line
            // after this check always copies the field, which is empty for non-group companies.
            if (applyInfo.isParentCompany() == 2) {
                if (mItemGroupJDCode.editContent.isEmpty()) {
                    ToastHelper.companion.show("请填写集团金蝶编码！")
                    return@setOnDebouncedClick
                }
            }
            applyInfo.groupJdCode = mItemGroupJDCode.editContent

            val typeStr = mItemClothingType.getContentStr()
            applyInfo.fzlb = clothingCategory

            val styleStr = mItemStyle.getContentStr()
            applyInfo.fgdw = styleIndex

            val ageStr = mItemAge.getContentStr()
            applyInfo.nldw = ageIndex

            val data = findViewById<SelectPicLayout>(R.id.mSelectPicLayout)!!.getData()
            // Each value is turned into text and joined with ", ", the same separator that
            // fillViewsFromInfo splits on. For example, slots "a" and "b" give "a, b". A slot that
            // is still null is skipped.
            applyInfo.yyzz = picMap.values.filterNotNull().joinToString(", ")

            // Grade 2 adds extra checks. A missing licence shows a toast but stops only when
            // isWhite() is 0, so whitelisted customers go on without it. Duty and company phone
            // are always required here.
            if (applyInfo.grade == 2) {
                if (applyInfo.yyzz.isNullOrEmpty()) {
                    ToastHelper.companion.show("请上传营业执照！")
                    if (applyInfo.isWhite() == 0) {
                        return@setOnDebouncedClick
                    }
                }
                val zhiWei = mItemDuty.editContent
                if (zhiWei.isEmpty()) {
                    ToastHelper.companion.show("职位不能为空！")
                    return@setOnDebouncedClick
                } else {
                    applyInfo.duty = zhiWei
                }
                val qiyetel = mItemContactsTel.editContent
                if (qiyetel.isEmpty()) {
                    ToastHelper.companion.show("企业联系电话不能为空！")
                    return@setOnDebouncedClick
                } else {
                    applyInfo.tel = qiyetel
                }
            }
            // The Kingdee code is checked last. The fields copied above stay in applyInfo even
            // when this check fails.
            val jdCode = mItemJDCode.editContent
            applyInfo.jdCode = jdCode
            if (!applyInfo.jdCode.isNullOrEmpty()) {
                // The map carries the flag values from the applyInfo getters and a fixed status of
                // 1.
                presenter.submitSalerAudit(HashMap<String, Any?>().apply {
                    put("recordId", applyInfo.id)
                    put("isWhite", applyInfo.isWhite())
                    put("isParentCompany", applyInfo.isParentCompany())
                    put("grade", applyInfo.grade)
                    put("companyType", applyInfo.companyType)
                    put("companyName", applyInfo.companyName)
                    put("contactName", applyInfo.contactName)
                    put("contactMobile", applyInfo.contactMobile)
                    put("companyCode", applyInfo.companyCode)
                    put("yyzz", applyInfo.yyzz)
                    put("duty", applyInfo.duty)
                    put("tel", applyInfo.tel)
                    put("areaCode", applyInfo.areaCode)
                    put("address", applyInfo.address)
                    put("isCooperate", applyInfo.isCooperate())
                    put("fzlb", applyInfo.fzlb)
                    put("fgdw", applyInfo.fgdw)
                    put("nldw", applyInfo.nldw)
                    put("jdCode", applyInfo.jdCode)
                    put("groupJdCode", applyInfo.groupJdCode)
                    put("companyMemberType", applyInfo.companyMemberType)
                    put("status", 1)
                })
            } else {
                ToastHelper.companion.show("请填写金蝶编码！")
                return@setOnDebouncedClick
            }
        }

        //去主页
        ClickDebounce.setOnDebouncedClick(mTv2Main, true) {
            // Opens the main screen without finishing this activity.
            UiExtensions.launchActivity(this, MainActivity::class.java, null)
        }
    }


    /**
     * On confirm, joins the three names with single spaces, for example "A B C". An empty list
     * contributes "", so with no districts loaded the text is "A B " and areaCode becomes null.
     */
    private fun initCityPicker() {
        cityPicker = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            val tx =
                (if (provinces.size > 0) provinces[options1].pickerViewText else "") +
                        " " + (if (cities.size > 0) cities[option2].pickerViewText else "") +
                        " " + (if (districts.size > 0) districts[options3].pickerViewText else "")
            mItemArea.setTextContent(tx)
            // The code comes from the district wheel and is null when no districts are loaded.
            // The text parts fall back to "" when their list is empty.
            areaCode = districts.getOrNull(options3)?.code
        }.setTitleText("请选择城市")
            .setTitleSize(16)
            .setDividerColor(Color.BLACK)
            .setSubmitText("确认")
            .setSubmitColor(Color.parseColor("#405AE3"))
            .setCancelText("取消")
            .setCancelColor(Color.parseColor("#999999"))
            .setSubCalSize(16).isCenterLabel(true)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(16)
            .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
            .isAlphaGradient(true)
            .setItemVisibleCount(7)
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                if (provinceIndex != options1) {
                    presenter.searchAddressList(0, provinces[options1].code ?: "")
                } else {
                    if (cityIndex != option2) {
                        presenter.searchAddressList(0, cities[option2].code ?: "")
                    }
                }
                // Stored after the comparison so the next change is measured against these
                // positions.
                provinceIndex = options1
                cityIndex = option2
            }.build()
    }

    /**
     * Confirms the audit with a toast and closes the screen.
     */
    override fun onApplyFinished() {
        ToastHelper.companion.show("审核成功")
        finish()
    }

    override fun showCompanyInfo(bean: CompanyInfoBean?) {
    }

    /**
     * Replaces the form with the success layout.
     */
    override fun showApplySuccess() {
        mLayoutContent.visibility = View.GONE
        mLayoutSuccess.visibility = View.VISIBLE
    }

    /**
     * 根据等级设置视图可见性
     */
    private fun updateVisibilityByGrade() {
        // Grade 1 hides these fields, and any other grade shows them.
        val visibility = if (applyInfo.grade == 1) View.GONE else View.VISIBLE
        mItemContactsTel.visibility = visibility
        mItemArea.visibility = visibility
        mItemAddress.visibility = visibility
        mItemDuty.visibility = visibility
        mItemIsCooperate.visibility = visibility
        mItemClothingType.visibility = visibility
        mItemStyle.visibility = visibility
        mItemAge.visibility = visibility
        mSelectPicLayout.visibility = visibility
    }

    /**
     * 用 applyInfo 填充已有数据
     */
    private fun fillViewsFromInfo() {
        mItemVipType.setTextContent(applyInfo.showCompanyVip())
        mItemIsWhite.setTextContent(if (applyInfo.isWhite() == 1) "是" else "否")
        // The group code field is shown only for the stored flag value 2, the same rule the group
        // dialog applies.
        mItemGroupJDCode.visibility=if (applyInfo.isParentCompany() == 2) View.VISIBLE else View.GONE
        mItemIsSon.setTextContent(if (applyInfo.isParentCompany() == 2) "是" else "否")
        // The range guard avoids an index error. A value of 0 or an unknown value leaves the field
        // blank.
        if (applyInfo.companyMemberType in 1..customerTypes.size) {
            mItemCustomType.setTextContent(customerTypes[applyInfo.companyMemberType - 1])
        }
        mItemType.editContent = applyInfo.showCompanyType()
        mItemCustomerName.editContent = applyInfo.companyName ?: ""
        mItemCode.editContent = applyInfo.companyCode ?: ""
        mItemContactsTel.editContent = applyInfo.tel ?: ""
        Log.i("9527","areaCode===${applyInfo.areaCode}")
        Log.i("9527","applyInfo===${applyInfo}")

        // The resolved name arrives in showAddressName, which sets the area text.
        presenter.searchAddressName(applyInfo.areaCode ?: "")
        mItemAddress.editContent = applyInfo.address ?: ""
        mItemContacts.editContent = applyInfo.contactName ?: ""
        mItemContactsPhone.editContent = applyInfo.contactMobile ?: ""
        mItemDuty.editContent = applyInfo.duty ?: ""
        mItemIsCooperate.setTextContent(if (applyInfo.isCooperate() == 1) "是" else "否")
        // Labels come from the default lists for now. showMarks relabels them once the server
        // lists arrive.
        if (applyInfo.fzlb >= 1) mItemClothingType.setTextContent(clothingOptions[applyInfo.fzlb - 1])
        if (applyInfo.fgdw >= 1) mItemStyle.setTextContent(styleOptions[applyInfo.fgdw - 1])
        if (applyInfo.nldw >= 1) mItemAge.setTextContent(ageOptions[applyInfo.nldw - 1])

        // Splits on ", ", the separator used on submit. Each URL becomes both key and value so it
        // counts as already uploaded, for example "u1, u2" gives {u1=u1, u2=u2}.
        if (!applyInfo.yyzz.isNullOrEmpty()){
            val split = applyInfo.yyzz!!.split(", ")
            for (s in split) {
                picMap[s] = s
            }
            LogUtils.e("哈哈哈哈————》》》$split")
            mSelectPicLayout.addImages(split, true)
        }
        mItemSalerName.setTextContent(applyInfo.salerName ?: "")
    }

    private fun updateCityPicker() {
        // Reloads all three lists before showing, since onAddressList may have replaced them.
        cityPicker?.setNPicker(provinces, cities, districts)
        cityPicker?.show()
    }

    override fun onPermissionDenied(neverAskAgain: Boolean) {
    }

    override fun onStatus(status: Int) {
    }

    /**
     * Closes one progress dialog per answer, even when the path is no longer pending.
     */
    override fun onImageUploaded(url: String?, path: String) {
        hideDialog()
        // Only an answer for a pending picture path is recorded. Any other answer just closes the
        // dialog.
        if (picMap.containsKey(path)) {
            picMap[path] = url
        }
    }

    /**
     * A null list is ignored. A province answer replaces provinces and queries the cities of the
     * first province. A non-empty answer for a two-character code replaces cities, resets the city
     * and district wheels to 0, and queries the first city's districts. Any other answer,
     * including an empty city list, replaces districts.
     */
    override fun onAddressList(level: Int, code: String, list: MutableList<AddressBean>?) {
        if (list == null) {
            return
        }
        if (level == provinceLevel) {
            provinces.clear()
            provinces.addAll(list)
            if (list.isEmpty()) return
            presenter.searchAddressList(0, list[0].code ?: "")
        } else {
            if (code.length == 2 && list.isNotEmpty()) {
                cities.clear()
                cities.addAll(list)
                cityPicker?.setNPicker(provinces, cities, districts)
                cityPicker?.setSelectOptions(provinceIndex, 0, 0)
                cityIndex = 0
                presenter.searchAddressList(0, list[0].code ?: "")
            } else {
                districts.clear()
                districts.addAll(list)
                cityPicker?.setNPicker(provinces, cities, districts)
                cityPicker?.setSelectOptions(provinceIndex, cityIndex, 0)
            }
        }
    }

    override fun showApplyCheck(check: ApplyInCheck?) {
    }

    /**
     * The `!!` throws if the list for a known tag is null, and unknown tags are ignored. Each
     * branch then relabels the field from the stored 1-based code.
     */
    override fun showMarks(marks: MutableList<MarkBean>?, tag: String) {
        when (tag) {
            clothingTag -> {
                clothingOptions = marks?.map { it.name }!!
                applyInfo.let { company ->
                    if (company.fzlb >= 1) mItemClothingType.setTextContent(clothingOptions[company.fzlb - 1])
                }
            }

            styleTag -> {
                styleOptions = marks?.map { it.name }!!
                applyInfo.let { company ->
                    if (company.fgdw >= 1) mItemStyle.setTextContent(styleOptions[company.fgdw - 1])
                }
            }

            ageTag -> {
                ageOptions = marks?.map { it.name }!!
                applyInfo.let { company ->
                    if (company.nldw >= 1) mItemAge.setTextContent(ageOptions[company.nldw - 1])
                }
            }
        }
    }

    /**
     * Shows the name resolved for the stored area code, or an empty label when none comes back.
     */
    override fun showAddressName(areaName: String?) {
        Log.i("9527","区域："+areaName)
        mItemArea.setTextContent(areaName ?: "")
    }
}
