package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.KeepAccountsApi

internal object KeepAccountsServiceFactory : () -> KeepAccountsApi {
    override fun invoke(): KeepAccountsApi {
        return KeepAccountsApi()
    }
}
