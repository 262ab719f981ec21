/*
 * Adds an expense offline through the add-record screen: picks the Transportasi category, presses
 * the ok key with no amount to check it is refused, then types 12.5 on the keypad and saves. The
 * saved record is read back from AccountRepository and the screen must have finished.
 */
package com.xz.sakupedia

import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.views.KeepAccountsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Add an expense record offline with the keypad; the ok key with no amount asks for one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeepAccountsTest {
    @Before
    fun setUp() {
        Screens.pastFirstRun()
    }

    @Test
    fun addsAnExpenseToTheLocalDatabase() {
        val screen = Screens.launch(KeepAccountsActivity::class.java)
        val root = screen.window.decorView
        Screens.tap(root, "Transportasi")
        println(Screens.texts(root))
        Screens.snapshot(root, "keep-accounts")
        Screens.tap(root, "=") // the ok key, pressed before any amount
        assertEquals(screen.getString(R.string.input_amount), ShadowToast.getTextOfLatestToast())
        // The refused ok press saved nothing.
        assertTrue(AccountRepository.getInstance().pushedBills.isEmpty())
        // Keys 1, 2, "." and 5 build the amount "12.5", which is saved as that exact string.
        for (key in listOf("1", "2", ".", "5")) Screens.tap(root, key)
        println(Screens.texts(root))
        Screens.tap(root, "OK")
        val bills = AccountRepository.getInstance().pushedBills
        assertEquals(1, bills.size)
        assertEquals("12.5", bills[0].billing_amount)
        // Type 1 is the value the expense records in the other tests carry.
        assertEquals(1, bills[0].type)
        assertEquals("Transportasi", bills[0].category_name)
        assertTrue(screen.isFinishing)
    }
}
