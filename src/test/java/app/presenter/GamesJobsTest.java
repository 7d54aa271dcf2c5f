package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.AppGameWebActivity;
import com.brivivia.android.ui.activity.DownloadManagerActivity;
import com.brivivia.android.ui.activity.ImagePreviewActivity;
import com.brivivia.android.ui.widget.button.BaseMagicButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.core.client.presenter.GameDetailPresenter;
import app.core.client.presenter.GameServerListPresenter;
import app.core.sdk.common.account.AccountManager;
import app.entity.CommentInfo;
import app.model.AppInfo;
import app.model.ClickEvent;
import app.model.GiftInfo;
import app.model.MyQaItem;
import app.model.PageResult;
import app.model.ServerInfo;
import core.app.client.common.entity.StrategyDetail;
import core.app.client.presenter.StrategyDetailPresenter;
import core.app.main.presenter.SubscribePresenter;
import core.common.app.support.entity.QuestionInfo;
import core.lib.app.presenter.MyCommentsPresenter;
import core.shared.app.presenter.GiftDetailPresenter;
import lib.shared.app.presenter.CommentPresenter;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.TaskManager;
import server.BackendServer;
import shared.core.app.presenter.DownloadPresenter;
import shared.core.app.presenter.FavorStrategyPresenter;

