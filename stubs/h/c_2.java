// Stand-in for androidx.appcompat.app.AppCompatActivity under its shortened name.
package h;

import androidx.appcompat.app.AppCompatActivity;

public abstract class c_2 extends AppCompatActivity {
}
