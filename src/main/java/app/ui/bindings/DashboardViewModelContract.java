/*
 * The contract between the dashboard screen and its view model: empty-state and search callbacks,
 * news titles as an Observable, selection and loading as StateFlows, and news selection and
 * opening by string.
 */
package app.ui.bindings;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;

import kotlinx.coroutines.flow.StateFlow;

public interface DashboardViewModelContract {

    void showEmpty();

    void hideEmpty();

    void onDismiss();

    void onSearchHidden();

    Observable<List<String>> getNewsTitles();

    StateFlow<String> getSelectedTitle();

    void selectNews(@NonNull String title);

    void openNews(@NonNull String path);

    StateFlow<Boolean> isLoading();

}
