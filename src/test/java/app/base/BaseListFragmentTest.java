/*
 * Checks BaseListFragment through NumbersFragment, whose NumbersPresenter builds pages of two
 * strings from the fragment's total and throws an IOException while down is set. open() sets both
 * fields before attaching the fragment to a Robolectric activity. settle() then lets the
 * background loads finish and their posted results run on the main looper. Each page number the
 * presenter is asked for is logged in requested, so tests can compare the paging with what they
 * expect. shows() searches the view tree for a visible TextView with given text, which is how the
 * footer, empty and error states are checked.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.adapter.ItemAdapter;
import app.model.PageResult;
import lib.game.framework.base.ListPresenter;

/**
 * The list base through a small list screen whose presenter serves pages of two from memory.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    public static class NumbersFragment extends BaseListFragment<NumbersPresenter, String> {
        /**
         * Number of items the presenter reports in total and serves; 0 gives an empty first page.
         */
        int total;
        /**
         * While true, every loadPage call throws instead of returning a page.
         */
        boolean down;
        /**
         * Page numbers in the order loadPage received them, failed attempts included.
         */
        final List<Integer> requested = new ArrayList<>();

        @Override
        public NumbersPresenter createPresenter() {
            return new NumbersPresenter(this);
        }

        @Override
        public ItemAdapter createAdapter() {
            return new ItemAdapter<String, RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.itemView).setText(getItem(position));
                }
            };
        }
    }

    public static class NumbersPresenter extends ListPresenter<NumbersFragment, String> {
        NumbersPresenter(NumbersFragment view) {
            super(view);
        }

        @Override
        protected PageResult<String> loadPage(int page) throws Exception {
            // Logged before the failure check, so a page that throws still counts as requested.
            view.requested.add(page);
            if (view.down) {
                throw new IOException("down");
            }
            PageResult<String> result = new PageResult<>();
            result.page = page;
            result.pageSize = 2;
            result.totalCount = view.total;
            result.list = new ArrayList<>();
            // Item indexes for a page run from (page-1)*2 up to the total: with total 5, page 1
            // gives item0 and item1, and page 3 gives only item4 because min(6, 5) is 5.
            for (int i = (page - 1) * 2; i < Math.min(page * 2, view.total); i++) {
                result.list.add("item" + i);
            }
            return result;
        }
    }

    private NumbersFragment open(int total, boolean down) throws InterruptedException {
        NumbersFragment fragment = new NumbersFragment();
        fragment.total = total;
        fragment.down = down;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before settle drains
        // the looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static void settle() throws InterruptedException {
        // Sixty rounds of a 10 ms sleep and a looper idle give worker threads time to finish and
        // run what they posted back.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // isShown is false when the view or any ancestor is hidden, so matching text inside a
            // hidden layer does not count.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pagesAreAppendedUntilTheLastOne() throws Exception {
        NumbersFragment fragment = open(5, false);

        // The short pages fit on screen, so reaching the end of the list loads the next one.
        assertEquals(5, fragment.adapter.getItemCount());
        // Total 5 comes back as pages of 2, 2 and 1, so the fifth item is item4 and page 3 is the
        // last one loaded.
        assertEquals("item4", fragment.adapter.getItem(4));
        assertEquals(3, fragment.adapter.getCurrentPage());
        assertEquals("[1, 2, 3]", fragment.requested.toString());
        // The end-of-list footer must be visible once the short page 3 arrived.
        assertTrue(shows(fragment.recyclerView, "没有更多了"));
    }

    @Test
    public void emptyListShowsTheEmptyViewAndFailureTheRetryView() throws Exception {
        NumbersFragment empty = open(0, false);
        assertEquals(0, empty.adapter.getItemCount());
        assertTrue(shows(empty.recyclerView, "暂无数据"));

        NumbersFragment failing = open(3, true);
        // The last child of the state layer is taken as the retry view that the click below goes
        // to.
        View errorView = failing.statusView.stateLayer.getChildAt(failing.statusView.stateLayer.getChildCount() - 1);
        assertTrue(shows(failing.statusView.stateLayer, "加载失败，点击重试"));

        // Tapping the error view loads page 1 again.
        failing.down = false;
        errorView.performClick();
        settle();
        // A successful reload hides the whole state layer and fills the adapter with all 3 items.
        assertFalse(failing.statusView.stateLayer.isShown());
        assertEquals(3, failing.adapter.getItemCount());
    }
}
