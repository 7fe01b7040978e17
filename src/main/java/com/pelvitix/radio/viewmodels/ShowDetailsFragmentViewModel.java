package com.pelvitix.radio.viewmodels;

/**
 * 节目详情
 */
public final class ShowDetailsFragmentViewModel extends BaseLoadStateViewModel {
}
