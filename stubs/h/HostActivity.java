// Stand-in for AppCompatActivity under the name the code gives it (h.HostActivity): hands on to androidx.appcompat.app.AppCompatActivity.
package h;

public class HostActivity extends androidx.appcompat.app.AppCompatActivity {
}
