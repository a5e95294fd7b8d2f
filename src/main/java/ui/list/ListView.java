/*
 * Moxy view contract for a list screen: show rows, and show or dismiss loading.
 */
package ui.list;

import java.util.List;

import moxy.MvpView;

import app.ui.table.TableRow;

public interface ListView extends MvpView {

    void showData(List<? extends TableRow> items);

    void dismissLoading();

    void showLoading();
}
