/*
 * Wraps raw bytes and strings as OkHttp request bodies: the whole byte array becomes a multipart
 * form part that uses the given name as both field name and filename.
 */
package com.dalratix.idplus.upload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun ByteArray.toMultipartBodyData(name: String): MultipartBody.Part{
    val pdfBody: RequestBody = this.toRequestBody("*/*".toMediaTypeOrNull(), 0, this.size)
    return MultipartBody.Part.createFormData(name, name, pdfBody)
}

fun String.toTextPlainBody():RequestBody = this.toRequestBody("text/plain".toMediaTypeOrNull())
