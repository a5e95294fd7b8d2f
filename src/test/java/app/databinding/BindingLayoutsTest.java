/*
 * Inflates each layout id that the data-binding mapper lists under the app theme, then uses
 * reflection to check that every public View field on the resulting binding is set. Errors are
 * collected per layout instead of thrown, so one run reports every broken layout, and the test
 * fails once at the end with all of them joined.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.DataBinderMapperImpl;
import com.ralrotec.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout the app's mapper knows inflates through DataBindingUtil into its binding class, with
 * each view the binding holds found in the layout. Merge layouts
 * go through the View[] path, the others through the single-view path (both by inflating into a parent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesThroughItsBinding() {
        // The app theme is wrapped around the context so that theme attribute references in the
        // layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each key of this array is a layout resource id, read by position with keyAt.
        SparseIntArray layoutIds = DataBinderMapperImpl.layoutIds;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layoutIds.size(); i++) {
            int layoutId = layoutIds.keyAt(i);
            String name = context.getResources().getResourceEntryName(layoutId);
            try {
                // Each layout is inflated into a new FrameLayout and attached to it. A null result
                // means the mapper returned no binding for this id.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), true);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // Walks from the concrete binding class up through its superclasses, so fields
                // declared on an intermediate class are checked too. The walk stops before
                // ViewDataBinding's own fields.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Only public, non-static, View-typed fields count. A null value means the
                        // layout has no view for that field.
                        if (View.class.isAssignableFrom(field.getType()) && Modifier.isPublic(field.getModifiers())
                                && !Modifier.isStatic(field.getModifiers())
                                && field.get(binding) == null) {
                            failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " not in the layout");
                        }
                    }
                }
            } catch (RuntimeException | IllegalAccessException e) {
                // The innermost cause is recorded next to the outer exception, so a wrapped
                // inflation error still shows where it arose.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + e + " <- " + cause);
            }
        }
        // The count is checked before the failures, so adding or removing a mapped layout fails
        // here even when every layout inflates.
        assertEquals(93, layoutIds.size());
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
