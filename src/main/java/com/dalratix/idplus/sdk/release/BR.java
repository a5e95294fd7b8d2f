/*
 * Integer ids naming data-binding variables, with id 0 as the catch-all entry.
 */
package com.dalratix.idplus.sdk.release;

public class BR {
  public static final int _all = 0;

  public static final int carouselData = 1;

  public static final int viewModel = 2;
}
