/*
 * IOException whose message is the host, then ": ", then the given detail text.
 */
package net.zalrorix;

import java.io.IOException;

/**
 * 访问DNS解析服务出现异常
 */
public class HostResolveException extends IOException {
  public HostResolveException(String host, String message) {
    super(host + ": " + message);
  }
}
