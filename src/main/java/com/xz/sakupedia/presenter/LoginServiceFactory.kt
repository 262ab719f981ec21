package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.CommonApi

internal object LoginServiceFactory : () -> CommonApi {
    override fun invoke() : CommonApi {
        return CommonApi()
    }
}
