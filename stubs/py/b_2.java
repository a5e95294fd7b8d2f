// Stand-in for dagger.hilt.internal.GeneratedComponentManager (Hilt): p1() = generatedComponent().
package py;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    /** generatedComponent */
    Object p1();

    @Override
    default Object generatedComponent() {
        return p1();
    }
}
