/*
 * Saves one bill through AccountRepository for the attached LocalBillView and reports the outcome
 * to it as a fixed string. saveBill passes all its arguments unchanged and in the same order to
 * insertBill, then subscribes a BaseObserver whose callbacks reach the view through mView.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BaseObserver
import com.xz.sakupedia.base.RxPresenter
import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.contract.LocalBillPresenter
import com.xz.sakupedia.contract.LocalBillView
import com.xz.sakupedia.database.AccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BillAddPresenter : RxPresenter<LocalBillView>(), LocalBillPresenter {
    override fun saveBill(
        customerId: Int,
        device_id: String,
        categoryId: Int,
        imageId: Int,
        category_name:String,
        type: Int,
        billing_amount: String,
        remarks: String,
        addTime: Long,
        billingTime: Long,
        intervalType: Int,
        intervalId: Long,
        push: Boolean
    ) {
        // The insert runs on Schedulers.io() and results are observed on the Android main thread,
        // so the view callbacks run on the UI thread.
        AccountRepository.getInstance().insertBill(customerId, device_id,categoryId, imageId,category_name, type,  billing_amount, remarks,addTime, billingTime, intervalType,intervalId,
            push).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BillBean>() {
                // The inserted BillBean is not passed on; the view only gets the fixed text, and
                // nothing happens if no view is attached.
                override fun onSuccees(bBills: BillBean) {
                    mView?.onSuccess("success")
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    // The throwable and the network-error flag are both dropped, so every failure
                    // reaches the view as the same text.
                    mView?.onFailure("error")
                }
            })
    }
}