/**
 * The games area's jobs (issue 10) as their screens start them: through the presenter each screen
 * creates, against the server stand-in; the media screens through their Intents.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {

    private final RecordingView view = new RecordingView();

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
    @SuppressWarnings("unchecked")
    public void gameDetailShowsTheGameItsGiftsServersAndRecommendations() throws Exception {
        new GameDetailPresenter(view.of(GameDetailPresenter.GameDetailView.class)).requestGameDetail("1");

        Object[] detail = view.await("onLoadDetailSuccess");
        AppInfo game = (AppInfo) detail[0];
        assertEquals("仙剑奇缘", game.getAppName());
        assertEquals(List.of("新手礼包"), titles((List<GiftInfo>) detail[2]));
        assertEquals(List.of("VIP礼包"), titles((List<GiftInfo>) detail[3]));
        assertEquals(3, game.getServerList().size());
        assertFalse(ids((List<AppInfo>) detail[1]).contains("1"));
        assertEquals("https://share.example/game/1", ((app.model.ShareInfo) detail[4]).getTargetUrl());

        RecordingView.login();
        GameDetailPresenter welfare = new GameDetailPresenter(view.of(GameDetailPresenter.DetailView.class));
        welfare.loadAppInfo("1");
        assertEquals("仙剑奇缘怎么获得坐骑？", view.<PageResult<QuestionInfo>>first("setQuestions").getList().get(0).getTitle());
        welfare.receiveGift(((List<GiftInfo>) detail[2]).get(0));
        assertEquals(2, view.<GiftInfo>first("onGiftClick").getStatus());
    }

    @Test
    public void receivingAGiftShowsItsCodeOnceForTheUser() throws Exception {
        GiftDetailPresenter presenter = new GiftDetailPresenter(view.of(GiftDetailPresenter.ViewCallback.class));
        presenter.receiveGift("1");
        view.await("hideProgress");

        RecordingView.login();
        presenter.receiveGift("1");
        GiftInfo gift = view.first("onGiftInfoLoaded");
        presenter.receiveGift("1");
        GiftInfo again = view.first("onGiftInfoLoaded");
        new GiftListPresenter(view.of(GiftListPresenter.GiftListView.class), true).loadData();
        PageResult<GiftInfo> mine = view.first("onDataLoaded");

        assertEquals(2, gift.getStatus());
        assertEquals(12, gift.getCode().length());
        assertEquals(gift.getCode(), again.getCode());
        assertEquals(gift.getCode(), mine.getList().get(0).getCode());
        assertEquals("仙剑奇缘", mine.getList().get(0).getAppInfo().getAppName());
    }

    @Test
    public void aPostedCommentAppearsInTheListAndTakesRepliesAndPraise() throws Exception {
        RecordingView.login();
        SubmitPresenter submit = new SubmitPresenter(view.of(SubmitPresenter.SubmitView.class));
        submit.submitComment(SubmitPresenter.TYPE_GAME, "2", null, "画风很好", 4);
        assertEquals("评论成功", view.first("onSubmitSuccess"));

        new CommentListPresenter(view.of(CommentListPresenter.View.class), "2").loadData();
        PageResult<CommentInfo> comments = view.first("onDataLoaded");
        CommentInfo posted = comments.getList().get(0);
        assertEquals("画风很好", posted.getContent());
        assertEquals(4, posted.getStar());
        assertEquals("星海旅人", posted.getUserInfo().getNickname());
        assertEquals(2, (int) view.<Integer>first("showTotalCount"));

        submit.submitComment(SubmitPresenter.TYPE_GAME, "2", posted.getCommentId(), "同意", 0);
        view.await("onSubmitSuccess");
        CommentPresenter detail = new CommentPresenter(view.of(CommentPresenter.CommentView.class), posted.getCommentId());
        detail.loadData();
        assertEquals("画风很好", view.<CommentInfo>first("onCommentLoaded").getContent());
        assertEquals("同意", view.<PageResult<CommentInfo>>first("onDataLoaded").getList().get(0).getContent());
        detail.praiseComment(posted.getCommentId());
        view.await("onPraiseSuccess");

        new MyCommentsPresenter(view.of(MyCommentsPresenter.IView.class), null).loadData();
        List<String> mine = new ArrayList<>();
        for (CommentInfo c : view.<PageResult<CommentInfo>>first("onDataLoaded").getList()) {
            mine.add(c.getContent());
        }
        assertTrue(mine.containsAll(List.of("画风很好", "同意")));
    }

    @Test
    public void strategyFavouriteAndPraiseReachTheFavouriteList() throws Exception {
        RecordingView.login();
        StrategyDetailPresenter presenter = new StrategyDetailPresenter(
                view.of(StrategyDetailPresenter.StrategyDetailView.class), "2");
        presenter.loadData();
        StrategyDetail detail = view.first("onStrategyDetailLoaded");
        assertEquals(0, detail.getFavorState());

        presenter.favor("2", true);
        assertEquals(true, view.first("onFavorResult"));
        presenter.praise("2");
        view.await("onPraiseSucceeded");
        RecordingView list = new RecordingView();
        new FavorStrategyPresenter(list.of(FavorStrategyPresenter.FavorView.class), null).loadData();
        List<String> favourites = new ArrayList<>();
        for (Object s : list.<PageResult<?>>first("onDataLoaded").getList()) {
            favourites.add(((StrategyDetail) s).getId());
        }
        presenter.refresh();
        StrategyDetail reloaded = view.first("onStrategyDetailLoaded");

        assertEquals(List.of("1", "2"), favourites);
        assertEquals(1, reloaded.getFavorState());
        assertEquals(1, reloaded.getPraiseState());
        assertEquals(4, reloaded.getPraiseCount());
    }

    @Test
    public void aQuestionAskedAndAnsweredShowsInTheListDetailAndMyQa() throws Exception {
        RecordingView.login();
        SubmitPresenter submit = new SubmitPresenter(view.of(SubmitPresenter.SubmitView.class));
        submit.submitQa("2", null, "怎么获得武将卡？");
        assertEquals("提问成功", view.first("onSubmitSuccess"));
        new QaListPresenter(view.of(QaListPresenter.QaListView.class), "2").loadData();
        QuestionInfo question = view.<PageResult<QuestionInfo>>first("onDataLoaded").getList().get(0);
        assertEquals("怎么获得武将卡？", question.getTitle());

        submit.submitQa("2", question.getId(), "开服礼包里有一张");
        assertEquals("回答成功", view.first("onSubmitSuccess"));
        new QaDetailPresenter(view.of(QaDetailPresenter.QaDetailView.class), question.getId()).loadData();
        assertEquals(1, view.<QuestionInfo>first("onQuestionLoaded").getAnswerCount());
        assertEquals("开服礼包里有一张", view.<PageResult<CommentInfo>>first("onDataLoaded").getList().get(0).getContent());

        new MyQaPresenter(view.of(MyQaPresenter.MyQaView.class), 2, null).loadData();
        List<String> answered = new ArrayList<>();
        for (MyQaItem item : view.<PageResult<MyQaItem>>first("onDataLoaded").getList()) {
            answered.add(item.getAppId() + ":" + item.getQuestionTitle());
        }
        assertEquals(List.of("1:仙剑奇缘怎么获得坐骑？", "2:怎么获得武将卡？"), answered);
    }

    @Test
    public void openServerTabsListTheServersOfTodayTomorrowAndYesterday() throws Exception {
        List<String> days = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            new GameServerPresenter(view.of(GameServerPresenter.GameServerView.class), type).loadData();
            LocalDate day = LocalDate.now().plusDays(type == 0 ? 0 : type == 1 ? 1 : -1);
            StringBuilder tab = new StringBuilder();
            for (AppInfo game : view.<PageResult<AppInfo>>first("onDataLoaded").getList()) {
                for (ServerInfo server : game.getServerList()) {
                    tab.append(game.getAppId()).append(':').append(server.getServerName()).append(' ');
                    assertEquals(day, Instant.ofEpochMilli(server.getOpenTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate());
                }
            }
            days.add(tab.toString().trim());
        }
        assertEquals(List.of("1:双线2服 2:群雄1服", "1:双线3服 4:狂飙1服", "1:双线1服"), days);

        new GameServerListPresenter(view.of(GameServerListPresenter.View.class), "1").loadData();
        Object[] bound = view.await("bindServer");
        assertEquals("仙剑奇缘", ((AppInfo) bound[0]).getAppName());
        assertEquals(3, view.<PageResult<ServerInfo>>first("onDataLoaded").getList().size());
    }

    @Test
    public void aSubscribedGameIsListedUntilRemoved() throws Exception {
        RecordingView.login();
        assertTrue(new BaseMagicButton.SubscribeRequest().subscribe("1").isSuccess());
        SubscribePresenter presenter = new SubscribePresenter(view.of(SubscribePresenter.ViewCallback.class), null);
        presenter.loadData();
        assertEquals(List.of("1", "5"), ids(view.<PageResult<AppInfo>>first("onDataLoaded").getList()));

        presenter.removeSubscribe("1");
        view.await("onDeleteStart");
        assertEquals("1", view.first("onDeleteSuccess"));
        presenter.loadData();
        List<AppInfo> left = view.<PageResult<AppInfo>>first("onDataLoaded").getList();
        assertEquals(List.of("5"), ids(left));
        assertEquals(1, left.get(0).getWarmupState());
    }

    @Test
    public void newGameTabsThemesAndActivityListsComeFromTheStandIn() throws Exception {
        new NewGamePresenter(view.of(NewGamePresenter.NewGameView.class)).loadData();
        assertEquals(List.of("4", "3", "2", "6", "1"), ids(view.<PageResult<AppInfo>>first("onDataLoaded").getList()));
        new NewGameWeekPresenter(view.of(NewGameWeekPresenter.NewGameWeekView.class)).loadData();
        assertEquals(false, view.await("onDataLoaded")[1]);
        new core.platform.app.presenter.SubscribeListPresenter(
                view.of(core.platform.app.presenter.SubscribeListPresenter.SubscribeView.class)).loadData();
        assertEquals(List.of("5"), ids(view.<PageResult<AppInfo>>first("onDataLoaded").getList()));
        new core.app.main.presenter.ThemeDetailPresenter(
                view.of(core.app.main.presenter.ThemeDetailPresenter.ViewCallback.class), "1").loadData();
        assertEquals("", view.first("showThemeImage"));
        assertEquals(List.of("1", "5"), ids(view.<PageResult<AppInfo>>first("onDataLoaded").getList()));
        new app.core.client.presenter.GameActivityListPresenter(
                view.of(app.core.client.presenter.GameActivityListPresenter.View.class), "2").loadData();
        assertEquals(1, view.<PageResult<?>>first("onDataLoaded").getList().size());
    }

    @Test
    public void deletingOwnCommentTellsItsDetailAndOthersCannotDeleteIt() throws Exception {
        RecordingView.login();
        CommentPresenter detail = new CommentPresenter(view.of(CommentPresenter.CommentView.class), "1");
        CommentInfo foreign = new CommentInfo();
        foreign.commentId = "3";
        CommentPresenter.deleteComment(foreign);
        assertEquals("只能删除自己的评论", RecordingView.awaitToast());
        CommentInfo own = new CommentInfo();
        own.commentId = "1";
        CommentPresenter.deleteComment(own);

        assertEquals("1", view.<CommentInfo>first("onCommentDeleted").getCommentId());
        new CommentListPresenter(view.of(CommentListPresenter.View.class), "2").loadData();
        assertEquals("3", view.<PageResult<CommentInfo>>first("onDataLoaded").getList().get(0).getCommentId());
        detail.release();
    }

    @Test
    public void downloadListShowsEachTasksProgress() throws Exception {
        DownloadTask task = TaskManager.addTask(new DownloadTask("http://127.0.0.1:1/a.apk", "hash-a", "仙剑奇缘", "com.example.xianjian"));
        task.status = DownloadTask.STATUS_PAUSED;
        DownloadManagerActivity page = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = page.listView.findViewWithTag(task.getTag());
        TextView action = (TextView) row.findViewById(R.id.app_tv_action);
        assertEquals("继续", action.getText().toString());

        task.status = DownloadTask.STATUS_DOWNLOADING;
        task.totalBytes = 100;
        task.downloadedBytes = 30;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * DownloadPresenter.POLL_MILLIS));
        row = page.listView.findViewWithTag(task.getTag());
        assertEquals("30%", ((TextView) row.findViewById(R.id.app_tv_progress)).getText().toString());
        assertEquals(30, ((ProgressBar) row.findViewById(R.id.app_downloading_progressbar)).getProgress());

        row.findViewById(R.id.app_tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadTask.STATUS_PAUSED, task.getStatus());
        assertEquals("继续", ((TextView) page.listView.findViewWithTag(task.getTag()).findViewById(R.id.app_tv_action)).getText().toString());
    }

    @Test
    public void mediaScreensShowTheirPageAndImages() {
        Intent web = new Intent().putExtra("web_url", "https://h5.example/game").putExtra("title", "消消乐园");
        AppGameWebActivity page = Robolectric.buildActivity(AppGameWebActivity.class, web).setup().get();
        assertEquals("消消乐园", page.titleView.getText().toString());
        assertEquals("https://h5.example/game", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        ArrayList<ClickEvent> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ClickEvent image = new ClickEvent();
            image.setUrl("https://img.example/" + i + ".png");
            images.add(image);
        }
        Intent preview = new Intent().putParcelableArrayListExtra("IMAGE_INFOS", images).putExtra("CURRENT_ITEM", 1);
        ImagePreviewActivity gallery = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("2/3", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());
        assertNotEquals(null, gallery.viewPager.getAdapter());
    }

    private static List<String> titles(List<GiftInfo> gifts) {
        List<String> titles = new ArrayList<>();
        for (GiftInfo gift : gifts) {
            titles.add(gift.getTitle());
        }
        return titles;
    }

    private static List<String> ids(List<AppInfo> apps) {
        List<String> ids = new ArrayList<>();
        for (AppInfo app : apps) {
            ids.add(app.getAppId());
        }
        return ids;
    }
}
