package routing

/**
 * Where the splash screen goes once it is done: on to the app, signed in or not.
 */
sealed class SplashDestination {
    sealed class Launch : SplashDestination() {
        sealed class Next : Launch() {
            class Authorized : Next()

            class Unauthorized : Next()
        }
    }
}
