package com.xf.activity.api

import com.xf.activity.util.SPUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client. Base URL is the setting xf.api.url; endpoints marked
 * `@Headers("domain:son")` go to the setting xf.api.son.url. Both are read when the client is first built.
 * Each request carries the stored session (the sid that sign-in saved) in the header `sid`.
 */
object Api {

    private const val DOMAIN = "domain"

    @get:JvmName("service")
    val service: ApiService by lazy {
        val baseUrl = HttpUrl.get(System.getProperty("xf.api.url", "https://api.app.example/Api/v2019/api/"))
        val sonUrl = HttpUrl.get(System.getProperty("xf.api.son.url", "https://son.app.example/api/"))
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(domainInterceptor(baseUrl, sonUrl))
            .addInterceptor(sessionInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getService(): ApiService = service

    /**
     * Runs the request on the io scheduler and delivers to the observer on the main thread.
     * The answer type an endpoint declares and the one its observer names may differ in
     * List/MutableList and nullability only; at run time they are the same object.
     */
    @Suppress("UNCHECKED_CAST")
    fun request(observable: Observable<*>, observer: Observer<*>) {
        (observable as Observable<Any?>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer as Observer<Any?>)
    }

    /**
     * As request, failing with a timeout when no answer comes within [timeout] seconds.
     */
    fun request(observable: Observable<*>, observer: Observer<*>, timeout: Int) {
        request(observable.timeout(timeout.toLong(), TimeUnit.SECONDS), observer)
    }

    /**
     * A request carrying the marker header `domain: son` is sent to the son host: scheme, host, port
     * and the base path prefix are swapped, and the marker is removed.
     */
    private fun domainInterceptor(baseUrl: HttpUrl, sonUrl: HttpUrl) = Interceptor { chain ->
        val request = chain.request()
        if (request.header(DOMAIN) != "son") return@Interceptor chain.proceed(request)
        val url = request.url()
        val path = url.encodedPath().removePrefix(baseUrl.encodedPath()).removePrefix("/")
        val newUrl = url.newBuilder()
            .scheme(sonUrl.scheme()).host(sonUrl.host()).port(sonUrl.port())
            .encodedPath(sonUrl.encodedPath() + path)
            .build()
        chain.proceed(request.newBuilder().removeHeader(DOMAIN).url(newUrl).build())
    }

    /** Adds the stored session, when there is one, to each request. */
    private fun sessionInterceptor() = Interceptor { chain ->
        val sid = SPUtils.getSid()
        chain.proceed(if (sid.isEmpty()) chain.request() else chain.request().newBuilder().header("sid", sid).build())
    }
}
