/*
 * Login tests against the replacement server: SMS login and the upload of offline records, a
 * number refused at the code request, pull to refresh on home, leaving the forgot-password screen,
 * and a forgotten password followed by password login. setUp starts each test from a fresh
 * database and a StartActivity that is launched and finished at once. Records and budgets are put
 * into AccountRepository before an upload, and the tests check them as emptied afterwards.
 */
package com.xz.sakupedia

import android.widget.EditText
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.server.ReplacementServer
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.StartActivity
import com.xz.sakupedia.views.login.ForgectActivity
import com.xz.sakupedia.views.login.LoginActivity
import com.xz.sakupedia.views.mypage.SetPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login by SMS code with the upload of offline records, forgot password, login by password. */
class LoginTest : ServerTest() {
    /**
     * Used for every login here; the forgotten-password test relies on it being registered by the
     * SMS login earlier in the same test.
     */
    private val phone = "081234567890"

    @Before
    fun setUp() {
        Screens.freshDatabase()
        Screens.launch(StartActivity::class.java).finish()
    }

    private fun type(screen: android.app.Activity, id: Int, text: String) =
        screen.findViewById<EditText>(id).setText(text)

    @Test
    fun smsLoginUploadsOfflineRecords() {
        val now = System.currentTimeMillis()
        AccountRepository.getInstance().insertBill(0, "", 3, 3, "Transportasi", 1, "12.5", "", now, now / 1000, 1, 0L, true).blockingFirst()
        val login = Screens.smsLogin(phone)
        assertTrue(LoginManager.isLoggedIn())
        Screens.settle(25)
        assertTrue(login.isFinishing)
        // The record stored before login is no longer held locally once login has uploaded it.
        assertEquals(0, AccountRepository.getInstance().pushedBills.size)
    }

    @Test
    fun reportsACodeTheServerDidNotSend() {
        val login = Screens.launch(LoginActivity::class.java)
        type(login, R.id.phone_number, "0812 3456 78")
        login.findViewById<android.view.View>(R.id.getsmsCodeTv).performClick()
        Screens.settle(25)
        // The spaced number is sent, and the message compared is a literal, not one of the app's
        // string resources.
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homePullToRefreshUploadsRecordsThenBudgets() {
        Screens.smsLogin(phone)
        // isFirstInKey is set to 1 so home opens without the first-run guide.
        SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
        val now = System.currentTimeMillis()
        AccountRepository.getInstance().insertBill(0, "", 3, 3, "Transportasi", 1, "12.5", "", now, now / 1000, 1, 0L, true).blockingFirst()
        val month = java.util.Calendar.getInstance()
        // Calendar.MONTH counts from 0, so 1 is added to get the month number the budget uses.
        AccountRepository.getInstance().insertBudget(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, "50", true).blockingFirst()
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        val list = home.findViewById<android.view.View>(R.id.home_recyclerview)
        // The first pull uploads the records and the second the budgets, so both orders are
        // checked.
        Screens.pull(list)
        assertEquals(0, AccountRepository.getInstance().pushedBills.size)
        Screens.pull(list)
        assertEquals(0, AccountRepository.getInstance().allBudgets.size)
        Screens.settle(25)
        // The uploaded record is still shown on home after the refresh.
        assertTrue(Screens.texts(home.window.decorView).containsAll(listOf("Transportasi", "Rp12.50")))
    }

    @Test
    fun leavingForgotPasswordStopsItsWork() {
        val forgot = Robolectric.buildActivity(ForgectActivity::class.java).setup()
        type(forgot.get(), R.id.forgect_mobile_number, "081299999999")
        forgot.get().findViewById<android.view.View>(R.id.getsmsCodeTv).performClick()
        Screens.settle(25)
        // not registered: the login page is due in 1 s; a second tap shows the loading dialog again
        forgot.get().findViewById<android.view.View>(R.id.getsmsCodeTv).performClick()
        // The screen is torn down before the 1 s delay runs out.
        forgot.pause().stop().destroy()
        // Leaving the screen must dismiss the loading dialog the second tap opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        Screens.settle(25)
        Screens.idle(1500)
        // Even after more than the 1 s delay, no login page is started from the destroyed screen.
        assertNull(Screens.next(forgot.get()))
    }

    @Test
    fun homePullToRefreshOnAMonthWithoutRecordsEnds() {
        Screens.smsLogin(phone)
        SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        val list = home.findViewById<android.view.View>(R.id.home_recyclerview)
        Screens.pull(list)
        // A progress bar with zero height shows the refresh has ended although the month has no
        // records.
        assertEquals(0, Screens.find(list) { it is android.widget.ProgressBar }!!.layoutParams.height)
    }

    @Test
    fun forgottenPasswordThenPasswordLogin() {
        Screens.smsLogin(phone)
        // Logging out keeps the account on the server, so the forgotten-password flow has a
        // registered number.
        LoginManager.logout()
        val login = Screens.launch(LoginActivity::class.java)
        type(login, R.id.phone_number, phone)
        login.findViewById<android.view.View>(R.id.forgect_pwd_tv).performClick()
        val forgot = Screens.next(login) as ForgectActivity
        forgot.findViewById<android.view.View>(R.id.getsmsCodeTv).performClick()
        Screens.settle(25)
        // The code ReplacementServer last sent to the number is typed into the code field.
        type(forgot, R.id.forgect_mobile_number2, ReplacementServer.lastSmsCode(phone, "2"))
        forgot.findViewById<android.view.View>(R.id.next_forgect).performClick()
        val setPwd = Screens.next(forgot) as SetPwdActivity
        type(setPwd, R.id.first_pwd_et, "secret12")
        type(setPwd, R.id.two_pwd_et, "secret13")
        setPwd.findViewById<android.view.View>(R.id.setpwd_ok_tv).performClick()
        // Different entries are refused with two_no_pwd before the new password is saved.
        assertEquals(setPwd.getString(R.string.two_no_pwd), ShadowToast.getTextOfLatestToast())
        type(setPwd, R.id.two_pwd_et, "secret12")
        setPwd.findViewById<android.view.View>(R.id.setpwd_ok_tv).performClick()
        Screens.settle(25)

        val again = Screens.launch(LoginActivity::class.java)
        // Here the password mode is switched on before the phone number is typed.
        again.findViewById<android.view.View>(R.id.pwd_login_tv).performClick()
        type(again, R.id.phone_number, phone)
        type(again, R.id.pwd_number, "secret12")
        again.findViewById<android.view.View>(R.id.login_btn).performClick()
        Screens.settle(25)
        // Logging in with the new password proves the reset reached the server.
        assertTrue(LoginManager.isLoggedIn())
    }
}
