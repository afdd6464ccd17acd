package cn.priraren.framework.mvp;

/**
 * Made by the screen from its {@link CreatePresenter} list with the no-arg constructor, attached
 * to the screen on create and detached when it is destroyed.
 */
public abstract class BasePresenter<V extends BaseMvpView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected boolean isAttachView() {
        return mView != null;
    }
}
