/*
 * Drives the bookkeeping screens while logged in against a running server. logIn writes any given
 * bills locally while logged out, then logs in through the login screen. Navigation goes through
 * ActivityControllers: follow runs an action, pauses and stops the source, then builds the
 * activity that action started. back restarts and resumes the source, as a user returning to it.
 * Screens are checked by the texts they show in view order, so several assertions rely on fixed
 * positions in those lists.
 */
package com.xz.sakupedia

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.NumberPicker
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.xz.sakupedia.api.UserApi
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.KeepAccountsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Logged in and online: the bookkeeping screens through the replacement server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnlineBookkeepingTest : ServerTest() {
    @Before
    fun setUp() {
        Screens.pastFirstRun()
    }

    /**
     * Noon today, shifted back by whole months. Calendar clamps the day, so on 31 March noon(1) is
     * 28 or 29 February. noon(12) is the same date a year earlier.
     */
    private fun noon(monthsBack: Int = 0) = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); add(Calendar.MONTH, -monthsBack) }

    /** Logs in by SMS code; the offline records ([type, amount, time]) made before go to the server on login. */
    private fun logIn(vararg bills: Triple<Int, String, Calendar>) {
        for ((type, amount, at) in bills) {
            // Type 1 becomes category 3, Transportasi; every other type becomes category 23, Gaji.
            val (id, name) = if (type == 1) 3 to "Transportasi" else 23 to "Gaji"
            // The time is passed both in milliseconds and in seconds. blockingFirst waits until
            // the insert is done.
            AccountRepository.getInstance().insertBill(0, "", id, id, name, type, amount, "", at.timeInMillis, at.timeInMillis / 1000, 1, 0L, true).blockingFirst()
        }
        Screens.smsLogin("081234567890")
        Screens.settle(25)
        // An empty pushedBills is taken to mean the offline bills reached the server. One assert
        // covers both conditions, so a failure doesn't say which one broke.
        assertTrue(LoginManager.isLoggedIn() && AccountRepository.getInstance().pushedBills.isEmpty())
    }

    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().also { Screens.settle(25) }

    /** Runs [action] on [from]'s screen and opens the screen it starts, [from] paused meanwhile (see [back]). */
    private fun follow(from: ActivityController<out Activity>, action: () -> Unit): ActivityController<Activity> {
        action()
        // The source is paused and stopped before the next screen is built, leaving one resumed
        // activity; back undoes exactly this.
        from.pause().stop()
        // Unlike Screens.next, this throws when the action started no activity or one without a
        // component.
        val intent = shadowOf(from.get()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { Screens.settle(25) }
    }

    /**
     * Only the activity is returned, so a screen reached by tapOn can't be brought back with back.
     */
    private fun tapOn(from: ActivityController<out Activity>, id: Int) = follow(from) { from.get().findViewById<View>(id).performClick() }.get()

    private fun tapOn(from: ActivityController<out Activity>, text: String) = follow(from) { Screens.tap(from.get().window.decorView, text) }.get()

    private fun back(to: ActivityController<*>) {
        // Runs onRestart, onStart and onResume, as when the screen above closes, then settles so
        // the screen can reload.
        to.restart().start().resume()
        Screens.settle(25)
    }

    private fun texts(a: Activity) = Screens.texts(a.window.decorView)

    @Test
    fun addsEditsAndDeletesARecord() {
        logIn()
        val home = open(HomePageActivity::class.java)
        val keep = tapOn(home, R.id.jizhang_iv)
        keep.findViewById<EditText>(R.id.remarks_sys_et).setText("bus")
        // The category tile, then the keys 1, 2, . and 5 for an amount of 12.5, then OK to save.
        for (key in listOf("Transportasi", "1", "2", ".", "5", "OK")) Screens.tap(keep.window.decorView, key)
        Screens.settle(25)
        assertTrue(keep.isFinishing)
        back(home)
        // The summary shows two decimals (Rp12.50), while the row shows the expense as -12.5.
        assertTrue(texts(home.get()).containsAll(listOf("Expense", "Rp12.50", "Transportasi", "-12.5")))

        val edit = tapOn(home, "Transportasi")
        assertEquals("bus", edit.findViewById<EditText>(R.id.remark_tv).text.toString())
        edit.findViewById<EditText>(R.id.money_tv).setText("")
        edit.findViewById<View>(R.id.save_bill_tv).performClick()
        assertEquals(edit.getString(R.string.money_no_empty), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1500) // the save button ignores a second tap within 1.5 s (wall clock)
        edit.findViewById<EditText>(R.id.money_tv).setText("20")
        edit.findViewById<View>(R.id.save_bill_tv).performClick()
        Screens.settle(25)
        assertEquals(edit.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
        back(home)
        // A whole amount drops its decimals: Rp20 in the summary and -20 in the row.
        assertTrue(texts(home.get()).containsAll(listOf("Rp20", "-20")))

        val delete = tapOn(home, "Transportasi")
        delete.findViewById<View>(R.id.clear_iv).performClick()
        Screens.tap(ShadowDialog.getLatestDialog().window!!.decorView, delete.getString(R.string.delete_text))
        Screens.settle(25)
        assertTrue(delete.isFinishing)
        back(home)
        assertTrue(home.get().findViewById<View>(R.id.status_hint_view).isShown)
        assertTrue(texts(home.get()).containsAll(listOf("Expense", "Rp0")))
    }

    @Test
    fun reportsARecordTheServerRefuses() {
        logIn()
        val keep = open(KeepAccountsActivity::class.java).get()
        LoginManager.setToken("expired") // the session runs out while the screen is open
        // The token is swapped after the screen has loaded, so only the save uses it. The dialog
        // must then offer to log in again.
        for (key in listOf("Transportasi", "7", "OK")) Screens.tap(keep.window.decorView, key)
        Screens.settle(25)
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(keep.getString(R.string.relogin)))
    }

    @Test
    fun showsThePickedMonthAndItsBudget() {
        // Two records today (a 12.5 expense and a 100 income filed as Gaji) and a 7 expense one
        // month back.
        logIn(Triple(1, "12.5", noon()), Triple(2, "100", noon()), Triple(1, "7", noon(1)))
        // The 3 passed here is the value the avatar check below gives to
        // DrawableIdMap.getStatusId.
        UserApi().updateUserInfo("1", "3", "", "", "", "").subscribe()
        Screens.settle(25)
        val home = open(HomePageActivity::class.java)
        // Positions 2 to 5 of the home texts hold this month's totals, so last month's 7 is not
        // counted.
        assertEquals(listOf("Income", "Rp100", "Expense", "Rp12.50"), texts(home.get()).subList(2, 6))
        assertTrue(texts(home.get()).containsAll(listOf("Transportasi", "-12.5", "Gaji", "+100")))
        val avatar = home.get().findViewById<ImageView>(R.id.user_icon_iv).drawable
        assertEquals(DrawableIdMap.getStatusId(3), shadowOf(avatar).createdFromResId)

        val last = noon(1)
        home.get().findViewById<View>(R.id.year_rl).performClick()
        home.get().findViewById<NumberPicker>(R.id.picker_year).value = last.get(Calendar.YEAR)
        // Calendar counts months from 0 and the picker from 1. So a March date, with
        // Calendar.MONTH 2, sets the picker to 3.
        home.get().findViewById<NumberPicker>(R.id.picker_month).value = last.get(Calendar.MONTH) + 1
        home.get().findViewById<View>(R.id.picker_confirm).performClick()
        Screens.settle(25)
        assertEquals(listOf("Income", "Rp0", "Expense", "Rp7"), texts(home.get()).subList(2, 6))

        val budget = tapOn(home, R.id.yusuan_lr)
        budget.findViewById<EditText>(R.id.budget_money_et).setText("50")
        budget.findViewById<View>(R.id.budget_finish).performClick()
        Screens.settle(25)
        assertTrue(budget.isFinishing)
        back(home)
        // The budget applies to the picked month. The balance is 50 - 7 = Rp43, shown before the
        // budget itself, Rp50.
        assertEquals(listOf(home.get().getString(R.string.balance), "Rp43", "Rp50"), texts(home.get()).subList(6, 9))
    }

    /**
     * The view of the page the pager shows now; applied twice, it reaches a pager nested inside
     * that page.
     */
    private fun shown(root: View): View = root.findViewById<ViewPager>(R.id.vp_view)
        .let { (it.adapter as FragmentPagerAdapter).getItem(it.currentItem).requireView() }

    @Test
    fun chartsShowTheServersWeekMonthAndYear() {
        logIn(Triple(1, "12.5", noon()), Triple(2, "100", noon()), Triple(1, "7", noon(1)))
        val home = Screens.launch(HomePageActivity::class.java)
        home.findViewById<View>(R.id.vp_title3_container).performClick()
        Screens.settle(25)
        val chart = { Screens.texts(shown(shown(home.window.decorView))) }
        // On the week tab only today's 12.50 counts, because last month's record lies at least 28
        // days back.
        assertEquals("Total 12.50", chart()[0])
        home.findViewById<View>(R.id.new_month_tv).performClick()
        assertEquals("Total 12.50", chart()[0])
        home.findViewById<View>(R.id.new_year_tv).performClick()
        // last month's 7 counts when it lies in this year
        assertEquals(if (noon(1).get(Calendar.YEAR) == noon().get(Calendar.YEAR)) "Total 19.50" else "Total 12.50", chart()[0])
        home.findViewById<View>(R.id.revenue_tv).performClick()
        Screens.settle(25)
        // Income over the week: 100 / 7 days = 14.2857, shown as 14.29, and Gaji holds the whole
        // share.
        assertEquals(listOf("Total 100", "Rata-rata harian 14.29", "Gaji", "100.00%", "100"), chart())
    }

    @Test
    fun yearlySummaryShowsThePickedYear() {
        val lastYear = noon().get(Calendar.YEAR) - 1
        logIn(Triple(1, "12.5", noon()), Triple(2, "100", noon()), Triple(1, "7", noon(12)))
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.settle(25)
        home.findViewById<View>(R.id.user_icon_iv).performClick()
        val personal = Screens.next(home)!!
        personal.findViewById<View>(R.id.my_detail_bill_lr).performClick()
        val detail = Screens.next(personal)!!
        Screens.settle(25)
        // The balance is income minus expense: 100 - 12.50 = Rp87.50.
        assertEquals(listOf("Income", "Rp100", "Expense", "Rp12.50", "Balance", "Rp87.50"), texts(detail).subList(2, 8))
        detail.findViewById<View>(R.id.check_year).performClick()
        detail.findViewById<NumberPicker>(R.id.picker_year).value = lastYear
        detail.findViewById<View>(R.id.picker_confirm).performClick()
        Screens.settle(25)
        // The picked year holds only the 7 expense, so the balance goes negative and shows as
        // Rp-7.
        assertEquals(listOf("$lastYear", "Income", "Rp0", "Expense", "Rp7", "Balance", "Rp-7"), texts(detail).subList(1, 8))
        // With the server stopped, picking a year again must end in the connection-error toast.
        server.stop()
        detail.findViewById<View>(R.id.check_year).performClick()
        detail.findViewById<View>(R.id.picker_confirm).performClick()
        Screens.settle(25)
        assertEquals(detail.getString(R.string.connect_exception), ShadowToast.getTextOfLatestToast())
    }

    /** Drags the list's row [from] by its handle (the row's right edge) onto row [to]. */
    private fun drag(list: ListView, from: Int, to: Int) {
        // The vertical centre of a visible child. getChildAt counts only laid-out rows, so both
        // rows must be on screen.
        val y = { row: Int -> list.getChildAt(row).let { (it.top + it.bottom) / 2f } }
        val time = SystemClock.uptimeMillis()
        for ((action, row) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            // x is 10 px inside the right edge, where the drag handle sits; all three events share
            // one timestamp.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, list.width - 10f, y(row), 0))
        }
        Screens.settle()
    }

    /**
     * The first shown text of each visible row; a row with no shown text makes [0] throw.
     */
    private fun rows(list: ListView) = (0 until list.childCount).map { Screens.texts(list.getChildAt(it))[0] }

    /** Taps the row's add or remove button. */
    private fun toggle(list: ListView, name: String) {
        // indexOf gives -1 for a missing name and getChildAt(-1) returns null, so findViewById
        // then throws.
        list.getChildAt(rows(list).indexOf(name)).findViewById<View>(R.id.dl_plugin_state).performClick()
        Screens.settle(25)
    }

    /** KeepAccountsActivity's expense tile "Pengaturan" opens ClassifyActivity. */
    private fun openClassify(keep: ActivityController<KeepAccountsActivity>): ActivityController<Activity> {
        val grid = keep.get().findViewById<RecyclerView>(R.id.xrecyclerview)
        // Pengaturan is the last tile. Scrolling to it lets it be laid out, which Screens.tap
        // needs to find it by text.
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        Screens.settle()
        return follow(keep) { Screens.tap(grid, "Pengaturan") }
    }

    @Test
    fun managesCategories() {
        logIn()
        val keep = open(KeepAccountsActivity::class.java)
        val classify = openClassify(keep)
        val list = classify.get().findViewById<ListView>(R.id.draglist_class)
        toggle(list, "Makanan & Minuman")
        // Row 0 is dragged onto row 2 after Makanan & Minuman has been removed.
        drag(list, 0, 2)
        assertEquals(listOf("Transportasi", "Olahraga", "Kebutuhan Harian"), rows(list).take(3))
        classify.get().findViewById<View>(R.id.income_tv).performClick()
        Screens.settle(25)
        toggle(list, "Gaji")
        // After one toggle Gaji sits last in the income list. The second toggle below leaves it
        // last, as the grid check expects.
        assertEquals(listOf("Investasi", "Bunga", "Bonus", "Penjualan", "Gaji"), rows(list))
        toggle(list, "Gaji")
        classify.get().findViewById<View>(R.id.class_back_iv).performClick()
        // The category screen is closed for real so that back(keep) resumes the record screen with
        // the new order.
        classify.pause().stop().destroy()
        Screens.settle(25)
        back(keep)
        val grids = texts(keep.get())
        // Texts 3 to 5 are the first three expense tiles, which now follow the dragged order.
        assertEquals(listOf("Transportasi", "Olahraga", "Kebutuhan Harian"), grids.subList(3, 6))
        assertEquals(listOf("Investasi", "Bunga", "Bonus", "Penjualan", "Gaji", "Pengaturan"), grids.takeLast(6))
        assertTrue("Makanan & Minuman" !in grids)
    }

    @Test
    fun addsACustomCategory() {
        logIn()
        val keep = open(KeepAccountsActivity::class.java)
        val classify = openClassify(keep)
        classify.get().findViewById<View>(R.id.income_tv).performClick()
        Screens.settle(25)
        val add = tapOn(classify, R.id.add_class)
        add.findViewById<View>(R.id.new_classify_finish).performClick()
        assertEquals(add.getString(R.string.please_class_name), ShadowToast.getTextOfLatestToast())
        val icons = add.findViewById<RecyclerView>(R.id.new_classify_list)
        // findViewHolderForAdapterPosition returns null for an icon that isn't laid out, so the !!
        // fails if the sixth icon is off screen.
        icons.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.new_classify_img_item).performClick()
        add.findViewById<EditText>(R.id.classify_add).setText("Kopi")
        add.findViewById<View>(R.id.new_classify_finish).performClick()
        Screens.settle(25)
        assertTrue(add.isFinishing)
        back(classify)
        assertEquals(listOf("Gaji", "Investasi", "Bunga", "Bonus", "Penjualan", "Kopi"), rows(classify.get().findViewById(R.id.draglist_class)))
        classify.get().findViewById<View>(R.id.class_back_iv).performClick()
        classify.pause().stop().destroy()
        back(keep)
        val tile = Screens.find(keep.get().window.decorView) { it.id == R.id.tvCategory && Screens.texts(it) == listOf("Kopi") }!!
        // The tile is matched by id and text. Its image resource then shows which icon was saved
        // with the category.
        assertEquals(DrawableIdMap.getPrimaryId(35), shadowOf(tile.findViewById<ImageView>(R.id.ivIcon).drawable).createdFromResId)
    }
}
