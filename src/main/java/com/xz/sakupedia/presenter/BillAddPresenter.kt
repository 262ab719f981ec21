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
        type: Int,
        device_id: String,
        amount: Int,
        quantity: Int,
        category_name:String,
        color: Int,
        billing_amount: String,
        remarks: String,
        timeMillis: Long,
        endTimeMillis: Long,
        repeatType: Int,
        transactionTimestamp: Long,
        isSynced: Boolean
    ) {
        // The insert runs on Schedulers.io() and results are observed on the Android main thread,
        // so the view callbacks run on the UI thread.
        AccountRepository.getInstance().insertBill(type, device_id,amount, quantity,category_name, color,  billing_amount, remarks,timeMillis, endTimeMillis, repeatType,transactionTimestamp,
            isSynced).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BillBean>() {
                // The view gets a fixed "success" or "error" string. The saved bill, the throwable
                // and the network flag are not passed on.
                override fun onSuccees(bBills: BillBean) {
                    mView?.onSuccess("success")
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    mView?.onFailure("error")
                }
            })
    }
}
