// Stands in for LaunchDarkly's await-future under its short name (the LaunchDarkly SDK is not served): a future completed by set or setException
package com.launchdarkly.sdk.android;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A one-shot future: the first call to set or setException stores the outcome and wakes waiters;
 * get blocks until then, rethrowing a CancellationException as is and wrapping other failures in
 * ExecutionException.
 */
public final class t_2<T> implements Future<T> {
    private T result;
    private Throwable error;
    private boolean done;

    public synchronized void set(T value) {
        if (!done) {
            result = value;
            done = true;
            notifyAll();
        }
    }

    public synchronized void setException(Throwable failure) {
        if (!done) {
            error = failure;
            done = true;
            notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return value();
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return value();
    }

    private T value() throws ExecutionException {
        if (error instanceof CancellationException) {
            throw (CancellationException) error;
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
