/*
 * Extends the base fragment with an inline error view, a maintenance dialog, deferred animations
 * and Sift session calls tied to the lifecycle. showErrorView adds an ErrorView to the caller's
 * container once; later calls while it shows only end the retry spinner, keeping it up at least
 * MILLIS_BETWEEN_RETRY after the tap. Animation sets queued before onStart are held and started
 * CARDS_ANIMATION_DURATION_MS after it, while later ones wait out the rest of that window counted
 * from startTime.
 */
package app.ui.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.lifecycle.delegate.FragmentLifecycleDelegate
import com.ralrotec.R
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.dialogs.error.MaintenanceModeDialogFragment
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.DialogType
import lifecycle.delegates.DelegateRegistry
import siftscience.android.Sift
import ui.ColorStyle
import errors.ErrorView

/********************************************************************************
 * Specialized base fragment for error handling.
 *
 * The error view is inserted inside of the container that is passed in.
 */
abstract class ErrorHandlingFragment : BaseFragment {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment;
     * cancelPendingCallbacks empties only this handler's queue.
     */
    val handler = Handler()
    open var loadingState: ColorStyle = ColorStyle.TransparentStyle.INSTANCE

    /**
     * Every set passed to playAnimatorSet stays here so onPause and onResume reach all of them;
     * entries are never removed.
     */
    private val animators: MutableList<Animator> = mutableListOf()
    /**
     * Zero until the first onStart, and playAnimatorSet reads zero as not started yet.
     */
    private var startTime: Long = 0
    /**
     * Holds only the latest set queued before onStart; an earlier one is replaced here but stays
     * in animators.
     */
    private var pendingAnimator: AnimatorSet? = null
    var errorView: ErrorView? = null
    /**
     * Set together with errorView and cleared together by removeErrorView.
     */
    private var errorContainer: ViewGroup? = null
    /**
     * Also decides whether the toolbar shows its up arrow in onViewCreated.
     */
    protected open val isRetryEnabled: Boolean = true

    constructor() : super()
    constructor(contentRes: Int) : super(contentRes)

    /**
     * Every subclass gets a FragmentLifecycleDelegate this way; an override that skips super loses
     * it.
     */
    override fun installPlugins(plugins: DelegateRegistry) {
        plugins.addDelegate(FragmentLifecycleDelegate(this))
    }

    fun removeErrorView() {
        // With nothing shown both fields are null and this does nothing; clearing errorView lets
        // the next showErrorView build a new view.
        errorContainer?.removeView(errorView)
        errorView = null
        errorContainer = null
    }

    fun cancelPendingCallbacks() {
        // A null token removes every callback and message on this handler, not just one.
        handler.removeCallbacksAndMessages(null)
    }

    fun playAnimations(animations: List<Animator>) {
        playAnimatorSet(AnimatorSet().apply { playTogether(animations) })
    }

    fun playAnimatorSet(animatorSet: AnimatorSet) {
        animators.add(animatorSet)
        if (startTime == 0L) {
            // Not started yet.
            pendingAnimator = animatorSet
            return
        }
        val delta = System.currentTimeMillis() - startTime
        // Example: started 120 ms ago gives delta 120, so the set starts after 320 - 120 = 200 ms;
        // started 400 ms ago, it starts at once.
        if (delta >= CARDS_ANIMATION_DURATION_MS) {
            animatorSet.start()
        } else {
            Handler().postDelayed({ animatorSet.start() }, CARDS_ANIMATION_DURATION_MS - delta)
        }
    }

