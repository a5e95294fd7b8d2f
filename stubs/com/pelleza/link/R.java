// Stands in for the bank-link SDK's R class (the SDK is not served under this name): its resource ids are the app's own, as with every library R here
package com.pelleza.link;

public final class R {
    private R() {}
    public static final class attr extends com.ralrotec.R.attr {}
    public static final class id extends com.ralrotec.R.id {}
    public static final class string extends com.ralrotec.R.string {}
}
