/*
 * Drives three home widgets in Robolectric and checks what they visibly do. AffairsNotifyButton
 * turns a server's opening time into a calendar insert and label states. HomeModuleTab reports
 * only user taps to its listener, and BannerLayout wraps its flip and reports the clicked page
 * index. The second test reuses one list for both the tab and the banner callbacks.
 */
package com.brivivia.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.entity.BannerItem;
import app.model.AppInfo;
import app.model.ServerInfo;

import com.brivivia.android.ui.widget.bannerlayout.BannerLayout;
import com.brivivia.android.ui.widget.button.AffairsNotifyButton;

/**
 * The home blocks' own widgets: the server-opening reminder, the module tabs, the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBlockWidgetsTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderAddsTheOpeningToTheCalendarOnceAndNotForAnOpenServer() {
        ServerInfo server = new ServerInfo();
        server.serverName = "双线3服";
        server.openTime = "2000000000";
        AppInfo game = AppInfo.parse("{\"appid\":\"1\",\"appname\":\"仙剑奇缘\"}");
        AffairsNotifyButton button = new AffairsNotifyButton(app);

        // openTime is in seconds and now is in milliseconds: 1999999999000 ms is one second before
        // 2000000000 s, so the server is not open yet and a reminder is offered.
        button.setData(server, 1999999999000L, game);
        button.updateState();
        assertEquals("提醒", button.getText().toString());
        button.performClick();
        Intent calendar = shadowOf(app).getNextStartedActivity();
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        // The event's begin time is openTime scaled to milliseconds: 2000000000 × 1000 =
        // 2000000000000.
        assertEquals(2000000000000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("已提醒", button.getText().toString());

        // a new button for the same server remembers the reminder; an opened server cannot be reminded
        AffairsNotifyButton again = new AffairsNotifyButton(app);
        // Now is one second past opening, so the open-server state wins over the remembered
        // reminder: the button is disabled and a click starts nothing.
        again.setData(server, 2000000001000L, game);
        again.updateState();
        assertEquals("已开服", again.getText().toString());
        assertFalse(again.isEnabled());
        again.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void moduleTabNotifiesOnTapsOnlyAndBannerReportsTheTappedIndex() {
        final List<Integer> picked = new ArrayList<>();
        HomeModuleTab tab = new HomeModuleTab(app);
        tab.setTabs(List.of("畅销榜", "新游榜", "下载榜"), picked::add);
        tab.getChildAt(2).performClick();
        // Selecting from code moves the selection to tab 0 without calling the listener, so picked
        // holds only the tap on index 2.
        tab.setCurrentTab(0);
        assertEquals(List.of(2), picked);
        assertTrue(tab.getChildAt(0).isSelected());
        assertFalse(((TextView) tab.getChildAt(2)).isSelected());

        Activity activity = Robolectric.setupActivity(Activity.class);
        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        BannerItem first = new BannerItem();
        BannerItem second = new BannerItem();
        banner.setViewBannerInfos(List.of(first, second));
        banner.setOnBannerItemClickListener(picked::add);
        ViewPager pager = banner.viewPager;
        // Runs work posted to the main looper while the banner was attached and filled, before the
        // pager is moved by hand.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1);
        // With two banners and page 1 showing, one run of the flip task wraps to page 0 instead of
        // running past the end.
        banner.flip.run();
        assertEquals(0, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        // The click is reported as index 0, after the tab's earlier 2.
        assertEquals(List.of(2, 0), picked);
    }
}
