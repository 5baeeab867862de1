/*
 * Callback through which a host receives a keyword to search for.
 */
package com.nc.fortuneteller.ui;

public interface SearchKeywordListener {

    void onKeywordSubmitted(String keyword);
}
