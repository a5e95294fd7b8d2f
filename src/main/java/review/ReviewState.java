/*
 * Closed set of review states: three stateless singletons (idle, waiting, completed) and
 * ShowInAppReview, which carries the manager and review info needed to launch the flow. Callers
 * tell the states apart by type. The singletons have no equals of their own, so they compare by
 * identity.
 */
package review;

import app.camera.support.StringBuilders;

import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReviewState {
    public ReviewState() {
    }

    /**
     * The marker parameter is unused and only selects this overload; subclasses pass null.
     */
    public ReviewState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class IdleState extends ReviewState {

        public static final IdleState INSTANCE = new IdleState();

        public IdleState() {
            super(null);
        }
    }

    public static final class WaitingState extends ReviewState {

        public static final WaitingState INSTANCE = new WaitingState();

        public WaitingState() {
            super(null);
        }
    }

    public static final class CompletedState extends ReviewState {

        public static final CompletedState INSTANCE = new CompletedState();

        public CompletedState() {
            super(null);
        }
    }

    public static final class ShowInAppReview extends ReviewState {

        public final ReviewFlowManager manager;

        public final ReviewInfo reviewInfo;

        public ShowInAppReview(ReviewFlowManager reviewFlowManager, ReviewInfo reviewInfo) {
            super(null);
            // Each check throws NullPointerException on a null argument, so both fields are
            // non-null afterwards.
            Intrinsics.checkNotNullParameter(reviewFlowManager, "manager");
            Intrinsics.checkNotNullParameter(reviewInfo, "reviewInfo");
            this.manager = reviewFlowManager;
            this.reviewInfo = reviewInfo;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowInAppReview)) {
                return false;
            }
            ShowInAppReview showInAppReview = (ShowInAppReview) obj;
            // Two instances are equal when both manager and reviewInfo are equal, not only when
            // they are the same objects.
            return Intrinsics.areEqual(this.manager, showInAppReview.manager) && Intrinsics.areEqual(this.reviewInfo, showInAppReview.reviewInfo);
        }

        public int hashCode() {
            // No null checks are needed because the constructor rejects nulls; the result is the
            // manager hash times 31 plus the reviewInfo hash.
            int hashCode = this.manager.hashCode() * 31;
            return hashCode + this.reviewInfo.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.newBuilder("ShowInAppReview(manager=");
            builder.append(this.manager);
            builder.append(", reviewInfo=");
            builder.append(this.reviewInfo);
            builder.append(')');
            return builder.toString();
        }
    }
}
