package com.brivivia.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.sdk.common.account.AccountManager;
import app.presenter.HomeTabsTest;
import app.ui.fragment.HomeGameH5Fragment;
import com.brivivia.android.ui.activity.MainActivity;
import lib.core.app.common.constant.AppConfig;
import server.BackendServer;

/**
 * Job 3 on the screens: MainActivity's home and game tabs against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsScreensTest {

    MainActivity main;

    @Before
    public void start() {
        BackendServer.start(18080);
        AppConfig.h5TabSwitch = 1;
        AppConfig.classicTabSwitch = 1;
    }

    @After
    public void stop() {
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void homeTabShowsTheStandInsGamesAndPullToRefreshReloads() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeMainFragment home = main.mainFragment;
        await(() -> home.btFragment != null && home.btFragment.dataLoaded && home.btFragment.hotFragment.mTvBottomTips != null
                && "本APP也是有底线的…".contentEquals(home.btFragment.hotFragment.mTvBottomTips.getText()));
        List<String> texts = texts(home.getView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.containsAll(List.of("BT版", "H5", "精品大作", "福利游戏", "热门推荐", "仙剑奇缘", "三国战纪", "斗地主大师")));

        home.btFragment.mSwipeRefreshLayout.setRefreshing(true);
        HomeMainBtFragment.refresh(home.btFragment);
        await(() -> !home.btFragment.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void h5TabShowsTheUsersRecentlyPlayedAndTheH5Games() {
        AccountManager.saveUserInfo(HomeTabsTest.login("player01", "abc123"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(0, 1);
        final HomeGameH5Fragment h5 = main.mainFragment.h5Fragment;
        await(() -> h5.adapter != null && h5.adapter.getItemCount() == 2 && h5.playingAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, h5.headerContent.getVisibility());
    }

    @Test
    public void gameTabListsAClassAndARanking() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1, 3);
        final HomeGameHubFragment hub = main.gameHubFragment;
        final GameRankListFragment downloads = (GameRankListFragment) hub.mFragments.get(3);
        await(() -> downloads.mHeaderCount == 3 && downloads.adapter.getItemCount() == 3);
        assertEquals("消消乐园", downloads.mTvAppName1.getText().toString());
        ClassGameListFragment classes = (ClassGameListFragment) hub.mFragments.get(0);
        await(() -> classes.mViewSortType.getAdapter().getItemCount() == 6 && classes.adapter.getItemCount() == 6);
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
