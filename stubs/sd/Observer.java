// Stand-in for a shrunk library observer type (Play services internals) under its rewritten name.
package sd;

public interface Observer {
    void onChanged(Object value);
}
