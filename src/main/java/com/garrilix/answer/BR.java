/*
 * Integer ids for bindable property and variable names, numbered 0 to 23 with no gaps. The same
 * numbers are the keys of InnerBrLookup in DataBinderMapperImpl, so convertBrIdToString turns 12
 * back into "vm". Renumbering or adding an id here needs the same change in that table, or the
 * lookup returns a wrong name or null.
 */
package com.garrilix.answer;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int errorDes = 4;

  public static final int errorDescription = 5;

  public static final int index = 6;

  public static final int isOpen = 7;

  public static final int item = 8;

  public static final int resource = 9;

  public static final int type = 10;

  public static final int userRankBean = 11;

  public static final int vm = 12;

  public static final int clickHandler = 13;

  public static final int dialog = 14;

  public static final int fragment = 15;

  public static final int listener = 16;

  public static final int musicOn = 17;

  public static final int proxy = 18;

  public static final int refreshable = 19;

  public static final int response = 20;

  public static final int userRank = 21;

  public static final int viewModel = 22;

  public static final int withdrawWay = 23;
}
