/*
 * Runs the checkout screen for a shop-cart order or a cloth order: it reads the order context from
 * the launching intent, builds the list of payment methods, shows the amount due and submits
 * payment through OrderPayPresenter. initUi must read every extra before initDefaultPayType,
 * because whether the type-5 method is offered depends on existBigProduct and isClothOrder. The
 * list must also be built before the first amount refresh so that payType is already set. The
 * chosen method lives in payType and in the select flags of shared ItemPay objects, which the
 * adapter shows after notifyDataSetChanged. Alipay runs on a worker thread and its result comes
 * back through payHandler, after which the user is sent to the main screen and then to the order
 * detail.
 */
package com.lorrenia.tes.ui.pay

import adapters.PayListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseMvpActivity
import order.callback.OrderActionCallback
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.lorrenia.tes.R
import com.lorrenia.tes.model.bean.ALIPAY_RESULTSTATUS_9000
import com.lorrenia.tes.model.bean.AliPay
import com.lorrenia.tes.model.bean.ItemPay
import com.lorrenia.tes.model.bean.OrderSettle
import com.lorrenia.tes.ui.main.MainActivity
import com.lorrenia.tes.ui.order.OrderDetailActivity
import app.common.UserManager
import app.constant.IntentKeys
import app.rx.PriceSpans
import app.rx.UiExtensions
import kotlinx.android.synthetic.main.activity_pay.*
import presenter2.OrderPayPresenter
import app.widget.ColoredDividerDecoration

class PayActivity : BaseMvpActivity<OrderActionCallback, OrderPayPresenter>(), OrderActionCallback {
    /**
     * Selected method type; 0 means nothing is chosen and makes the confirm button ask for a
     * choice, while 9 opens the proof upload instead of paying directly.
     */
    private var payType = 0
    private var isClothOrder = false
    /**
     * Amount handed in by the caller for cloth orders; it is shown as is, without asking the
     * presenter.
     */
    private var realPayAmount = 0.0
    private var selectedNum = 0
    private var clothSkuId: Long = 0
    private var clothId: Long = 0

    /**
     * 是否存在大额商品
     */
    private var existBigProduct = false
    /**
     * Stays 0.0 until a settlement arrives or a cloth amount is applied; while it is 0.0, Alipay
     * and WeChat cannot be picked.
     */
    private var shouldPayAmount = 0.0 // 应付金额
    /**
     * Proof image string returned by ProofActivity; it is put into request params only once it has
     * been set.
     */
    private var payImgs: String? = null
    private var payListAdapter: PayListAdapter? = null
    /**
     * Order id from the last Alipay launch, read by payHandler to open that order's detail.
     */
    private var orderId: Long = 0
    /**
     * 正常流程传入的主订单ID
     * 衣加衣传入的订单ID
     */
    private var orderMainId: Long = 0
    private var useIntegral = 0
    private var pickingUpType = 0
    private var addressId: String? = null
    /**
     * Catalogue of methods; initDefaultPayType copies entries by index into selectedPayItems, so
     * reordering this list changes which methods appear.
     */
    private val payItems: List<ItemPay> = listOf(
        ItemPay(
            5,
            "版券抵扣",
            "可用额度：",
            "",
            R.mipmap.ic_pay_coupon,
            false
        ),
        ItemPay(
            6,
            "授信支付",
            "可用额度：",
            "",
            R.mipmap.ic_pay_credit,
            false
        ),
        ItemPay(
            3,
            "支付宝",
            "支付宝，知托付",
            "",
            R.mipmap.ic_pay_alipay,
            false
        ),
        ItemPay(
            2,
            "微信支付",
            "微信支付，不止支付",
            "",
            R.mipmap.ic_pay_wechat,
            false
        ),
        ItemPay(
            9,
            "凭证支付",
            "",
            "",
            R.mipmap.ic_pay_proof,
            false
        )
    )
    /**
     * Methods actually shown; the adapter gets a new list holding these same ItemPay objects, so
     * select and hint changes made here appear after notifyDataSetChanged.
     */
    private val selectedPayItems = ArrayList<ItemPay>()
    /**
     * Picks one of four presenter calls: cloth orders send the full param map, using the repay
     * call when a main order id was passed in; other orders only pass the main order id, or
     * nothing for a first payment.
     */
    private fun submitPayment() {
        val params = HashMap<String, Any?>()
        params["payType"] = payType
        params["terminalType"] = 2
        params["pickingUpType"] = pickingUpType
        params["addressId"] = addressId
        if (null != payImgs) {
            params["payImgs"] = payImgs
        }
        if (isClothOrder) {
            params["clothSkuId"] = clothSkuId
            params["num"] = selectedNum
            params["clothId"] = clothId
            if (orderMainId != 0L) {
                params["orderId"] = orderMainId
                presenter.clothRepay2(payType, params)
            } else {
                presenter.clothPay2(payType, params)
            }
        } else {
            if (orderMainId != 0L) {
                presenter.checkRepayMoney(orderMainId.toString())
            } else {
                presenter.checkPayMoney()
            }
        }
    }

