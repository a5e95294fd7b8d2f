/*
 * Builds Retrofit clients for three endpoints: an upload URL passed in, a tracking URL read from
 * SDKSettings, and a sandbox URL passed in. Each call builds a new OkHttpClient with the same
 * three certificate pins for one domain, 50-second connect, read and write timeouts, and a Gson
 * converter. The upload and sandbox clients also log request lines with the Authorization header
 * redacted. The only state kept between calls is sandboxUrl, which getRetrofitSandbox writes.
 */
package com.dalratix.idplus.webservice

import retrofit2.converter.gson.GsonConverterFactory
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.util.Constants
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal class ApiClient {

    /**
     * The getter runs on each access and throws IllegalStateException while
     * SDKSettings.TRACKING_URL is null, so getRetrofitMixPanel fails the same way.
     */
    val mixpanelUrl: String
        get() = SDKSettings.TRACKING_URL ?: throw IllegalStateException("Tracking URL not set")
    private lateinit var sandboxUrl: String

    /**
     * uploadUrl is passed to Retrofit unchanged, so it must already end with a slash or baseUrl
     * throws IllegalArgumentException.
     */
    fun getRetrofit(uploadUrl: String): Retrofit {

        // OkHttp accepts the connection if any certificate in the served chain matches any of
        // these pins; a chain that matches none fails the handshake.
        val certificatePinner = CertificatePinner.Builder().add(Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_DALRATIX).add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_INTERMEDIATE).add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_ROOT).build()

        val okHttpClient = OkHttpClient.Builder()

        val loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, without headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        loggingInterceptor.redactHeader("Authorization")

        okHttpClient.addInterceptor(loggingInterceptor)
        okHttpClient.connectTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.readTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.certificatePinner(certificatePinner)

        return Retrofit.Builder().apply {
            baseUrl(uploadUrl)
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient.build())
        }.build()
    }


    fun getRetrofitMixPanel(): Retrofit {
        val certificatePinner = CertificatePinner.Builder().add(Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_DALRATIX).add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_INTERMEDIATE).add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_ROOT).build()

        // Unlike the other two builders, this one adds no logging interceptor.
        val okHttpClient = OkHttpClient.Builder()

        okHttpClient.connectTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.readTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.certificatePinner(certificatePinner)

        return Retrofit.Builder().apply {
            baseUrl(mixpanelUrl)
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient.build())
        }.build()
    }

    fun getRetrofitSandbox(idPlusUrl: String): Retrofit {

        val certificatePinner = CertificatePinner.Builder().add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_DALRATIX
        ).add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_INTERMEDIATE
        ).add(
            Constants.CERT_PIN_DOMAIN, Constants.CERT_PIN_AMAZON_ROOT
        ).build()

        val okHttpClient = OkHttpClient.Builder()

        // Base URL must end with a slash
        sandboxUrl = if (!idPlusUrl.endsWith("/")) "$idPlusUrl/" else idPlusUrl

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        loggingInterceptor.redactHeader("Authorization")

        okHttpClient.addInterceptor(loggingInterceptor)
        okHttpClient.connectTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.readTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(50L, TimeUnit.SECONDS)
        okHttpClient.certificatePinner(certificatePinner)

        return Retrofit.Builder().apply {
            baseUrl(sandboxUrl)
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient.build())
        }.build()
    }

}
