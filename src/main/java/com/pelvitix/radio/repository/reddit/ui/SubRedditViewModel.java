/*
 * An Android ViewModel with no fields or methods of its own.
 */
package com.pelvitix.radio.repository.reddit.ui;

import androidx.lifecycle.ViewModel;

public final class SubRedditViewModel extends ViewModel {
}
