/*
 * Turns presses on a sixteen-key on-screen keypad into an amount string that may hold one pending
 * addition or subtraction, and hands the finished amount to the view. setupKeyboard fills the grid
 * and routes every click to onKeyPress, which edits the shared content string, then refreshes
 * isExpressionValid and the adapter's equals state, rebuilds the formatted result, and pushes that
 * result to the view. Operators are evaluated eagerly: a second operator, or ok on a complete
 * expression, collapses the expression to one number through PriceFormatter.formatAmount.
 * setupKeyboard must run before any key press, because the adapter is lateinit and the click path
 * dereferences activity.
 */
package com.xz.sakupedia.presenter

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.KeypadAdapter
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.customs.rv.OnItemClickListener
import com.xz.sakupedia.contract.KeypadView
import com.xz.sakupedia.contract.KeypadPresenter
import com.xz.sakupedia.utils.DebugLog
import com.xz.sakupedia.utils.PriceFormatter
import com.xz.sakupedia.utils.ToastUtils
import com.xz.sakupedia.utils.AppUtils

/**
 * Keeps the expression as plain text such as "-12.5+3"; keypad input leaves at most one operator
 * after an optional leading minus, so every parser below strips that leading minus first and any
 * remaining "-" means subtraction.
 */
class CalculatorPresenter : BasePresenter<KeypadView>(), KeypadPresenter {

    private var activity: Activity? = null
    /**
     * Reset value of content: content equal to it counts as nothing entered for ok, backspace and
     * operators, and the first digit replaces it instead of being appended.
     */
    private val defaultContent = "0"
    private var content: String = defaultContent
    /**
     * Display string built by updateResult from content, with each operand run through
     * PriceFormatter.formatInput; it keeps its previous value when content is empty.
     */
    private var result: String
    /**
     * Whether "." is accepted for the current operand; cleared after one dot, and set again by C,
     * by an operator key, or by backspacing over a dot.
     */
    private var canInputDecimal: Boolean
    private lateinit var mKeyBoardAdapter: KeypadAdapter
    /**
     * Key labels in grid order; each label is also the command string passed to onKeyPress.
     */
    private val keyboardKeys: ArrayList<String>
    /**
     * True when content holds an operator with digits on both sides; decides whether ok evaluates
     * the expression or trims or submits it.
     */
    private var isExpressionValid = false
    init {
        result = "0"
        canInputDecimal = true
        keyboardKeys = ArrayList<String>()
    }

    /**
     * 完成“按任意运算符重算一次”的逻辑。
     * 例：3+3+3+3 -> 按 + 后先算前两步 6+3。
     */
    private fun applyPendingOperator(key: String) {
        if (content.isEmpty()) {
            return
        }
        // When the last character is already an operator, nothing is evaluated or appended, so
        // "5+" followed by "-" stays "5+".
        val firstKey = content.substring(content.length - 1, content.length)
        if ("+" != firstKey) {
            if ("-" != firstKey) {
                // Nothing happens on the default "0", so an operator cannot start an expression
                // there.
                if (defaultContent != content) {
                    if (content.length > 0) {
                        val negativeFlag = content.substring(0, 1)
                        if (negativeFlag != "-") {
                            // Without a leading minus any "-" is the subtraction sign; split gives
                            // the two operands, and an operand of only "." counts as zero. E.g.
                            // "12-3.5" becomes formatAmount(8.5). Content with no operator falls
                            // through unchanged and only gets the key appended below.
                            if (content.contains("-")) {
                                val contentList = content.split("-")
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                content = if (content2 == ".") {
                                    PriceFormatter.formatAmount(content1.toDouble().minus(0.0))
                                } else {
                                    PriceFormatter.formatAmount(content1.toDouble().minus(content2.toDouble()))
                                }
                            } else if (content.contains("+")) {
                                val contentList = content.split("+")
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                content = if (content2 == ".") {
                                    PriceFormatter.formatAmount(content1.toDouble().plus(0.0))
                                } else {
                                    PriceFormatter.formatAmount(content1.toDouble().plus(content2.toDouble()))
                                }
                            }
                        } else {
                            // This local copy without the sign shadows the field, so results are
                            // written back through this.content and the first operand is negated,
                            // e.g. "-4+1" gives formatAmount(-3.0).
                            val content = content.substring(1, content.length)
                            if (content.contains("-")) {
                                val contentList = content.split("-")
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                this.content = if (content2 == ".") {
                                    PriceFormatter.formatAmount((-content1.toDouble()).minus(0.0))
                                } else {
                                    PriceFormatter.formatAmount(
                                        (-content1.toDouble()).minus(content2.toDouble())
                                    )
                                }
                            } else if (content.contains("+")) {
                                val contentList = content.split("+")
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                this.content = if (content2 == ".") {
                                    PriceFormatter.formatAmount((-content1.toDouble()).plus(0.0))
                                } else {
                                    PriceFormatter.formatAmount(
                                        (-content1.toDouble()).plus(content2.toDouble())
                                    )
                                }
                            }
                        }
                        // ok only evaluates; an operator key is appended to the new value so entry
                        // continues, e.g. "12+3" then "-" yields the formatted 15 followed by "-".
                        // At 18 characters or more the operator is not appended.
                        if (
                            "ok" != key &&
                            this.content.length < 18
                        ) {
                            this.content = this.content + key
                        }
                    }
                }
            }
        }
    }

