/*
 * Drops every code point outside the Basic Multilingual Plane, such as many emoji, and keeps only
 * characters that fit in one char.
 */
package com.xz.sakupedia.utils

object EmojiFilter {
    fun removeSupplementaryChars(text: String): String {
        // 创建一个StringBuilder来存储处理后的字符串
        val result = StringBuilder()
        // 遍历输入字符串中的Unicode代码点
        var i = 0
        while (i < text.length) {
            val codePoint = Character.codePointAt(text, i)
            // 检查当前代码点是否在基本多文种平面
            if (Character.charCount(codePoint) == 1) {
                // 如果是基本多文种平面中的字符，则添加到结果字符串中
                result.appendCodePoint(codePoint)
            }
            // Steps over both halves of a surrogate pair.
            i += Character.charCount(codePoint)
        }
        // 返回处理后的字符串
        return result.toString()
    }
}
