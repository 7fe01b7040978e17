/*
 * Bundles what a paged list screen observes and triggers: the live PagedList, two LiveData of
 * NetworkState, and refresh and retry functions. It acts as an immutable value object, and equals,
 * hashCode and toString all cover the five fields in declaration order, with any field allowed to
 * be null.
 */
package app.paging.model;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Listing<T> {
  public final LiveData<PagedList<T>> pagedList;
  public final LiveData<NetworkState> networkState;
  public final LiveData<NetworkState> refreshState;
  public final Function0<Unit> refresh;
  public final Function0<Unit> retry;
  
  public Listing(LiveData<PagedList<T>> pagedList, LiveData<NetworkState> networkState, LiveData<NetworkState> refreshState, Function0<Unit> refresh, Function0<Unit> retry) {
    this.pagedList = pagedList;
    this.networkState = networkState;
    this.refreshState = refreshState;
    this.refresh = refresh;
    this.retry = retry;
  }
  
  @Override
  public boolean equals(Object object) {
    // Identity returns true at once. Otherwise the other object must be a Listing whose five
    // fields each match by Intrinsics.areEqual, which counts two nulls as equal.
    if (this != object) {
      if (object instanceof Listing) {
        Listing listing = (Listing)object;
        // refresh and retry are compared by the function objects' own equals, so two Listings hold
        // equal only if those objects report equality.
        if (Intrinsics.areEqual(this.pagedList, listing.pagedList) && Intrinsics.areEqual(this.networkState, listing.networkState) && Intrinsics.areEqual(this.refreshState, listing.refreshState) && Intrinsics.areEqual(this.refresh, listing.refresh) && Intrinsics.areEqual(this.retry, listing.retry)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    LiveData<PagedList<T>> pagedList = this.pagedList;
    // Each field's hash, or 0 for null, is added to the running total, which is then multiplied by
    // 31. For field hashes a,b,c,d,e the result is (((a*31+b)*31+c)*31+d)*31+e, and int overflow
    // wraps silently.
    int hashCode = (pagedList != null ? pagedList.hashCode() : 0) * 31;
    LiveData<NetworkState> networkState = this.networkState;
    int hashCode2 = (hashCode + (networkState != null ? networkState.hashCode() : 0)) * 31;
    LiveData<NetworkState> refreshState = this.refreshState;
    int hashCode3 = (hashCode2 + (refreshState != null ? refreshState.hashCode() : 0)) * 31;
    Function0<Unit> refresh = this.refresh;
    int hashCode4 = (hashCode3 + (refresh != null ? refresh.hashCode() : 0)) * 31;
    Function0<Unit> retry = this.retry;
    return hashCode4 + (retry != null ? retry.hashCode() : 0);
  }
  
  @Override
  public String toString() {
    // Produces text like Listing(pagedList=..., networkState=..., refreshState=..., refresh=...,
    // retry=...), and null fields print as "null".
    StringBuilder builder = new StringBuilder("Listing(pagedList=");
    builder.append(this.pagedList);
    builder.append(", networkState=");
    builder.append(this.networkState);
    builder.append(", refreshState=");
    builder.append(this.refreshState);
    builder.append(", refresh=");
    builder.append(this.refresh);
    builder.append(", retry=");
    builder.append(this.retry);
    builder.append(")");
    return builder.toString();
  }
}
