/*
 * Carries three Double amounts and implements Serializable, so instances can go through Java
 * serialization.
 */
package com.lorrenia.tes.model.bean

import java.io.Serializable

data class AssetsInfo(
    val ubi: Double,
    val vbi: Double,
    val credit: Double): Serializable
