/*
 * Supplies one string tag that identifies the client.
 */
package app.info;

/**
 * 终端的tag
 */
public interface ClientTagProvider {

    String getClientTag();
}
