package com.lorrenia.tes.model.bean

// Alipay's resultStatus for a successful payment.
const val ALIPAY_RESULTSTATUS_9000 = "9000"
