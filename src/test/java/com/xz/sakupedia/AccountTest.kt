/*
 * Drives the account flows through the real screens against the replacement server that ServerTest
 * provides: the "My" page entries, sex and birthday, avatars, setting and changing the password,
 * changing the phone number, and signing out. Each test starts past the first run, logs in by SMS
 * code through login(), and reaches the account screen through openUser(), which walks home, the
 * "My" page, then the account row. Screens.next returns the activity the given screen started, so
 * each tap must come before the next(...) that reads its result. The click helper follows every
 * tap with Screens.settle(25), and the tests rely on that before reading the next screen or toast.
 */
package com.xz.sakupedia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.NumberPicker
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.server.ReplacementServer
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.PersonalActivity
import com.xz.sakupedia.views.login.LoginActivity
import com.xz.sakupedia.views.mypage.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate

/** The "My" page and the account, against the replacement server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest : ServerTest() {
    /**
     * The number every login in this class uses; once logged in, the "My" page shows it as a text
     * that can be tapped.
     */
    private val phone = "0812345678"

    @Before
    fun setUp() {
        Screens.pastFirstRun()
    }

    /**
     * Looks the view up by id, so a missing id fails with a NullPointerException here rather than
     * at an assertion.
     */
    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        Screens.settle(25)
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun texts(a: Activity) = Screens.texts(a.window.decorView)
    /**
     * Only the most recent toast is read, so each assertion checks the message from the tap just
     * before it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Logs in on the login screen: by SMS code, or by password when one is given. */
    private fun login(password: String? = null) {
        // A null password takes the SMS path and returns without opening the login screen here.
        if (password == null) {
            Screens.smsLogin(phone)
            return
        }
        val login = Screens.launch(LoginActivity::class.java)
        type(login, R.id.phone_number, phone)
        // The password mode is switched on before the password field is filled and the login
        // button is pressed.
        click(login, R.id.pwd_login_tv)
        type(login, R.id.pwd_number, password)
        // Nothing is asserted here: a wrong password leaves the user logged out, and callers check
        // LoginManager.isLoggedIn themselves.
        click(login, R.id.login_btn)
    }

    /** Home's avatar → the "My" page → the account screen. */
    private fun openUser(): UserActivity {
        // A fresh home is launched on every call, so a second openUser() shows the account as
        // reloaded, not the screen that was just edited.
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        click(home, R.id.user_icon_iv)
        val personal = Screens.next(home)!!
        Screens.settle(25)
        click(personal, R.id.user_layout_rl)
        // The cast fails the test if the account row opens any screen other than UserActivity.
        return (Screens.next(personal) as UserActivity).also { Screens.settle(25) }
    }

    /**
     * The same password goes into both fields so they match, and the result is not asserted;
     * changesThePhoneNumber uses it to set up the later password check.
     */
    private fun setPassword(user: UserActivity, password: String) {
        click(user, R.id.update_pwd_rl)
        val set = Screens.next(user)!!
        type(set, R.id.first_pwd_et, password)
        type(set, R.id.two_pwd_et, password)
        click(set, R.id.setpwd_ok_tv)
    }

    @Test
    fun myPageOpensTheLoginThenTheAccountAndEachEntry() {
        // As a guest, the avatar opens the "My" page, whose login text must start LoginActivity.
        val home = Screens.launch(HomePageActivity::class.java)
        click(home, R.id.user_icon_iv)
        val guest = Screens.next(home) as PersonalActivity
        Screens.tap(guest.window.decorView, guest.getString(R.string.login))
        assertTrue(Screens.next(guest) is LoginActivity)

        login()
        val personal = Screens.launch(PersonalActivity::class.java)
        Screens.settle(25)
        Screens.tap(personal.window.decorView, phone)
        // Tapping the phone number opens the account screen; its class name heads the list
        // compared below.
        val opened = mutableListOf(Screens.next(personal)!!.javaClass.simpleName)
        // drop(1) skips the first visible text, the phone number tapped above, and taps every
        // other text in screen order.
        for (entry in texts(personal).drop(1)) {
            Screens.tap(personal.window.decorView, entry)
            // nextStartedActivity removes the intent it returns, so each pass reads only the
            // screen its own tap started; a text that starts nothing makes component!! throw.
            opened += shadowOf(personal).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        // The list follows the on-screen order of the entries, so adding or reordering an entry
        // changes it.
        assertEquals(listOf("UserActivity", "DetailBillActivity", "MemorandumActivity", "TimedReminderActivity",
            "QuestionActivity", "AboutUsActivity", "PrivacyActivity"), opened)
    }

    @Test
    fun editsSexAndBirthday() {
        login()
        val user = openUser()
        click(user, R.id.sex_rl)
        // The sex choice is made in the dialog the tap opened, found as the latest dialog.
        Screens.tap(ShadowDialog.getLatestDialog().window!!.decorView, user.getString(R.string.male))
        click(user, R.id.birthday_rl)
        // The pickers are set directly; year 1990, month 5 and day 17 must come back as
        // "1990-05-17", with month and day padded to two digits.
        user.findViewById<NumberPicker>(R.id.picker_year).value = 1990
        user.findViewById<NumberPicker>(R.id.picker_month).value = 5
        user.findViewById<NumberPicker>(R.id.picker_day).value = 17
        click(user, R.id.picker_confirm)
        // The values are read from a newly opened account screen, so they must have been saved,
        // not just drawn.
        assertTrue(texts(openUser()).containsAll(listOf(user.getString(R.string.male), "1990-05-17")))
    }

    @Test
    fun choosesAPresetAvatarThenUploadsAPicture() {
        login()
        val user = openUser()
        click(user, R.id.user_icon_jiantou)
        val icon = Screens.next(user)!!
        // Picks grid position 3; DrawableIdMap.getStatusId(3) below gives the drawable the test
        // expects that position to set.
        icon.findViewById<GridView>(R.id.useicon_gridview).performItemClick(null, 3, 3L)
        Screens.settle(25)
        assertTrue(icon.isFinishing)
        val preset = DrawableIdMap.getStatusId(3)
        val again = openUser()
        // createdFromResId compares resource ids, so the account screen and home must both load
        // the preset drawable itself.
        assertEquals(preset, shadowOf(again.findViewById<ImageView>(R.id.user_icon).drawable).createdFromResId)
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        assertEquals(preset, shadowOf(home.findViewById<ImageView>(R.id.user_icon_iv).drawable).createdFromResId)

        click(again, R.id.user_icon_jiantou)
        val upload = Screens.next(again)!!
        click(upload, R.id.mobile_album_tv)
        // A 40×40 PNG filled with opaque green (0xFF00FF00 in ARGB) is written to the cache
        // directory as the picture the album returns.
        val picture = File(upload.cacheDir, "picked.png")
        val green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF00FF00.toInt()) }
        picture.outputStream().use { green.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the album request that the upload screen started with RESULT_OK and the file's
        // Uri, as a picker would.
        shadowOf(upload).receiveResult(shadowOf(upload).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picture)))
        Screens.settle(25)
        assertTrue(upload.isFinishing)
        val personal = Screens.launch(PersonalActivity::class.java)
        Screens.settle(50)
        val shown = (personal.findViewById<ImageView>(R.id.user_icon_civ).drawable as BitmapDrawable).bitmap
        // The centre pixel is checked, so scaling or cropping of the shown avatar does not change
        // the result.
        assertEquals(0xFF00FF00.toInt(), shown.getPixel(shown.width / 2, shown.height / 2))
    }

    @Test
    fun setsAFirstPasswordThenChangesIt() {
        login()
        // opened offline, the profile isn't loaded; back online, the password row is tapped before it is
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetworkInfo
        // With no active network the account screen opens without loading the profile; the saved
        // network is restored right after launch.
        shadowOf(cm).setActiveNetworkInfo(null)
        val early = Screens.launch(UserActivity::class.java)
        shadowOf(cm).setActiveNetworkInfo(network)
        // No assertion follows this tap: the test only needs the app to keep running when the row
        // is tapped before the profile has loaded.
        click(early, R.id.update_pwd_rl)
        val user = openUser()
        click(user, R.id.update_pwd_rl)
        val set = Screens.next(user)!!
        type(set, R.id.first_pwd_et, "abc123")
        type(set, R.id.two_pwd_et, "abc124")
        click(set, R.id.setpwd_ok_tv)
        // Two different entries are refused with the two_no_pwd toast before anything is sent.
        assertEquals(set.getString(R.string.two_no_pwd), toast())
        type(set, R.id.two_pwd_et, "abc123")
        click(set, R.id.setpwd_ok_tv)
        // A matching pair finishes the set-password screen and opens the "My" page.
        assertTrue(set.isFinishing && Screens.next(set) is PersonalActivity)

        val again = openUser()
        click(again, R.id.update_pwd_rl)
        val change = Screens.next(again)!!
        type(change, R.id.update_oldpwd_tv, "wrong1")
        type(change, R.id.update_newpwd_tv, "xyz789")
        type(change, R.id.update_twopwd_tv, "xyz780")
        click(change, R.id.update_pwd_ok)
        // A wrong old password together with a mismatched new pair gives password_nosame, the
        // mismatch message.
        assertEquals(change.getString(R.string.password_nosame), toast())
        type(change, R.id.update_twopwd_tv, "xyz789")
        click(change, R.id.update_pwd_ok)
        // With the pair now matching but the old password still wrong, the screen stays open.
        assertFalse(change.isFinishing)
        type(change, R.id.update_oldpwd_tv, "abc123")
        click(change, R.id.update_pwd_ok)
        // The right old password finishes the screen and logs the user out.
        assertTrue(change.isFinishing && !LoginManager.isLoggedIn())
        // The screen opened next shows the login text first, so the user is sent to log in again.
        assertEquals(change.getString(R.string.login), texts(Screens.next(change)!!)[0])

        // The old password no longer logs in; only the new one does.
        login(password = "abc123")
        assertFalse(LoginManager.isLoggedIn())
        login(password = "xyz789")
        assertTrue(LoginManager.isLoggedIn())
    }

    @Test
    fun changesThePhoneNumber() {
        login()
        // A password is set first, because changing the number starts by checking it.
        setPassword(openUser(), "abc123")
        val user = openUser()
        click(user, R.id.mobile_number_rl)
        val verify = Screens.next(user)!!
        type(verify, R.id.pwd_tv, "abc999")
        click(verify, R.id.yanzheng_pwd_tv)
        assertEquals(verify.getString(R.string.password_error), toast())
        type(verify, R.id.pwd_tv, "abc123")
        click(verify, R.id.yanzheng_pwd_tv)
        val newPhone = Screens.next(verify)!!
        type(newPhone, R.id.new_phone_tv, "0712345678")
        click(newPhone, R.id.getsmsCodeTv)
        // This number is refused by the app's own check with a string resource message.
        assertEquals(newPhone.getString(R.string.please_correct_phone_number), toast())
        type(newPhone, R.id.new_phone_tv, "0898 7654 32")
        click(newPhone, R.id.getsmsCodeTv)
        // The spaced number gets past that check; the message compared here is a literal, not one
        // of the app's string resources.
        assertEquals("Please enter a valid mobile number", toast())
        type(newPhone, R.id.new_phone_tv, "0898765432")
        click(newPhone, R.id.getsmsCodeTv)
        // The code typed is the one ReplacementServer last issued for the new number.
        type(newPhone, R.id.sms_login_code_tv, ReplacementServer.lastSmsCode("0898765432", "3"))
        click(newPhone, R.id.newphone_next_tv)
        assertTrue(newPhone.isFinishing)
        // The account screen shows the new number in its masked form.
        assertTrue(texts(openUser()).contains("089****5432"))
    }

    @Test
    fun signsOutAfterUploadingTheOfflineRecords() {
        login()
        val now = System.currentTimeMillis()
        // A local record and a budget for the current month are stored before signing out, so
        // sign-out has something to upload.
        AccountRepository.getInstance().insertBill(0, "", 3, 3, "Transportasi", 1, "12.5", "bus", now, now / 1000, 1, 0L, true).blockingFirst()
        val today = LocalDate.now()
        AccountRepository.getInstance().insertBudget(today.year, today.monthValue, "50", true).blockingFirst()
        val user = openUser()
        val connectivity = shadowOf(user.getSystemService(ConnectivityManager::class.java))
        val network = user.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        click(user, R.id.sigin_out_tv)
        val dialog = ShadowDialog.getLatestDialog()
        // The network is cut after the dialog opens, so the confirm tap meets no connection: the
        // dialog stays and net_error is shown.
        connectivity.setActiveNetworkInfo(null)
        Screens.tap(dialog.window!!.decorView, user.getString(R.string.confirm))
        assertTrue(dialog.isShowing && toast() == user.getString(R.string.net_error))
        connectivity.setActiveNetworkInfo(network)
        Screens.tap(dialog.window!!.decorView, user.getString(R.string.confirm))
        Screens.settle(25)
        assertTrue(user.isFinishing && !LoginManager.isLoggedIn())
        // After the online confirm, the local records and budgets are both empty, and home without
        // a login no longer shows the record.
        assertTrue(AccountRepository.getInstance().pushedBills.isEmpty() && AccountRepository.getInstance().allBudgets.isEmpty())
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        assertFalse(texts(home).contains("Transportasi"))

        login()
        val again = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        // Logging in again brings the record and the budget back, the budget shown as "Rp50".
        assertTrue(texts(again).containsAll(listOf("Transportasi", "Rp50")))
    }
}
