/*
 * Holds a fixed table of string constants in a companion object, with no state and no methods.
 * Callers read them as ParentStatisticsOp.NAME. Since every entry is a const val, the Kotlin
 * compiler copies the string into each use site, so a changed value reaches only code that is
 * recompiled.
 */
package com.sybelio.jzt.manager.statisticsLog

/**
 * The class itself has no fields or behaviour, so creating an instance gives nothing; all content
 * lives in the companion.
 */
class ParentStatisticsOp {
    /**
     * Because the constants are const val inside a companion, Java code also sees them as static
     * fields on ParentStatisticsOp, with no Companion qualifier needed.
     */
    companion object{
        /**
         * The string values are opaque and cannot be derived from the names, so a constant can be
         * renamed without touching its value. The names are grouped by prefix, starting with
         * ADD_CHILD_PAGE.
         */
        const val ADD_CHILD_PAGE_LOADING="o_JlXT47pD"
        const val ADD_CHILD_PAGE_STATUS_LOADING="o_uBVUK83G"
        const val ADD_CHILD_PAGE_STATUS_NEXT="o_pDuTHuTc"
        const val ADD_CHILD_PAGE_STATUS_ADD_ERROR="o_qU1byCX7"
        const val ADD_CHILD_PAGE_STATUS_ERROR="o_ELY7JF1e"
        const val ADD_CHILD_PAGE_STATUS_OK="o_0ktdeT7N"

        /**
         * These two keep the ADD_CHILD prefix but stand apart from the ADD_CHILD_PAGE_STATUS set
         * above.
         */
        const val ADD_CHILD_HAS_CHILD_PAGE_LOADING="o_bzF7gJv8"
        const val ADD_CHILD_PAGE_OK_BTN="o_qWFI0rzx"

        /**
         * This is the ADD_CHILD_CHOOSE group, with HAVE and NO_HAVE as a pair of opposites.
         */
        const val ADD_CHILD_CHOOSE_LOADING="o_Ng20p3Av"
        const val ADD_CHILD_CHOOSE_HELP_CLICK="o_IXIo7ppw"
        const val ADD_CHILD_CHOOSE_HAVE="o_IaGJZcnV"
        const val ADD_CHILD_CHOOSE_NO_HAVE="o_pUWWsSEE"

        /**
         * TO_ADD and NOT_ADD form a second pair of opposite keys.
         */
        const val ADD_CHILD_TO_ADD="o_rPZQtFe8"
        const val ADD_CHILD_NOT_ADD="o_0zCNqmCi"

        /**
         * This is the LOGIN_CHOOSE group, with one key per named click target.
         */
        const val LOGIN_CHOOSE_PAGE_LOADING="o_BsQ24Ha5"
        const val LOGIN_CHOOSE_PAGE_PHONE_CLICK="o_vDQ288nW"
        const val LOGIN_CHOOSE_PAGE_WX_CLICK="o_Nd3kgkaM"
        const val LOGIN_CHOOSE_NO_LOGIN_CLICK="o_jxdHWCQp"
        const val LOGIN_CHOOSE_CLOSE_CLICK="o_YhIrNkJn"

        /**
         * The LOGIN_PHONE_PAGE keys come in OK/ERROR pairs, plus a DIALOG_WX subgroup.
         */
        const val LOGIN_PHONE_PAGE_LOADING="o_2cRMa53X"
        const val LOGIN_PHONE_PAGE_GET_CODE="o_AJVjXXyB"
        const val LOGIN_PHONE_PAGE_SUBMIT_BTN="o_NkMmd5q7"
        const val LOGIN_PHONE_PAGE_LOGIN_OK="o_835NI92A"
        const val LOGIN_PHONE_PAGE_LOGIN_ERROR="o_dtQXj6Zt"
        const val LOGIN_PHONE_PAGE_LOGIN_WEIXIN_OK="o_f32TvrZN"
        const val LOGIN_PHONE_PAGE_LOGIN_WEIXIN_ERROR="o_v82UXdIb"
        const val LOGIN_PHONE_PAGE_DIALOG_WX_UPDATE="o_EUqtRoDL"
        const val LOGIN_PHONE_PAGE_DIALOG_WX_SHOW="o_gYgcuRfS"
        const val LOGIN_PHONE_PAGE_DIALOG_WX_CANCLE="o_VMISw4Xk"

        /**
         * The LOGIN_IMAGE_CODE_DIALOG keys share one prefix and differ only in their suffix.
         */
        const val LOGIN_IMAGE_CODE_DIALOG_OK="o_naavKpTV"
        const val LOGIN_IMAGE_CODE_DIALOG_ERROR="o_G1Ca0vfm"
        const val LOGIN_IMAGE_CODE_DIALOG_SHOW="o_rfQqAWeZ"
        const val LOGIN_IMAGE_CODE_DIALOG_NO_SEE_BTN="o_gHwYdk6J"
        const val LOGIN_IMAGE_CODE_DIALOG_CLOSE="o_kAPULEL3"

        /**
         * The STUDY_PROGRESS keys mostly come as SHOW/CLICK pairs for the same target.
         */
        const val STUDY_PROGRESS_LOADING="o_yF0vEv0R"
        const val STUDY_PROGRESS_CLICK="o_6Ahyem6q"
        const val STUDY_PROGRESS_MY_TRAIN_CLICK="o_kAve0L8B"
        const val STUDY_PROGRESS_MY_TRAIN="o_dygzPw4g"
        const val STUDY_PROGRESS_ADD_CHILD_CLICK="o_KSN6J2GU"
        const val STUDY_PROGRESS_AD_SHOW="o_v5ZTRsmn"
        const val STUDY_PROGRESS_AD_CLICK="o_KgKffhZa"
        const val STUDY_PROGRESS_MY_TRAIN_AD_SHOW="o_qe3XY1zo"
        const val STUDY_PROGRESS_MY_TRAIN_AD_CLICK="o_Cs0EQt7b"
        const val STUDY_PROGRESS_PARENT_REWARD_SHOW="o_Nwk7AuRp"
        const val STUDY_PROGRESS_PARENT_REWARD_CLICK="o_sVPzoeUP"
        const val STUDY_PROGRESS_HOMEWORK_REPORT_SHOW="o_cDpq2Uha"
        const val STUDY_PROGRESS_HOMEWORK_REPORT_CLICK="o_tBuaQLzl"
        const val STUDY_PROGRESS_HOMEWORK_REPORT_ALL="o_aRkZg3Vs"
        const val STUDY_PROGRESS_STUDY_SELF_SHOW="o_txHxXBHj"
        const val STUDY_PROGRESS_STUDY_SELF_CLICK="o_BCIKHfDh"

        /**
         * This is the USER_CENTER group, which mixes SHOW/CLICK pairs with single keys.
         */
        const val USER_CENTER_LOADING="o_9QqHZnZ1"
        const val USER_CENTER_TAB_CLICK="o_IerFTnEr"
        const val USER_CENTER_PARENT_INFO_CLICK="o_yBkvi2N6"
        const val USER_CENTER_LOGIN_CLICK="o_cg9DVuyo"
        const val USER_CENTER_PARENT_LEVEL_SHOW="o_0A8mfmpR"
        const val USER_CENTER_PARENT_LEVEL_CLICK="o_76fxSeZu"
        const val USER_CENTER_OPERATIONS_SHOW="o_3x3jR214"
        const val USER_CENTER_OPERATIONS_CLICK="o_tvMlRyJK"
        const val USER_CENTER_ADD_CHILD="o_Qu9IrJcZ"
        const val USER_CENTER_CHILD_JOIN_CLASS="o_lXA9U1Yt"
        const val USER_CENTER_ITEM_ENTRANCE="o_csqbwqfU"
        const val USER_CENTER_CHANGE_CHILD_CLICK="o_KhWQBfDW"

        /**
         * PARENT_CIRCLE has only two keys, LOADING and TAB_CLICK.
         */
        const val PARENT_CIRCLE_LOADING="o_NlMwmZHJ"
        const val PARENT_CIRCLE_TAB_CLICK="o_FroFDsWo"

        /**
         * This is the last group, STUDY_RESOURCE. Its COMPLETE_CHILD_INFO keys add a CLOSE key
         * beside SHOW and CLICK.
         */
        const val STUDY_RESOURCE_LOADING="o_XlA7tlLG"
        const val STUDY_RESOURCE_CLICK="o_4whKv2mT"
        const val STUDY_RESOURCE_AD_SHOW="o_D8SttpAd"
        const val STUDY_RESOURCE_AD_CLICK="o_6SmXdTeo"
        const val STUDY_RESOURCE_STUDY_MUST_SHOW="o_B68Y8yZQ"
        const val STUDY_RESOURCE_STUDY_MUST_MORE_CLICK="o_q9HyHn5o"
        const val STUDY_RESOURCE_STUDY_MUST_MORE_SHOW="o_VaFBbs1H"
        const val STUDY_RESOURCE_STUDY_MUST_CHILD_CLICK="o_ejVJDQ3U"
        const val STUDY_RESOURCE_SHOP_UI_ITEM_SHOW="o_x4CsS5bE"
        const val STUDY_RESOURCE_SHOP_UI_ITEM_CLICK="o_H1tYt6me"
        const val STUDY_RESOURCE_COMPLETE_CHILD_INFO_SHOW="o_3fC7ncRN"
        const val STUDY_RESOURCE_COMPLETE_CHILD_INFO_CLICK="o_qOGfZVsZ"
        const val STUDY_RESOURCE_COMPLETE_CHILD_INFO_CLOSE="o_G21EcDyV"











    }
}
