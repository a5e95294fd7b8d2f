/*
 * Component factory whose create method builds an h_2 from the Context the container resolves;
 * INSTANCE is a shared ready-made factory.
 */
package app.vision.common;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class ContextComponentFactory implements ComponentFactory {
  public static final ComponentFactory INSTANCE = new ContextComponentFactory();

  @Override
  public Object create(final ComponentContainer container) {
    return new com.google.android.gms.internal.mlkit_vision_common.h_2(container.get(Context.class));
  }
}
