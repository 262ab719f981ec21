/*
 * Turns numbers into display strings. formatAmount rounds to two decimals and drops a .00 tail,
 * formatPrice does the same and adds US comma grouping, and formatInput regroups the text typed so
 * far while keeping its decimals. Input that cannot be parsed gives an empty string.
 */
package com.xz.sakupedia.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PriceFormatter {

    /**
     * Holds the latest formatInput text with commas removed; only formatInput writes it.
     */
    private var lastInput: String = ""

    /**
     * For example 12.0 gives "12" and 1234.5 gives "1234.50"; no grouping is added.
     */
    fun formatAmount(input: Double): String {
        val DOT_ZERO = ".00"
        val result = String.format(Locale.ENGLISH, "%.2f", input)
        if (result.isNotEmpty() && result.length > 3) {
            val lastThree = result.substring(result.length - 3, result.length)
            if (DOT_ZERO == lastThree) {
                return result.substring(0, result.length - 3)
            }
        }

        return result
    }

    fun formatPrice(input: String): String {
        return try {
            val DOT_ZERO = ".00"
            val result = String.format(Locale.ENGLISH, "%.2f", input.toDouble())
            if (result.isNotEmpty() && result.length > 3) {
                val lastThree = result.substring(result.length - 3, result.length)
                if (DOT_ZERO == lastThree) {
                    val strippedPrice = result.substring(0, result.length - 3)
                    val afterFormatter = BigDecimal(strippedPrice)

                    return DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(afterFormatter)
                }
            }
            val afterFormatter = BigDecimal(result)

            DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(afterFormatter)
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * Commas are stripped first so already formatted text can be fed back in, e.g. "1,2345"
     * becomes "12,345" and "1234." becomes "1,234."; empty input returns an empty string.
     */
    fun formatInput(input: String): String {
        try {

            lastInput = input.replace(",", "")

            if (lastInput.isNotEmpty()) {
                val beforeFormatter = BigDecimal(lastInput)

                var digitsAfterDot = 0
                if (lastInput.contains(".")) {
                    // Counts the characters after the dot; "1.234" gives 3, which the else branch
                    // handles with a pattern of three zeros.
                    digitsAfterDot = lastInput.length - (lastInput.indexOf(".") + 1)

                    // Show as many decimals as typed so far; a trailing dot is kept
                    return when (digitsAfterDot) {
                        1 -> {
                            DecimalFormat("#,##0.0", DecimalFormatSymbols(Locale.US)).format(
                                beforeFormatter
                            )
                        }
                        2 -> {
                            DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(
                                beforeFormatter
                            )
                        }
                        0 -> {
                            DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(
                                beforeFormatter
                            ) + "."
                        }
                        else -> {
                            DecimalFormat("#,##0." + "0".repeat(digitsAfterDot), DecimalFormatSymbols(Locale.US)).format(
                                beforeFormatter
                            )
                        }
                    }
                } else {
                    return DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(
                        beforeFormatter
                    )
                }
            }
        } catch (e: Exception) {
            // Text that BigDecimal rejects, such as letters, is logged here and yields an empty
            // string.
            e.printStackTrace()
            return ""
        }
        return ""
    }
}
