// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

public final class a9_2 {
    private a9_2() {
    }
}
