/*
 * Records the path of every ARouter navigation by acting as the router's pretreatment service.
 * install() writes one provider entry into two of ARouter's internal Warehouse maps by reflection,
 * and each later navigation passes through onPretreatment, which appends its path to the shared
 * static list. Call install() before the navigations that should be recorded; it also clears
 * earlier entries.
 */
package com.nc.home.ui;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ARouter's pretreatment hook, registered for the tests: it notes the path of every navigation the
 * app makes (also to screens whose issues have not brought them yet) and lets it go on.
 */
public class RouteRecorder implements PretreatmentService {

    static final String PATH = "/hometest/pretreatment";
    /**
     * Static, so tests read it without holding the instance ARouter creates; only install()
     * empties it.
     */
    static final List<String> paths = new ArrayList<>();

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        paths.add(postcard.getPath());
        // Returning true lets the navigation continue, while false would stop it here.
        return true;
    }

    @Override
    public void init(Context context) {
    }

    /** Registers the hook with ARouter's tables (as the route tables of a provider would) and forgets earlier paths. */
    @SuppressWarnings("unchecked")
    static void install() throws Exception {
        paths.clear();
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class, PATH, "hometest", -1, Integer.MIN_VALUE);
        // Keyed by the service interface's name, which is how a provider is looked up by type; the
        // route map below holds the same meta under PATH.
        table(warehouse, "providersIndex").put(PretreatmentService.class.getName(), meta);
        table(warehouse, "routes").put(PATH, meta);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> table(Class<?> warehouse, String name) throws Exception {
        // Warehouse's maps are static fields, hence field.get(null); a renamed field makes
        // getDeclaredField throw NoSuchFieldException.
        Field field = warehouse.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }
}
