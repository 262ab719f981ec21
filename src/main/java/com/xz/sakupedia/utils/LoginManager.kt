/*
 * Keeps the login session in SharedPrefsHelper under separate keys for token, customer id, mobile
 * and device id, with an empty string standing for an absent value. Logged-in state comes only
 * from a non-empty token, so setToken with a non-empty value is what logs a user in. logout
 * overwrites the token, customer id and mobile with empty strings but leaves the device id, so it
 * survives across logins.
 */
package com.xz.sakupedia.utils

class LoginManager {
    companion object LoginUtilsCompanion {

        fun getCustomerId(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.customerIdKey,"");
        }
        fun setCustomerId(customerId:String) {
            SharedPrefsHelper.put(SharedPrefsHelper.customerIdKey,customerId);
        }
        fun getDeviceId(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.deviceIdKey,"");
        }
        fun setMobile(mobile:String) {
            SharedPrefsHelper.put(SharedPrefsHelper.mobileKey,mobile);
        }
        fun getMobile(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.mobileKey,"");
        }


        fun setToken(token: String) {
            SharedPrefsHelper.put(SharedPrefsHelper.tokenKey,token);
        }
        fun getToken(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.tokenKey,"");
        }
        fun isLoggedIn(): Boolean {
            return SharedPrefsHelper.getString(SharedPrefsHelper.tokenKey,"").length>0
        }

        fun logout(){
            println("--------------------->removeLogin")
            SharedPrefsHelper.put(SharedPrefsHelper.tokenKey,"");
            SharedPrefsHelper.put(SharedPrefsHelper.customerIdKey,"");
            SharedPrefsHelper.put(SharedPrefsHelper.mobileKey,"");
        }
    }
}
