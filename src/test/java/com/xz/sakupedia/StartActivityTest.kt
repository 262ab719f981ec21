/*
 * Robolectric tests of the splash screen on a fresh database, run without the server. Launching it
 * is enough to fill the account repository with pay and income categories. Granting the permission
 * leads on to KeepAccountsActivity and finishes the splash, while denying it leaves a dialog with
 * the permission text and starts no activity.
 */
package com.xz.sakupedia

import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.views.KeepAccountsActivity
import com.xz.sakupedia.views.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The splash screen seeds the default categories, asks for the phone-state permission and moves on. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @Before
    fun setUp() = Screens.freshDatabase()

    @Test
    fun firstLaunchSeedsCategoriesAndOpensTheFirstRunScreen() {
        val start = Screens.launch(StartActivity::class.java)
        val categories = AccountRepository.getInstance().loadKeepAccounts()
        // Seeded defaults are 21 pay and 6 income categories; changing the seed list means
        // changing these counts.
        assertEquals(21, categories.payCategory.size)
        assertEquals(6, categories.incomeCategory.size)

        Screens.answerPermission(start, true)
        Screens.idle(1000)
        assertTrue(Screens.next(start) is KeepAccountsActivity)
        assertTrue(start.isFinishing)
    }

    @Test
    fun deniedPermissionShowsThePermissionDialog() {
        val start = Screens.launch(StartActivity::class.java)
        Screens.answerPermission(start, false)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val text = RuntimeEnvironment.getApplication().getString(R.string.requestPerssionText)
        assertTrue(Screens.texts(dialog.window!!.decorView).contains(text))
        // A null next activity means that nothing was started after the refusal.
        assertEquals(null, Screens.next(start))
    }
}
