/*
 * Defines fixed module identifier strings for statistics logging, with one constant for each app
 * area: login, adding children, study progress, parent circle, study resources, live center, user
 * center, plus a global module.
 */
package com.sybelio.jzt.manager.statisticsLog

class ParentStatisticsModule {
    /**
     * Each value is a fixed string with an m_ prefix, so keep the values unchanged.
     */
    companion object {
        /**
         * 登录注册相关
         */
        const val MODULE_LOGIN = "m_f1kSDnHG"
        /**
         * 添加/切换孩子相关
         */
        const val MODULE_ADD_CHILD = "m_I4YTOf01"
        /**
         * 学习情况相关
         */
        const val MODULE_STUDY_PROGRESS = "m_1dib82tl"
        /**
         * 家长圈相关
         */
        const val MODULE_PARENT_CIRCLE = "m_9XJv2o5u"
        /**
         * 学习资源相关
         */
        const val MODULE_STUDY_RESOURCE = "m_tPaX5lQp"
        /**
         * 直播中心
         */
        const val MODULE_LIVE_CENTER = "m_vmgHkNHi"
        /**
         * 用户中心
         */
        const val MODULE_USER_CENTER = "m_sKPgJhZm"
        /**
         * 全局
         */
        const val MODULE_GLOBAL = "m_mJOVpgSN"
    }
}
