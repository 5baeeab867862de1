/*
 * Routes every data-binding lookup through one root mapper that hands the work to module mappers,
 * which it finds by class name at run time. The first lookup builds the mapper list while holding
 * the instance lock. Each named class that loads is created, its dependencies are walked
 * depth-first, and the result is frozen. Every lookup then scans that list in order and stops at
 * the first non-null binding or name, or the first non-zero layout id. If no mapper answers, it
 * returns null or 0.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's root data-binding mapper. The served runtime (library 1.3.1) creates it with
 * {@code new DataBinderMapper()} in {@code DataBindingUtil} and reads {@link #TARGET_MIN_SDK} in
 * {@code ViewDataBinding}.
 * <p>
 * Each module mapper extends this class and overrides every method, so the merging code below
 * runs only in the root instance. The root loads the module mappers that own layouts, then adds
 * what each of them returns from {@link #collectDependencies()}, once per class, and asks them in
 * that order.
 */
public class DataBinderMapper {

    /** The app's minSdkVersion; 14 or more makes the runtime keep the binding in a view tag. */
    public static final int TARGET_MIN_SDK = 19;

    /** Module mappers that own layouts, in lookup order. A module that is not built is skipped. */
    private static final String[] MODULE_MAPPERS = {
            "com.nc.user.DataBinderMapperImpl",
            "com.nc.settings.DataBinderMapperImpl",
            "com.nc.homesecondary.DataBinderMapperImpl",
            "prinonia.nc.chat.DataBinderMapperImpl",
    };

    /**
     * Null until the first lookup. After that it holds the frozen list, which is never rebuilt.
     */
    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
        // Module mappers extend this class: building the list here would recurse.
    }

    /**
     * Synchronized so that two threads making the first lookup build the list only once. Every
     * later lookup still takes this lock briefly.
     */
    private synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<DataBinderMapper>();
            Set<Class<?>> seen = new HashSet<Class<?>>();
            for (String name : MODULE_MAPPERS) {
                try {
                    // newInstance needs a public no-argument constructor. A class that loads but
                    // is not a DataBinderMapper fails the cast with a ClassCastException, and this
                    // method does not catch it.
                    add((DataBinderMapper) Class.forName(name).newInstance(), list, seen);
                } catch (ClassNotFoundException | NoClassDefFoundError e) {
                    // module not part of this build
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + name, e);
                }
            }
            mappers = Collections.unmodifiableList(list);
        }
        return mappers;
    }

    private static void add(DataBinderMapper mapper, List<DataBinderMapper> list, Set<Class<?>> seen) {
        // Null mappers and classes already seen are dropped. Example: if A and B both list C, the
        // order is A, C, B, because C is added right after A and then skipped under B.
        if (mapper == null || !seen.add(mapper.getClass())) {
            return;
        }
        list.add(mapper);
        // Module mappers override this. The root's default returns an empty list, and a null
        // result is also accepted below.
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        if (dependencies != null) {
            for (DataBinderMapper dependency : dependencies) {
                add(dependency, list, seen);
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The module mapper's own override answers this call, so it does not recurse into this
        // loop.
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            // 0 means "not found", so a module that answers 0 lets the next mapper try.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** The mappers this one falls back to; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
