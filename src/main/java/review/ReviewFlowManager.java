/*
 * Review operations in suspending-call form: each takes a Continuation and returns either its
 * result or the coroutine suspension marker.
 */
package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import app.auth.Result2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReviewFlowManager {
    Object requestReviewInfo(Continuation<? super Result2<? extends ReviewInfo>> continuation);

    Object launchReviewFlow(
            Activity activity, ReviewInfo reviewInfo, Continuation<? super Unit> continuation);
}
