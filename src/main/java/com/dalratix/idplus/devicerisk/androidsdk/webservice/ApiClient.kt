/*
 * Builds the Retrofit instance used to post device data. It pairs an OkHttp client with a Gson
 * converter; the client pins certificates, logs nothing, and waits up to 50 seconds to connect,
 * read or write.
 */
package com.dalratix.idplus.devicerisk.androidsdk.webservice

import com.google.gson.GsonBuilder
import com.dalratix.idplus.devicerisk.androidsdk.Constants
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiClient {
    fun getRetrofitUploadData(deviceRiskUrl: String): Retrofit {

        // A connection passes if any certificate in the served chain matches one of these three
        // pins for the domain.
        val pinner = CertificatePinner.Builder()
            .add(Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_DALRATIX)
            .add(Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_INTERMEDIATE)
            .add(Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_ROOT)
            .build()

        val okHttpClient = OkHttpClient.Builder()
        val levelType: HttpLoggingInterceptor.Level
        levelType = HttpLoggingInterceptor.Level.NONE
        val logging = HttpLoggingInterceptor().setLevel(levelType)
        // serializeNulls writes null fields as JSON null rather than leaving them out.
        val gson =
            GsonBuilder().serializeNulls().create()
        okHttpClient.addInterceptor(logging)
        okHttpClient.connectTimeout(50, TimeUnit.SECONDS)
        okHttpClient.readTimeout(50, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(50, TimeUnit.SECONDS)
        okHttpClient.certificatePinner(pinner)
        // Retrofit rejects a base URL that does not end in a slash, and the relative path in IApi
        // resolves against it.
        return Retrofit.Builder()
            .baseUrl(deviceRiskUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    gson
                )
            )
            .client(okHttpClient.build())
            .build()
    }
}
