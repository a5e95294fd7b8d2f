package app.inappmessaging;

import io.reactivex.functions.Function;
import com.ralrotec.data.network.data.Optional;

/**
 * The value inside a present Optional (the details screen's asset, after the absent ones are
 * filtered out).
 */
public final class OptionalValueUnwrapper implements Function {
    public static final OptionalValueUnwrapper INSTANCE = new OptionalValueUnwrapper();

    @Override
    public Object apply(Object optional) {
        return ((Optional.Value<?>) optional).getValue();
    }
}
