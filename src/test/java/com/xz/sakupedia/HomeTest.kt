/*
 * Offline checks of home: one expense (12.5, type 1) and one income (100, type 2) are stored for
 * now, then HomePageActivity is built through an ActivityController with window focus delivered.
 * The controller is kept so tests can pause and resume home, which makes it show changes saved by
 * the screens it opened. Records and budgets are read back from AccountRepository to check what
 * the edit and budget screens saved.
 */
package com.xz.sakupedia

import android.app.Activity
import android.widget.EditText
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.views.EditBillActivity
import com.xz.sakupedia.views.HomePageActivity
import com.xz.sakupedia.views.mypage.BudgetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Offline: the month on home, edit and delete a record, the month's budget. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    private lateinit var controller: ActivityController<HomePageActivity>
    /**
     * Read through the controller each time, so it is always the activity the controller drives.
     */
    private val home: Activity get() = controller.get()

    @Before
    fun setUp() {
        Screens.pastFirstRun()
        val now = System.currentTimeMillis()
        // as KeepAccountsActivity saves them: customer, device, category, image, name, type, amount, remark, times
        AccountRepository.getInstance().insertBill(0, "", 3, 3, "Transportasi", 1, "12.5", "bus", now, now / 1000, 1, 0L, true).blockingFirst()
        AccountRepository.getInstance().insertBill(0, "", 23, 23, "Gaji", 2, "100", "", now, now / 1000, 1, 0L, true).blockingFirst()
        // setup() runs create, start and resume; window focus is then delivered as a real start
        // would.
        controller = Robolectric.buildActivity(HomePageActivity::class.java).setup().windowFocusChanged(true)
        Screens.settle()
    }

    private fun texts() = Screens.texts(home.window.decorView)

    @Test
    fun showsTheMonthsRecordsAndTotals() {
        println(texts())
        Screens.snapshot(home.window.decorView, "home-month")
        // The income shows as "Rp100" and the expense with two decimals as "Rp12.50".
        assertTrue(texts().containsAll(listOf("Transportasi", "Gaji", "Rp100", "Rp12.50")))
    }

    @Test
    fun editsAndDeletesARecord() {
        Screens.tap(home.window.decorView, "Transportasi")
        val edit = Screens.next(home) as EditBillActivity
        edit.findViewById<EditText>(R.id.money_tv).setText("20")
        edit.findViewById<android.view.View>(R.id.save_bill_tv).performClick()
        // The record with type 1 is the expense inserted in setUp, now holding the edited amount.
        assertEquals("20", AccountRepository.getInstance().pushedBills.first { it.type == 1 }.billing_amount)

        // A new edit screen is opened from the same intent, for the same record, to delete it.
        val again = Screens.launch(EditBillActivity::class.java, edit.intent)
        again.findViewById<android.view.View>(R.id.clear_iv).performClick()
        Screens.tap(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.delete_text))
        // Only the income record remains after the delete.
        assertEquals(listOf("Gaji"), AccountRepository.getInstance().pushedBills.map { it.category_name })
    }

    @Test
    fun setsTheMonthsBudget() {
        Screens.tap(home.window.decorView, home.getString(R.string.name_budget))
        val budget = Screens.next(home) as BudgetActivity
        budget.findViewById<EditText>(R.id.budget_money_et).setText("50")
        budget.findViewById<android.view.View>(R.id.budget_finish).performClick()
        Screens.settle()
        // The single budget stores the typed amount in its name field.
        assertEquals("50", AccountRepository.getInstance().allBudgets.single().name)
        // Pausing and resuming makes home show the new budget.
        controller.pause().resume()
        Screens.settle()
        // "Rp37.50" is the budget left: 50 minus the 12.5 expense; the income of 100 is not
        // counted against it.
        assertTrue(texts().containsAll(listOf(home.getString(R.string.balance), "Rp37.50", "Rp50")))

        // an emptied field clears the budget: home shows no budget again
        Screens.tap(home.window.decorView, home.getString(R.string.balance))
        val again = Screens.next(home) as BudgetActivity
        again.findViewById<EditText>(R.id.budget_money_et).setText("")
        again.findViewById<android.view.View>(R.id.budget_finish).performClick()
        Screens.settle()
        controller.pause().resume()
        Screens.settle()
        // After the field is saved empty, home shows no_budget once resumed.
        assertTrue(texts().contains(home.getString(R.string.no_budget)))
    }
}
