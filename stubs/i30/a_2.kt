// Stand-in for kotlinx.coroutines.flow.Flow under its shortened name.
package i30

interface a_2<T> : kotlinx.coroutines.flow.Flow<T>
