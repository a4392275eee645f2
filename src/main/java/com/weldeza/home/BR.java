package com.weldeza.home;

/**
 * Ids passed to setVariable and notifyPropertyChanged; _all (0) means every property changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}
