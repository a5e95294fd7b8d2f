// Stand-in for the class the shrinker named app.camera.support.g0_2: it holds only library helpers the shrinker
// merged there, handed on to them: c = MutableStateFlow(value), F = asList, Q = throwIndexOverflow,
// z = viewModelScope.
package app.camera.support;

import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlowKt;

public final class g0_2 {
    private g0_2() {
    }

    /** MutableStateFlow(value) */
    public static <T> i30.e_2<T> c(T value) {
        return i30.e_2.Companion.wrap(StateFlowKt.MutableStateFlow(value));
    }

    /** asList */
    @SafeVarargs
    public static <T> List<T> F(T... values) {
        return Arrays.asList(values);
    }

    /** throwIndexOverflow */
    public static void Q() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** viewModelScope */
    public static CoroutineScope z(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
