package com.xz.sakupedia

import android.app.Activity
import android.content.Intent
import com.xz.sakupedia.views.StartActivity
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): with the replacement server (stubs/server) up in-process, as the tests have it, runs the app
 * as the manifest wires it — MyApplication, then the launcher StartActivity, the
 * phone-state permission granted as a user grants it — and follows the screens the app opens by itself, printing each
 * screen's visible texts and saving a PNG under target/screens/. A second start shows what a later launch reaches.
 * Not a test: its name keeps it out of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : ServerTest() {
    @Test
    fun start() {
        for (run in 1..2) {
            println("== start $run")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity::class.java)
            var screen: Activity? = Screens.launch(StartActivity::class.java, launcher)
            show(screen!!, "start$run-0")
            Screens.answerPermission(screen, true)
            var step = 1
            while (true) {
                Screens.idle(1500)
                screen = Screens.next(screen!!) ?: break
                show(screen, "start$run-$step")
                step++
            }
        }
    }

    private fun show(activity: Activity, name: String) {
        Screens.idle(100)
        println("-- ${activity.javaClass.simpleName}: ${Screens.texts(activity.window.decorView)}")
        println("   png: ${Screens.snapshot(activity.window.decorView, name)}")
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        if (popup != null && popup.isShowing) {
            println("-- popup: ${Screens.texts(popup.contentView)}")
            println("   png: ${Screens.snapshot(popup.contentView, "$name-popup")}")
            // The first-run guide: the user skips it, so the next start goes to the home page.
            popup.contentView.findViewById<android.view.View>(R.id.jump)?.let {
                println("   tap: skip the guide")
                it.performClick()
            }
        }
    }
}
