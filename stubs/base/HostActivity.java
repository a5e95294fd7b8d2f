// Stand-in for AppCompatActivity under the name the code gives it (base.HostActivity): hands on to androidx.appcompat.app.AppCompatActivity.
package base;

public class HostActivity extends androidx.appcompat.app.AppCompatActivity {
}
