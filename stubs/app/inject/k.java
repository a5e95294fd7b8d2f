// Stand-in for Moxy's ViewStateProvider: a() = getViewState, a new view state for a presenter.
package app.inject;

public abstract class k {
    /** getViewState */
    public abstract q4.a_2 a();
}
