/*
 * Submits one budget amount for a year and month to AppApi as a JSON body and reports the result
 * to BudgetSubmitView. On success the view is given the amount from the caller's argument, not
 * anything from the response.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.BudgetSubmitPresenter
import com.xz.sakupedia.contract.BudgetSubmitView
import com.xz.sakupedia.api.AppApi
import com.xz.sakupedia.mvp.model.bean.SubmitBudgectBean
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.utils.JsonUtils

class BudgetPresenter : BasePresenter<BudgetSubmitView>(), BudgetSubmitPresenter {

    val service by lazy { AppApi() }

    override fun submitBudget(budget_amount: String, year: Int, month: Int) {
        mRootView?.showLoading()
        // The budget is sent as a JSON list holding a single entry
        val param = arrayListOf<SubmitBudgectBean>()
        if (param.isNotEmpty()) {
            param.clear()
        }
        // budget_amount stays a string inside the bean, so no numeric parsing or checking happens
        // before it is serialized.
        param.add(SubmitBudgectBean(budget_amount,year,month))
        // JsonUtils turns the list into the request body string, so the server always receives an
        // array, even for a single budget.
        val requestBody = JsonUtils.toJson(param)
        val disposable = service.submitBudgets(requestBody).subscribe({
            response ->
            mRootView?.run {
                if (response.isSuccess) {
                    showBudgetSubmitted(budget_amount)
                } else {
                    showError(response.msg, response.code)
                }
                dismissLoading()
            }
        }, { e ->
            mRootView?.run {
                showError(ErrorMessages.toMessage(e), ErrorMessages.code)
                dismissLoading()
            }
        })
        addSubscription(disposable)
    }

}
