// Stands in for the old com.arellomobile Moxy's PresenterType (not served; moxy-community, which is, dropped it): how long an injected presenter lives
package com.arellomobile.mvp.presenter;

public enum PresenterType {
    LOCAL,
    WEAK,
    GLOBAL
}
