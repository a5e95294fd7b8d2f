package com.dalratix.idplus.sdk.release;

/**
 * The SDK's resource ids. Like the libraries' R classes that the build writes, each nested class
 * inherits the app's fields, so the SDK and the app share one set of ids. ViewIds names the view ids
 * that the SDK's binding classes look up.
 */
public final class R {
    private R() {}
    public static class anim extends com.ralrotec.R.anim {}
    public static class attr extends com.ralrotec.R.attr {}
    public static class color extends com.ralrotec.R.color {}
    public static class dimen extends com.ralrotec.R.dimen {}
    public static class drawable extends com.ralrotec.R.drawable {}
    public static class id extends com.ralrotec.R.id {}
    public static class integer extends com.ralrotec.R.integer {}
    public static class layout extends com.ralrotec.R.layout {}
    public static class string extends com.ralrotec.R.string {}
    public static class style extends com.ralrotec.R.style {}
    public static class styleable extends com.ralrotec.R.styleable {}
    public static class ViewIds extends com.ralrotec.R.id {}
}
