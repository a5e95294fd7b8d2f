// Stand-in for kotlinx.coroutines.GlobalScope under its shortened name (a = the instance).
package app.eventloop;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class p0_2 {
    private p0_2() {
    }

    public static final CoroutineScope a = GlobalScope.INSTANCE;
}
