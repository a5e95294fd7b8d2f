package functions;

/**
 * A function of four values (RxJava's Function4 over plain objects): the zip of four sources
 * (app.ui2.ScreenAdapter builds the interest screen's state from them).
 */
public interface QuadFunction extends io.reactivex.functions.Function4<Object, Object, Object, Object, Object> {
    @Override
    Object apply(Object first, Object second, Object third, Object fourth);
}
