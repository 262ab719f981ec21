/*
 * Builds one shared Retrofit client with its OkHttp stack, and creates the ApiService proxy from
 * it the first time apiService is read. Every request passes through CommonParamsInterceptor,
 * which reads version, device and login values at send time. For a non-multipart POST it adds them
 * to the form body, and for any other request it adds them to the query string. bodyToString
 * serializes both the original body and the common-parameter body so the two can be joined into
 * one urlencoded string. okHttpClient is a lateinit field that is assigned only inside
 * buildRetrofit, so buildRetrofit must run before that field is read.
 */
package com.xz.sakupedia.ui

import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.AppUtils

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var retrofit: Retrofit? = null
    private lateinit var okHttpClient: OkHttpClient
    private const val POST_METHOD = "POST"

    /**
     * The lazy delegate runs buildRetrofit once, on first access, and the Gson factory then
     * decodes every response body into the types declared in ApiService.
     */
    val apiService: ApiService by lazy {
        val retrofit = buildRetrofit(GsonConverterFactory.create())
        retrofit.create(ApiService::class.java)
    }

    private object CommonParamsInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            var response: Response

            // These values are read on each request rather than when the client is built, so a
            // token or customer id saved after login is used on the next call without rebuilding
            // the client.
            val version = AppUtils.getVersionName(MyApplication.context)
            val deviceId = LoginManager.getDeviceId()
            val token = LoginManager.getToken()
            val customerId = LoginManager.getCustomerId()

            // Only form bodies are merged; a multipart body (the avatar upload) goes on whole.
            if (request.method() == POST_METHOD && request.body() !is MultipartBody) {
                // 创建 FormBody 并添加公共参数
                val commonParams = FormBody.Builder().apply {
                    add("version", version)
                    add("device_id", deviceId)
                    add("token", token)
                    add("customer_id", customerId)
                    add("app_type", "1") // 固定值
                }.build()

                // The bodies are joined as strings: a body "mobile=5" becomes
                // "mobile=5&version=…&app_type=1", while an empty body (a POST with no fields)
                // skips the "&" and becomes just the common part.
                val originalBodyString = bodyToString(request.body())
                val newBodyString = commonParams.let { bodyToString(it) }
                val combinedBody = originalBodyString + (if (originalBodyString.isNotEmpty()) "&" else "") + newBodyString

                // The new body always gets the urlencoded UTF-8 type, whatever content type the
                // original body had.
                val newRequestBody = RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    combinedBody
                )

                val newRequest = request.newBuilder()
                    .post(newRequestBody)
                    .build()

                response = chain.proceed(newRequest)
            } else {
                // Non-POST and multipart requests carry the parameters in the query string.
                // addQueryParameter appends, so a name already in the URL ends up present twice.
                val newUrl: HttpUrl = request.url().newBuilder()
                    .addQueryParameter("version", version)
                    .addQueryParameter("device_id", deviceId)
                    .addQueryParameter("token", token)
                    .addQueryParameter("customer_id", customerId)
                    .addQueryParameter("app_type", "1") // 固定值
                    .build()

                val newRequest: Request = request.newBuilder()
                    .url(newUrl)
                    .build()

                response = chain.proceed(newRequest)
            }

            return response
        }
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8; a null body writes
     * nothing and yields an empty string.
     */
    private fun bodyToString(body: RequestBody?): String {
        return try {
            val buffer = Buffer()
            body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    private fun buildRetrofit(converterFactory: Converter.Factory): Retrofit {
        // The second check inside the lock means two threads racing on first use build only one
        // client; once it is built, later calls return it and converterFactory goes unused.
        if (null == retrofit) {
            synchronized(ApiClient::class.java) {
                if (null == retrofit) {
                    // Request bodies carry passwords and tokens, so they are not logged
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }

                    // OkHttp stores only GET responses, so the POST calls in ApiService do not use
                    // this 50 MB cache.
                    val cacheDir = File(MyApplication.context.cacheDir, "cache")
                    val cacheSize = 50L * 1024L * 1024L // 50 MB
                    val cache = Cache(cacheDir, cacheSize)

                    // The common-params interceptor is added before the logging one, so logging
                    // would see the rewritten request rather than the original.
                    okHttpClient = OkHttpClient.Builder()
                        .addInterceptor(getCommonParamsInterceptor())
                        .addInterceptor(loggingInterceptor)
                        .cache(cache)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build()

                    retrofit = Retrofit.Builder().apply {
                        baseUrl(MyApplication.baseUrl)
                        client(okHttpClient)
                        // create() runs each call on whichever thread subscribes, so callers
                        // choose the scheduler themselves.
                        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        addConverterFactory(converterFactory)
                    }.build()
                }
            }
        }
        return retrofit!!
    }

    private fun getCommonParamsInterceptor(): Interceptor {
        return CommonParamsInterceptor
    }
}
