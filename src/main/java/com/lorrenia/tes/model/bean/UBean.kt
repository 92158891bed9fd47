/*
 * Groups three mutable lists in one nested data holder: cloth types and designer entries each
 * carry their own list of goods, beside a plain designer list.
 */
package com.lorrenia.tes.model.bean

/**
 * Every property is a non-null var, so Kotlin callers must pass each list, even an empty one.
 */
data class UBean(
    var clothTypeResp: List<ClothTypeResp>,
    var designerList: List<Designer>,
    var designerSameStyleList: List<DesignerSameStyle>
){
    data class ClothTypeResp(
        var clothTypeImgUrl: String,
        var clothTypeName: String,
        var sameStypeGoodDtoList: List<SameStypeGoodDto>
    ){
        /**
         * Reassigning a var field changes equals and hashCode, which breaks lookups for an
         * instance held in a hash set.
         */
        data class SameStypeGoodDto(
            var imgUrl: String,
            var name: String,
            var price: Double,
            var sourceId: String,
            var sourceType: Int,
            var collectCount: Int,
            var viewCount: Int,
            var jdCode:String,
            var isStock: Boolean
        )
    }

    data class Designer(
        var designerId: String,
        var designerName: String,
        var img: String,
        var remarks: String
    )

    data class DesignerSameStyle(
        var designerId: String,
        var designerName: String,
        var designerSameGoodDtoListDtoList: List<DesignerSameGoodDtoListDto>,
        var remarks: String,
        var country:String
    ){
        data class DesignerSameGoodDtoListDto(
            var imgUrl: String,
            var isMain: Int,
            var sourceId: String,
            var sourceType: Int
        )
    }
}
