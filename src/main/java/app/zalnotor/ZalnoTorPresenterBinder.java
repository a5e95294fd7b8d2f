/*
 * Supplies the single presenter binding for ZalnoTorFragment; the binding stores a presenter in
 * the fragment's presenter field and obtains one from the fragment's presenterProvider.
 */
package app.zalnotor;

import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ZalnoTorPresenterBinder extends o4.h_2<ZalnoTorFragment> {

    public class QAPresenterBinding extends p4.a_2 {
        public QAPresenterBinding() {
            // Binds the fragment's "presenter" field to ZalnoTorPresenter.
            super("presenter", null, ZalnoTorPresenter.class);
        }

        @Override
        public void a(Object thisRef, o4.e_2 value) {
            ((ZalnoTorFragment)thisRef).presenter = (ZalnoTorPresenter) value;
        }

        @Override
        public o4.e_2 b(Object thisRef) {
            javax.inject.Provider<ZalnoTorPresenter> provider = ((ZalnoTorFragment)thisRef).presenterProvider;
            // A provider that was never injected is reported as an uninitialized presenterProvider
            // property instead of a NullPointerException.
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
                throw null;
            }
            // Each call asks the provider, so whether the same presenter comes back depends on how
            // the provider is scoped.
            ZalnoTorPresenter presenter = provider.get();
            Intrinsics.checkNotNullExpressionValue(presenter, "presenterProvider.get()");
            return presenter;
        }
    }

    @Override
    public List<p4.a_2<ZalnoTorFragment>> a() {
        ArrayList<p4.a_2<ZalnoTorFragment>> t = new ArrayList<p4.a_2<ZalnoTorFragment>>(1);
        t.add(new QAPresenterBinding());
        return t;
    }

 }
