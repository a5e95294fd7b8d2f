// Stand-in for a Firebase Analytics measurement flag accessor under its shortened name: no remote flags, each read gives its default.
package com.google.android.gms.internal.measurement;

public final class a0_2 {
    /** The shared accessor. */
    public static final a0_2 b = new a0_2();

    private final Flags flags = new Flags();

    /** The flag set. */
    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        /** The upload limit flag: its default. */
        public Object zza() {
            return md.Defaults.REQUEST_FH_LIMIT.get();
        }
    }
}
