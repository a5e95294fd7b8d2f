/*
 * Adapts the Play in-app review manager to the ReviewFlowManager contract. It suspends on the
 * manager's tasks, and a failed review-info request comes back as an error Result instead of being
 * thrown.
 */
package com.ralrotec.ui.review

import android.app.Activity
import kotlin.coroutines.cancellation.CancellationException
import app.auth.Result2 as Result
import util.toApplicationException
import com.google.android.play.core.ktx.await
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import review.ReviewFlowManager

class ReviewManagerWrapperImpl(
    private val reviewManager: ReviewManager,
) : ReviewFlowManager {

    override suspend fun launchReviewFlow(activity: Activity, info: ReviewInfo) {
        reviewManager.launchReviewFlow(activity, info).await()
    }

    override suspend fun requestReviewInfo(): Result<ReviewInfo> {
        // Cancellation is rethrown so the caller's coroutine still stops. Every other throwable
        // becomes Result.Error carrying the converted application exception.
        return try {
            val reviewInfo = reviewManager.requestReview()
            Result.Success(reviewInfo)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            @Suppress("UNCHECKED_CAST")
            Result.Error(e.toApplicationException()) as Result<ReviewInfo>
        }
    }
}
