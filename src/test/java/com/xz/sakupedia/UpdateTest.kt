/*
 * Robolectric tests of the update panel on home against the in-process server, in native graphics
 * mode so views draw real pixels. By default the panel shows the version, the notes and a close
 * button. Update now then downloads the file while a watcher records each progress text, the panel
 * hides, and the settings and installer intents follow. After server.setUpgrade("1", true) the
 * close button is hidden and Update now opens the store page instead.
 */
package com.xz.sakupedia

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import com.xz.sakupedia.views.HomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.zip.ZipFile

/** Check for an update on home, download it with progress, install it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateTest : ServerTest() {
    @Before
    fun setUp() {
        Screens.pastFirstRun()
    }

    @Test
    fun downloadsAndInstallsTheUpdate() {
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.answerPermission(home, true)
        Screens.settle(25)
        val panel = home.findViewById<View>(R.id.update_apk_view)
        Screens.snapshot(home.window.decorView, "update-panel")
        assertTrue(Screens.texts(panel).containsAll(listOf("V 1.0.1", "Fixes and improvements")))
        assertTrue(panel.findViewById<View>(R.id.close_iv).isShown)

        // Collects every text ratio_tv takes during the download, so the test sees the
        // intermediate steps and not only the final value.
        val ratios = ArrayList<String>()
        panel.findViewById<TextView>(R.id.ratio_tv).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { ratios.add(s.toString()) }
        })
        Screens.tap(panel, "Update now")
        Screens.settle(50)
        println(ratios)
        // More than five updates rule out a single jump to the end; the last one must be exactly
        // "100%".
        assertTrue(ratios.size > 5 && ratios.last() == "100%")
        assertFalse(panel.isShown)
        // The downloaded file must open as a zip that holds a version.txt entry.
        val apk = File(MyApplication.getBasePath(), "sakupedia")
        assertTrue(ZipFile(apk).use { it.getEntry("version.txt") != null })

        // Installing needs the user's leave for this app; the settings page asks for it, then the installer opens.
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.action)
        // The leave is granted before the settings result is delivered, so the check made on
        // return already sees it.
        shadowOf(home.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val install = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.xz.sakupedia.fileProvider", install.data!!.authority)
    }

    @Test
    fun aForcedStoreUpdateCannotBeClosedAndOpensTheStore() {
        server.setUpgrade("1", true)
        val home = Screens.launch(HomePageActivity::class.java)
        Screens.answerPermission(home, true)
        Screens.settle(25)
        val panel = home.findViewById<View>(R.id.update_apk_view)
        assertFalse(panel.findViewById<View>(R.id.close_iv).isShown)
        Screens.tap(panel, "Update now")
        assertEquals("market://details?id=com.xz.sakupedia", shadowOf(home).nextStartedActivity.dataString)
    }
}
