// Stand-in for Play Core's Kotlin extensions (com.google.android.play:core-ktx / review-ktx, not served):
// Task.await() suspends on a real Play Core task, ReviewManager.requestReview() awaits requestReviewFlow().
@file:JvmName("PlayCoreKtx")

package com.google.android.play.core.ktx

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the task completes; its failure is thrown here. */
suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        if (isSuccessful) return result
        throw exception ?: IllegalStateException("Task failed without an exception")
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception ?: IllegalStateException("Task failed without an exception"))
            }
        }
    }
}

/** requestReviewFlow().await() */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()
