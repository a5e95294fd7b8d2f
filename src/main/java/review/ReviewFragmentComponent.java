package review;

import com.ralrotec.ui.review.ReviewFragment;

/**
 * This is the cast target for generatedComponent() in HiltReviewFragment.inject.
 */
public interface ReviewFragmentComponent {
    void injectReviewFragment(ReviewFragment fragment);
}
