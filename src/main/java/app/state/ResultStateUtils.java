package app.state;

import app.transfers.state.ResultState;

/**
 * Whether a paged list shows its footer row for a load state: the progress row while the next page is
 * pending (Idle) and the error row after a failed load; none while loading or after a success.
 */
public final class ResultStateUtils {
    private ResultStateUtils() {
    }

    public static boolean showsFooter(ResultState state) {
        return !(state instanceof ResultState.Success) && !(state instanceof ResultState.Loading);
    }
}
