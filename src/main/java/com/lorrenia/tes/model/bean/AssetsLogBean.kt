/*
 * Records one log entry with a Long time, a title, an Int type and a string value, all mutable.
 */
package com.lorrenia.tes.model.bean

data class AssetsLogBean(var time: Long, var title:String,var type:Int,var value:String)
