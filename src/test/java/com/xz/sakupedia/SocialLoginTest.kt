/*
 * Robolectric tests of third-party sign-in against the in-process server, each starting from a
 * fresh database after StartActivity has been launched and finished once. One presses the Facebook
 * button on the login screen and is refused a short phone number on the bind screen. It then logs
 * in with a valid number and finds that number on the personal page. The other logs in by SMS,
 * binds Google from the user page through the same bind screen, and checks on a freshly launched
 * user page that only Google shows as bound.
 */
package com.xz.sakupedia

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.views.PersonalActivity
import com.xz.sakupedia.views.StartActivity
import com.xz.sakupedia.views.login.LoginActivity
import com.xz.sakupedia.views.mypage.BindPhoneActivity
import com.xz.sakupedia.views.mypage.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Sign in with Facebook and bind a phone; bind Google to the logged-in account. */
class SocialLoginTest : ServerTest() {
    /**
     * Twelve digits starting with 08, used as a number the bind screen accepts, unlike the
     * five-digit one tried first.
     */
    private val phone = "081234567890"

    @Before
    fun setUp() {
        Screens.freshDatabase()
        Screens.launch(StartActivity::class.java).finish()
    }

    /**
     * Takes the bind screen as the activity that from started, enters the number and submits it;
     * callers then read the resulting toast or next activity.
     */
    private fun bindPhone(from: Activity, number: String): BindPhoneActivity {
        val bind = Screens.next(from) as BindPhoneActivity
        bind.findViewById<EditText>(R.id.bind_phone_number).setText(number)
        bind.findViewById<View>(R.id.bind_next_btn).performClick()
        Screens.settle(25)
        return bind
    }

    @Test
    fun facebookSignInWithAPhoneLogsIn() {
        val login = Screens.launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.face_book_login).performClick()
        val bind = bindPhone(login, "12345")
        assertEquals(bind.getString(R.string.phone_geshi), ShadowToast.getTextOfLatestToast())
        bind.findViewById<EditText>(R.id.bind_phone_number).setText(phone)
        bind.findViewById<View>(R.id.bind_next_btn).performClick()
        Screens.settle(25)
        assertTrue(LoginManager.isLoggedIn())
        val personal = Screens.next(bind) as PersonalActivity
        Screens.settle(25)
        assertTrue(Screens.texts(personal.window.decorView).contains(phone))
    }

    @Test
    fun googleBindsToTheLoggedInAccount() {
        Screens.smsLogin(phone)

        val user = Screens.launch(UserActivity::class.java)
        Screens.settle(25)
        val row = user.findViewById<View>(R.id.google_bind_rl)
        assertEquals(user.getString(R.string.not_bound), user.findViewById<TextView>(R.id.google_bind_tv).text)
        assertTrue(row.isEnabled)
        row.performClick()
        bindPhone(user, phone)

        // A new UserActivity is launched so the labels come from a fresh load, not from the page
        // that started the binding.
        val again = Screens.launch(UserActivity::class.java)
        Screens.settle(25)
        println(Screens.texts(again.window.decorView))
        assertEquals(user.getString(R.string.bound), again.findViewById<TextView>(R.id.google_bind_tv).text)
        assertEquals(user.getString(R.string.not_bound), again.findViewById<TextView>(R.id.facebook_bind_tv).text)
    }
}
