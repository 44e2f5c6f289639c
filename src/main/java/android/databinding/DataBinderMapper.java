/*
 * Resolves data binding classes by reflection over R.layout: getLayoutId turns a root view tag
 * into a layout id, and getDataBinder turns an id back into its field name, then into a class
 * named after it built through its (DataBindingComponent, View) constructor.
 */
package android.databinding;

import android.view.View;

import com.belritix.afc.R;

import java.lang.reflect.Field;

/**
 * Generated per app by data binding: maps a layout's root tag ("layout/activity_login_0") to its
 * layout id, and a layout id to its binding class (activity_login to
 * com.belritix.afc.databinding.ActivityLoginBinding).
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Scans every R.layout field for the one whose value equals layoutId; if none matches, the
        // loop ends and null is returned.
        for (Field field : R.layout.class.getFields()) {
            try {
                if (field.getInt(null) != layoutId) {
                    continue;
                }
                StringBuilder name = new StringBuilder("com.belritix.afc.databinding.");
                // Each underscore-separated part gets an upper-case first letter, so field
                // activity_login builds ActivityLogin, then ActivityLoginBinding.
                for (String part : field.getName().split("_")) {
                    name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                Class<?> binding = Class.forName(name.append("Binding").toString());
                return (ViewDataBinding) binding.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(bindingComponent, view);
            } catch (ClassNotFoundException e) {
                // A layout with no matching binding class yields null; any other reflection
                // failure is rethrown unchecked.
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /**
     * The multi-view overload never builds a binding and always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // Drops the 7-character prefix and the last underscore suffix, so
            // layout/activity_login_0 gives activity_login; a tag with no underscore or no such
            // field returns 0.
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    String convertBrIdToString(int id) {
        // Only id 0 has a name, _all; every other id maps to null.
        return id == 0 ? "_all" : null;
    }
}
