// Stands in for the old com.arellomobile Moxy's @InjectPresenter (not served): marks the field a view's presenter is injected into
package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectPresenter {
    PresenterType type() default PresenterType.LOCAL;
}
