/*
 * Labels each tab created by a TabLayoutMediator with the title at the same position.
 */
package app.player.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final ArrayList titles;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position must be within titles; for example, three titles allow positions 0 to 2.
        tab.setText((CharSequence) titles.get(position));
    }

    public TabTitleStrategy(ArrayList titles) {
        this.titles = titles;

    }
}
