// Stand-in for androidx.databinding.DataBindingUtil under its shortened name: a = the default binding component
// (DataBindingUtil.getDefaultComponent(); none is set in this app, so it is null).
package androidx.databinding;

public final class f_2 {
    private f_2() {
    }

    public static final d_2 a = DataBindingUtil.getDefaultComponent() instanceof d_2
            ? (d_2) DataBindingUtil.getDefaultComponent() : null;
}
