// Stand-in for Moxy's MvpView (served moxy-community: moxy.MvpView) under its shortened name.
package app.inject;

public interface g extends moxy.MvpView {
}
