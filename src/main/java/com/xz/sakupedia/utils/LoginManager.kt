package com.xz.sakupedia.utils

class LoginManager {
    companion object LoginUtilsCompanion {

        fun getCustomerId(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.getCustomerIdKey(),"");
        }
        fun setCustomerId(customerId:String) {
            SharedPrefsHelper.put(SharedPrefsHelper.getCustomerIdKey(),customerId);
        }
        fun getAccessKey(): String {
            // Reads the value stored under the device-id key.
            return SharedPrefsHelper.getString(SharedPrefsHelper.getDeviceIdKey(),"");
        }
        fun setMobile(mobile:String) {
            SharedPrefsHelper.put(SharedPrefsHelper.getMobileKey(),mobile);
        }
        fun getMobile(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.getMobileKey(),"");
        }


        fun setToken(token: String) {
            SharedPrefsHelper.put(SharedPrefsHelper.getTokenKey(),token);
        }
        fun getToken(): String {
            return SharedPrefsHelper.getString(SharedPrefsHelper.getTokenKey(),"");
        }
        /**
         * The login state is taken only from the token. An empty token means logged out.
         */
        fun isLoggedIn(): Boolean {
            return SharedPrefsHelper.getString(SharedPrefsHelper.getTokenKey(),"").length>0
        }

        /**
         * Blanks the token, customer id and mobile with "" instead of removing them. The device-id
         * value is kept.
         */
        fun logout(){
            println("--------------------->removeLogin")
            SharedPrefsHelper.put(SharedPrefsHelper.getTokenKey(),"");
            SharedPrefsHelper.put(SharedPrefsHelper.getCustomerIdKey(),"");
            SharedPrefsHelper.put(SharedPrefsHelper.getMobileKey(),"");
        }
    }
}
