/*
 * A calculator-style entry panel: it inflates keyboard_layout into itself, hands the keypad list
 * to a CalculatorPresenter, and receives display text through setShowContent and the finished
 * amount through onAmountEntered. The host must call setView, setOutsideView, setXyArr and
 * setKeyboardDataListener before use, because date picking, coin images, mirrored labels and the
 * result callback all rely on them. showKeyboard shrinks a list to make room for the panel and
 * dismissKeyboard restores it, with isRVHeight tracking which state the list is in. A finished
 * entry sends the amount, the chosen time and the remarks to the listener. It then plays a coin
 * animation and resets every field, and isAnimEnd blocks new entries until the animation ends.
 */
package com.xz.sakupedia.customs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.contract.KeypadView
import com.xz.sakupedia.presenter.CalculatorPresenter
import com.xz.sakupedia.mvp.model.bean.DateBean
import com.xz.sakupedia.utils.RecyclerScrollHelper
import com.xz.sakupedia.utils.AppSettings
import com.xz.sakupedia.utils.TimePicker
import com.xz.sakupedia.utils.DisplayUtils
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.EmojiFilter

import java.util.Date

/**
 * 键盘view
 */
class KeyboardViews : RelativeLayout, Handler.Callback, KeypadView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The context is cast to Activity without a check, so inflating this view with any other
     * context throws. initView must run before initData and setListener, since both read mView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mActivity = context as Activity
        initView()
        initData()
        setListener()
    }

    lateinit var mView: View
    private lateinit var mHandler: Handler
    private var mRemarksView: EditText? = null
    private var mDate_sign_sys_tv: TextView? = null
    private var mMoney_sys_tv: TextView? = null
    private var keyboardDataListener: IKeyboardDataListener? = null
    private var outsideView: RelativeLayout? = null
    private var selectPicker: TimePicker? = null
    /**
     * Pixel height of the keypad area (280dp), set once in initData and subtracted from the
     * container height in showKeyboard.
     */
    private var keyboard_rl_height: Int = 0
    private lateinit var mActivity: Activity
    /**
     * Gate for onAmountEntered: false from a submission until the coin animation's end listener
     * sets it back.
     */
    private var isAnimEnd: Boolean = true
    private val ZERO: String = "0"
    /**
     * Start as the current moment and change only when the picker reports a selection, so later
     * entries reuse the last picked date.
     */
    private var dateBean: DateBean = DateBeanHelper.toDateBean(Date())
    private var mTallyTime = Date().time
    private val mKeyboardPresenter: CalculatorPresenter by lazy { CalculatorPresenter() }
    private var mPosition: Int = 0
    private var rv_view: XRecyclerView? = null
    /**
     * True while the list has its full height; showKeyboard clears it and dismissKeyboard sets it
     * again, so each call acts only once per open/close cycle.
     */
    private var isRVHeight: Boolean = true
    /**
     * Coin target point, filled by setXyArr; it stays (0,0) until that is called.
     */
    private val xyEndArr = IntArray(2)

    private fun initData() {
        mKeyboardPresenter.setupKeyboard(mActivity, mView.findViewById(R.id.keyboard_xrv))
        // Pull-to-refresh and load-more are turned off because the list holds keypad keys, not
        // paged data.
        mView.findViewById<XRecyclerView>(R.id.keyboard_xrv).setPullRefreshEnabled(false)
        mView.findViewById<XRecyclerView>(R.id.keyboard_xrv).setLoadingMoreEnabled(false)
        // The handler uses this view as its callback and the looper of the constructing thread, so
        // messages 1 and 2 reach handleMessage on the UI thread.
        mHandler = Handler(this)
        keyboard_rl_height = DisplayUtils.dpToPx(mActivity, 280f)
    }

    private fun initView() {
        mKeyboardPresenter.attachView(this)
        // Inflated without a parent, so the root's layout_* attributes are dropped and addView
        // gives it this RelativeLayout's default params.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.keyboard_layout, null, false)
        addView(mView)
    }

    private fun setListener() {
        mView.findViewById<TextView>(R.id.date_sign_tv).setOnClickListener {
            // Does nothing until setOutsideView has supplied a container for the picker.
            if (outsideView != null) showPicker(outsideView)
        }

        mView.findViewById<TextView>(R.id.remarks_tv).setOnClickListener {
            // Message 1 opens the soft keyboard on the external remarks EditText after 100 ms, so
            // it shows once the click has been handled.
            mHandler.sendEmptyMessageDelayed(1, 100)
        }

        // 消费点击事件，避免点击穿透
        mView.findViewById<RelativeLayout>(R.id.keyboard_top_view).setOnClickListener {

        }
    }

    private fun showPicker(outsideView: ViewGroup?) {
        if (outsideView != null) {
            // The picker and its listener are built once and reused, until clearPicker drops them
            // and the next call builds new ones.
            if (selectPicker == null) {
                selectPicker =
                    TimePicker(
                        mActivity,
                        outsideView,
                        booleanArrayOf(true, true, true, false, false, false)
                    )
                selectPicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
                    override fun timeSelect(date: Date) {
                        selectPicker?.setSelected(true)
                        mTallyTime = date.time
                        dateBean = DateBeanHelper.toDateBean(date)
                        // The label is month/day/year built from the DateBean strings: parts m, d
                        // and y give "m/d/y".
                        val pickerText = dateBean.monthStr + "/" + dateBean.dayStr + "/" + dateBean.yearStr

                        val sysDateBean = DateBeanHelper.toDateBean(Date())

                        // Both labels shrink to 12sp before either branch, so the size applies to
                        // both the today text and the numeric date.
                        mView.findViewById<TextView>(R.id.date_sign_tv).textSize = 12f
                        mDate_sign_sys_tv?.textSize = 12f
                        // A pick that matches today's year, month and day strings shows the
                        // system_date text instead of numbers; the return skips the numeric label.
                        if (sysDateBean.yearStr == dateBean.yearStr) {
                            if (sysDateBean.monthStr == dateBean.monthStr) {
                                if (sysDateBean.dayStr == dateBean.dayStr) {
                                    mDate_sign_sys_tv?.text = resources.getString(R.string.system_date)
                                    findViewById<TextView>(R.id.date_sign_tv)?.text =
                                        resources.getString(R.string.system_date)
                                    return
                                }
                            }
                        }
                        mView.findViewById<TextView>(R.id.date_sign_tv).text = pickerText
                        mDate_sign_sys_tv?.text = pickerText
                    }
                })
            }
            selectPicker?.show()
        }
    }

    /**
     * Resets both date labels to the system_date text; mTallyTime and dateBean keep the last
     * picked value.
     */
    public fun clearPicker() {
        selectPicker = null
        mDate_sign_sys_tv?.text = resources.getString(R.string.system_date)
        findViewById<TextView>(R.id.date_sign_tv)?.text = resources.getString(R.string.system_date)
    }

    fun dismissKeyboard(rv_view: View) {
        // Runs only after showKeyboard has shrunk the list; the fields are cleared whether or not
        // the list was shrunk.
        if (!isRVHeight) {
            mView.findViewById<RelativeLayout>(R.id.keyboard_rl).visibility = View.GONE

            val param = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // The raw pixel margins match those set in showKeyboard, so the list returns to the
            // same position at full height.
            param.topMargin = 10
            param.leftMargin = 15
            param.rightMargin = 15
            rv_view.layoutParams = param
            isRVHeight = true
        }
        emptyKeyboardData()
    }

    /**
     * Puts the presenter, both amount labels, the panel's remarks label and the external EditText
     * back to empty, with "0" for amounts.
     */
    fun emptyKeyboardData() {
        mKeyboardPresenter.setContent(ZERO)
        mView.findViewById<SingleLineZoomTextView>(R.id.money_tv).text = ZERO
        mMoney_sys_tv?.text = ZERO
        mView.findViewById<TextView>(R.id.remarks_tv).text = ""
        mRemarksView?.setText("")
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // setView must have been called first. mRemarksView is asserted non-null here and throws
            // otherwise.
            1 -> AppUtils.showKeyboard(mActivity, mRemarksView!!)
            // Message 2 hides the soft keyboard; showDateSignSys sends it.
            2 -> AppUtils.hideKeyboard(mActivity)
        }
        // Returning true marks every message as handled, including unknown what values.
        return true
    }

    @SuppressLint("CheckResult")
    override fun onAmountEntered(content: String) {
        // Submissions that arrive while the previous coin animation runs are dropped, not queued.
        if (isAnimEnd) {
            isAnimEnd = false
            val remarks = mView.findViewById<TextView>(R.id.remarks_tv).text.toString()
            // Remarks are trimmed and then lose supplementary characters before they go to the
            // listener.
            val encryptRemarks = EmojiFilter.removeSupplementaryChars(remarks.trim())
            //触发自定义监听
            keyboardDataListener?.keyboardData(content, mTallyTime, encryptRemarks)

            AppSettings.save(AppSettings.load())

            DisplayUtils.flash(mView.findViewById(R.id.date_sign_tv))
            // Coins fly from the money label's location to the point set by setXyArr.
            animMoney(DisplayUtils.getLocation(mView.findViewById(R.id.money_tv)), xyEndArr)

            mKeyboardPresenter.setContent(ZERO)
            emptyKeyboardData()
        }
    }

    fun setContent(resId: Int, categoryName: String) {
        // Only the icon changes; no label in the panel is updated with the category.
        mView.findViewById<ImageView>(R.id.type_icon_iv).setImageResource(resId)
    }

    /**
     * The hide request is queued, so it runs after showPicker returns.
     */
    fun showDateSignSys() {
        mHandler.sendEmptyMessage(2)
        if (outsideView != null) showPicker(outsideView)
    }

    /**
     * Implemented by the host to receive each finished entry from onAmountEntered.
     */
    interface IKeyboardDataListener {
        fun keyboardData(content: String, time: Long, remarks: String)
    }

    fun setKeyboardDataListener(keyboardDataListener: IKeyboardDataListener) {
        this.keyboardDataListener = keyboardDataListener
    }

    /**
     * Container that hosts the date picker and the temporary coin ImageViews; without it neither
     * appears.
     */
    fun setOutsideView(outsideView: RelativeLayout) {
        this.outsideView = outsideView
    }

    /**
     * External views mirrored by this panel: the EditText gets soft-keyboard focus from message 1,
     * and the two TextViews copy the date label and the amount.
     */
    fun setView(view: EditText, date_sign_sys_tv: TextView, money_sys_tv: TextView) {
        mRemarksView = view
        mDate_sign_sys_tv = date_sign_sys_tv
        mMoney_sys_tv = money_sys_tv
    }

    /**
     * Called with the presenter's display string; both amount views always show the same text.
     */
    override fun setShowContent(showContent: String) {
        mView.findViewById<SingleLineZoomTextView>(R.id.money_tv).text = showContent
        mMoney_sys_tv?.text = showContent
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    fun setRemarksText(remarks: String) {
        // Updates only the panel's label; the external EditText is not changed.
        mView.findViewById<TextView>(R.id.remarks_tv).text = remarks
    }

    override fun setContent(content: String) {

    }

    fun showKeyboard(view: View, rv_view: XRecyclerView, mPosition: Int) {
        this.rv_view = rv_view
        this.mPosition = mPosition
        // Later calls while open only update rv_view and mPosition.
        if (isRVHeight) {
            isRVHeight = false
            mView.findViewById<RelativeLayout>(R.id.keyboard_rl).visibility = View.VISIBLE

            // For example, a 1920 px container at density 3 gives 1920 − (840 + 15) = 1065 px.
            // view must already be laid out, because its height is 0 before layout.
            val rvHeight = view.height - (keyboard_rl_height + DisplayUtils.dpToPx(mActivity, 5f))
            val param = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            param.topMargin = 10
            param.leftMargin = 15
            param.rightMargin = 15
            param.height = rvHeight
            rv_view.layoutParams = param

            val helper = RecyclerScrollHelper()
            // Scrolls the list to mPosition after it has been shrunk above the keypad.
            helper.smoothScrollToItem(rv_view, mPosition)
        }
    }

    fun setXyArr(xyArray: IntArray) {
        // Both axes move by 20dp; at density 2, (100, 300) becomes (140, 340). xyArray needs at
        // least two entries.
        xyEndArr[0] = xyArray[0] + DisplayUtils.dpToPx(context, 20f)
        xyEndArr[1] = xyArray[1] + DisplayUtils.dpToPx(context, 20f)
    }

    fun animMoney(startArray: IntArray, endArray: IntArray) {
        val ivOne = ImageView(mActivity)
        val ivTwo = ImageView(mActivity)
        val ivThree = ImageView(mActivity)
        val ivFour = ImageView(mActivity)

        // Fixed pixel offsets spread four coins above the start point; a start of (200, 900) puts
        // coin one at margins (310, 760).
        val startOneX = startArray[0] + 110
        val startOneY = startArray[1] - 140
        val startTwoX = startArray[0] + 100
        val startTwoY = startArray[1] - 100
        val startThreeX = startArray[0] + 110
        val startThreeY = startArray[1] - 60
        val startFourX = startArray[0] + 70
        val startFourY = startArray[1] - 120

        val paramOne = LayoutParams(
            DisplayUtils.dpToPx(mActivity, 16f),
            DisplayUtils.dpToPx(mActivity, 16f)
        )
        paramOne.leftMargin = startOneX
        paramOne.topMargin = startOneY
        ivOne.setImageResource(R.drawable.shape_money)
        ivOne.layoutParams = paramOne

        val paramTwo = LayoutParams(
            DisplayUtils.dpToPx(mActivity, 16f),
            DisplayUtils.dpToPx(mActivity, 16f)
        )
        paramTwo.leftMargin = startTwoX
        paramTwo.topMargin = startTwoY
        ivTwo.setImageResource(R.drawable.shape_money)
        ivTwo.layoutParams = paramTwo

        val paramThree = LayoutParams(
            DisplayUtils.dpToPx(mActivity, 16f),
            DisplayUtils.dpToPx(mActivity, 16f)
        )
        paramThree.leftMargin = startThreeX
        paramThree.topMargin = startThreeY
        ivThree.setImageResource(R.drawable.shape_money)
        ivThree.layoutParams = paramThree

        val paramFour = LayoutParams(
            DisplayUtils.dpToPx(mActivity, 16f),
            DisplayUtils.dpToPx(mActivity, 16f)
        )
        paramFour.leftMargin = startFourX
        paramFour.topMargin = startFourY
        ivFour.setImageResource(R.drawable.shape_money)
        ivFour.layoutParams = paramFour

        outsideView?.addView(ivOne)
        outsideView?.addView(ivTwo)
        outsideView?.addView(ivThree)
        outsideView?.addView(ivFour)

        // All four coins fly to the same point, endArray shifted by +30 x and −10 y. Each
        // translation is end minus that coin's start: with end (170, 330), coin one moves by
        // (−140, −430).
        val endOneX = (endArray[0] + 30).toFloat()
        val endOneY = (endArray[1] - 10).toFloat()
        val translationAnim = ObjectAnimator.ofFloat(ivOne, "translationX", 0f, endOneX - startOneX)
        val translationAnim1 = ObjectAnimator.ofFloat(ivOne, "translationY", 0f, endOneY - startOneY)
        val translationAnim2 = ObjectAnimator.ofFloat(ivTwo, "translationX", 0f, endOneX - startTwoX)
        val translationAnim3 = ObjectAnimator.ofFloat(ivTwo, "translationY", 0f, endOneY - startTwoY)
        val translationAnim4 =
            ObjectAnimator.ofFloat(ivThree, "translationX", 0f, endOneX - startThreeX)
        val translationAnim5 =
            ObjectAnimator.ofFloat(ivThree, "translationY", 0f, endOneY - startThreeY)
        val translationAnim6 =
            ObjectAnimator.ofFloat(ivFour, "translationX", 0f, endOneX - startFourX)
        val translationAnim7 =
            ObjectAnimator.ofFloat(ivFour, "translationY", 0f, endOneY - startFourY)
        val animatorSet = AnimatorSet()
        // The set's duration is applied to all eight child animators, and play().with() starts
        // them together.
        animatorSet.duration = 500
        animatorSet.play(translationAnim)
            .with(translationAnim1).with(translationAnim2).with(translationAnim3)
            .with(translationAnim4)
            .with(translationAnim5).with(translationAnim6).with(translationAnim7)
        // The listener is added after start, but it still receives the end because the animation
        // runs asynchronously for 500 ms.
        animatorSet.start()
        // Removes the coins from outsideView and reopens onAmountEntered once all eight
        // translations finish. The flag is reset even when outsideView is null and no coins were
        // shown.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                outsideView?.removeView(ivOne)
                outsideView?.removeView(ivTwo)
                outsideView?.removeView(ivThree)
                outsideView?.removeView(ivFour)
                isAnimEnd = true
            }
        })
    }
}
