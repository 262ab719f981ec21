package com.xz.sakupedia.mvp.model.bean

/**
 * Describe:广告开关状态和配置类
 */
class AdsStatusBean(
    var ads_click_bill: Boolean = false,//账单广告
    var ads_click_bookkeeping: Boolean = false,//记账-分类

    var ads_click_chart: Boolean = false,//图表广告

    var ads_click_mine: Boolean = false,//我的

    var ads_click_monthlybill: Boolean = false,//月账单广告
    var ads_click_openscreen: Boolean = false//开屏广告

)
