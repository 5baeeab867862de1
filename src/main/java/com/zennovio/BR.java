/*
 * Integer ids for data-binding properties and variables. _all is 0 and the others run from 1 to 15
 * with no gaps. The DataBinderMapperImpl in this package names only id 0.
 */
package com.zennovio;

public class BR {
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

  /**
   * Used by CodeLoginViewModel's bitmap notifications through its own BR class.
   */
  public static final int bitmap = 12;

  public static final int viewModel = 13;

  public static final int residence = 14;

  public static final int male = 15;
}
