// Stand-in for kotlinx-datetime's LocalDateTime under its shortened name: a = the java.time LocalDateTime it holds.
package p30;

import java.time.LocalDateTime;

public final class b_2 {
    public final LocalDateTime a;

    public b_2(LocalDateTime value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
