// Stand-in for Play services' com.google.android.gms.tasks.OnFailureListener under its shortened name.
package sd;

public interface f_2 extends com.google.android.gms.tasks.OnFailureListener {
}
