package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Probe.await;

import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.main.common.model.MineUserRanking;
import app.core.sdk.common.account.AccountManager;
import app.entity.CommentMsgInfo;
import app.message.MessageFragments;
import app.model.AppInfo;
import appkit.client.main.presenter.PersonalCenterPresenter;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;
import testing.Probe;

/**
 * Issue 14: the message centre's two lists and the personal center, through the presenters their
 * screens create, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    static class Center implements PersonalCenterPresenter.ViewCallback {
        UserInfo user;
        List<AppInfo> playing;
        List<MineUserRanking> money;
        List<MineUserRanking> sign;
        boolean error;

        @Override
        public void showLoading() {
            user = null;
            error = false;
        }

        @Override
        public void onDataLoaded(UserInfo userInfo, List<AppInfo> playingList, List<MineUserRanking> moneyRankingList,
                List<MineUserRanking> integralRankingList, List<MineUserRanking> signRankingList) {
            user = userInfo;
            playing = playingList;
            money = moneyRankingList;
            sign = signRankingList;
        }

        @Override
        public void showLoadError() {
            error = true;
        }

        boolean settled() {
            return user != null || error;
        }
    }

    static class Comments extends Probe.Pages<CommentMsgInfo> implements CommentMsgPresenter.View {
    }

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
    public void messageCentreListsTheSystemAndCommentMessages() throws Exception {
        // A guest has no comment messages to see: the list fails and offers a retry.
        final Comments comments = new Comments();
        new CommentMsgPresenter(comments).loadData();
        await(comments::settled);
        assertTrue(comments.failed);

        Probe.login("player01", "abc123");
        final MessageFragments system = new MessageFragments();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, system).commitNow();
        await(() -> system.adapter.getDataCount() == 2);
        assertEquals("回复提醒", system.adapter.getItem(0).getTitle());

        // The reply another user made to player01's comment, and none of player01's own.
        new CommentMsgPresenter(comments).loadData();
        await(comments::settled);
        assertEquals(1, comments.items.size());
        assertEquals("2", comments.items.get(0).getId());
        assertEquals("山城小侠", comments.items.get(0).getNickname());
    }

    @Test
    public void personalCenterShowsTheGivenUserOrTheLoggedInOne() throws Exception {
        final Center view = new Center();
        PersonalCenterPresenter presenter = new PersonalCenterPresenter(view);
        // A guest's own center has no user to show.
        presenter.loadData();
        await(view::settled);
        assertTrue(view.error);

        Probe.login("player01", "abc123");
        presenter.setUserId("2");
        presenter.loadData();
        await(view::settled);
        assertEquals("2", view.user.getUserId());
        assertEquals("山城小侠", view.user.getNickname());
        assertEquals("3", view.playing.get(0).getAppId());
        // Another user's phone and token are not handed out.
        assertNull(view.user.getPhone());
        assertNull(view.user.getToken());
        assertEquals("1", view.money.get(0).getUserId());
        assertEquals(2, view.sign.size());

        presenter.setUserId(null);
        presenter.loadData();
        await(view::settled);
        assertEquals("星海旅人", view.user.getNickname());
        assertEquals(4, view.user.getMedals().size());
        assertEquals(2, view.playing.size());
    }
}
