package di

/** A lazily asked-for dependency (the Retrofit APIs, built when first used): javax.inject.Provider. */
typealias Provider2<T> = javax.inject.Provider<T>
