package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import app.auth.Result2;
import i00.h_2;
import m00.c_2;

public interface ReviewFlowManager {
    /**
     * Both calls take a continuation last; requestReviewInfo's result arrives wrapped in Result2.
     */
    Object requestReviewInfo(c_2<? super Result2<? extends ReviewInfo>> continuation);

    Object launchReviewFlow2(
            Activity activity, ReviewInfo reviewInfo, c_2<? super h_2> continuation);
}
