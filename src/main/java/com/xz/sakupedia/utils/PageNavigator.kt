/*
 * Central place for opening app screens from an Activity. Every method first checks that the
 * caller is non-null and not finishing, and does nothing otherwise. It then builds an Intent for
 * the target screen, attaches arguments as extras under fixed keys that the target must read back
 * with the same spelling, and starts it. A few methods also act on the caller: openSetPwd finishes
 * it, openHomePage sets the transition animation, and openLogin logs the user out after launching.
 */
package com.xz.sakupedia.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.xz.sakupedia.mvp.model.bean.MemoBean
import com.xz.sakupedia.views.ClassifyActivity
import com.xz.sakupedia.views.EditBillActivity
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.KeepAccountsActivity
import com.xz.sakupedia.views.PersonalActivity
import com.xz.sakupedia.views.login.ForgectActivity
import com.xz.sakupedia.views.login.LoginActivity
import com.xz.sakupedia.views.login.UpdatePwdActivity
import com.xz.sakupedia.views.mypage.AboutUsActivity
import com.xz.sakupedia.views.mypage.BudgetActivity
import com.xz.sakupedia.views.mypage.CompileActivity
import com.xz.sakupedia.views.mypage.CreatMemorActivity
import com.xz.sakupedia.views.mypage.DetailBillActivity
import com.xz.sakupedia.views.mypage.MemorandumActivity
import com.xz.sakupedia.views.mypage.NewClassifyActivity
import com.xz.sakupedia.views.mypage.NewPhoneActivity
import com.xz.sakupedia.views.mypage.PrivacyActivity
import com.xz.sakupedia.views.mypage.QuestionActivity
import com.xz.sakupedia.views.mypage.SetPwdActivity
import com.xz.sakupedia.views.mypage.TimedReminderActivity
import com.xz.sakupedia.views.mypage.UpdatePhoneNumberActivity
import com.xz.sakupedia.views.mypage.UserActivity
import com.xz.sakupedia.views.mypage.UserIconActivity

/**
 * 页面跳转统一管理
 */
object PageNavigator {

    /**
     * Sends statusStyle under the key "statusStyle", while openNewClassify uses "status_style", so
     * each target must read its own spelling.
     */
    fun openClassify(activity: Activity?, statusStyle: Int) {
        if (activity != null && !activity.isFinishing()) {
            val intent = Intent(activity, ClassifyActivity().javaClass)
            intent.putExtra("statusStyle", statusStyle)
            activity.startActivity(intent)
        }
    }

    /**
     * Opens the password screen with the mobile number and then finishes the caller, so pressing
     * Back does not return to it; openSetPwdWithSms opens the same screen but keeps the caller.
     */
    fun openSetPwd(activity: Activity?, mobile: String) {
        if (activity != null && !activity.isFinishing()) {
            val intent = Intent(activity, SetPwdActivity().javaClass)
            intent.putExtra("mobile", mobile)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    fun openHomePage(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent().setClass(activity, HomePageActivity().javaClass))
            // Must follow startActivity to apply to this launch: the home screen fades in, and the
            // 0 gives the caller no exit animation.
            activity.overridePendingTransition(android.R.anim.fade_in, 0)
        }
    }

