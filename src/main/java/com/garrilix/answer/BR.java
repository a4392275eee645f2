package com.garrilix.answer;

/**
 * Numeric ids for binding properties. Each value must match its key in the mapper's name table.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int errorDes = 4;

  public static final int index = 6;

  public static final int isOpen = 7;

  public static final int item = 8;

  public static final int resource = 9;

  public static final int type = 10;

  public static final int userRankBean = 11;

  public static final int vm = 12;
}
