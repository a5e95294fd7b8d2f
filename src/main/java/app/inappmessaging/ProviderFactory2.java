/*
 * On every get call, wraps whatever the delegate provider returns in a new ConfigHolder.
 */
package app.inappmessaging;

import javax.inject.Provider;

import messaging.Config;

public final class ProviderFactory2 implements Provider {
  public final Provider<Config.ConfigBuilder> delegate;

  public ProviderFactory2(Provider<Config.ConfigBuilder> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    return new ConfigHolder(delegate.get());
  }
}
