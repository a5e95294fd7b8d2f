/*
 * Adapts ZenriRexRepository.withAssets to an RxJava Function so a Single of ZenriRex can be
 * flatMapped into its enriched form; fetchZenriRex creates it with kind 1.
 */
package lorlatia;

import com.ralrotec.data.network.data.ZenriRex;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both kind values do the same thing: they join a ZenriRex with freshly loaded assets and
 * pairs.
 */
public final class ZenriRexTransform implements Function {
    public final int kind;
    public final ZenriRexRepository repository;

    public ZenriRexTransform(ZenriRexRepository zenriRexRepository, int i) {
        this.kind = i;
        this.repository = zenriRexRepository;
    }

    @Override
    public final Object apply(Object obj) {
        // kind only picks a branch, and any value other than 0, including the 1 used by
        // fetchZenriRex, takes the default branch.
        switch (this.kind) {
            case 0: {
                ZenriRexRepository repo = this.repository;
                ZenriRex zenriRex = (ZenriRex) obj;
                Intrinsics.checkNotNullParameter(repo, "this$0");
                // A null emission throws here, before any market requests start.
                Intrinsics.checkNotNullParameter(zenriRex, "zenriRex");
                return repo.withAssets(zenriRex);
            }
            default: {
                ZenriRexRepository repo2 = this.repository;
                ZenriRex calneBex = (ZenriRex) obj;
                Intrinsics.checkNotNullParameter(repo2, "this$0");
                Intrinsics.checkNotNullParameter(calneBex, "zenriRex");
                return repo2.withAssets(calneBex);
            }
        }
    }
}
