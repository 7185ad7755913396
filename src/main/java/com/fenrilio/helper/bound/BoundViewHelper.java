/*
 * Injects views into BoundView fields by finding each id under a root view, scanning the target's
 * class and then its superclasses.
 */
package com.fenrilio.helper.bound;

import android.view.View;

import java.lang.reflect.Field;

/**
 * 按 BoundView 注解给字段赋值
 */
public class BoundViewHelper {

    public static View boundView(Object target, View root) {
        // The walk stops at the first android, androidx or java class, so only fields declared in
        // app classes are scanned.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android.")
                && !c.getName().startsWith("androidx.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BoundView bound = field.getAnnotation(BoundView.class);
                if (bound == null) {
                    continue;
                }
                View view = root.findViewById(bound.value());
                // A missing view or one of the wrong type is skipped silently, and the field keeps
                // its old value.
                if (view == null || !field.getType().isInstance(view)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (Exception e) {
                    continue;
                }
                // The listener is attached only after the field was set and only when the target
                // implements OnClickListener.
                if (bound.isClick() && target instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
        return root;
    }
}
