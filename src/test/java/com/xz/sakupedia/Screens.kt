package com.xz.sakupedia

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test helpers that drive the app's screens as a user would: launch, answer permission requests, follow navigation. */
object Screens {
    /** Robolectric gives each test a new app and database; the app's database singletons must follow. */
    fun freshDatabase() {
        for (cls in listOf(com.xz.sakupedia.database.DaoManager::class.java, com.xz.sakupedia.database.AccountRepository::class.java)) {
            cls.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Starts the replacement server in-process on this machine and points the app's base-URL setting at it. The port
     * is the system property sakupedia.test.port (default 8780), one per test JVM.
     */
    fun startServer(): com.xz.sakupedia.server.ReplacementServer {
        val port = System.getProperty("sakupedia.test.port", "8780").toInt()
        MyApplication.baseUrl = "http://127.0.0.1:$port/"
        // the system's sticky announcement that the network is up
        org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        return com.xz.sakupedia.server.ReplacementServer.start(port)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get()

    /** Answers the activity's last runtime-permission request, as the user's tap on allow or deny. */
    fun answerPermission(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        else shadowOf(activity.application).denyPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle(0)
    }

    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Starts the activity that [from] asked for, or returns null when it started none. */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        if (intent.component == null) return next(from)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Taps the shown view whose text is [text] (the nearest ancestor that takes clicks). */
    fun tap(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no '$text' in ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /** Lets work the app hands to background threads come back to the main thread. */
    fun settle(steps: Int = 10) {
        repeat(steps) { Thread.sleep(20); idle(0) }
    }

    fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view
        else if (view is ViewGroup) (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else null

    /** The texts a user sees on the screen. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** Draws the view into target/screens/[name].png. */
    fun snapshot(view: View, name: String): File {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A fresh app past its first run: the splash has seeded the categories and the guide is done. */
    fun pastFirstRun() {
        freshDatabase()
        launch(com.xz.sakupedia.views.StartActivity::class.java).finish()
        com.xz.sakupedia.utils.SharedPrefsHelper.put(com.xz.sakupedia.utils.SharedPrefsHelper.isFirstInKey, 1)
    }

    /** A finger dragging the list down from its top, as a pull to refresh. */
    fun pull(view: View) {
        val t = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, y: Float) = android.view.MotionEvent.obtain(t, t, action, 100f, y, 0)
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 10f))
        for (y in 60..400 step 50) view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, y.toFloat()))
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 400f))
        settle(25)
    }
}

/** Logs [mobile] in on the running server through the app's own SMS-login presenter (for jobs that aren't the login). */
fun Screens.login(mobile: String = "0812345678") {
    val view = object : com.xz.sakupedia.contract.PhoneLoginView {
        override fun onSmsCodeSent() {}
        override fun onPasswordLoginSuccess(customer_id: String, token: String, msg: String) {}
        override fun onSmsLoginSuccess() {}
        override fun onBillsUploaded() {}
        override fun showError(msg: String, errorCode: Int) = throw AssertionError(msg)
        override fun showLoading() {}
        override fun dismissLoading() {}
    }
    val presenter = com.xz.sakupedia.presenter.PhoneLoginPresenter().apply { attachView(view) }
    // Codes and the saved token may be left from an earlier test in this JVM: wait for new ones.
    val oldCode = com.xz.sakupedia.server.ReplacementServer.lastSmsCode(mobile, "1")
    presenter.sendSmsCode(mobile, "1")
    for (i in 1..500) if (com.xz.sakupedia.server.ReplacementServer.lastSmsCode(mobile, "1") == oldCode) settle(1)
    val oldToken = com.xz.sakupedia.utils.LoginManager.getToken()
    presenter.loginWithSmsCode(mobile, com.xz.sakupedia.server.ReplacementServer.lastSmsCode(mobile, "1")!!)
    for (i in 1..500) if (com.xz.sakupedia.utils.LoginManager.getToken() == oldToken) settle(1)
    check(com.xz.sakupedia.utils.LoginManager.getToken() != oldToken)
}

/** Logs [phone] in on the login screen by the SMS code the server sends, as a user does. */
fun Screens.smsLogin(phone: String): com.xz.sakupedia.views.login.LoginActivity {
    val login = launch(com.xz.sakupedia.views.login.LoginActivity::class.java)
    login.findViewById<android.widget.EditText>(R.id.phone_number).setText(phone)
    login.findViewById<View>(R.id.getsmsCodeTv).performClick()
    settle(25)
    login.findViewById<android.widget.EditText>(R.id.sms_login_code_tv).setText(com.xz.sakupedia.server.ReplacementServer.lastSmsCode(phone, "1"))
    login.findViewById<View>(R.id.next_btn).performClick()
    settle(25)
    return login
}

/** Picks the row [text] in the list of the dialog shown last (the options pickers). */
fun Screens.choose(text: String) {
    val list = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) { it is android.widget.ListView } as android.widget.ListView
    val position = (0 until list.count).first { list.adapter.getItem(it).toString() == text }
    list.performItemClick(null, position, list.adapter.getItemId(position))
    settle()
}
