/*
 * Holds the fixed integer ids that bindings and observable models use to name bindable properties.
 * The id _all, 0, stands for every property at once.
 */
package com.android.databinding.library.baseAdapters;

/**
 * Binding ids. Every BR class of the app uses the same numbering (the one of com.zennovio.BR),
 * since a view model notifies through one BR class and a binding compares with another. _all is 0.
 */
public class BR {
  /**
   * Notifying a change with 0 makes a binding re-read all of its properties instead of one.
   */
  public static final int _all = 0;

  public static final int view = 1;

  public static final int viewmodel = 2;

  public static final int birthday = 3;

  public static final int resetViewModel = 4;

  public static final int nickName = 5;

  public static final int registerViewModel = 6;

  public static final int informationModel = 7;

  public static final int codeModel = 8;

  public static final int informationViewModel = 9;

  public static final int birthplace = 10;

  public static final int imageUrl = 11;

  public static final int bitmap = 12;

  public static final int viewModel = 13;

  public static final int residence = 14;

  public static final int male = 15;

  public static final int fragment = 16;

  public static final int model = 17;
}