    /**
     * 追加数字，并限制整数长度和小数位数。
     */
    private fun appendDigit(key: String) {
        // The sign is dropped only for the checks below; digits are still appended to content
        // itself.
        var normalized = content
        if (normalized.isNotEmpty()) {
            val negativeFlag = normalized.substring(0, 1)
            if ("-" == negativeFlag) {
                normalized = normalized.substring(1, normalized.length)
            }
        }
        if (normalized.isNotEmpty()) {
            when {
                // Only the operand after the operator is limited here: at most 9 integer digits,
                // and at most 2 decimals once it has a dot.
                normalized.contains("+") -> {
                    val segment = normalized.substring(
                        normalized.indexOf("+") + 1,
                        normalized.length
                    )
                    when {
                        segment.isEmpty() -> {
                            content = content + key
                        }
                        segment.contains(".") -> {
                            // Length minus dot index is 1 plus the decimals already typed, so
                            // "1.5" (3-1=2) takes another digit to "1.55", while "1.55" (4-1=3)
                            // refuses more.
                            if (segment.length - segment.indexOf(".") <= 2) {
                                content = content + key
                            }
                        }
                        segment.length < 9 -> {
                            content = content + key
                        }
                    }
                }
                normalized.contains("-") -> {
                    val segment = normalized.substring(
                        normalized.indexOf("-") + 1,
                        normalized.length
                    )
                    when {
                        segment.isEmpty() -> {
                            content = content + key
                        }
                        segment.contains(".") -> {
                            if (segment.length - segment.indexOf(".") <= 2) {
                                content = content + key
                            }
                        }
                        segment.length < 9 -> {
                            content = content + key
                        }
                    }
                }
                // Single operand: the dot test indexes content directly, where a leading minus
                // shifts length and index equally, so the 2-decimal limit is the same.
                normalized.contains(".") -> {
                    if (content.length - content.indexOf(".") <= 2) {
                        content = content + key
                    }
                }
                // This length counts a leading minus, so "-12345678" (9 characters) accepts no
                // further digit.
                content.length < 9 -> {
                    content = content + key
                }
            }
        } else {
            // Empty content, as left by onKeyPress clearing "0", takes the first digit as is.
            content = content + key
        }
    }