    fun showErrorView(error: UserError,
                                container: ViewGroup,
                                @ColorRes backgroundColor: Int? = null,
                                onRetry: () -> Unit
    ): Unit? {
        // Maintenance errors skip the inline view and open the dialog; Unit is returned so the
        // result is non-null.
        if (error is MaintenanceUserError) {
            showError(error)
            return Unit
        }

        // only show the error view if it is not already showing one
        if (errorView == null) {
            // A second call while a view shows keeps this container and the first error.
            errorContainer = container
            errorView = ErrorView(requireContext(), null, 0, 4).apply {
                if (backgroundColor != null) {
                    setBackgroundColorRes(backgroundColor)
                }
                setError(error)
                this.onRetryClicked = onRetry
            }
            errorContainer?.visibility = View.VISIBLE
            // errorContainer was just set from the non-null parameter, so addView runs and Unit is
            // returned.
            return errorContainer?.addView(
                errorView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT))
        } else {
            // Example: retry tapped 500 ms ago gives 500, so the spinner hides after 1500 ms; a
            // null retryClickedAt counts from zero and it hides at once.
            return errorView?.let { view ->
                val sinceLastRetry = System
                    .currentTimeMillis()
                    .minus(view.retryClickedAt ?: 0L)

                if (sinceLastRetry < MILLIS_BETWEEN_RETRY) {
                    // Posted on a new main-looper handler, so cancelPendingCallbacks does not
                    // remove it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        view.hideRetryProgress()
                    }, MILLIS_BETWEEN_RETRY - sinceLastRetry)
                } else {
                    view.hideRetryProgress()
                }
                Unit
            }
        }
    }

    open fun showError(error: UserError) {
        val level = DialogType.ERROR
        if (error is MaintenanceUserError) {
            // Any dialog already under this tag is dismissed first so only the new one stays; the
            // error travels as a serializable argument.
            val fragment = childFragmentManager.findFragmentByTag("MaintenanceDialogErrorPlugin.TAG") as? MaintenanceModeDialogFragment

            fragment?.dismiss()

            MaintenanceModeDialogFragment().apply {
                arguments = Bundle(1).apply { putSerializable("ARG_ERROR", error) }
            }.show(childFragmentManager, "MaintenanceDialogErrorPlugin.TAG")

        } else {
            DefaultSimpleDialog.showMessage(childFragmentManager, level, error.message)
        }
    }

    //#########################
    //region Lifecycle
    //########################

    override fun onDestroy() {
        super.onDestroy()
        Sift.close()
    }

    override fun onDestroyView() {
        // Cancelled before super so queued callbacks are not left to run against a view being torn
        // down.
        cancelPendingCallbacks()
        super.onDestroyView()
    }

    override fun onPause() {
        cancelPendingCallbacks()
        super.onPause()
        Sift.pause()
        animators.forEach { it.pause() }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { Sift.resume(it) }
        animators.forEach { it.resume() }

        // Posted with a short delay so the view has been laid out first.
        Handler(Looper.getMainLooper()).postDelayed({ view?.requestLayout() }, POST_DELAY)
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the animation window restarts each time the fragment returns to
        // the foreground.
        startTime = System.currentTimeMillis()
        // Cleared before posting so a later onStart cannot start the same set twice; it waits the
        // full window.
        pendingAnimator?.let { animatorSet ->
            pendingAnimator = null
            // Run the animations that were requested before the fragment started.
            Handler().postDelayed({ animatorSet.start() }, CARDS_ANIMATION_DURATION_MS)
        }

        activity?.let { Sift.open(it) }
    }

    override fun onStop() {
        cancelPendingCallbacks()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only layouts holding a view with the toolbar id get this setup; menu clicks go to
        // onOptionsItemSelected.
        view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }

            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(toolbar)

                activity.supportActionBar?.let {
                    it.setDisplayHomeAsUpEnabled(isRetryEnabled)
                    // A null drawable sets the indicator back to the theme's default arrow.
                    it.setHomeAsUpIndicator(null as Drawable?)
                }
            }
        }
    }

    //#########################
    //endregion
    //########################

    companion object {
        const val DEFAULT_FLAGS = 0
        private const val CARDS_ANIMATION_DURATION_MS = 320L
        private const val MILLIS_BETWEEN_RETRY = 2000L
        private const val POST_DELAY = 25L
    }
}
