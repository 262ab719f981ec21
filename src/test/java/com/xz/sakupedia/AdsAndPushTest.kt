/*
 * Checks that banners and the app-open ad appear only where the replacement server's ad flags turn
 * them on, that clicks on them reach the server's per-key counters, and that home sends the push
 * token. Each test sets a flag on server before launching a screen, then finds banners by walking
 * the view tree for shown adView views and finds the app-open ad as a showing dialog whose only
 * text is "Ad". home() launches HomePageActivity and settles before any check.
 */
package com.xz.sakupedia

import android.app.Activity
import android.view.View
import com.google.firebase.iid.FirebaseInstanceId
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.KeepAccountsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Banners and the app-open ad as the server's ad flags say, ad clicks reported; the push token uploaded from home. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsAndPushTest : ServerTest() {
    @Before
    fun setUp() {
        Screens.pastFirstRun()
    }

    /**
     * Every call launches a new home, which the launch-count test relies on.
     */
    private fun home(): Activity = Screens.launch(HomePageActivity::class.java).also { Screens.settle(25) }

    private fun banners(screen: Activity): List<View> {
        val found = ArrayList<View>()
        // The callback always returns false, so the walk never stops early and collects every
        // shown banner.
        Screens.find(screen.window.decorView) { if (it.id == R.id.adView && it.isShown) found.add(it); false }
        return found
    }

    private fun appOpenAdShown() =
        ShadowDialog.getShownDialogs().any { it.isShowing && Screens.texts(it.window!!.decorView) == listOf("Ad") }

    @Test
    fun bannersFollowTheServersFlagsAndReportClicks() {
        server.setAdsFlag("ads_click_bill", true)
        val home = home()
        Screens.snapshot(home.window.decorView, "home-banner")
        // single() fails when home shows no banner or more than one.
        val banner = banners(home).single()
        Screens.tap(banner, "Ad")
        Screens.settle(25)
        assertEquals(1, server.adClicks("ads_click_bill"))

        val keep = Screens.launch(KeepAccountsActivity::class.java)
        Screens.settle(25)
        // No flag is set for the add-record screen, so it must show no banner at all.
        assertEquals(emptyList<View>(), banners(keep))
    }

    @Test
    fun myPageBannerAndTheYearlySummarysFollowTheFlags() {
        server.setAdsFlag("ads_click_mine", true)
        server.setAdsFlag("ads_click_monthlybill", true)
        val mine = Screens.launch(com.xz.sakupedia.views.PersonalActivity::class.java).also { Screens.settle(25) }
        Screens.tap(banners(mine).single(), "Ad")
        Screens.settle(25)
        assertEquals(1, server.adClicks("ads_click_mine"))
        mine.findViewById<View>(R.id.my_detail_bill_lr).performClick()
        val summary = Screens.next(mine)!!.also { Screens.settle(25) }
        // The yearly summary opened from the "My" page shows one banner under the monthlybill
        // flag.
        assertEquals(1, banners(summary).size)
    }

    @Test
    fun theAppOpenAdShowsFromTheSeventhLaunch() {
        server.setAdsFlag("ads_click_openscreen", true)
        // With the stored launch count at 5, the first home() shows no ad and the second does; the
        // test name counts that as the seventh launch.
        SharedPrefsHelper.put(SharedPrefsHelper.intonumKey, 5)
        home()
        assertFalse(appOpenAdShown())
        home()
        assertTrue(appOpenAdShown())
        assertEquals(1, server.adClicks("ads_click_openscreen"))
    }

    @Test
    fun homeUploadsThePushToken() {
        home()
        // Exactly one token must reach the server, the one FirebaseInstanceId reports.
        assertEquals(listOf(FirebaseInstanceId.getInstance().token), server.pushTokens())
    }
}
