/*
 * Declares coroutine-style calls, each taking a Continuation, that fetch the close-account
 * checklist and the close-account status wrapped in Result2.
 */
package account.close;

import app.auth.Result2;

import com.ralrotec.data.network.data.CloseAccountChecklist;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CloseAccountApi {
    Object getCloseAccountChecklist(Continuation<? super Result2<CloseAccountChecklist>> continuation);

    Object getCloseAccountStatus(Continuation<? super Result2<Unit>> continuation);
}
