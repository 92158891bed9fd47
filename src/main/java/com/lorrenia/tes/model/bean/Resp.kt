/*
 * Holds three mutable string properties.
 */
package com.lorrenia.tes.model.bean

/**
 * Every property has a default, so any of them can be left out at construction.
 */
data class Resp(
    var additionalProp1:String = "",
    var additionalProp2:String = "",
    var additionalProp3:String = ""
)
