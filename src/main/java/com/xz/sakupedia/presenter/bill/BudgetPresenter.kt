package com.xz.sakupedia.presenter.bill

import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.data.local.entity.BudgetBean
import com.xz.sakupedia.base.BaseObserver
import com.xz.sakupedia.base.RxPresenter
import com.xz.sakupedia.bill.contract.ReportPresenter
import com.xz.sakupedia.bill.contract.ReportView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.utils.CategoryReportUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BudgetPresenter : RxPresenter<ReportView>(), ReportPresenter {

    override fun loadBudget(y: String, m: String) {
        val articleObservable = AccountRepository.getInstance().observeBillsByMonth(y,m)
        articleObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<BillBean>>(){
                    override fun onSuccees(bBills: List<BillBean>) {
                        if (!bBills.isEmpty() ){
                            var list = AccountRepository.getInstance().getBudgetsByYearMonth(y.toInt(),m.toInt())
                            if(list.size > 0 && list[0].budget != "" && list[0].budget != "-1"){
                                mView?.showReport(CategoryReportUtils.groupByDay(bBills),list[0].budget)
                            }else{
                                mView?.showReport(CategoryReportUtils.groupByDay(bBills),"")
                            }

                        }else{
                            var list = AccountRepository.getInstance().getBudgetsByYearMonth(y.toInt(),m.toInt())
                            if(list.size > 0 && list[0].budget != "" && list[0].budget != "-1"){
                                mView?.showErrorMessage(list[0].budget)
                            }else{
                                mView?.showErrorMessage("")
                            }

                        }

                    }
                    override fun onFailure(e: Throwable, retry: Boolean) {
                        mView?.onFailure("error")
                    }
                })

    }

    override fun saveBudget(y: Int, m: Int, budget: String,flag:Boolean) {
        var list = AccountRepository.getInstance().getBudgetsByYearMonth(y,m)
        if (list.size > 0){
            AccountRepository.getInstance().updateBudget(list[0].id,y,m,budget,flag)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BudgetBean>(){
                        override fun onSuccees(gBudgetBean: BudgetBean) {
                            mView?.showToast(budget)
                        }
                        override fun onFailure(e: Throwable, retry: Boolean) {
                            mView?.onFailure("error")
                        }
                    })
        }else{
            AccountRepository.getInstance().insertBudget(y,m,budget,flag)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BudgetBean>(){
                        override fun onSuccees(gBudgetBean: BudgetBean) {
                            mView?.showToast(budget)
                        }
                        override fun onFailure(e: Throwable, retry: Boolean) {
                            mView?.onFailure("error")
                        }
                    })
        }
    }

}
