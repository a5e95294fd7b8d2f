package usecase

/** Whether the in-app review prompt may be shown now. */
interface ShouldPromptForReviewUseCase {
    fun execute(): Boolean
}