    /**
     * 确认支付
     */
    private fun bindConfirmClick() {
        // Gate for paying: no method gives a toast, type 9 first collects proof images in
        // ProofActivity (which resumes in onActivityResult), and any other type submits at once.
        mBtnConfirm.setOnClickListener {
            if (payType == 0) {
                UiExtensions.showToast(this, "请选择付款方式")
                return@setOnClickListener
            }
            if (payType == 9) {
                UiExtensions.launchActivityForResult(this, REQUEST_CODE_PAY, ProofActivity::class.java, Bundle())
                return@setOnClickListener
            }
            submitPayment()
        }
    }

    /**
     * Builds the shown list and the default choice. Example: a user whose isAssetsUse() is 1, with
     * no big product and a normal order, gets [type 5, Alipay, WeChat], so payType becomes 5; any
     * other case gives [Alipay, WeChat] and payType 3.
     */
    private fun initDefaultPayType() {
        val user = UserManager.instance.user
        if (user != null && user.isAssetsUse() == 1) {
            if (!existBigProduct && !isClothOrder) selectedPayItems.add(payItems[0])
        }
        selectedPayItems.add(payItems[2])
        selectedPayItems.add(payItems[3])
        // Alipay and WeChat are always added above, so first() has an element; that entry becomes
        // the default.
        selectedPayItems.first().select = true
        payType = selectedPayItems
            .filter { it.select }
            .map { it.type }
            .firstOrNull() ?: 0
    }

