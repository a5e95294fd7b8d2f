// Stand-in for kotlinx.coroutines' DispatchedTask under its shortened name: a task the event loop queues and runs.
package app.eventloop;

public abstract class g0_2<T> implements Runnable {
}
