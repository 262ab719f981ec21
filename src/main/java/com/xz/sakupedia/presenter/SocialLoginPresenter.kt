/*
 * Sends a social sign-in request, chosen by type, to the Facebook or Google client and reports the
 * result to the attached view. Both branches follow the same path: show loading, subscribe, save
 * token and customer id on success, show the server message or a mapped error otherwise, then
 * dismiss loading if a view is still attached. Each subscription is handed to the base presenter.
 * Each of the three clients is built by calling its factory object once, on first access.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.CommonApi
import com.xz.sakupedia.api.FacebookLoginApi
import com.xz.sakupedia.api.GoogleLoginApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.SocialLoginPresenter as ISocialLoginPresenter
import com.xz.sakupedia.contract.SocialLoginView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.FacebookBean
import com.xz.sakupedia.mvp.model.bean.GoogleBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.LoginManager
import io.reactivex.functions.Consumer

class SocialLoginPresenter : BasePresenter<SocialLoginView>(), ISocialLoginPresenter {

    private val facebookService : FacebookLoginApi by lazy(FacebookServiceFactory)

    private val googleService : GoogleLoginApi by lazy(GoogleServiceFactory)

    private val service : CommonApi by lazy(CommonServiceFactory)

    /**
     * Only the parameters for the chosen type are used: type 1 reads the facebook fields and
     * mobile, type 2 reads the google fields and mobile, and any other type starts no request.
     */
    override fun login(type: Int, facebook_userid: String, facebook_token: String, google_email: String, google_userid: String, google_token: String, google_name: String, google_photo: String, mobile: String) {
        mRootView?.showLoading()
        when (type) {
            /*1 = Facebook */
            1 -> {
                val disposable = facebookService.loginWithFacebook(facebook_userid, facebook_token, mobile)
                    .subscribe(object : Consumer<BaseResponse<FacebookBean>> {
                        override fun accept(resp: BaseResponse<FacebookBean>) {
                            mRootView?.apply {
                                if (resp.isSuccess) {
                                    // Both values are saved before onLoginSuccess runs, so
                                    // whatever the view does next already sees them. The id is
                                    // passed as its toString text.
                                    LoginManager.setToken(resp.data.token)
                                    LoginManager.setCustomerId(resp.data.customer_id.toString())
                                    onLoginSuccess()
                                } else {
                                    showError(resp.msg,resp.code)
                                }
                                dismissLoading()
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            mRootView?.apply {
                                // The code shown is ErrorMessages.code, not one read from the
                                // throwable.
                                showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                                dismissLoading()
                            }
                        }
                    })
                addSubscription(disposable)
            }
            2 -> {
                // The Google call takes userid, token, name, email, photo and mobile in that
                // order, which differs from this method's parameter order, where email comes
                // first.
                val disposable = googleService.loginWithGoogle(google_userid, google_token, google_name, google_email, google_photo, mobile)
                    .subscribe(object : Consumer<BaseResponse<GoogleBean>> {
                        override fun accept(resp: BaseResponse<GoogleBean>) {
                            mRootView?.apply {
                                if (resp.isSuccess) {
                                    LoginManager.setToken(resp.data.token)
                                    LoginManager.setCustomerId(resp.data.customer_id.toString())
                                    onLoginSuccess()
                                } else {
                                    showError(resp.msg,resp.code)
                                }
                                dismissLoading()
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            mRootView?.apply {
                                showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                                dismissLoading()
                            }
                        }
                    })
                addSubscription(disposable)
            }
        }
    }
}
