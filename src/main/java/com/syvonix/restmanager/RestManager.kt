package com.syvonix.restmanager

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The platform's REST client: Retrofit with Gson, its base URL taken from the system property
 * [BASE_URL_SETTING], sending [accessToken] as the caller's identity.
 */
class RestManager {
    val retrofitMicroService: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
        .client(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build())
                }
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    companion object {
        const val BASE_URL_SETTING = "syvonix.rest.baseUrl"
        private const val DEFAULT_BASE_URL = "http://localhost/"

        /** The signed-in user's access token; set when the chat connects. */
        @Volatile
        var accessToken: String = ""
    }
}
