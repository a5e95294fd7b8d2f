package app.camera.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import api.ErrorParser;

import app.asset.SortOption;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.ui.dashboard.model.StatsType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Small static helpers the screens share: list and state-flow builders, the Throwable to
 * ApplicationException mapping the error processors take, rounding for the barcode detector, the
 * sort toggle and the clipboard copy.
 */
public final class ChartIconFactory {

    private ChartIconFactory() {
    }

    /** A one-element list. */
    public static <T> List<T> E(T element) {
        return Collections.singletonList(element);
    }

    /** A list of the given elements, in order. */
    @SafeVarargs
    public static <T> List<T> F(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return F(elements);
    }

    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return F(elements);
    }

    /** The price subscription keys for one asset sign. */
    public static List<String> symbolsOf(String sign) {
        return Collections.singletonList(sign);
    }

    public static <T> MutableStateFlow<T> create(T initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }

    public static <T> MutableStateFlow<T> createStateFlow(T initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The animators run together. */
    public static AnimatorSet animatorSetOf(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    /**
     * An ApplicationException passes through as it is; anything else is parsed the way the network
     * layer parses its failures (timeouts, unknown hosts, HTTP codes).
     */
    public static ApplicationException toError(Throwable throwable) {
        if (throwable instanceof ApplicationException) {
            return (ApplicationException) throwable;
        }
        return new ErrorParser().parse(throwable);
    }

    public static ApplicationException toRuntimeException(Throwable throwable) {
        return toError(throwable);
    }

    public static ApplicationException parseError(Throwable throwable) {
        return toError(throwable);
    }

    public static ApplicationException unwrap(Throwable throwable) {
        return toError(throwable);
    }

    public static ApplicationException toApplicationException(Throwable throwable) {
        return toError(throwable);
    }

    /** Rounds half away from zero. */
    public static int round(float value) {
        return (int) (value + (value < 0.0f ? -0.5f : 0.5f));
    }

    /** Euclidean distance between (aX, aY) and (bX, bY). */
    public static float distance(float aX, float aY, float bX, float bY) {
        double dx = aX - bX;
        double dy = aY - bY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Tapping the column that is already sorted flips its direction; another column starts
     * descending.
     */
    public static SortOption sortOptionFor(SortOption current, StatsType statsType) {
        if (current != null && current.statsType == statsType) {
            return new SortOption(statsType, !current.ascending);
        }
        return new SortOption(statsType, false);
    }

    /** Puts text on the clipboard and confirms with a short toast. */
    public static void copyToClipboard(Context context, String confirmation, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(confirmation, text));
        }
        Toast.makeText(context, confirmation, Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(Fragment fragment, String confirmation, String text) {
        copyToClipboard(fragment.requireContext(), confirmation, text);
    }
}
