package lifecycle.delegates;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

/**
 * Lifecycle callbacks forwarded to a delegate.
 */
public interface LifecycleDelegate {
    /**
     * Each method mirrors the host callback of the same name. onBackPressed returns true when the
     * delegate has consumed the press.
     */
    void onStart();
    void onStop();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onNewIntent(Intent intent);
    boolean onBackPressed();
    void onRestart();
    void onCreate(Bundle savedInstanceState);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onOptionsItemSelected(MenuItem item);
    void onSaveInstanceState(Bundle outState);
    void onPostCreate(Bundle savedInstanceState);
    void onViewCreated(View view);
    void onDestroy();
    void onPause();
    void onResume();

    /** Fragments only; delegates that don't care inherit this no-op. */
    default void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /** Fragments only; delegates that don't care inherit this no-op. */
    default void onDestroyView() {
    }
}
