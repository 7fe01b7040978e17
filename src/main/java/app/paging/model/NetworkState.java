/*
 * An immutable value for the outcome of a network load: a Status plus an optional message and
 * throwable. The shared SUCCESS, RUNNING and NO_MORE_DATA constants carry only a status.
 * Factory.failed builds FAILED states that keep the error text. equals and hashCode compare all
 * three fields, so two failures whose messages differ, or that hold different Throwable instances,
 * compare unequal.
 */
package app.paging.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkState {
  /**
   * One shared Factory; its marker argument is unused, so null is passed.
   */
  public static final Factory FACTORY = new Factory(null);
  /**
   * These shared constants equal any NetworkState with the same status and with null msg and
   * throwable.
   */
  public static final NetworkState SUCCESS = new NetworkState(Status.SUCCESS, null, null, 6);
  public static final NetworkState RUNNING = new NetworkState(Status.RUNNING, null, null, 6);
  public static final NetworkState NO_MORE_DATA = new NetworkState(Status.NO_MORE_DATA, null, null, 6);
  public final Status status;
  public final String msg;
  public final Throwable throwable;
  
  public NetworkState(Status status, String msg, Throwable throwable, int defaultsMask) {
    // msg and throwable are not applied here; both stay null
    this.status = status;
    this.msg = null;
    this.throwable = null;
  }
  
  /**
   * Stores all three arguments as given. Factory.failed goes through this constructor and passes
   * null for the unused marker.
   */
  public NetworkState(Status status, String msg, Throwable throwable, DefaultConstructorMarker marker) {
    this.status = status;
    this.msg = msg;
    this.throwable = throwable;
  }
  
  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof NetworkState) {
        NetworkState networkState = (NetworkState)object;
        if (Intrinsics.areEqual(this.status, networkState.status) && Intrinsics.areEqual(this.msg, networkState.msg) && Intrinsics.areEqual(this.throwable, networkState.throwable)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    Status status = this.status;
    // The same 31-multiplier fold is used: for hashes s, m and t it returns (s*31+m)*31+t, with
    // null counted as 0. For the shared constants m and t are both 0.
    int hashCode = (status != null ? status.hashCode() : 0) * 31;
    String str = this.msg;
    int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
    Throwable th = this.throwable;
    return hashCode2 + (th != null ? th.hashCode() : 0);
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("NetworkState(status=");
    builder.append(this.status);
    builder.append(", msg=");
    builder.append(this.msg);
    builder.append(", throwable=");
    builder.append(this.throwable);
    builder.append(")");
    return builder.toString();
  }
  
  public static final class Factory {
    public Factory(DefaultConstructorMarker marker) {
    }
    
    /**
     * Builds a FAILED state. The message falls back to "unknown err" when the throwable is null or
     * its getMessage() is null, so states from this method always carry a non-null msg. The
     * throwable itself is stored as given, even if null.
     */
    public final NetworkState failed(Throwable throwable) {
      Status status = Status.FAILED;
      String message;
      if (throwable == null || (message = throwable.getMessage()) == null) {
        message = "unknown err";
      }
      return new NetworkState(status, message, throwable, null);
    }
  }
}
