// Stands in for the old com.arellomobile Moxy's @ProvidePresenter (not served): marks the method that builds a view's presenter
package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProvidePresenter {
    PresenterType type() default PresenterType.LOCAL;
}
