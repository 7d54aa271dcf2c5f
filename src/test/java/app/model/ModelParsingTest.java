/*
 * Exercises the model classes with plain JSON strings and Parcel round trips. UrlParser,
 * PageResult and AppInfo parse JSON themselves, while ServerInfo and ClickEvent are filled through
 * Gson or setters and checked on their computed getters. throughParcel writes an Intent to a
 * Parcel and reads a new Intent back, so each Parcelable extra is rebuilt from its written fields.
 * A field that the writing or reading side leaves out then surfaces as a wrong value in the copy.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.google.gson.Gson;

import app.entity.CommentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/**
 * The model rules that screens rely on: action parsing, paging, computed values and the Parcel
 * layout of the app record that screens hand to each other.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    @Test
    public void jumpDataOfALaunchUriParsesToAnAction() throws Exception {
        String action = "{\"type\":24,\"param\":\"1001\",\"title\":\"攻略\"}";
        // The action JSON is URL-encoded so its braces, quotes and Chinese title survive as a
        // query value, and getQueryParameter decodes it again.
        Uri uri = Uri.parse("brivivia://open?jumpdata=" + URLEncoder.encode(action, "UTF-8"));
        UrlParser parser = UrlParser.parse(uri.getQueryParameter("jumpdata"));
        assertEquals(24, parser.getType());
        assertEquals("1001", parser.getParam());
        assertEquals("攻略", parser.getTitle());
    }

    @Test
    public void pageTellsWhetherMorePagesFollow() {
        String json = "{\"page\":2,\"pagesize\":10,\"total\":23,\"lastid\":\"20\",\"tips\":\"共23款\","
                + "\"servertime\":1700000000,\"list\":[{\"appid\":\"21\",\"appname\":\"仙侠\"}]}";
        PageResult<AppInfo> page = PageResult.parse(json, AppInfo.class);
        assertEquals("仙侠", page.getList().get(0).getAppName());
        assertEquals(1700000000L, page.getTimestamp());
        // Page 2 of size 10 covers 20 of 23 items, so more follow; page 3 reaches 30, past 23, so
        // none do; a total of 0 has none.
        assertTrue(page.hasMore());
        assertFalse(PageResult.parse(json.replace("\"page\":2", "\"page\":3"), AppInfo.class).hasMore());
        assertFalse(PageResult.parse("{\"page\":1,\"pagesize\":10,\"total\":0,\"list\":[]}", AppInfo.class).hasMore());
    }

    @Test
    public void serverOpenTimeIsSecondsAndBadValuesGiveZero() {
        // Open time is given in seconds, so "120" becomes 120000 ms; text that is not a number
        // gives 0.
        assertEquals(120000L, new Gson().fromJson("{\"opentime\":\"120\"}", ServerInfo.class).getOpenTimeMillis());
        assertEquals(0L, new Gson().fromJson("{\"opentime\":\"soon\"}", ServerInfo.class).getOpenTimeMillis());
        // A missing open time also gives 0 rather than failing.
        assertEquals(0L, new ServerInfo().getOpenTimeMillis());
    }

    @Test
    public void mediaSizesGivenAsTextBecomeNumbers() {
        ClickEvent video = new ClickEvent();
        video.setWidth("1280");
        // The cast picks the String overload of setHeight; a null size reads back as 0.
        video.setHeight((String) null);
        assertEquals(1280, video.getWidth());
        assertEquals(0, video.getHeight());
    }

    @Test
    public void appInfoCrossesAnIntentWithItsNestedModels() {
        AppInfo app = AppInfo.parse("{\"appid\":\"7\",\"appname\":\"剑侠\",\"tag\":[{\"name\":\"热门\",\"color\":\"#FF6600\"}],"
                + "\"imglist\":[{\"gifurl\":\"http://127.0.0.1/a.gif\",\"width\":320}],\"giftlist\":[{\"giftid\":\"g1\",\"title\":\"新手礼包\"}],"
                + "\"coupon\":{\"couponid\":\"c1\",\"discount\":10},\"starinfo\":{\"ascore\":\"8.6\",\"fivestar\":0.5},"
                + "\"rechargetiptype\":2,\"playonline\":1,\"media_duration\":45}");
        // The extra key "intent_key_appinfo" is used both to put the record and to read the copy.
        AppInfo copy = throughParcel(new Intent().putExtra("intent_key_appinfo", app)).getParcelableExtra("intent_key_appinfo");

        assertEquals("剑侠", copy.getAppName());
        assertEquals("#FF6600", copy.getTags().get(0).getColor());
        assertEquals(320, copy.getImgList().get(0).getWidth());
        assertEquals("新手礼包", copy.getGiftList().get(0).getTitle());
        assertEquals(10, copy.coupon.getDiscountAmount());
        assertEquals("8.6", copy.getScoreInfo().getScore());
        // A delta of 0 requires the float ratio to come back exactly.
        assertEquals(0.5f, copy.getScoreInfo().getFiveStarRatio(), 0f);
        assertEquals(2, copy.getRechargeTipType());
        assertEquals(1, copy.getPlayOnlineFlag());
        assertEquals(45, copy.getVideoDuration());
    }

    @Test
    public void praisedCommentCarriesItsUserInTheBroadcast() {
        CommentInfo comment = CommentInfo.parse("{\"commentid\":\"c9\",\"praisecount\":3,"
                + "\"userinfo\":{\"userid\":\"u2\",\"nickname\":\"小明\"}}");
        CommentInfo copy = throughParcel(new Intent().putExtra("commentInfo", comment)).getParcelableExtra("commentInfo");
        assertEquals("c9", copy.getCommentId());
        assertEquals("小明", copy.getUserInfo().getNickname());
        // A comment without user info comes back with a null user, so the parcel code handles the
        // missing nested object.
        assertEquals(null, throughParcel(new Intent().putExtra("commentInfo", new CommentInfo()))
                .<CommentInfo>getParcelableExtra("commentInfo").getUserInfo());
    }

    private static Intent throughParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before reading or the read
        // would start past the data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy is complete once createFromParcel returns, so the parcel can be recycled.
        parcel.recycle();
        return copy;
    }
}
