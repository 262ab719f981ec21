/*
 * Serializes objects to JSON with fastjson, returning an empty string instead of throwing when
 * conversion fails.
 */
package com.xz.sakupedia.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static String toJson(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as toJson, except failures go to AppLog's error log rather than stderr.
     */
    public static <T> String toJsonSafe(T object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            AppLog.logError("数据转换出错 exception:" + e.getMessage());
            return "";
        }
    }
}
