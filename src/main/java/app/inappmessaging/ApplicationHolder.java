/*
 * Keeps one Application in a final field; ProviderFactory kind 0 builds it from a provided
 * Application.
 */
package app.inappmessaging;

import android.app.Application;

public class ApplicationHolder {
    public final Application app;

    public ApplicationHolder(Application application) {
        this.app = application;
    }
}
