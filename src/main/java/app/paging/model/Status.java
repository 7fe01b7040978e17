/*
 * Lists the four load outcomes that NetworkState.status can hold.
 */
package app.paging.model;

public enum Status {
  RUNNING,
  SUCCESS,
  FAILED,
  NO_MORE_DATA
}
