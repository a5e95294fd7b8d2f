package app.di

/** A lazily asked-for dependency: javax.inject.Provider (what Hilt injects for Provider<T>). */
typealias Provider2<T> = javax.inject.Provider<T>
