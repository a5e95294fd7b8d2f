// Stand-in for AppCompatActivity under the name the code gives it (host.HostActivity): hands on to androidx.appcompat.app.AppCompatActivity.
package host;

public class HostActivity extends androidx.appcompat.app.AppCompatActivity {
}
