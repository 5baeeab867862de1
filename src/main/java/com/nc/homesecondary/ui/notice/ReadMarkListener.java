/*
 * Lets MarkReadObserver report back without knowing which list it serves.
 */
package com.nc.homesecondary.ui.notice;

/**
 * Told when the server has marked the item at a list position read.
 */
interface ReadMarkListener {

  void onMarkedRead(int position);
}
