/*
 * Adds nothing to Goods; it only gives the Goods fields a separate final type.
 */
package com.lorrenia.tes.model.bean;

public final class GoodsInfoVo extends Goods {
}
