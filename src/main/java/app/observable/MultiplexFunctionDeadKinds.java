// Kinds of MultiplexFunction that nothing builds, moved here unchanged (they name classes that exist nowhere in the tree): apply kind 0 (ResponseHandler).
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
    }

}
