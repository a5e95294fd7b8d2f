// Stand-in for Volley's com.android.volley.Header (an HTTP header: name and value) under its shortened name;
// Volley is not served.
package m4;

public final class d_2 {
    public final String a;
    public final String b;

    public d_2(String name, String value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public String toString() {
        return "Header[name=" + a + ",value=" + b + "]";
    }
}
