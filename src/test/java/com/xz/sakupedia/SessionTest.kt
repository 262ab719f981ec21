/*
 * Robolectric tests of the home screen against the in-process server, with the first-run setup
 * done before each test. One stores a token and customer id before launching home, then follows
 * the login button of the dialog that appears to LoginActivity. The other checks that a first back
 * press only shows the exit toast and a second one finishes home.
 */
package com.xz.sakupedia

import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An expired session (code 503) brings the re-login dialog; two back presses leave home. */
class SessionTest : ServerTest() {
    @Before
    fun setUp() {
        Screens.pastFirstRun()
    }

    @Test
    fun expiredSessionAsksToLogInAgain() {
        // The dialog asserted below only appears if the server answers a request made with these
        // stored values as an expired session.
        LoginManager.setToken("expired")
        LoginManager.setCustomerId("1")
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        Screens.tap(dialog.window!!.decorView, home.getString(R.string.login))
        assertTrue(Screens.next(home) is LoginActivity)
    }

    @Test
    fun twoBackPressesLeaveHome() {
        val home = Screens.launch(HomePageActivity::class.java)
        home.onBackPressed()
        assertEquals(home.getString(R.string.exit_news_str), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // The second press follows the first with no clock advance in between, so it counts as the
        // double press that finishes home.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
