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

        // Other names the callers use for the members above. The property forms carry their own
        // JVM names so they do not clash with the functions of the same name.
        @JvmField val instance = this
        fun getInstance() = this
        fun isLogin() = isLoggedIn()
        @get:JvmName("isLoginProperty") val isLogin get() = isLoggedIn()
        @get:JvmName("isLoggedInProperty") val isLoggedIn get() = isLoggedIn()
        // Sign-in state under another name: IncomeFragment, like KeepAccountsFragment, loads from the
        // server when logged in, and its error path clears the login before reloading.
        val isAnonymous get() = isLoggedIn()
        fun getLoginStatus() = isLoggedIn()
        fun saveToken(token: String) = setToken(token)
        fun saveCustomerId(customerId: String) = setCustomerId(customerId)
        fun getUserId() = getCustomerId()
        @get:JvmName("userIdProperty") val userId get() = getCustomerId()
        @get:JvmName("tokenProperty") val token get() = getToken()
        // The device id (see getAccessKey), which callers pass as device_id.
        fun getDeviceId() = getAccessKey()
        fun getUserType() = getAccessKey()
        fun getAccountId() = getAccessKey()
        fun clearData() = logout()
        // The login page is opened only for a user without a valid session (logged out, or the
        // server answered 503), so the stale session is cleared.
        fun onLoginScreenOpened() = logout()
    }
}
