// Stand-in for Firebase's com.google.firebase.components.ComponentFactory under its shortened name (f = create).
package fg;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public interface f_2<T> extends ComponentFactory<T> {
    T f(c_2 container);

    @Override
    default T create(ComponentContainer container) {
        return f(c_2.wrap(container));
    }
}
