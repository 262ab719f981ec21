package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.GoogleLoginApi

internal object AccountServiceFactory : () -> GoogleLoginApi {
    override fun invoke() : GoogleLoginApi {
        return GoogleLoginApi()
    }
}
