/*
 * Lets the user change the avatar by picking one of seven preset icons, which ProfilePresenter
 * saves, or by taking or choosing a picture, which PersonalPresenter uploads. Both presenters are
 * attached in initView and detached in onDestroy. The success callback of either one finishes the
 * screen. The current icon arrives through the launching intent and only decides which grid cell
 * is highlighted.
 */
package com.xz.sakupedia.views.mypage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.PersonalView
import com.xz.sakupedia.contract.UserView
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.mvp.model.bean.PersonalBean
import com.xz.sakupedia.mvp.model.bean.UserBean
import com.xz.sakupedia.presenter.ProfilePresenter
import com.xz.sakupedia.presenter.PersonalPresenter
import com.xz.sakupedia.utils.DrawableIdMap
import java.io.File

/**
 * Avatar choice. A preset icon is saved as head_type (mySet type 1); a camera shot or an album
 * picture is uploaded as the avatar. The screen closes once the server has it; UserActivity
 * reloads the profile when it resumes.
 */
class UserIconActivity : BaseActivity(), UserView, PersonalView, View.OnClickListener {

    /**
     * Saves a preset choice, and its success arrives in onProfileUpdated.
     */
    private val presenter: ProfilePresenter by lazy { ProfilePresenter() }
    /**
     * Uploads a picture file, and its success arrives in refreshPersonal.
     */
    private val uploadPresenter: PersonalPresenter by lazy { PersonalPresenter() }
    private var iconId = 0

    override fun getLayoutId() = R.layout.activity_user_icon

    override fun initView() {
        presenter.attachView(this)
        uploadPresenter.attachView(this)
        // Read from the "icon_id" int inside the "bundle" extra. If either is missing, 0 is used
        // and the first preset is highlighted.
        iconId = intent.getBundleExtra("bundle")?.getInt("icon_id") ?: 0
    }

    override fun initData() {
        findViewById<GridView>(R.id.useicon_gridview).adapter = object : BaseAdapter() {
            // There are seven fixed cells at positions 0 to 6, and each position is also the
            // preset number passed to DrawableIdMap.
            override fun getCount() = 7

            override fun getItem(position: Int) = position

            override fun getItemId(position: Int) = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView ?: layoutInflater.inflate(R.layout.item_user_icon, parent, false)
                // The !! throws if DrawableIdMap has no drawable for this position.
                view.findViewById<ImageView>(R.id.usericon_iv).setImageResource(DrawableIdMap.getStatusId(position)!!)
                // The background is set on every bind, so a recycled cell never keeps another
                // cell's highlight; only the cell equal to iconId is tinted.
                view.findViewById<View>(R.id.item_usericon_rl)
                    .setBackgroundColor(if (position == iconId) 0x33007AFE else Color.TRANSPARENT)
                return view
            }
        }
    }

    override fun setListener() {
        findViewById<View>(R.id.usericon_back_iv).setOnClickListener(this)
        findViewById<View>(R.id.camera_tv).setOnClickListener(this)
        findViewById<View>(R.id.mobile_album_tv).setOnClickListener(this)
        // A tap saves the cell's position as the preset, with type "1" and the other fields empty.
        findViewById<GridView>(R.id.useicon_gridview).setOnItemClickListener { _, _, position, _ ->
            presenter.updateProfile("1", position.toString(), "", "", "", "")
        }
    }

    override fun loadData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.usericon_back_iv -> finish()
            // Camera and album share one request code, so onActivityResult tells them apart by
            // what the result carries.
            R.id.camera_tv -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_PICTURE)
            R.id.mobile_album_tv -> startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE)
        }
    }

    // The album hands back a content Uri, the camera a small Bitmap; either is written to a file
    // for the upload.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or an empty result uploads nothing.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null) return
        // One fixed file in the cache directory, overwritten by each pick.
        val file = File(cacheDir, "avatar.jpg")
        val uri = data.data
        if (uri != null) {
            // The !! throws if the resolver returns no stream for the Uri.
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        } else {
            // A camera result without a "data" bitmap ends here without an upload.
            val bitmap = data.extras?.get("data") as? Bitmap ?: return
            // The bitmap is compressed as JPEG at quality 90 before the upload.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        uploadPresenter.uploadFile(file)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // Both presenters are detached here, matching the two attach calls in initView.
        uploadPresenter.detachView()
    }

    // The preset icon was saved.
    override fun onProfileUpdated(type: String) {
        finish()
    }

    // The picture was uploaded.
    override fun refreshPersonal() {
        finish()
    }

    /**
     * These callbacks from the two view contracts have no use on this screen and do nothing.
     */
    override fun showUser(user: UserBean) {
    }

    override fun onBudgetsUploaded() {
    }

    override fun onBillsUploaded(step: Int) {
    }

    override fun showPersonal(personal: PersonalBean) {
    }

    override fun onLogout() {
    }

    override fun clearCache() {
    }

    override fun showError(msg: String, errorCode: Int) {
        ErrorPrompt().createDialog(this).prompt(errorCode, msg)
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    companion object {
        private const val PICK_PICTURE = 1
    }
}
