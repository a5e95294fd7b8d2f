package recurring;

import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;

/**
 * Component interface that injects a LorlaTiaFragment. LorlaTiaFragmentBase casts its
 * generated component to it.
 */
public interface LorlaTiaInjector {
    void inject(LorlaTiaFragment lorlaTiaFragment);
}
