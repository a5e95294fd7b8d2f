/*
 * Builds UserRepository instances for dependency injection: get() asks each of the three providers
 * for a value on every call and passes them to newInstance, so whether dependencies are shared
 * between repositories depends on those providers. create() wraps providers in a new factory, and
 * newInstance() builds a repository from ready values without any provider.
 */
package com.ralrotec.data.network.data.repository;

import com.ralrotec.data.network.data.socket.UserAction;
import com.ralrotec.data.network.data.socket.WebSocketRepository;

import app.repository.WsTicketRepository;

import app.ui.support.CrashLogger;
import javax.inject.Provider;

public final class UserRepository_Factory implements Provider<UserRepository> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved only when get()
   * runs.
   */
  private final Provider<WebSocketRepository<UserAction>> webSocketRepositoryProvider;

  private final Provider<CrashLogger> crashReporterProvider;

  private final Provider<WsTicketRepository> wsTicketRepositoryProvider;

  public UserRepository_Factory(
      Provider<WebSocketRepository<UserAction>> webSocketRepositoryProvider,
      Provider<CrashLogger> crashReporterProvider,
      Provider<WsTicketRepository> wsTicketRepositoryProvider) {
    this.webSocketRepositoryProvider = webSocketRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.wsTicketRepositoryProvider = wsTicketRepositoryProvider;
  }

  public static UserRepository_Factory create(
      Provider<WebSocketRepository<UserAction>> webSocketRepositoryProvider,
      Provider<CrashLogger> crashReporterProvider,
      Provider<WsTicketRepository> wsTicketRepositoryProvider) {
    return new UserRepository_Factory(webSocketRepositoryProvider, crashReporterProvider, wsTicketRepositoryProvider);
  }

  public static UserRepository newInstance(WebSocketRepository<UserAction> webSocketRepository,
      CrashLogger crashReporter, WsTicketRepository wsTicketRepository) {
    return new UserRepository(webSocketRepository, crashReporter, wsTicketRepository);
  }

  @Override
  public UserRepository get() {
    // Providers are queried in constructor order: web socket repository, crash logger, ticket
    // repository.
    return newInstance(webSocketRepositoryProvider.get(), crashReporterProvider.get(), wsTicketRepositoryProvider.get());
  }
}
