/*
 * Base class with empty bodies for LifecycleDelegate callbacks, so a subclass overrides only what
 * it needs. onDestroy and onResume get no body here, so every concrete subclass must still
 * implement those two.
 */
package lifecycle.delegates;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

public abstract class LifecycleDelegateAdapter implements LifecycleDelegate {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false reports the back press as unhandled, so LifecycleDelegateComposite goes
        // on to ask the next delegate.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onViewCreated(View view) {

    }
}