    fun openKeepAccounts(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(
                Intent().setClass(
                    activity,
                    KeepAccountsActivity().javaClass
                )
            )
        }
    }

    fun openLogin(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, LoginActivity().javaClass))
            // Runs after the login screen has been started; the caller is not finished here.
            LoginManager.logout()
        }
    }

    fun openMemorandum(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, MemorandumActivity().javaClass))
        }
    }

    fun openNewPhone(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, NewPhoneActivity().javaClass))
        }
    }

    fun openPersonal(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, PersonalActivity().javaClass))
        }
    }

    fun openPrivacy(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, PrivacyActivity().javaClass))
        }
    }

    fun openQuestion(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, QuestionActivity().javaClass))
        }
    }

    fun openTimedReminder(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, TimedReminderActivity().javaClass))
        }
    }

    fun openUpdatePwd(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, UpdatePwdActivity().javaClass))
        }
    }


    fun openUser(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, UserActivity().javaClass))
        }
    }

    fun openUserIcon(activity: Activity?, bundle: Bundle?) {
        if (activity != null && !activity.isFinishing()) {
            // The Bundle is nested as one extra named "bundle" rather than merged, so the target
            // reads it with getBundleExtra("bundle"); a null bundle arrives as a null extra.
            activity.startActivity(Intent(activity, UserIconActivity().javaClass).putExtra("bundle", bundle))
        }
    }

    fun openUpdatePhoneNumber(activity: Activity?, bundle: Bundle?) {
        if (activity != null && !activity.isFinishing()) {
            // Nests the Bundle under "bundle", as openUserIcon does.
            activity.startActivity(Intent(activity, UpdatePhoneNumberActivity().javaClass).putExtra("bundle", bundle))
        }
    }

    /**
     * Uses the same target and "mobile" key as openSetPwd and adds "smsCode"; unlike openSetPwd,
     * it leaves the caller open.
     */
    fun openSetPwdWithSms(activity: Activity?, mobile: String, smsCode: String) {
        if (activity != null && !activity.isFinishing()) {
            val intent = Intent(activity, SetPwdActivity().javaClass)
            intent.putExtra("mobile", mobile)
            intent.putExtra("smsCode", smsCode)
            activity.startActivity(intent)
        }
    }

    fun openCreatMemor(activity: Activity?) {
        if(activity != null && !activity.isFinishing){
            activity.startActivity(Intent(activity, CreatMemorActivity().javaClass))
        }
    }


    fun openEditBill(activity: Activity?, bundle: Bundle?) {
        if (activity != null && !activity.isFinishing()) {
            // Nests the Bundle under "bundle", as openUserIcon does.
            activity.startActivity(Intent(activity, EditBillActivity().javaClass).putExtra("bundle", bundle))
        }
    }
    fun openAboutUs(activity: Activity?) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(Intent(activity, AboutUsActivity().javaClass))
        }
    }

    /**
     * Copies six memo fields into a Bundle that is merged into the Intent's top-level extras, not
     * nested under "bundle".
     */
    fun openCompile(activity: Activity?, data: MemoBean.MemoList){
        if (activity != null && !activity.isFinishing()) {
            val intent = Intent(activity, CompileActivity().javaClass)
            val bundle = Bundle()
            bundle.putInt("record_id", data.record_id)
            bundle.putInt("repeat_cycle", data.repeat_cycle)
            bundle.putInt("customer_id", data.customer_id)
            // reminder_time goes in as a Long and the ids and repeat_cycle as Ints, so
            // CompileActivity must read each with the matching typed getter.
            bundle.putLong("reminder_time", data.reminder_time)
            bundle.putString("remarks", data.remarks)
            bundle.putString("title", data.title)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    fun openNewClassify(activity: Activity?, statusStyle: Int){
        if(activity != null && !activity.isFinishing()){
            activity.startActivity(
                Intent(activity, NewClassifyActivity().javaClass)
                    .putExtra("status_style", statusStyle)
            )
        }
    }

    fun openForgect(activity: Activity?, mobile: String){
        if (activity != null && !activity.isFinishing()) {
            val intent = Intent(activity, ForgectActivity().javaClass)
            val bundle = Bundle()
            bundle.putString("mobile", mobile)
            // putExtras merges the Bundle, so "mobile" arrives as a plain top-level String extra.
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    fun openDetailBill(activity: Activity?, adsType: Boolean){
        if (activity != null && !activity.isFinishing()) {
            // adsType is sent as a Boolean extra under "adsType".
            activity.startActivity(Intent(activity,DetailBillActivity().javaClass).putExtra("adsType", adsType))
        }
    }

    fun openBudget(activity: Activity?, bundle: Bundle?) {
        if (activity != null && !activity.isFinishing()) {
            // Nests the Bundle under "bundle", as openUserIcon does.
            activity.startActivity(
                Intent(activity, BudgetActivity().javaClass).putExtra("bundle", bundle)
            )
        }
    }


}
