package app.errors;

import errors.ExceptionMapper;

import app.inject.Presenter;

/** A presenter whose failures are mapped by its error processor and shown on its ErrorView (ActionConsumer kind 17). */
public abstract class ErrorPresenter extends Presenter<ErrorView> {
    public final ExceptionMapper errorProcessor;

    protected ErrorPresenter(ExceptionMapper errorProcessor) {
        this.errorProcessor = errorProcessor;
    }
}
