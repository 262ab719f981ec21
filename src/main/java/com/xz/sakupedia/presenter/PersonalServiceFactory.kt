/*
 * Supplies a new PersonalApi each time it is invoked as a function.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.PersonalApi

internal object PersonalServiceFactory : () -> PersonalApi {
    override fun invoke(): PersonalApi {
        return PersonalApi()
    }
}
