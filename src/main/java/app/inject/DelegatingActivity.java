package app.inject;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class DelegatingActivity extends AppCompatActivity {

    public c_2<? extends DelegatingActivity> delegate;

    /**
     * The delegate is created on first call, so any lifecycle method reaching here before onCreate
     * still gets one. (Named apart from AppCompatActivity's own getDelegate.)
     */
    public c_2 getMvpDelegate() {
        if (delegate == null) {
            delegate = new c_2<>(this);
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().b(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view side is released on every destroy, including ones caused by configuration
        // changes.
        getMvpDelegate().d();
        // Only a finishing activity releases its presenters for good.
        if (isFinishing()) {
            getMvpDelegate().c();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onStart and onResume attach, so the delegate must accept a second attach with no
        // detach in between.
        getMvpDelegate().a();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().f(outState);
        // State is saved while still attached. onStop also detaches, so the delegate must accept
        // repeated detaches.
        getMvpDelegate().e();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().a();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().e();
    }
}
