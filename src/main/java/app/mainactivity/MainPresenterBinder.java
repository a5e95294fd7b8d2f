/*
 * Exposes one presenter property for MainActivity: the setter writes the activity's presenter
 * field, and the getter supplies its backupPresenter.
 */
package app.mainactivity;

import com.ralrotec.ui.activity.main.MainActivity;
import com.ralrotec.ui.activity.main.presentation.MainActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class MainPresenterBinder extends o4.h_2<MainActivity> {
    public class PresenterProperty extends p4.a_2 {

        @Override
        public void a(Object view, o4.e_2 presenter) {
            ((MainActivity) view).presenter = (MainActivityPresenter) presenter;
        }

        @Override
        public o4.e_2 b(Object view) {
            MainActivityPresenter mainActivityPresenter = ((MainActivity) view).backupPresenter;
            // An unset backupPresenter raises Kotlin's UninitializedPropertyAccessException naming
            // initialPresenter; that call always throws, so the throw null after it is not
            // reached.
            if (mainActivityPresenter == null) { Intrinsics.throwUninitializedPropertyAccessException("initialPresenter"); throw null; }
            return mainActivityPresenter;
        }

        public PresenterProperty() {
            super("presenter", (String) null, MainActivityPresenter.class);
        }
    }

    @Override
    public List<p4.a_2<MainActivity>> a() {
        List<p4.a_2<MainActivity>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterProperty());
        return presenterFields;
    }
}
