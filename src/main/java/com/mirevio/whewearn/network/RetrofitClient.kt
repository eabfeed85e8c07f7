/*
 * Hands out the one ApiService that the models share and rebuilds it when the server setting
 * changes. Requests time out after 15 seconds to connect or to read.
 */
package com.mirevio.whewearn.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private const val BASE_URL = "https://app.example/"

    /**
     * The setting that names the server every request goes to, relative or absolute, as
     * "http://host:port". Unset, each request goes to the host that the code names.
     */
    const val SERVER_PROPERTY = "whewearn.server"

    private var apiService: ApiService? = null
    private var server: String? = null

    fun getInstance(): ApiService {
        val setting = System.getProperty(SERVER_PROPERTY)
        // The setting is compared on every call, so a setting cleared back to null also rebuilds
        // the service and drops the redirect.
        if (apiService == null || setting != server) {
            server = setting
            val builder = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
            if (setting != null) {
                val target = setting.toHttpUrl()
                builder.addInterceptor { chain ->
                    val request = chain.request()
                    // Only scheme, host and port are replaced, while path and query stay; with no
                    // port in the setting, the scheme's default is used, such as 443 for https.
                    val url = request.url.newBuilder()
                        .scheme(target.scheme).host(target.host).port(target.port).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
            }
            apiService = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
        // apiService is non-null here, because the block above runs whenever it was null.
        return apiService!!
    }
}
