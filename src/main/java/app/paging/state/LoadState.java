/*
 * Enumerates the refresh and load-more phases, each with a success outcome and a failure outcome.
 */
package app.paging.state;

public enum LoadState {
  REFRESH,
  REFRESH_SUCCESS,
  REFRESH_FAILED,
  LOADING_MORE,
  LOADING_MORE_SUCCESS,
  LOADING_MORE_FAILED,
}
