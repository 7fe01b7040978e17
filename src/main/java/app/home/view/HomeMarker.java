package app.home.view;

/**
 * 首页 Presenter 的标记接口
 */
public interface HomeMarker {
}
