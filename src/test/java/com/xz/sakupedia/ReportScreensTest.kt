/*
 * Checks the chart tab and the yearly summary while logged out, reading bills from the local
 * database. setUp resets the database singletons and marks the first run done. It also replaces
 * RxJava's io scheduler with trampoline, so background queries run on the calling thread. Bills
 * are written straight through AccountRepository, and screens are read by their visible texts in
 * view order.
 */
package com.xz.sakupedia

import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.utils.CategoryReportUtils
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.views.HomePageActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/** Charts and the yearly summary, logged out (local database). */
@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {
    @Before
    fun setUp() {
        Screens.freshDatabase()
        SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
        // Trampoline runs each scheduled io task at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Also clears the io scheduler and error handler that the late-result test swaps in.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun bill(type: Int, category: Int, name: String, amount: String, at: Calendar) {
        AccountRepository.getInstance().insertBill(0, "", category, category, name, type, amount, "",
            at.timeInMillis, at.timeInMillis / 1000, 1, 0L, true).blockingFirst()
    }

    private fun today() = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }

    /** The page a pager under [root] shows. */
    private fun shown(root: View): View = root.findViewById<ViewPager>(R.id.vp_view)
        .let { (it.adapter as FragmentPagerAdapter).getItem(it.currentItem).requireView() }

    @Test
    fun chartTabShowsTheWeekSharesWithSmallCategoriesFolded() {
        // Cat1 to Cat9 cost 10 to 90, for an expense total of 450.
        for (i in 1..9) bill(1, i, "Cat$i", "${i * 10}", today())
        bill(2, 30, "Gaji", "1000", today())
        val home = Screens.launch(HomePageActivity::class.java)
        home.findViewById<View>(R.id.vp_title3_container).performClick()
        Screens.idle(100)

        // Shares of 450: 90 gives 20.00% and 80 gives 17.78%. Cat1 to Cat3 (10 + 20 + 30 = 60)
        // fold into Lain-Lain at 13.33%. The daily average is 450 / 7 = 64.29.
        assertEquals(listOf("Total 450", "Rata-rata harian 64.29", "Cat9", "20.00%", "90", "Cat8", "17.78%", "80",
            "Cat7", "15.56%", "70", "Cat6", "13.33%", "60", "Cat5", "11.11%", "50", "Cat4", "8.89%", "40",
            "Lain-Lain", "13.33%", "60"), Screens.texts(shown(shown(home.window.decorView))))
        home.findViewById<View>(R.id.revenue_tv).performClick()
        Screens.idle(100)
        // Income uses a thousands separator, and 1,000 / 7 = 142.86.
        assertEquals(listOf("Total 1,000", "Rata-rata harian 142.86", "Gaji", "100.00%", "1,000"),
            Screens.texts(shown(shown(home.window.decorView))))
    }

    @Test
    fun foldedCategoriesKeepTheCentsOfLargeAmounts() {
        for (i in 1..6) bill(1, i, "Cat$i", "5000000", today())
        // The six 5,000,000 categories rank first, so the three 4,000,000.5 ones fold. 3 ×
        // 4,000,000.5 = 12,000,001.5, which must keep its cents.
        for (i in 7..9) bill(1, i, "Cat$i", "4000000.5", today())
        val home = Screens.launch(HomePageActivity::class.java)
        home.findViewById<View>(R.id.vp_title3_container).performClick()
        Screens.idle(100)
        assertEquals("12,000,001.50", Screens.texts(shown(shown(home.window.decorView))).last())
    }

    @Test
    fun closingHomeWhileTheChartsLoadShowsNoLateResult() {
        bill(1, 1, "Makan", "400", today())
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        val io = TestScheduler()
        // Swapped in after setup, so only the loads the taps below start wait on this scheduler.
        RxJavaPlugins.setIoSchedulerHandler { io }
        val crashes = ArrayList<Throwable>() // what the app's main thread would die of
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        home.get().findViewById<View>(R.id.vp_title3_container).performClick()
        // The expenses_tv that takes clicks is chosen, since only a view with a click listener can
        // switch the chart.
        Screens.find(home.get().window.decorView) { it.id == R.id.expenses_tv && it.hasOnClickListeners() }!!.performClick()
        // Destroyed while its loads are still queued on the test scheduler.
        home.pause().stop().destroy()
        io.triggerActions() // the chart loads finish after the screen is gone
        Screens.idle(100)
        // An empty list means no chart load failed after the screen was gone.
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun yearlySummaryShowsMonthRowsAndTotalsForThePickedYear() {
        bill(2, 30, "Gaji", "1000", today())
        bill(1, 1, "Makan", "400", today())
        val lastYear = today().get(Calendar.YEAR) - 1
        // Month 11 is December, as GregorianCalendar counts months from 0.
        bill(1, 1, "Makan", "250", GregorianCalendar(lastYear, 11, 31, 12, 0))
        val home = Screens.launch(HomePageActivity::class.java)
        home.findViewById<View>(R.id.user_icon_iv).performClick()
        val personal = Screens.next(home)!!
        personal.findViewById<View>(R.id.my_detail_bill_lr).performClick()
        val detail = Screens.next(personal)!!

        val month = DateBeanHelper.toDateBean(Date()).month
        // This year's totals, then the current month's row with the same figures: 1,000 - 400 =
        // 600.
        assertEquals(listOf("Income", "Rp1,000", "Expense", "Rp400", "Balance", "Rp600", month, "1,000", "400", "600"),
            Screens.texts(detail.window.decorView).subList(2, 12))
        detail.findViewById<View>(R.id.check_year).performClick()
        detail.findViewById<NumberPicker>(R.id.picker_year).value = lastYear
        detail.findViewById<View>(R.id.picker_confirm).performClick()
        Screens.idle(100)
        // Only last December's 250 expense falls in the picked year, so its row reads 0, 250 and
        // -250.
        assertEquals(listOf("$lastYear", "Income", "Rp0", "Expense", "Rp250", "Balance", "Rp-250", "December", "0", "250", "-250"),
            Screens.texts(detail.window.decorView).subList(1, 12))
    }

    @Test
    fun monthAndYearQueriesKeepToTheirPeriod() {
        // Takes a 1-based month and subtracts 1 for GregorianCalendar.
        val noon = { y: Int, m: Int, d: Int -> GregorianCalendar(y, m - 1, d, 12, 0) }
        // Records sit on month and year ends. 31 Dec 2024 must stay out of 2025, and 28 Feb and 31
        // Dec 2025 must stay out of March.
        bill(1, 1, "A", "1", noon(2024, 12, 31))
        bill(1, 1, "A", "2", noon(2025, 2, 28))
        bill(1, 1, "A", "3", noon(2025, 3, 31))
        bill(2, 30, "B", "40", noon(2025, 3, 31))
        bill(1, 1, "A", "5", noon(2025, 12, 31))
        val repo = AccountRepository.getInstance()

        // Only the March expense of 3 matches; the 40 on the same day is income (type 2).
        assertEquals(listOf("3"), repo.observeBillsOfTypeByMonth("2025", "3", 1).blockingFirst().map { it.billing_amount })
        // The 2024 record and the income are left out, leaving 2, 3 and 5.
        assertEquals(setOf("2", "3", "5"), repo.observeYearBillsOfType("2025", "1", 1).blockingFirst().map { it.billing_amount }.toSet())
        val march = CategoryReportUtils.groupByDay(repo.getBillsByMonth("2025", "3"))
        // groupByDay sums March into string totals: income 40.0 and expense 3.0.
        assertEquals("40.0" to "3.0", march.t_income to march.t_outcome)
    }
}
