/*
 * Walks the first-run guide without a server: a fresh database, StartActivity launched and
 * finished, then the add-record screen, where steps 1 to 4 appear in one popup and each click
 * moves on. The fourth step closes that screen and opens home, which shows step 5 and must not
 * stack a second guide when its window regains focus. Finishing step 5 stores isFirstInKey as 1,
 * and a later home shows no guide.
 */
package com.xz.sakupedia

import android.view.View
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.KeepAccountsActivity
import com.xz.sakupedia.views.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first-run guide, steps 1–4 on the add-record screen and step 5 on home, shown once. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    /**
     * Reads the newest popup in the whole app, so each call sees whichever guide window was shown
     * last.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun walksThroughTheGuideOnce() {
        Screens.freshDatabase()
        Screens.launch(StartActivity::class.java).finish()
        val keep = Screens.launch(KeepAccountsActivity::class.java)
        // Each step must be visible before its click moves the guide on.
        for (step in listOf(R.id.step1, R.id.step2, R.id.step3, R.id.step4)) {
            val view = popup().contentView.findViewById<View>(step)
            assertTrue(view.isShown)
            view.performClick()
        }
        val home = Screens.next(keep) as HomePageActivity
        assertTrue(keep.isFinishing)
        assertTrue(popup().contentView.findViewById<View>(R.id.step5).isShown)
        // the window regains focus (a dialog closed) while the guide shows: no second guide over it
        val guide = popup()
        home.onWindowFocusChanged(true)
        // assertSame proves no new popup replaced the guide when focus came back.
        assertSame(guide, popup())
        popup().contentView.findViewById<View>(R.id.step5_finish).performClick()
        assertFalse(popup().isShowing)
        // isFirstInKey becomes 1 only once step 5 is finished.
        assertEquals(1, SharedPrefsHelper.getInt(SharedPrefsHelper.isFirstInKey, 0))

        Screens.launch(HomePageActivity::class.java)
        assertFalse(popup().isShowing)
    }
}
