/*
 * attach builds and attaches the listed presenters in order, then fills the screen's marked
 * fields; detach later clears each presenter's view. A screen without the annotation gets an empty
 * list, which detach accepts.
 */
package cn.priraren.framework.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a screen's presenters from its {@link CreatePresenter} annotation, attaches them to the
 * screen and puts each into the {@link PresenterVariable} field of its type.
 */
public final class PresenterProvider {

    private PresenterProvider() {
    }

    @SuppressWarnings("unchecked")
    public static List<BasePresenter> attach(BaseMvpView view) {
        List<BasePresenter> presenters = new ArrayList<>();
        CreatePresenter create = view.getClass().getAnnotation(CreatePresenter.class);
        if (create == null) {
            return presenters;
        }
        try {
            for (Class<? extends BasePresenter> type : create.presenter()) {
                // Needs an accessible no-arg constructor. A failure here becomes an
                // IllegalStateException naming the screen.
                BasePresenter presenter = type.newInstance();
                presenter.attachView(view);
                presenters.add(presenter);
            }
            // Only fields declared on the screen's own class are scanned, not those of its
            // superclasses.
            for (Field field : view.getClass().getDeclaredFields()) {
                if (!field.isAnnotationPresent(PresenterVariable.class)) {
                    continue;
                }
                for (BasePresenter presenter : presenters) {
                    // Each field takes the first listed presenter its type accepts. So a
                    // BasePresenter field gets the first one, and a second presenter of the same
                    // class is never injected.
                    if (field.getType().isInstance(presenter)) {
                        field.setAccessible(true);
                        field.set(view, presenter);
                        break;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the presenters of " + view.getClass(), e);
        }
        return presenters;
    }

    public static void detach(List<BasePresenter> presenters) {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
    }
}
