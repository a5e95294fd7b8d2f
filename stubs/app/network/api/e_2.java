// Stand-in for dagger-android's DispatchingAndroidInjector under a shortened name: App keeps an injected field of this
// type that nothing reads (dagger-android is not in the build; Hilt injects the app).
package app.network.api;

public final class e_2 {
}
