package image.task;

/**
 * 图片请求回调
 */
public abstract class ImageCallbackBase extends BaseCallback {
}
