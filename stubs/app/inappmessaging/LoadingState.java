// Stand-in for a shrunk library loading flag under a readable name (its library is not identified; only
// app.tasks.ActionRunnable kind 4 reads it): loading stays set only while loading has not finished.
package app.inappmessaging;

public class LoadingState {
    public boolean loading;
    public boolean finished;
}
