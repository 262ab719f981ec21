package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.ClassifyBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * ClassifyApi - 分类数据接口
 * 
 * 1. getClassifyList(): 获取分类列表数据
 * 2. addCategory(): 添加分类项目
 */
class ClassifyApi {

    /**
     * 获取分类列表
     * 
     * @return Flowable<BaseResponse<ClassifyBean>>: 包含分类数据的响应
     */
    fun getClassifyList(): Flowable<BaseResponse<ClassifyBean>> {
        // Takes no parameters, so every call asks for the full list. The stream comes back already
        // composed with createIoToMain().
        return ApiClient.apiService.getCategorySetPage()
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 添加分类项目
     * 
     * @param sort_list String: 排序列表
     * @param category_name String: 分类名称
     * @return Flowable<BaseResponse<Any>>: 添加操作结果的响应
     */
    fun addCategory(
        operate: Int,
        categoryId: Int,
        imageId: Int,
        sort_list: String,
        type: Int,
        category_name: String
    ): Flowable<BaseResponse<Any>> {
        // Arguments are passed by position. The three leading Ints share a type, so swapping
        // operate, categoryId or imageId still compiles.
        return ApiClient.apiService.saveCategorySettings(
            operate,
            categoryId,
            imageId,
            sort_list,
            type,
            category_name
        ).compose(SchedulerTransformers.createIoToMain())
    }
}
