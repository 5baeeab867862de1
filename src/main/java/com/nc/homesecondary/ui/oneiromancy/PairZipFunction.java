/*
 * Zip combiner for the dream screens: keeps both values, in argument order, in a fresh two-element
 * array.
 */
package com.nc.homesecondary.ui.oneiromancy;

import io.reactivex.functions.BiFunction;

/**
 * Packs two responses into {first, second}; the subscribers cast each index back.
 */
class PairZipFunction<A, B> implements BiFunction<A, B, Object[]> {

  @Override public Object[] apply(A first, B second) throws Exception {
    return new Object[] {first, second};
  }
}