    /**
     * 根据当前表达式更新展示结果。
     */
    private fun updateResult(key: String) {
        if (content.isNotEmpty()) {
            val negativeFlag = content.substring(0, 1)
            if ("-" == negativeFlag) {
                // Operands are formatted separately and rejoined with the operator, with the sign
                // put back in front, e.g. "-12+3" becomes "-" + formatInput("12") + "+" +
                // formatInput("3").
                val content = content.substring(1, content.length)
                if (content.isNotEmpty()) {
                    when {
                        content.contains("+") -> {
                            val contentList = content.split("+")
                            // An empty right operand, as in "12+", is still passed to formatInput.
                            if (contentList.size > 1) {
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                result =
                                    "-" + PriceFormatter.formatInput(content1) + "+" + PriceFormatter.formatInput(content2)
                            }
                        }

                        content.contains("-") -> {
                            val contentList = content.split("-")
                            if (contentList.size > 1) {
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                result =
                                    "-" + PriceFormatter.formatInput(content1) + "-" + PriceFormatter.formatInput(content2)
                            }
                        }

                        else -> {
                            result = "-" + PriceFormatter.formatInput(content)
                        }
                    }
                }
                DebugLog.log("$result")
            } else {
                if (content.isNotEmpty()) {
                    when {
                        content.contains("+") -> {
                            val contentList = content.split("+")
                            if (contentList.size > 1) {
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                result =
                                    PriceFormatter.formatInput(content1) + "+" + PriceFormatter.formatInput(content2)
                            }
                        }

                        content.contains("-") -> {
                            val contentList = content.split("-")
                            if (contentList.size > 1) {
                                val content1 = contentList[0]
                                val content2 = contentList[1]
                                result =
                                    PriceFormatter.formatInput(content1) + "-" + PriceFormatter.formatInput(content2)
                            }
                        }

                        else -> {
                            result = PriceFormatter.formatInput(content)
                        }
                    }
                }
                DebugLog.log("$result")
            }
        } else {
            // With empty content, result is not rebuilt, so the view keeps showing the last
            // result.
            content = content + key
        }
    }

    /**
     * 统一处理键盘输入逻辑。
     */
    private fun onKeyPress(key: String) {
        when (key) {
            "." -> {
                // Allows one dot per operand; an operator re-enables it, so "1.5+2.5" can be
                // typed.
                if (canInputDecimal) {
                    canInputDecimal = false
                    content = content + key
                }
            }

            "C" -> {
                canInputDecimal = true
                content = defaultContent
            }

            "c" -> {
                // Backspace does nothing on "0"; deleting back to "" or "0" restores the default.
                if (defaultContent != content) {
                    if (content.length > 0) {
                        val firstKey = content.substring(content.length - 1, content.length)
                        if ("." == firstKey) {
                            canInputDecimal = true
                        }
                        content = content.substring(0, content.length - 1)
                        if (content.isEmpty() || content == defaultContent) {
                            content = defaultContent
                        }
                    } else {
                        content = defaultContent
                    }
                }
            }

            "ok" -> {
                // ok on the default shows "0" and asks for an amount through a toast, without
                // submitting.
                if (defaultContent == content) {
                    mRootView?.setContent(defaultContent)
                    mRootView?.setShowContent(defaultContent)
                    ToastUtils.showToast(activity?.resources?.getString(R.string.input_amount)!!)
                } else if (isExpressionValid) {
                    // A complete expression is only collapsed to its value; a second ok is needed
                    // to submit it, e.g. "12+3" then ok gives the formatted 15, and ok again
                    // reaches onAmountEntered.
                    applyPendingOperator(key)
                } else {
                    // Incomplete input: a trailing operator or dot is trimmed instead of
                    // submitted, so "12+" becomes "12".
                    val firstKey = content.substring(content.length - 1, content.length)
                    if ("+" == firstKey || "-" == firstKey || "." == firstKey) {
                        content = content.substring(0, content.length - 1)
                    } else if (content.substring(0, 1) == "-") {
                        // Negative amounts are rejected with a toast and stay in content.
                        ToastUtils.showToast(activity!!.resources.getString(R.string.money_greater_zero))
                    } else {
                        // Only path that hands the entered amount to the view.
                        mRootView?.onAmountEntered(content)
                    }
                }
            }

            "+" -> {
                // The operator starts a new operand, so a dot is allowed again even when
                // applyPendingOperator appends nothing.
                canInputDecimal = true
                applyPendingOperator(key)
            }

            "-" -> {
                canInputDecimal = true
                applyPendingOperator(key)
            }

            else -> {
                // The first digit replaces the default "0" instead of following it.
                if (defaultContent == content) {
                    content = ""
                }
                appendDigit(key)
            }
        }

        // Every key, accepted or not, ends by recomputing the equals state and the display, then
        // sends result to both view setters.
        updateKeyboardState()
        updateResult(key)
        mRootView?.setContent(result)
        mRootView?.setShowContent(result)
    }

