package com.lorrenia.tes.model.bean

/**
 * One option of a mark list (clothing type, style, age group); the screens show its name.
 */
data class MarkBean(val name: String)
