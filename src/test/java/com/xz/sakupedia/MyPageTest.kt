/*
 * Exercises the rows of the My page. setUp resets the app past its first run, logs out and
 * launches PersonalActivity into my. open taps a row's label there and launches whatever screen
 * that tap started. Tests that need a user call Screens.login themselves, and the rest run as a
 * guest. The reminder test builds its screen through a controller instead, so it can close it with
 * pause, stop and destroy. It then opens a second copy that reads the saved settings back.
 */
package com.xz.sakupedia

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.views.PersonalActivity
import com.xz.sakupedia.views.login.LoginActivity
import com.xz.sakupedia.views.mypage.PrivacyActivity
import com.xz.sakupedia.views.mypage.TimedReminderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** From the My page against the replacement server: the reminder, feedback, about us, privacy. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPageTest : ServerTest() {
    private lateinit var my: PersonalActivity

    @Before
    fun setUp() {
        Screens.pastFirstRun()
        LoginManager.logout() // the preferences object outlives a test in this JVM
        my = Screens.launch(PersonalActivity::class.java)
    }

    private fun open(row: Int): android.app.Activity {
        Screens.tap(my.window.decorView, my.getString(row))
        // The !! fails the test when the tap started no screen.
        return Screens.next(my)!!
    }

    /**
     * True only when the switch image was created from the on resource, so an off or unset image
     * reads as false.
     */
    private fun switchOn(screen: android.app.Activity) =
        shadowOf(screen.findViewById<ImageView>(R.id.btn_tixing).drawable).createdFromResId == R.mipmap.btn_switch_on

    @Test
    fun j16_reminderIsSavedOnCloseAndShownAgain() {
        Screens.login()
        Screens.tap(my.window.decorView, my.getString(R.string.personal_timed_reminder))
        // Built by hand instead of through open so the controller can run the screen's full close
        // later.
        val controller = Robolectric.buildActivity(TimedReminderActivity::class.java, shadowOf(my).nextStartedActivity).setup()
        val screen = controller.get()
        Screens.settle(25)
        assertEquals("20:00", screen.findViewById<TextView>(R.id.time_remind_tv).text.toString())
        assertFalse(switchOn(screen))
        screen.findViewById<View>(R.id.btn_tixing).performClick()
        screen.findViewById<View>(R.id.time_remind_tv).performClick()
        screen.findViewById<NumberPicker>(R.id.picker_hour).value = 9
        screen.findViewById<View>(R.id.picker_confirm).performClick()
        // Back press, then the lifecycle a real close runs. The new hour and switch state must be
        // saved by then, because the next screen is a fresh instance.
        screen.findViewById<View>(R.id.time_back_iv).performClick()
        controller.pause().stop().destroy()
        Screens.settle(25)

        val again = open(R.string.personal_timed_reminder)
        Screens.settle(25)
        println(Screens.texts(again.window.decorView))
        Screens.snapshot(again.window.decorView, "timed-reminder")
        // Hour 9 with the default minutes, each written with two digits.
        assertEquals("09:00", again.findViewById<TextView>(R.id.time_remind_tv).text.toString())
        assertTrue(switchOn(again))
    }

    @Test
    fun j30_userSendsFeedbackWithoutAContact() {
        Screens.login()
        val screen = open(R.string.personal_feedback)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.email_number).visibility)
        // Text of only spaces counts as empty, so the submit is refused with the hint toast.
        screen.findViewById<EditText>(R.id.question_beizhu_content).setText("  ")
        Screens.tap(screen.window.decorView, "Submit")
        assertEquals(screen.getString(R.string.question_tishi), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.question_beizhu_content).setText("How do I export my records?")
        assertTrue("213" in Screens.texts(screen.window.decorView))
        Screens.tap(screen.window.decorView, "Submit")
        Screens.settle(25)
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j30_guestMustGiveAnO8Contact() {
        val screen = open(R.string.personal_feedback)
        screen.findViewById<EditText>(R.id.question_beizhu_content).setText("How do I export my records?")
        // An empty contact gets the email hint and the eight-digit 12345678 gets the phone hint;
        // 0811111111, starting 08, is accepted below.
        for ((contact, refusal) in listOf("" to R.string.email_tixing, "12345678" to R.string.phone_tixing)) {
            screen.findViewById<EditText>(R.id.email_number).setText(contact)
            Screens.tap(screen.window.decorView, "Submit")
            assertEquals(screen.getString(refusal), ShadowToast.getTextOfLatestToast())
        }
        screen.findViewById<EditText>(R.id.email_number).setText("0811111111")
        Screens.tap(screen.window.decorView, "Submit")
        Screens.settle(25)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j31_aboutUsShowsTheVersionAndText() {
        val shown = Screens.texts(open(R.string.personal_about_us).window.decorView)
        // The version is read from the package info, so the test carries no fixed value.
        val version = my.packageManager.getPackageInfo(my.packageName, 0).versionName
        assertTrue(shown.containsAll(listOf("V$version", my.getString(R.string.about_us_content))))
    }

    @Test
    fun j32_privacyOpensFromTheMyPageAndTheLoginLink() {
        val fromMy = open(R.string.personal_privacy) as PrivacyActivity
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of loading
        // it.
        assertEquals("https://privacy.example", shadowOf(fromMy.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl)

        val login = Screens.launch(LoginActivity::class.java)
        // single() asserts that the link text holds exactly one ClickableSpan. Calling that span's
        // onClick with the link view acts as a tap on the link.
        val link = login.findViewById<TextView>(R.id.privacy_click)
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(link) }
        assertTrue(Screens.next(login) is PrivacyActivity)
    }
}
