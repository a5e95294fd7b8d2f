// Stand-in for Room's QueryInterceptorDatabase internals under its short name (the served class keeps them private):
// a = the query callback (a(sql, args) = onQuery), handing on to the served RoomDatabase.QueryCallback.
package androidx.room;

import java.util.List;

public class e_2 {
    public final Callback a;

    public e_2(RoomDatabase.QueryCallback queryCallback) {
        this.a = new Callback(queryCallback);
    }

    public static final class Callback {
        private final RoomDatabase.QueryCallback queryCallback;

        Callback(RoomDatabase.QueryCallback queryCallback) {
            this.queryCallback = queryCallback;
        }

        /** onQuery */
        public void a(String sql, List<Object> bindArgs) {
            queryCallback.onQuery(sql, bindArgs);
        }
    }
}
