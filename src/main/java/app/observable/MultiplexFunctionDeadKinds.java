// Kinds of MultiplexFunction that nothing builds, moved here unchanged (they name classes that exist nowhere): apply kind 0 (ResponseHandler). apply kind 2 (AuthApi.authenticate, not in the API; AuthRepositoryImpl makes its calls itself).
package app.observable;


final class MultiplexFunctionDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ResponseHandler responseHandler = (ResponseHandler) this.target;
                Response callResponse = (Response) obj;
                return responseHandler.responseTransform.transform(callResponse);
        }
        return null;
    }

    public final Object apply2(Object obj) {
        switch (this.kind) {
            case 2:
                AuthRepositoryImpl authRepositoryImpl = (AuthRepositoryImpl) this.target;
                AuthRequest request = (AuthRequest) obj;
                return authRepositoryImpl.getApi().authenticate(request);
        }
        return null;
    }

}
