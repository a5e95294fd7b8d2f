/*
 * Exposes a ResponseTransform as an RxJava Function. Every kind takes the single default branch,
 * so the stored kind never affects what apply returns.
 */
package app.observable;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class DelegatingFunction implements Function {
    public final ResponseTransform delegate;
    public final int kind;

    public DelegatingFunction(ResponseTransform responseTransform, int i) {
        this.kind = i;
        this.delegate = responseTransform;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            default:
                return this.delegate.transform((Response) obj);
        }
    }
}
