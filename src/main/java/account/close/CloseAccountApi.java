package account.close;

import app.auth.ApiResult;

import com.ralrotec.data.network.data.CloseAccountChecklist;

import i00.h_2;

import m00.c_2;

/**
 * Both calls take a continuation and return their result through it as an ApiResult.
 */
public interface CloseAccountApi {
    Object getCloseAccountChecklist(c_2<? super ApiResult<CloseAccountChecklist>> continuation);

    Object getCloseAccountStatus(c_2<? super ApiResult<h_2>> continuation);
}
