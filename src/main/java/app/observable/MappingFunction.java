/*
 * Maps values for RxJava chains, with the integer kind choosing one of two mappings over the
 * stored target. Kind 4 passes a ZenriRexWithAssets to the target interactor's loadDetails. Kind 5
 * combines the target ZenriRex with a pair of lists into a ZenriRexWithAssets. Any other kind
 * fails inside apply with an IllegalStateException naming that kind, so it only works when
 * constructed with 4 or 5.
 */
package app.observable;

import lorlatia.ProfileRepository;
import app.account.TransferDataSourceImpl;
import app.inappmessaging.ResultMapper2;
import lorlatia.ZenriRexWithAssets;
import registration.address.RegistrationAddressViewModel;
import app.signin.SignInViewModel;


import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.ZenriRex;
import com.ralrotec.data.network.data.TermsDocument;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl;

import zenrirex.details.ZenriRexDetailsInteractor;


import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;


import util.Helpers;

public final class MappingFunction implements Function {
    public final int kind;
    public final Object target;

    public MappingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object throwable) {
        // The switch has no default branch, so unmatched kinds fall through to the throw below
        // instead of returning a value.
        switch (this.kind) {
            case 4:
                ZenriRexDetailsInteractor viewCommandQueue = (ZenriRexDetailsInteractor) this.target;
                ZenriRexWithAssets info = (ZenriRexWithAssets) throwable;
                // The input is only passed through, and loadDetails' result is returned unchanged.
                return viewCommandQueue.loadDetails(info);
            case 5:
                ZenriRex zenriRex = (ZenriRex) this.target;
                Pair assetsAndMarketPairs = (Pair) throwable;
                // Both pair elements are cast to List unchecked and passed after the ZenriRex in
                // pair order, first then second. Swapping the pair upstream would swap these two
                // arguments.
                return Helpers.toZenriRexWithAssets(zenriRex, (List) assetsAndMarketPairs.getFirst(), (List) assetsAndMarketPairs.getSecond());
        }
        // Only kinds 4 and 5 are built; the others moved to MappingFunctionDeadKinds.
        throw new IllegalStateException("MappingFunction kind " + this.kind);
    }
}
