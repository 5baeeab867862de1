package com.nc.fortuneteller.adapter;

import com.common.adapter.CommonFortunetellerListAdapter;

/**
 * Rows of the fortuneteller list: the shared fortuneteller row of the common module, with the same
 * click dispatch. Built by reflection, so it keeps the public no-argument constructor.
 */
public class FortunetellerListAdapter extends CommonFortunetellerListAdapter {
}
