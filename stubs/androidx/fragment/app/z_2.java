// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter under its shortened name, handing on to it.
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public abstract class z_2 extends FragmentStatePagerAdapter {
    public z_2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