    fun setupKeyboard(activity: Activity?, keyboard_xrv: XRecyclerView) {
        // The stored activity is used later for toasts and vibration; the !! below throws when it
        // is null.
        this.activity = activity
        // Sixteen labels fill the 4-column grid row by row: 1 2 3 C, 4 5 6 +, 7 8 9 -, . 0 c ok; C
        // clears everything and c deletes one character.
        keyboardKeys.add("1")
        keyboardKeys.add("2")
        keyboardKeys.add("3")
        keyboardKeys.add("C")
        keyboardKeys.add("4")
        keyboardKeys.add("5")
        keyboardKeys.add("6")
        keyboardKeys.add("+")
        keyboardKeys.add("7")
        keyboardKeys.add("8")
        keyboardKeys.add("9")
        keyboardKeys.add("-")
        keyboardKeys.add(".")
        keyboardKeys.add("0")
        keyboardKeys.add("c")
        keyboardKeys.add("ok")
        mKeyBoardAdapter = KeypadAdapter(activity!!, keyboardKeys, R.layout.item_rv_text_img)
        // Pull-to-refresh and load-more are disabled so the list acts as a fixed keypad.
        keyboard_xrv.setPullRefreshEnabled(false)
        keyboard_xrv.setLoadingMoreEnabled(false)
        val gridLayoutManager = GridLayoutManager(this.activity!!, 4)
        keyboard_xrv.layoutManager = gridLayoutManager
        keyboard_xrv.adapter = mKeyBoardAdapter
        mKeyBoardAdapter.updateData(keyboardKeys)
        mKeyBoardAdapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(t: Any?, position: Int) {
                // Null items are ignored; otherwise the label goes to onKeyPress and the device
                // vibrates for 40 ms after the key is handled.
                if (t != null) {
                    onKeyPress(t.toString())
                    AppUtils.vibrate(this@CalculatorPresenter.activity!!, 40L)
                }

                return
            }
        })
    }

    /**
     * 判断表达式是否完整（运算符两侧都有数字），并同步到键盘。
     */
    private fun updateKeyboardState() {
        // The sign is stripped so "-5-3" is read as 5-3 and gives true, while "7+" or "-5" gives
        // false.
        var displayContent: CharSequence = content
        if (displayContent.isNotEmpty()) {
            val negativeFlag = displayContent.substring(0, 1)
            if ("-" == negativeFlag) {
                displayContent = displayContent.substring(1, displayContent.length)
            }
        }
        when {
            displayContent.contains("-") -> {
                // split yields at least two parts here because contains matched; only the first
                // two are read.
                val parts = displayContent.split("-")
                val left = parts[0]
                val right = parts[1]
                isExpressionValid = left.isNotEmpty() && right.isNotEmpty()
                mKeyBoardAdapter.setUseEquals(isExpressionValid)
            }
            displayContent.contains("+") -> {
                val parts = displayContent.split("+")
                val left = parts[0]
                val right = parts[1]
                isExpressionValid = left.isNotEmpty() && right.isNotEmpty()
                mKeyBoardAdapter.setUseEquals(isExpressionValid)
            }
            else -> {
                isExpressionValid = false
                mKeyBoardAdapter.setUseEquals(false)
            }
        }
    }

    /**
     * Replaces the expression directly without touching canInputDecimal, isExpressionValid or
     * result; the last two are recomputed on the next key press.
     */
    override fun setContent(content: String) {
        this.content = content
    }

}
