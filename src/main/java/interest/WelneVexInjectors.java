/*
 * Describes field injection for WelneVexFragment as a list returned by a(), holding one
 * PresenterInjector whose a() stores a presenter on the fragment and whose b() returns the
 * fragment's injectedPresenter.
 */
package interest;

import com.ralrotec.ui.interest.WelneVexFragment;
import com.ralrotec.ui.interest.presentation.WelneVexPresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import p4.a_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the field injectors for WelneVexFragment. Only the presenter is injected.
 */
public class WelneVexInjectors extends h_2<WelneVexFragment> {

    @Override
    public List<a_2<WelneVexFragment>> a() {
        List<a_2<WelneVexFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterInjector());
        return arrayList;
    }

    public class PresenterInjector extends a_2 {
        public PresenterInjector() {
            super("presenter", null, WelneVexPresenter.class);
        }

        @Override
        public void a(Object obj, e_2 presenter) {
            ((WelneVexFragment) obj).presenter = (WelneVexPresenter) presenter;
        }

        @Override
        public e_2 b(Object obj) {
            // b() reads injectedPresenter, not the presenter field that a() writes.
            WelneVexPresenter initialPresenter = ((WelneVexFragment) obj).injectedPresenter;
            if (initialPresenter != null) {
                return initialPresenter;
            }
            // This Kotlin intrinsic always throws an UninitializedPropertyAccessException
            // reporting initialPresenter, so the throw null below never runs.
            Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
            throw null;
        }
    }
}
