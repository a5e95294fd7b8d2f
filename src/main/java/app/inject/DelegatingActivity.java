package app.inject;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import moxy.MvpDelegate;

public class DelegatingActivity extends AppCompatActivity {

    public MvpDelegate<? extends DelegatingActivity> delegate;

    /**
     * The delegate is created on first call, so any lifecycle method reaching here before onCreate
     * still gets one.
     */
    public MvpDelegate getDelegate() {
        if (delegate == null) {
            delegate = new MvpDelegate<>(this);
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view side is released on every destroy, including ones caused by configuration
        // changes.
        getDelegate().onDestroyView();
        // Only a finishing activity releases its presenters for good.
        if (isFinishing()) {
            getDelegate().onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onStart and onResume attach, so the delegate must accept a second attach with no
        // detach in between.
        getDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getDelegate().onSaveInstanceState(outState);
        // State is saved while still attached. onStop also detaches, so the delegate must accept
        // repeated detaches.
        getDelegate().onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDelegate().onAttach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onDetach();
    }
}
