package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvitix.common.widget.decoration.PowerfulStickyDecoration;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.db.DBManagerTest;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.RadioTestRunner;

/** Listening history, episodes and radios, under date headers. */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HistoryActivityTest {

    @Test
    public void historyUnderDateHeaders() throws Exception {
        MainActivity main = Host.startApp(null);
        DBManagerTest.played(
                DBManagerTest.playing("ep-history-2", "Trans-Saharan Trade", 2, "show-history", "African History Hour"),
                DBManagerTest.playing("r-baraka", "Baraka FM", 32, null, null),
                DBManagerTest.playing("ep-health-1", "Malaria na Kinga", 2, "show-health", "Afya Yako"));

        main.bottomNavigation.setSelectedItemId(R.id.action_me);
        Waits.until("the Me tab", () -> main.findViewById(R.id.view_history) != null && main.findViewById(R.id.view_history).isShown());
        main.findViewById(R.id.view_history).performClick();
        HistoryActivity history = Host.next(HistoryActivity.class);
        Screen.waitShown(history, "Malaria na Kinga", "Trans-Saharan Trade");
        RecyclerView list = Screen.listShowing(history, "Malaria na Kinga");
        assertTrue(Screen.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Malaria na Kinga"));
        String today = new SimpleDateFormat("MMMM dd").format(new Date());
        PowerfulStickyDecoration headers = (PowerfulStickyDecoration) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        assertEquals(today, headers.getGroupName(0));

        ViewPager2 pager = Screen.find(history.getWindow().getDecorView(), ViewPager2.class).get(0);
        pager.setCurrentItem(1, false);
        Screen.waitShown(history, "Baraka FM");
    }
}
