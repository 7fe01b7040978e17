package app.home.view;

/**
 * 给 Presenter 用的可脱离接口
 */
public interface DetachableView {
    /**
     * When this is true, presenters skip every state change and render.
     */
    boolean isDetached();
}
