/*
 * Splash screen that asks for the phone-state permission, stores a device id once it is granted,
 * and then moves on after a short delay. requestPhonePermission runs from initData and, on grant,
 * posts message 1 a second later. handleMessage then picks the first-run page or the home page
 * from a saved flag and finishes. While that message is pending, clickable blocks taps; otherwise
 * tapping the root layout asks again and moves on at once. Rationale or denial shows a dialog that
 * offers to quit or to open the app settings.
 */
package com.xz.sakupedia.views

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.RelativeLayout
import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.customs.dialog.DialogView
import com.xz.sakupedia.utils.DefaultData
import com.xz.sakupedia.utils.DeviceIdUtil
import com.xz.sakupedia.utils.FirstLaunchChecker
import com.xz.sakupedia.utils.PermissionSettings
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PermissionHelper
import com.xz.sakupedia.utils.ScreenHelper
import com.xz.sakupedia.utils.SharedPrefsHelper

class StartActivity : BaseActivity(), Handler.Callback {
    private val handler = Handler(this)
    /**
     * False only while the delayed message 1 from requestPhonePermission is pending; handleMessage
     * sets it back to true, so taps cannot start a second request in that window.
     */
    private var clickable = true
    /**
     * Created in initData and null before that, so every ?. call on it is skipped until then.
     */
    private var dialogView: DialogView? = null

    override fun getLayoutId(): Int = R.layout.activity_start

    override fun initData() {
        dialogView = DialogView(this)
    dialogView?.setContent("", resources.getString(R.string.requestPerssionText),
        resources.getString(R.string.cancel), resources.getString(R.string.set))
        requestPhonePermission()
    }

    // Message 1 leaves the splash screen for the first-run page or the home page
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            clickable = true
            // A stored 0, or no value at all since 0 is the default, sends the user to the
            // keep-accounts page; any other number goes to the home page.
            val isFirstin = SharedPrefsHelper.getInt(SharedPrefsHelper.isFirstInKey, 0)
            if (isFirstin == 0) {
                PageNavigator.openKeepAccounts(this)
                finish()
            } else {
                PageNavigator.openHomePage(this)
                finish()
            }
        }
        return false
    }

    override fun initView() {


        // Counts how often this screen has been set up: a missing value reads as 0 and is saved as
        // 1.
        val num = SharedPrefsHelper[SharedPrefsHelper.intonumKey, 0] as Int
        SharedPrefsHelper.put(SharedPrefsHelper.intonumKey, num + 1)
    }

    override fun setListener() {
        findViewById<RelativeLayout>(R.id.start_activity).setOnClickListener {
            if (clickable) {

                PermissionHelper.with(this)
                PermissionHelper.requestPermissions(Manifest.permission.READ_PHONE_STATE)
                PermissionHelper.subscribe(object : PermissionHelper.PermissionListener {

                    override fun onPermissionState(state: Int) {

                        if (state == PermissionHelper.stateGranted) {
                            // A failure reading the device id is only logged, and navigation still
                            // goes ahead.
                            try {
                                val mDeviceID = DeviceIdUtil.getDeviceId(MyApplication.context)
                                SharedPrefsHelper.put(SharedPrefsHelper.deviceIdKey, mDeviceID)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            // Unlike the automatic path, a tap sends message 1 at once, with no
                            // delay and without clearing clickable.
                            handler.sendEmptyMessage(1)
                        } else if (state == PermissionHelper.stateRationale) {
                            dialogView?.show()

                        } else if (state == PermissionHelper.stateDenied) {
                            dialogView?.show()


                        }
                    }


                })

            }
        }

        // The left button closes the app's splash screen, and the right button runs
        // PermissionSettings.open, the app's settings page.
        dialogView?.setOnClickLisenter(object : DialogView.IOnClickLisenter {
            override fun onLeftClick() {
                dialogView?.dismiss()
                finish()
            }

            override fun onRightClick() {
                dialogView?.dismiss()
                PermissionSettings(MyApplication.context).open()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setupScreen(this)
        // Seeds the default categories on the first launch
        if (FirstLaunchChecker.isFirstLaunch(MyApplication.context)) {
            val mkeepAccountAccountEntitys = DefaultData.defaultCategories
            AccountRepository.getInstance().insertCategories(mkeepAccountAccountEntitys)

        }
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed message 1 so navigation and finish do not run against a
        // destroyed activity.
        handler.removeMessages(1)
    }

    private fun requestPhonePermission() {


        PermissionHelper.with(this)
        PermissionHelper.requestPermissions(Manifest.permission.READ_PHONE_STATE)
        PermissionHelper.subscribe(object : PermissionHelper.PermissionListener {

            override fun onPermissionState(state: Int) {


                if (state == PermissionHelper.stateGranted) {
                    try {
                        val mDeviceID = DeviceIdUtil.getDeviceId(MyApplication.context)
                        SharedPrefsHelper.put(SharedPrefsHelper.deviceIdKey, mDeviceID)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    clickable = false
                    // The one-second delay keeps the splash visible before handleMessage
                    // navigates.
                    handler.sendEmptyMessageDelayed(1, 1000)
                } else if (state == PermissionHelper.stateRationale) {
                    dialogView?.show()

                } else if (state == PermissionHelper.stateDenied) {
                    dialogView?.show()

                }
            }
        })

    }



}
