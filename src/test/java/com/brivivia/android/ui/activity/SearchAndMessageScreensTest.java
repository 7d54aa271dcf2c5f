package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Probe.await;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.BaseListFragment;
import app.core.sdk.common.account.AccountManager;
import server.BackendServer;
import testing.Probe;

/**
 * Issues 11 and 14 on their screens, started through their Intents against the server stand-in.
 * Kept out of the build (pom testExcludes) until the screens join it with AppNavigator.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndMessageScreensTest {

    @Before
    public void startServer() {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void searchWithoutKeywordAsksForOneAndTypingShowsTheMatches() throws Exception {
        final SearchAppActivity screen = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        await(() -> !screen.loadingRecommends);
        assertEquals(View.VISIBLE, screen.mLayoutRecommend.getVisibility());

        screen.mTvSearch.performClick();
        assertEquals("请输入游戏名称/分类进行搜索", ShadowToast.getTextOfLatestToast());

        screen.mEtKeyword.setText("三国");
        await(() -> screen.listAdapter.getDataCount() == 1);
        assertEquals("三国战纪", screen.listAdapter.getItem(0).getAppName());
        assertEquals(View.VISIBLE, screen.listLayout.getVisibility());
    }

    @Test
    public void messageCentreShowsBothTabs() throws Exception {
        Probe.login("player01", "abc123");
        final MsgActivity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        final BaseListFragment<?, ?> system = (BaseListFragment<?, ?>) screen.fragments.get(0);
        final BaseListFragment<?, ?> comments = (BaseListFragment<?, ?>) screen.fragments.get(1);
        await(() -> system.adapter != null && system.adapter.getDataCount() == 2
                && comments.adapter != null && comments.adapter.getDataCount() == 1);
    }

    @Test
    public void personalCenterOfAnotherUserShowsThatUser() throws Exception {
        Probe.login("player01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("INTENT_KEY_USER_ID", "2");
        final PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        await(() -> "山城小侠".equals(screen.mTvNickname.getText().toString()));
        assertEquals("Ta最近在玩", screen.mTvTxtLatelyPlaying.getText().toString());
        assertTrue(screen.mLayoutPlayingLately.isShown());
    }
}
