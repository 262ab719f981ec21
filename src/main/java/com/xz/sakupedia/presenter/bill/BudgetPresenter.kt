/*
 * Shows a month's bills grouped by day together with that month's budget, and saves a budget for a
 * year and month, through AccountRepository. loadBudget fetches the month's bills on the io
 * scheduler. Then, on the main thread, it looks up the budget row for the same month and calls
 * showMonthBills or showNoBills. saveBudget updates the first stored budget row for the month, or
 * inserts one when none exists, and then reports showBudgetSaved with the string it was given.
 */
package com.xz.sakupedia.presenter.bill

import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.data.local.entity.BudgetBean
import com.xz.sakupedia.base.BaseObserver
import com.xz.sakupedia.base.RxPresenter
import com.xz.sakupedia.bill.contract.LocalBudgetPresenter
import com.xz.sakupedia.bill.contract.LocalBudgetView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.utils.CategoryReportUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BudgetPresenter : RxPresenter<LocalBudgetView>(), LocalBudgetPresenter {

    /**
     * y and m arrive as strings but are converted with toInt for the budget lookup. Non-numeric
     * input therefore throws NumberFormatException inside onSuccees.
     */
    override fun loadBudget(y: String, m: String) {
        val articleObservable = AccountRepository.getInstance().observeBillsByMonth(y,m)
        articleObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<BillBean>>(){
                    override fun onSuccees(bBills: List<BillBean>) {
                        if (!bBills.isEmpty() ){
                            // This budget lookup runs synchronously inside the main-thread
                            // callback, not through the io scheduler.
                            var list = AccountRepository.getInstance().getBudgetsByYearMonth(y.toInt(),m.toInt())
                            // Only the first row counts. An empty string or -1 budget means no
                            // budget is set, and the view gets an empty string instead. For
                            // example, a row with budget 500 yields showMonthBills(days, 500),
                            // while a row with -1 yields showMonthBills(days, empty).
                            if(list.size > 0 && list[0].budget != "" && list[0].budget != "-1"){
                                mView?.showMonthBills(CategoryReportUtils.groupByDay(bBills),list[0].budget)
                            }else{
                                mView?.showMonthBills(CategoryReportUtils.groupByDay(bBills),"")
                            }

                        }else{
                            // With no bills, the same first-row and -1 rule decides which budget
                            // string showNoBills receives.
                            var list = AccountRepository.getInstance().getBudgetsByYearMonth(y.toInt(),m.toInt())
                            if(list.size > 0 && list[0].budget != "" && list[0].budget != "-1"){
                                mView?.showNoBills(list[0].budget)
                            }else{
                                mView?.showNoBills("")
                            }

                        }

                    }
                    override fun onFailure(e: Throwable, retry: Boolean) {
                        mView?.onFailure("error")
                    }
                })

    }

    override fun saveBudget(y: Int, m: Int, budget: String,monthly:Boolean) {
        // The lookup runs synchronously on the caller's thread before the update-or-insert choice.
        // Calling this twice for one month therefore updates the existing row rather than adding a
        // second one. When several rows exist, only list[0] is changed.
        var list = AccountRepository.getInstance().getBudgetsByYearMonth(y,m)
        if (list.size > 0){
            AccountRepository.getInstance().updateBudget(list[0].id,y,m,budget,monthly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BudgetBean>(){
                        override fun onSuccees(gBudgetBean: BudgetBean) {
                            // The view gets the budget string that was passed in, not a value read
                            // back from gBudgetBean.
                            mView?.showBudgetSaved(budget)
                        }
                        override fun onFailure(e: Throwable, retry: Boolean) {
                            mView?.onFailure("error")
                        }
                    })
        }else{
            // No row exists yet for y and m, so a new one is inserted carrying the monthly flag.
            AccountRepository.getInstance().insertBudget(y,m,budget,monthly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BudgetBean>(){
                        override fun onSuccees(gBudgetBean: BudgetBean) {
                            mView?.showBudgetSaved(budget)
                        }
                        override fun onFailure(e: Throwable, retry: Boolean) {
                            // A failed save reaches the view only as the generic text error, the
                            // same as a failed update.
                            mView?.onFailure("error")
                        }
                    })
        }
    }

}
