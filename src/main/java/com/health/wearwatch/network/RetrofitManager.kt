/*
 * Creates one shared Retrofit instance on first access of the singleton, backed by an OkHttp
 * client that logs full bodies and adds a bearer token to each request. getService returns typed
 * API proxies that all share this client, its ten-second timeouts and the Gson instance.
 */
package com.health.wearwatch.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.health.wearwatch.utils.TokenManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    val gson: Gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()

    private const val BASE_URL = "https://www.health-service.example/prod-api/"

    private lateinit var retrofit: Retrofit

    init {
        val logging = HttpLoggingInterceptor { message -> Log.d("OkHttp Log : ", message) }.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Attaches the current bearer token to every request
        val header = Interceptor { chain ->
            val request = chain.request()
            // The token is read on each request, so a token changed in TokenManager takes effect
            // without rebuilding the client.
            val token = TokenManager.token
            val builder = request.newBuilder().addHeader("Authorization", "Bearer $token")
            chain.proceed(
                builder.method(request.method, request.body)
                    .build()
            )
        }
        // Interceptors run in the order added, so logging sees each request before the
        // Authorization header is attached.
        val client = OkHttpClient().newBuilder()
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .followRedirects(false)
            .addInterceptor(logging)
            .addInterceptor(header)
            .build()

        retrofit = Retrofit.Builder().client(client)
            .baseUrl(serverUrl(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }

    fun <T> getService(service: Class<T>): T {
        // Builds a proxy for the given Retrofit-annotated type, which must be an interface.
        return retrofit.create(service)
    }

}
