/*
 * Runs the VIP recharge screen: it shows the amount passed by the caller, lets the user pick
 * Alipay or WeChat, and sends a recharge request through VipRechargePresenter. When the presenter
 * answers through onReviewResult, Alipay runs on a worker thread and payHandler receives the
 * result. On success it moves to the VIP details screen with the new level and closes. The order
 * id and level are kept in fields between the callback and the handler, since the handler reads
 * them only after payment ends.
 */
package com.lorrenia.tes.ui.pay

import adapters.PayListAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseMvpActivity
import order.callback.TransferCallback
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.lorrenia.tes.R
import com.lorrenia.tes.model.bean.ALIPAY_RESULTSTATUS_9000
import com.lorrenia.tes.model.bean.AliPay
import com.lorrenia.tes.model.bean.ItemPay
import com.lorrenia.tes.ui.main.MainActivity
import com.lorrenia.tes.ui.mine.VipDetailsActivity
import app.constant.IntentKeys
import app.rx.PriceSpans
import app.rx.UiExtensions
import kotlinx.android.synthetic.main.activity_pay_vip.*
import presenter2.VipRechargePresenter
import app.widget.ColoredDividerDecoration

class PayVipActivity : BaseMvpActivity<TransferCallback, VipRechargePresenter>(),
    TransferCallback {
    private var vipType = 0
    private var vipLevel = 0
    private var moneyText: String? = null
    /**
     * Starts at 3 to match the Alipay entry that is built with select set to true, so confirming
     * without touching the list pays by Alipay.
     */
    private var payType = 3
    private var payListAdapter: PayListAdapter? = null
    private var orderId: Long = 0
    /**
     * Shown directly by the adapter; clicks change select on these same objects.
     */
    private val payItems: List<ItemPay> = listOf(
        ItemPay(
            3,
            "支付宝",
            "支付宝，知托付",
            "",
            R.mipmap.ic_pay_alipay,
            true
        ), ItemPay(
            2, "微信支付",
            "微信支付，不止支付",
            "",
            R.mipmap.ic_pay_wechat,
            false
        )
    )

    /**
     * 确认充值
     */
    private fun bindConfirmClick() {
        // Each tap sends the recharge type, a fixed terminal type of 2 and the current payType;
        // the button does not block repeat taps.
        mBtnConfirm.setOnClickListener {
            val params =
                HashMap<String, Any?>()
            params["type"] = vipType
            params["terminalType"] = 2
            params["payType"] = payType
            presenter.vipRecharge(vipType, payType, params)
        }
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
        payListAdapter?.setNewInstance(payItems.toMutableList())
        payListAdapter?.setOnItemClickListener { adapter, view, position ->
            val payMethod = adapter.getItemOrNull(position) as ItemPay? ?: return@setOnItemClickListener
            // Walks every entry so that only the tapped type stays selected and payType follows
            // it.
            for (item in payItems) {
                if (item.type == payMethod.type) {
                    payType = item.type
                }
                item.select = item.type == payMethod.type
            }
            payListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Stores the order id and level first, because payHandler reads them only after the blocking
     * payV2 call on the new thread returns.
     */
    override fun onReviewResult(orderId: Long, payInfo: String?, level: Int) {
        this.orderId = orderId
        vipLevel = level
        val runnable = Runnable {
            val alipay = PayTask(this@PayVipActivity)
            val result = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Goes to the main screen's first tab and closes this screen, so back does not return to the
     * payment.
     */
    override fun onOrderDeleted(memberId: Long) {
        UiExtensions.launchActivity(this,
            MainActivity::class.java,
            Bundle().apply { putInt(IntentKeys.INSTANCE.index, 0) })
        finish()
    }

    /**
     * Created on the main thread during construction, so its results are handled there.
     */
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as Map<String, String>
            val resultStatus = payResult["resultStatus"]
            val memo = payResult["memo"]
            val result = payResult["result"]
            if (resultStatus == ALIPAY_RESULTSTATUS_9000) {
                val aliPay = Gson().fromJson(
                    result,
                    AliPay::class.java
                )
                // Only a successful status leads on to the details screen; failures show the memo
                // and keep the user here to try again.
                onStatusChanged(orderId, vipLevel)
            } else {
                UiExtensions.showToast(this@PayVipActivity, memo)
            }
        }
    }

    /**
     * Passes the level under the key vipRechargeSuccess to VipDetailsActivity and closes this
     * screen.
     */
    override fun onStatusChanged(orderId: Long, vipLevel: Int) {
        Log.i(
            "9527",
            "payActivity: orderId=$orderId,level=$vipLevel"
        )
        UiExtensions.launchActivity(this,
            VipDetailsActivity::class.java,
            Bundle().apply { putInt("vipRechargeSuccess", vipLevel) })
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_pay_vip

    override fun initUi() {
        vipType = intent.getIntExtra(IntentKeys.INSTANCE.centerType, 0)
        // The amount comes as text from the caller and is only shown, not sent with the request.
        moneyText = intent.getStringExtra(IntentKeys.INSTANCE.data)
        bindConfirmClick()
        initPayList()
        mTvMoney.setText(
            PriceSpans.formatPrice(
                "¥$moneyText",
                32
            )
        )
    }

    override fun initView() {
        buildComponent().injectPayVipActivity(this)
    }
}
