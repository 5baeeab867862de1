/*
 * Copies the first eleven slots of a zipped array, index for index, into a new array. The slot
 * order is unchanged, and an input shorter than eleven throws ArrayIndexOutOfBoundsException.
 */
package com.nc.home.ui;

import io.reactivex.functions.Function;

class ZipResultMapper implements Function<Object[], Object[]> {
  final HomeModel model;

    ZipResultMapper(HomeModel model) {
        this.model = model;
    }

    @Override public Object[] apply(Object[] objects) throws Exception {
    Object[] results = new Object[11];
    results[0] = objects[0];
    results[1] = objects[1];
    results[2] = objects[2];
    results[3] = objects[3];
    results[4] = objects[4];
    results[5] = objects[5];
    results[6] = objects[6];
    results[7] = objects[7];
    results[8] = objects[8];
    results[9] = objects[9];
    results[10] = objects[10];
    return results;
  }
}
