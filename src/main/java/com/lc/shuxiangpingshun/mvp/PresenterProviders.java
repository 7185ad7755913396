/*
 * Reads the view class's CreatePresenter annotation and creates each listed presenter through its
 * no-argument constructor. It then walks the view's class and its superclasses, setting every
 * PresenterVariable field whose type is exactly one of those presenter classes. PresenterDispatch
 * iterates the resulting list, and getPresenter indexes into it.
 */
package com.lc.shuxiangpingshun.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能、作用：根据 @CreatePresenter 创建presenter，并注入到 @PresenterVariable 变量<br/>
 */
public class PresenterProviders {

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    public static PresenterProviders inject(Object view) {
        PresenterProviders providers = new PresenterProviders();
        CreatePresenter createPresenter = view.getClass().getAnnotation(CreatePresenter.class);
        if (createPresenter == null) {
            // Without the annotation, an empty provider is returned and no fields are touched.
            return providers;
        }
        try {
            for (Class<?> clazz : createPresenter.presenter()) {
                // Presenters keep the annotation's order, which fixes the indices getPresenter
                // uses.
                providers.mPresenters.add((BasePresenter) clazz.newInstance());
            }
            for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getAnnotation(PresenterVariable.class) == null) {
                        continue;
                    }
                    for (BasePresenter presenter : providers.mPresenters) {
                        // The match is exact, so a field typed as a supertype of the presenter
                        // stays unset.
                        if (field.getType() == presenter.getClass()) {
                            field.setAccessible(true);
                            field.set(view, presenter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reflection failures become unchecked, so view setup stops here.
            throw new RuntimeException(e);
        }
        return providers;
    }

    public <P extends BasePresenter> P getPresenter(int index) {
        // An index at or past the end gives null. The cast is unchecked, so a wrong P fails at the
        // caller.
        return index < mPresenters.size() ? (P) mPresenters.get(index) : null;
    }

    List<BasePresenter> getPresenters() {
        return mPresenters;
    }
}
