/*
 * Describes the single presenter binding of NewsFragment. PresenterProperty names the field
 * presenter of type NewsPresenter, writes a given presenter into that field and reads back the
 * fragment's initialPresenter.
 */
package app.ui.news;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotec.ui.news.presentation.NewsPresenter;
import com.ralrotec.ui.news.ui.NewsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.inject.e_2;
import app.inject.h_2;

public class NewsFragmentInjectionBinder extends h_2<NewsFragment> {

    @NonNull
    @Override
    public List<p4.a_2<NewsFragment>> a() {
        // Sized for the one binding it holds.
        List<p4.a_2<NewsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProperty());
        return bindings;
    }

    public class PresenterProperty extends p4.a_2 {

        public PresenterProperty() {
            super("presenter", null, NewsPresenter.class);
        }

        @Override
        public void a(@NonNull Object mvpView, @Nullable e_2 presenter) {
            ((NewsFragment) mvpView).presenter = (NewsPresenter) presenter;
        }

        @NonNull
        @Override
        public e_2 b(@NonNull Object mvpView) {
            NewsPresenter presenter = ((NewsFragment) mvpView).initialPresenter;
            if (presenter == null) {
                // Throws when initialPresenter was never set, so the throw on the next line is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
                throw null;
            }
            return presenter;
        }
    }
}
