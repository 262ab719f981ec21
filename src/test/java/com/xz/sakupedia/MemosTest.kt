/*
 * Exercises the memo screens while logged in. setUp resets the app past its first run and logs in.
 * Each test then opens the list from the My page and keeps its ActivityController in list.
 * backToList and nodata both act on that controller, so openList has to run first. Pausing and
 * resuming the controller is how a return from the create or edit screen is played out. seed
 * writes a memo through MiscApi, as another device would, and waits for the call to succeed.
 */
package com.xz.sakupedia

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.views.PersonalActivity
import com.xz.sakupedia.views.mypage.CompileActivity
import com.xz.sakupedia.views.mypage.MemorandumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Logged in against the replacement server: the memo list, a new memo, editing and deleting one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemosTest : ServerTest() {
    /**
     * Set only by openList; calling backToList or nodata before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: ActivityController<MemorandumActivity>

    @Before
    fun setUp() {
        Screens.pastFirstRun()
        Screens.login()
    }

    /** Opens the list from the My page, kept as a controller so that it resumes when a screen above it closes. */
    private fun openList(): MemorandumActivity {
        val my = Screens.launch(PersonalActivity::class.java)
        Screens.tap(my.window.decorView, my.getString(R.string.personal_memorandum))
        // The list is built from the intent the My page recorded, not through Screens.next, so the
        // controller stays at hand for a later pause and resume.
        list = Robolectric.buildActivity(MemorandumActivity::class.java, shadowOf(my).nextStartedActivity).setup()
        Screens.settle(25)
        return list.get()
    }

    private fun backToList(): List<String> {
        // Pause then resume runs the list's lifecycle as when a screen above it closes. Callers
        // drop the first two returned texts, which come before the memo rows.
        list.pause().resume()
        Screens.settle(25)
        return Screens.texts(list.get().window.decorView)
    }

    /** A memo saved by the app's own call, as from another device. */
    private fun seed(title: String, cycle: Int) {
        var done = false
        MiscApi().editMemo(1, 0, title, 1798761600, cycle, "before the 5th").subscribe { done = it.isSuccess }
        // Each settle(1) sleeps 20 ms and idles the main looper once. So this waits about 4 s at
        // most and does nothing more once done is set.
        for (i in 1..200) if (!done) Screens.settle(1)
        assertTrue(done)
    }

    private fun nodata() = list.get().findViewById<View>(R.id.memo_nodata).visibility

    @Test
    fun j13_listShowsNothingThenRefreshesAndOpensAMemo() {
        val screen = openList()
        // The list loads before seed runs, so it shows the empty view until the pull below
        // refreshes it.
        assertEquals(View.VISIBLE, nodata())
        seed("Pay rent", 3)
        val rv = screen.findViewById<View>(R.id.memorandum_Xrv)
        val t = SystemClock.uptimeMillis()
        // DOWN at y 10, then MOVE and UP at y 400, all at one timestamp, make a 390 px downward
        // drag on the list: the pull-to-refresh gesture.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        Screens.settle(25)
        println(Screens.texts(screen.window.decorView))
        Screens.snapshot(screen.window.decorView, "memo-list")
        assertEquals(View.GONE, nodata())
        Screens.tap(screen.window.decorView, "Pay rent")
        val compile = Screens.next(screen) as CompileActivity
        assertEquals("Pay rent", compile.findViewById<EditText>(R.id.compile_title).text.toString())
    }

    @Test
    fun j14_createsAMemoAndRefusesAnEmptyTitle() {
        val screen = openList()
        Screens.tap(screen.window.decorView, "Add")
        val create = Screens.next(screen)!!
        // Saving with no content must raise a toast and keep the screen open.
        create.findViewById<View>(R.id.creatMemo_save).performClick()
        assertEquals(create.getString(R.string.set_creat_memo_content), ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)

        create.findViewById<EditText>(R.id.creatMemo_content).setText("Pay rent")
        create.findViewById<View>(R.id.creatmemo_remind_time).performClick()
        create.findViewById<View>(R.id.picker_confirm).performClick()
        // Kept so the test can check that the picked time was saved with the memo.
        val time = create.findViewById<TextView>(R.id.creatmemo_remind_time).text.toString()
        create.findViewById<View>(R.id.creat_memor_zhouqi).performClick()
        Screens.choose(create.getString(R.string.memo_period_weekly))
        create.findViewById<EditText>(R.id.creatmemo_beizhu_content).setText("before the 5th")
        Screens.snapshot(create.window.decorView, "memo-create")
        create.findViewById<View>(R.id.creatMemo_save).performClick()
        Screens.settle(25)
        assertTrue(create.isFinishing)

        // Exactly one row after the drop, so the save added one memo and no duplicate.
        assertEquals(listOf("Pay rent"), backToList().drop(2))
        Screens.tap(screen.window.decorView, "Pay rent")
        val shown = Screens.texts((Screens.next(screen) as CompileActivity).window.decorView)
        assertTrue(shown.containsAll(listOf(time, create.getString(R.string.memo_period_weekly), "before the 5th")))
    }

    @Test
    fun j15_editsThenDeletesAMemo() {
        // Seeded before openList, unlike j13, so the list's first load already holds the memo.
        seed("Pay rent", 3)
        val screen = openList()
        Screens.tap(screen.window.decorView, "Pay rent")
        val edit = Screens.next(screen) as CompileActivity
        edit.findViewById<EditText>(R.id.compile_title).setText("Pay the rent")
        edit.findViewById<View>(R.id.compile_repetition_period).performClick()
        Screens.choose(edit.getString(R.string.memo_period_monthly))
        edit.findViewById<View>(R.id.compile_save).performClick()
        Screens.settle(25)
        assertTrue(edit.isFinishing)
        assertEquals(listOf("Pay the rent"), backToList().drop(2))

        Screens.tap(screen.window.decorView, "Pay the rent")
        val delete = Screens.next(screen) as CompileActivity
        // The reopened memo shows the monthly period, which proves the edit reached the saved
        // memo.
        assertTrue(edit.getString(R.string.memo_period_monthly) in Screens.texts(delete.window.decorView))
        delete.findViewById<View>(R.id.compile_delete).performClick()
        Screens.settle(25)
        assertEquals(listOf<String>(), backToList().drop(2))
        assertEquals(View.VISIBLE, nodata())
    }
}
