/*
 * Supplies a new AccountApi when invoked, serving as a lazy initializer.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.AccountApi

internal object ChangePasswordServiceFactory : () -> AccountApi {
    override fun invoke() : AccountApi {
        return AccountApi()
    }
}
