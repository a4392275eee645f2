/*
 * Integer ids for bindable names that setVariable calls are matched against.
 */
package com.pelletia.hyjb;

public class BR {
  public static final int _all = 0;

  public static final int vm = 5;

  public static final int click = 2;
}
