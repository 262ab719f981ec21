/*
 * Builds Retrofit services for downloading and uploading files and runs them as RxJava streams.
 * Each service gets its own Retrofit from createRetrofit on first use. Only the download client
 * carries ProgressInterceptor, so its progress goes to the listener that the two-argument
 * constructor sets. downloadFile maps the body to a stream, writes it to the file on the
 * computation scheduler and then hands it to the observer on the main thread. uploadFile sends a
 * multipart form and delivers the response on the main thread.
 */
package com.xz.sakupedia.transfer

import com.xz.sakupedia.callback.DataCallback
import com.xz.sakupedia.ui.ApiService
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

class TransferClient(private var baseUrl: String) {

    companion object {
        private const val TIMEOUT_SECONDS = 15L
    }

    /**
     * Reading downloadApi builds a client that reads listener, so it throws if only the
     * one-argument constructor was used.
     */
    val downloadApi: ApiService by lazy { createRetrofit("download").create(ApiService::class.java) }
    val uploadApi: ApiService by lazy { createRetrofit("upload").create(ApiService::class.java) }

    private lateinit var listener: DataCallback

    constructor(baseUrl:String, listener: DataCallback) : this(baseUrl) {
        this.listener = listener
    }

    private object StreamMapper : Function<ResponseBody, InputStream> {
        override fun apply(responseBody: ResponseBody): InputStream {
            return responseBody.byteStream()
        }
    }

    fun downloadFile(url: String, file: File, inputStream: Observer<InputStream>) {
        downloadApi.downloadFile(url).map(StreamMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnNext(object : Consumer<InputStream> {
                    // writeToFile reports its failures to the listener instead of throwing, so the
                    // observer's onNext still runs after a failed write.
                    override fun accept(stream: InputStream) = writeToFile(stream, file)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable().subscribe(inputStream)
    }

    fun uploadFile(customer_id: String, token: String, file: File, subscriber: Observer<ResponseBody>) {
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The file goes in a form part named picture under its own file name; customer_id and
        // token are sent as separate text/plain bodies.
        val body = MultipartBody.Part.createFormData("picture", file.name, requestBody)

        val key = RequestBody.create(MediaType.parse("text/plain"), customer_id)
        val value = RequestBody.create(MediaType.parse("text/plain"), token)

        uploadApi.uploadAvatar(key, value, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable().subscribe(subscriber)
    }

    private fun writeToFile(stream: InputStream, file: File) {
        // An existing file is removed first so the download replaces it.
        if (file.exists()) file.delete()

        // Failures reach the listener only as the exception's class name. FileNotFoundException is
        // caught before its superclass IOException so that it keeps its own message.
        try {
            // use closes both streams, also when reading or writing fails.
            stream.use { FileOutputStream(file).use { fos ->
                // 每次存储 1024 byte
                val tem = ByteArray(1024)

                var len = stream.read(tem)
                while (len != -1) {
                    fos.write(tem, 0, len)
                    len = stream.read(tem)
                }
                stream.copyTo(fos)
            } }
        } catch (e: FileNotFoundException) {
            listener.onDownloadError("FileNotFoundException")
        } catch (e: IOException) {
            listener.onDownloadError("IOException")
        }
    }

    fun createRetrofit(type: String): Retrofit {

        var okHttpClient: OkHttpClient? = null
        // Any type other than download or upload leaves okHttpClient null, and the !! below then
        // throws.
        when(type) {
            "download" -> {
                okHttpClient = OkHttpClient.Builder()
                        .addInterceptor(ProgressInterceptor(listener))
                        .retryOnConnectionFailure(true)
                        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build()
            }

            "upload" -> {
                okHttpClient = OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build()
            }
        }
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(okHttpClient!!)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        // Each call overwrites this field, so it holds whichever Retrofit was built last.
        retrofit = builder.build()

        return retrofit
    }

    private lateinit var retrofit: Retrofit
}
