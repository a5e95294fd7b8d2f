package app.ui.bindings;

import androidx.annotation.NonNull;

import java.util.List;

import hz.m_2;

import i30.n_2;

public interface DashboardViewModelContract {

    void showEmpty();

    void hideEmpty();

    void onDismiss();

    void onSearchHidden();

    m_2<List<String>> getNewsTitles();

    n_2<String> getSelectedTitle();

    /**
     * selectNews takes a title while openNews takes a path, and both must be non-null.
     */
    void selectNews(@NonNull String title);

    void openNews(@NonNull String path);

    n_2<Boolean> isLoading();

}
