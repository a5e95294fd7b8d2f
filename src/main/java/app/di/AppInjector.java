/*
 * Single-method contract; BaseApplication casts its component to this type and calls inject before
 * super.onCreate.
 */
package app.di;

import com.ralrotec.App;

public interface AppInjector {

    void inject(App app);
}
