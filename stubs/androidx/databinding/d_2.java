// Stand-in for the generated androidx.databinding.DataBindingComponent under its shortened name.
package androidx.databinding;

public interface d_2 extends DataBindingComponent {
}
