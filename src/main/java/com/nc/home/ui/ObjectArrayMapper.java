/*
 * Copies the first eleven elements of the incoming array into a new array. An input shorter than
 * eleven throws an index exception.
 */
package com.nc.home.ui;

import io.reactivex.functions.Function;

class ObjectArrayMapper implements Function<Object[], Object[]> {
  private final BaseHomeModel model;

  ObjectArrayMapper(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public Object[] apply(Object[] objects) throws Exception {
    return new Object[] {objects[0],
        objects[1], objects[2],
        objects[3], objects[4],
        objects[5], objects[6],
        objects[7], objects[8],
        objects[9], objects[10],};
  }
}
