/*
 * Builds a fresh FacebookLoginApi on every invoke, usable as a lazy initializer.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.FacebookLoginApi

internal object FacebookServiceFactory : () -> FacebookLoginApi {
    override fun invoke(): FacebookLoginApi {
        return FacebookLoginApi()
    }
}
