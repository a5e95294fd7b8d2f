// Stand-in for androidx.fragment.app.DialogFragment under its shortened name (Hilt bases extend it), handing on to it.
package androidx.fragment.app;

public class k extends DialogFragment {
    public k() {
        super();
    }

    public k(int contentLayoutId) {
        super(contentLayoutId);
    }
}
