/*
 * Loads one type of bill for a year, month or week from AccountRepository and turns it into chart
 * data for a BillView. Each loader takes the same path. The repository observable runs on the io
 * scheduler and results come back on the Android main thread. A non-empty list goes through the
 * matching CategoryReportUtils builder to showYearChart, showMonthChart or showWeekChart. An empty
 * list or any error becomes an onFailure message. The three loaders share no state, so they can be
 * called in any order.
 */
package com.xz.sakupedia.presenter.bill

import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.base.BaseObserver
import com.xz.sakupedia.base.RxPresenter
import com.xz.sakupedia.bill.contract.BillPresenter
import com.xz.sakupedia.bill.contract.BillView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.utils.CategoryReportUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BillChartPresenter() : RxPresenter<BillView>(), BillPresenter {

    /**
     * month is passed along with year to the yearly query. type selects the bill kind and is
     * passed again to buildYearlyReport, so the report groups that same kind.
     */
    override fun loadYearChart(year: String, month: String,type:Int) {
        AccountRepository.getInstance().observeYearBillsOfType(year,month,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<BillBean>>(){
                    override fun onSuccees(bBills: List<BillBean>) {
                        // An empty result is reported as a failure with the text data is null
                        // rather than drawn as an empty chart.
                        if (!bBills.isEmpty() ){
                            mView?.showYearChart(CategoryReportUtils.buildYearlyReport(bBills,type))
                        }else{
                            mView?.onFailure("data is null")
                        }
                    }
                    // The Throwable and retry flag are dropped, so the view only ever receives the
                    // generic text error.
                    override fun onFailure(e: Throwable, retry: Boolean) {
                        mView?.onFailure("error")
                    }
                })
    }


    /**
     * Same flow as loadYearChart, but the bills come from the month query and go to
     * buildMonthlyReport and showMonthChart.
     */
    override fun loadMonthChart(year: String, month: String,type:Int) {
        AccountRepository.getInstance().observeBillsOfTypeByMonth(year,month,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<BillBean>>(){
                    override fun onSuccees(bBills: List<BillBean>) {
                        if (!bBills.isEmpty()){
                            mView?.showMonthChart(CategoryReportUtils.buildMonthlyReport(bBills,type))
                        }else{
                            mView?.onFailure("data is null")
                        }
                    }
                    override fun onFailure(e: Throwable, retry: Boolean) {
                        mView?.onFailure("error")
                    }
                })
    }

    /**
     * month_week is a single string naming the week and is handed unchanged to
     * observeWeekBillsOfType.
     */
    override fun loadWeekChart(year: String, month_week: String,type:Int) {
        AccountRepository.getInstance().observeWeekBillsOfType(year, month_week, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<BillBean>>(){
                    override fun onSuccees(bBills: List<BillBean>) {
                        if (!bBills.isEmpty() ){
                            // Each bill's category and amount are logged to standard output, then
                            // the built weekly report is logged. After that the report is built
                            // again for the view.
                            for (billBean in bBills){
                                println("--------------loadWeekSuccess>" + billBean.category_name + "money=${billBean.billing_amount}")
                            }
                            println("--------------testloadweek>111111111111")
                            println("--------------testloadweek>"+CategoryReportUtils.buildWeeklyReport(bBills,type))
                            println("--------------testloadweek>222222222222")

                            mView?.showWeekChart(CategoryReportUtils.buildWeeklyReport(bBills,type))
                        }else{
                            mView?.onFailure("data is null")
                        }

                    }
                    override fun onFailure(e: Throwable, retry: Boolean) {
                        // As in the other loaders, any error reaches the view only as the text
                        // error.
                        mView?.onFailure("error")
                    }
                })
    }

}