    /**
     * 支付方式
     */
    private fun initPayList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mListPay.setLayoutManager(linearLayoutManager)
        val itemDecoration = ColoredDividerDecoration(this, RecyclerView.VERTICAL, R.color.divider_line)
        mListPay.addItemDecoration(itemDecoration)
        payListAdapter = PayListAdapter()
        mListPay.setAdapter(payListAdapter)
        payListAdapter?.setNewInstance(selectedPayItems.toMutableList())
        // getItemOrNull returns null for a position outside the list, and such a click is ignored.
        payListAdapter?.setOnItemClickListener { adapter, view, position ->
            val pay = adapter.getItemOrNull(position) as ItemPay? ?: return@setOnItemClickListener
            // A zero amount due can only be settled with the voucher method, so the external
            // wallets are refused here.
            if (shouldPayAmount == 0.0 && (pay.type == 2 || pay.type == 3)) {
                UiExtensions.showToast(this, "请使用版券支付")
                return@setOnItemClickListener
            }
            // Exactly one entry ends up selected: the one whose type matches the tapped item.
            for (payMethod in selectedPayItems) {
                if (payMethod.type == pay.type) {
                    payType = payMethod.type
                    payMethod.select = true
                } else {
                    payMethod.select = false
                }
            }
            payListAdapter?.notifyDataSetChanged()
            // Settlement calls take payType as an argument, so the amount is recomputed every time
            // the method changes.
            refreshPayAmount()
        }
    }

    /**
     * Cloth orders show the amount passed in and copy it into shouldPayAmount; other orders ask
     * the presenter for a settlement, as a repay when a main order id exists.
     */
    private fun refreshPayAmount() {
        if (isClothOrder) {
            mTvMoney.setText(PriceSpans.formatPrice("¥$realPayAmount", 32))
            shouldPayAmount = realPayAmount
        } else {
            if (orderMainId != 0L) {
                presenter.shopCarRepay(
                    useIntegral,
                    pickingUpType,
                    addressId,
                    payType,
                    orderMainId.toString()
                )
            } else {
                presenter.settleShopCart(useIntegral, pickingUpType, addressId, payType)
            }
        }
    }

    /**
     * Despite its name, this starts an Alipay payment: payV2 blocks until the user finishes, so it
     * runs on a new thread and posts the result map to payHandler.
     */
    override fun onOperateFailed(orderId: Long, payInfo: String?) {
        this.orderId = orderId
        val runnable = Runnable {
            val alipay = PayTask(this@PayActivity)
            val result = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views and start activities.
     */
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as Map<String, String>
            val resultStatus = payResult["resultStatus"]
            val memo = payResult["memo"]
            val result = payResult["result"]
            if (resultStatus == ALIPAY_RESULTSTATUS_9000) {
                val aliPay = Gson().fromJson(result, AliPay::class.java)
            } else {
                UiExtensions.showToast(this@PayActivity, memo)
            }
            // Reached whether the payment succeeded or failed, so the user always lands on the
            // order detail afterwards.
            onOrderDeleted(orderId)
        }
    }

    /**
     * Repay request that sends the same keys as submitPayment plus useIntegral and orderMainId, in
     * one map to payRepay2.
     */
    override fun onRefresh() {
        val params =
            HashMap<String, Any?>()
        params["payType"] = payType
        params["terminalType"] = 2
        params["pickingUpType"] = pickingUpType
        params["addressId"] = addressId
        if (null != payImgs) {
            params["payImgs"] = payImgs
        }
        params["useIntegral"] = useIntegral
        params["orderMainId"] = orderMainId
        presenter.payRepay2(payType, params)
    }

    override fun getLayoutId(): Int = R.layout.activity_pay

    override fun initUi() {
        orderMainId = intent.getLongExtra(IntentKeys.INSTANCE.data, 0)
        useIntegral = intent.getIntExtra("useIntegral", 0)
        pickingUpType = intent.getIntExtra("pickingUpType", 0)
        addressId = intent.getStringExtra("addressId")
        existBigProduct = intent.getBooleanExtra("existBigProduct", false)
        isClothOrder = intent.getBooleanExtra("isClothOrder", false)
        realPayAmount = intent.getDoubleExtra("realPayAmount", 0.0)
        selectedNum = intent.getIntExtra("selectedNum", 0)
        clothSkuId = intent.getLongExtra("clothSkuId", 0)
        clothId = intent.getLongExtra("clothId", 0)
        // Order matters: the default type must exist before the list is bound and before
        // refreshPayAmount passes payType to the presenter.
        initDefaultPayType()
        bindConfirmClick()
        initPayList()
        presenter.loadCreditInfo()
        refreshPayAmount()
    }

    override fun initView() {
        buildComponent().injectPayActivity(this)
    }

    /**
     * Order creation with the current method; unlike onRefresh it sends no order id, since no
     * order exists yet.
     */
    override fun onRetry() {
        val params =
            HashMap<String, Any?>()
        params["payType"] = payType
        params["terminalType"] = 2
        params["pickingUpType"] = pickingUpType
        params["addressId"] = addressId
        if (null != payImgs) {
            params["payImgs"] = payImgs
        }
        params["useIntegral"] = useIntegral
        presenter.createOrder(payType, params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful proof upload with a non-empty image string submits the payment; a
        // cancel or an empty result leaves payType 9 chosen and nothing sent.
        if (requestCode == REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK) {
            val images = data?.getStringExtra(IntentKeys.INSTANCE.data)
            if (!TextUtils.isEmpty(images)) {
                payImgs = images
                submitPayment()
            }
        }
    }

    override fun onSettleLoaded(settle: OrderSettle?) {
        mTvMoney.setText(
            PriceSpans.formatPrice(
                "¥" + settle?.shopCarRouteResp?.shouldPayAmount,
                32
            )
        )
        // A missing amount falls back to 0.0, which then blocks choosing Alipay or WeChat.
        shouldPayAmount = settle?.shopCarRouteResp?.shouldPayAmount ?: 0.0
        // 版券额度
        val payMethod = selectedPayItems
            .firstOrNull { payMethod -> payMethod.type == 5 }
        // Shows the available balance as the hint of the type-5 entry; when that entry is not
        // offered, firstOrNull leaves nothing changed.
        payMethod?.hint = settle?.assetsInfo?.vbi?.toString()
        payListAdapter?.notifyDataSetChanged()
    }

    override fun onPayFailed(failedReason: String?) {
        val payMethod = selectedPayItems
            .firstOrNull { payMethod -> payMethod.type == 6 }
        // Writes the reason into the type-6 entry's hint instead of a toast; nothing changes when
        // no such entry is shown.
        payMethod?.hint = failedReason
        payListAdapter?.notifyDataSetChanged()
    }

    override fun onPayResult(status: String?) {
        status?.let { UiExtensions.showToast(this, it) }
    }

    /**
     * Starts the main screen on its first tab and then the detail of this order on top of it; this
     * activity is not finished here.
     */
    override fun onOrderDeleted(orderId: Long) {
        UiExtensions.launchActivity(this, MainActivity::class.java, Bundle().apply { putInt(IntentKeys.INSTANCE.index, 0) })
        UiExtensions.launchActivity(this, OrderDetailActivity::class.java, Bundle().apply {
            putLong(
                IntentKeys.INSTANCE.data,
                orderId
            )
        })
    }

    companion object {
        /**
         * Request code for the ProofActivity launch, matched again in onActivityResult.
         */
        private const val REQUEST_CODE_PAY = 0x69
    }
}
