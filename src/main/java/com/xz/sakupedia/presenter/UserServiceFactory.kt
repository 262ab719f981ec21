/*
 * Creates a new UserApi per invoke, used as a lazy initializer.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.UserApi

internal object UserServiceFactory : () -> UserApi {
    override fun invoke() : UserApi {
        return UserApi()
    }
}
