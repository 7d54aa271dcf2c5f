/*
 * Walks a first-run user through a chain of highlight overlays, each drawn on one NoviceGuideView:
 * the one MainActivity exposes, or the one passed in on the make-money screen. Progress on the
 * home chain is stored in AppPreference as a clicked-step number. Each home guide shows only when
 * the stored step equals the step before it. Its tap handler writes the next number, hides the
 * view and, in several steps, calls the next guide directly. The make-money pair uses a separate
 * shown-once flag, and every guide except showMakeMoneyButtonGuide first requires noviceGuideMode
 * to be 1 and checkNoviceGuide2300 to pass.
 */
package app.navigation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.MakeMoneyActivity;
import com.brivivia.android.ui.fragment.HomeMainBtFragment;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.android.ui.widget.NoviceGuideView;
import lib.core.app.common.constant.ActionConstants;
import lib.core.app.common.constant.AppConfig;
import app.util.AdPolicy;
import lib.core.base.util.BroadcastUtils;
import lib.core.sdk.base.util.ActivityUtils;

/**
 * 新手引导工具
 */
public class NoviceGuideHelper {

    /**
     * First step of the home chain. It runs only while the stored step is 0 or less, shelfTab is
     * visible, the fragment is alive inside a MainActivity, and the current tab id is 0. Otherwise
     * it returns without touching the view or the stored step.
     */
    public static void showMainTabGuide(final HomeMainBtFragment fragment, final View shelfTab) {
        if (AppConfig.noviceGuideMode != 1) {
            return;
        }
        if (!AppPreference.getInstance().checkNoviceGuide2300()) {
            return;
        }
        if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() > 0) {
            // 已经点过了
            return;
        }

        // 首页TAB可见
        if (!ActivityUtils.isAlive(fragment) || shelfTab.getVisibility() != View.VISIBLE || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }

        // The instanceof test just above guarantees this cast succeeds.
        final MainActivity activity = (MainActivity) fragment.getActivity();
        final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
        int currentTabId = activity.getCurrentTabId();
        if (currentTabId == 0) {
            // 位于首页
            int[] locationOnScreen = new int[2];
            shelfTab.getLocationOnScreen(locationOnScreen);
            int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

            // Turns the tab's screen Y into a Y measured from below the status bar, then moves it
            // down 5dp. The image's vertical argument is 80dp above that line. For example, screen
            // Y 1800 and status bar 75, with dpToPx(5)=15 and dpToPx(80)=240, give topY 1740 and
            // an image value of 1500.
            int topY = locationOnScreen[1] - statusBarHeight + AdPolicy.dpToPx(5);
            int bgHeight = AdPolicy.dpToPx(160);
            noviceGuideView.showHighlight(
                    0,
                    AdPolicy.dpToPx(90), AdPolicy.dpToPx(147 - 10),
                    topY,
                    AdPolicy.dpToPx(5), R.drawable.app_ic_guide1,
                    AdPolicy.dpToPx(211), bgHeight,
                    topY - AdPolicy.dpToPx(80),
                    AdPolicy.dpToPx(100), false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The step must be saved before showHomeButtonGuide runs, because that
                            // method returns unless the stored step is exactly 1.
                            AppPreference.getInstance().setHomeNoviceGuideClickedStep(1);
                            noviceGuideView.setVisibility(View.GONE);

                            // 显示下一步
                            showHomeButtonGuide(fragment);
                        }
                    }
            );
            noviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the make-money pair on whatever view is passed; in this chain that is the title-bar
     * back button. It skips the mode and preference checks, and a null button simply ends the
     * chain. Tapping hides the overlay and finishes the activity.
     */
    public static void showMakeMoneyButtonGuide(final MakeMoneyActivity activity, final NoviceGuideView noviceGuideView, final View button) {
        if (button == null || !ActivityUtils.isAlive(activity)) {
            return;
        }
        int[] locationOnScreen = new int[2];
        button.getLocationOnScreen(locationOnScreen);
        int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

        // Unlike the home steps, no padding is added. The button's own width and height, its top
        // minus the status bar, and its screen left are passed unchanged.
        noviceGuideView.showHighlight(
                0,
                button.getWidth(), button.getHeight(),
                locationOnScreen[1] - statusBarHeight,
                locationOnScreen[0], R.drawable.app_ic_guide4,
                AdPolicy.dpToPx(165), AdPolicy.dpToPx(94),
                locationOnScreen[1] - statusBarHeight,
                AdPolicy.dpToPx(60), false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noviceGuideView.setVisibility(View.GONE);
                        activity.finish();
                    }
                }
        );
        noviceGuideView.setVisibility(View.VISIBLE);
    }

    /**
     * Shown at most once, but the shown flag is set only when the user taps the overlay, so
     * leaving without a tap lets it appear again. headerViewHeight pushes the highlighted area
     * below the list header, and listDataCount sets its height.
     */
    public static void showMakeMoneyListGuide(final MakeMoneyActivity activity, final NoviceGuideView noviceGuideView, final RecyclerView rvList, int headerViewHeight, int listDataCount) {
        if (AppConfig.noviceGuideMode != 1) {
            return;
        }
        if (!AppPreference.getInstance().checkNoviceGuide2300()) {
            return;
        }
        // 赚钱列表引导只显示一次
        if (AppPreference.getInstance().hasShowedMakeMoneyNoviceGuide()) {
            return;
        }
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }

        int[] locationOnScreen = new int[2];
        rvList.getLocationOnScreen(locationOnScreen);
        int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

        int topY = locationOnScreen[1] - statusBarHeight + headerViewHeight;

        // Height is 64.5dp per item, capped at the list space below the header. With
        // dpToPx(64.5F)=194, 3 items give 582. With 10 items, 1940 exceeds a 1500px list minus a
        // 300px header, so it becomes 1200. Zero items give zero height.
        int heightList = AdPolicy.dpToPx(64.5F) * listDataCount;
        if (heightList > rvList.getHeight() - headerViewHeight) {
            heightList = rvList.getHeight() - headerViewHeight;
        }

        // The width is the list width less 20dp. The 300dp image is centred horizontally by
        // (screen width - 300dp)/2, for example (1080-900)/2=90, and its vertical argument is
        // 130dp above topY.
        noviceGuideView.showHighlight(
                0,
                rvList.getWidth() - AdPolicy.dpToPx(20), heightList,
                topY,
                AdPolicy.dpToPx(10), R.drawable.app_ic_guide3,
                AdPolicy.dpToPx(300), AdPolicy.dpToPx(120),
                topY - AdPolicy.dpToPx(120 + 10),
                (AdPolicy.getScreenSize()[0] - AdPolicy.dpToPx(300)) / 2, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // findViewById can return null, and showMakeMoneyButtonGuide treats that
                        // as the end of the chain.
                        AppPreference.getInstance().setHasShowedMakeMoneyNoviceGuide(true);
                        noviceGuideView.setVisibility(View.GONE);

                        // 显示下一步
                        showMakeMoneyButtonGuide(activity, noviceGuideView, activity.findViewById(com.brivivia.sdk.R.id.btn_titlebar_back));
                    }
                }
        );
        noviceGuideView.setVisibility(View.VISIBLE);
    }

    /**
     * Second step. It needs stored step 1, a visible view from getLayoutEntrance3 and current tab
     * id 0; otherwise it returns without changing anything.
     */
    public static void showHomeButtonGuide(HomeMainBtFragment fragment) {
        if (AppConfig.noviceGuideMode != 1) {
            return;
        }
        if (!AppPreference.getInstance().checkNoviceGuide2300()) {
            return;
        }
        if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() != 1) {
            // 不是前置步骤
            return;
        }

        if (!ActivityUtils.isAlive(fragment) || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }

        View btn = fragment.getLayoutEntrance3();
        if (btn != null && btn.getVisibility() == View.VISIBLE) {

            final MainActivity activity = (MainActivity) fragment.getActivity();
            final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
            int currentTabId = activity.getCurrentTabId();
            if (currentTabId == 0) {
                // 位于首页
                int[] locationOnScreen = new int[2];
                btn.getLocationOnScreen(locationOnScreen);
                int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

                // Pads the entrance by 5dp on each side: top and left move 5dp up and left, and
                // the width and height passed below grow by dpToPx(10).
                int topY = locationOnScreen[1] - statusBarHeight - AdPolicy.dpToPx(5);
                int leftX = locationOnScreen[0] - AdPolicy.dpToPx(5);
                // The 274dp image is centred over the padded box using left = leftX - (274dp -
                // width - 10dp)/2. Take width 300, dpToPx(10)=30 and dpToPx(274)=822. The offset
                // is (822-330)/2=246, so the image centre leftX-246+411 = leftX+165 matches the
                // box centre leftX+330/2.
                noviceGuideView.showHighlight(
                        0,
                        btn.getWidth() + AdPolicy.dpToPx(10), btn.getHeight() + AdPolicy.dpToPx(10),
                        topY,
                        leftX, R.drawable.app_ic_guide2,
                        AdPolicy.dpToPx(274), AdPolicy.dpToPx(100),
                        topY - AdPolicy.dpToPx(100 + 10),
                        leftX - (AdPolicy.dpToPx(274) - btn.getWidth() - AdPolicy.dpToPx(10)) / 2, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // No next guide is called here. performClick runs the entrance's
                                // own click listener, so one tap both records step 2 and acts as a
                                // real tap on the entrance. showHomeTabGuide then waits for step
                                // 2.
                                AppPreference.getInstance().setHomeNoviceGuideClickedStep(2);
                                noviceGuideView.setVisibility(View.GONE);

                                btn.performClick();
                            }
                        }
                );
                noviceGuideView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Third step. It uses the same gating as the previous one, but for stored step 2 and the view
     * from getLayoutEntrance4.
     */
    public static void showHomeTabGuide(HomeMainBtFragment fragment) {
        if (AppConfig.noviceGuideMode != 1) {
            return;
        }
        if (!AppPreference.getInstance().checkNoviceGuide2300()) {
            return;
        }
        if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() != 2) {
            // 不是前置步骤
            return;
        }

        if (!ActivityUtils.isAlive(fragment) || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }

        View btn = fragment.getLayoutEntrance4();
        if (btn != null && btn.getVisibility() == View.VISIBLE) {

            final MainActivity activity = (MainActivity) fragment.getActivity();
            final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
            int currentTabId = activity.getCurrentTabId();
            if (currentTabId == 0) {
                // 位于首页
                int[] locationOnScreen = new int[2];
                btn.getLocationOnScreen(locationOnScreen);
                int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

                int topY = locationOnScreen[1] - statusBarHeight - AdPolicy.dpToPx(5);
                int leftX = locationOnScreen[0] - AdPolicy.dpToPx(5);
                // The same 5dp padding applies, but the image's vertical argument is topY plus
                // 80dp instead of a value above the box.
                noviceGuideView.showHighlight(
                        0,
                        btn.getWidth() + AdPolicy.dpToPx(10), btn.getHeight() + AdPolicy.dpToPx(10),
                        topY,
                        leftX, R.drawable.app_ic_guide9,
                        AdPolicy.dpToPx(180), AdPolicy.dpToPx(116),
                        topY + AdPolicy.dpToPx(80),
                        leftX - (AdPolicy.dpToPx(274) - btn.getWidth() - AdPolicy.dpToPx(10)) / 2, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving step 3 first satisfies showBottomBarGuide's step check.
                                // getBottomBar supplies the bar that the next three steps measure.
                                AppPreference.getInstance().setHomeNoviceGuideClickedStep(3);
                                noviceGuideView.setVisibility(View.GONE);

                                showBottomBarGuide(activity, activity.getBottomBar());
                            }
                        }
                );
                noviceGuideView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Steps four to six measure the bottom bar the same way. The screen width is split into five
     * equal slots, and the strip of bottombar_height pixels is aligned to the bar view's bottom.
     * They differ in which slot is highlighted: index 2, 3 or 4, counting from 0.
     */
    public static void showBottomBarGuide(final MainActivity activity, View bottomBar) {
        {
            if (AppConfig.noviceGuideMode != 1) {
                return;
            }
            if (!AppPreference.getInstance().checkNoviceGuide2300()) {
                return;
            }
            if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() != 3) {
                // 不是前置步骤
                return;
            }
            if (!ActivityUtils.isAlive(activity)) {
                return;
            }

            // Integer division, so a 1080px screen gives 216px slots, and any remainder pixels are
            // dropped.
            int widthItem = (AdPolicy.getScreenSize()[0]) / 5;
            int heightBar = activity.getResources().getDimensionPixelSize(R.dimen.bottombar_height);
            final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
            int[] locationOnScreen = new int[2];
            bottomBar.getLocationOnScreen(locationOnScreen);
            int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

            // bottomBar.getHeight() - heightBar is how much the view is taller than the strip, so
            // topY starts at the strip's top. This step also lifts it 20dp and adds 20dp to the
            // height, so the box's bottom stays on the strip's bottom and only grows upward.
            int topY = locationOnScreen[1] - statusBarHeight + (bottomBar.getHeight() - heightBar) - AdPolicy.dpToPx(20);
            int bgHeight = AdPolicy.dpToPx(100);
            // The left is slot 2's start plus 10dp, and the width is the slot minus 20dp, which
            // centres the box in its slot. With 216px slots and dpToPx(10)=30, left 462 and width
            // 156 give centre 540, the middle of 432..648.
            noviceGuideView.showHighlight(
                    0,
                    widthItem - AdPolicy.dpToPx(10) * 2, heightBar + AdPolicy.dpToPx(10 * 2),
                    topY,
                    widthItem * 2 + AdPolicy.dpToPx(10), R.drawable.app_ic_guide5,
                    AdPolicy.dpToPx(290), bgHeight,
                    topY - AdPolicy.dpToPx(110),
                    (AdPolicy.getScreenSize()[0] - AdPolicy.dpToPx(290)) / 2, false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            {
                                // Order matters: step 4 is saved before showSettingsTabGuide is
                                // called, and that method returns unless the stored step is 4.
                                AppPreference.getInstance().setHomeNoviceGuideClickedStep(4);
                                noviceGuideView.setVisibility(View.GONE);

                                // Switches the main screen to tab index 2, the same index as the
                                // slot just highlighted.
                                AppNavigator.openMainTab(2, null);

                                // 引导下一个TAB
                                showSettingsTabGuide(activity, bottomBar);
                            }
                        }
                    }
            );
            noviceGuideView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fifth step. It measures the bar as above without the 20dp lift and highlights slot 3. For
     * example, left 3*216+30=678 with width 156 centres at 756, the middle of 648..864.
     */
    public static void showSettingsTabGuide(final MainActivity activity, View bottomBar) {
        {
            if (AppConfig.noviceGuideMode != 1) {
                return;
            }
            if (!AppPreference.getInstance().checkNoviceGuide2300()) {
                return;
            }
            if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() != 4) {
                // 不是前置步骤
                return;
            }

            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            int widthItem = (AdPolicy.getScreenSize()[0]) / 5;
            int heightBar = activity.getResources().getDimensionPixelSize(R.dimen.bottombar_height);
            final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
            int[] locationOnScreen = new int[2];
            bottomBar.getLocationOnScreen(locationOnScreen);
            int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

            int topY = locationOnScreen[1] - statusBarHeight + (bottomBar.getHeight() - heightBar);
            int bgHeight = AdPolicy.dpToPx(125);
            noviceGuideView.showHighlight(
                    0,
                    widthItem - AdPolicy.dpToPx(10) * 2, heightBar,
                    topY,
                    widthItem * 3 + AdPolicy.dpToPx(10), R.drawable.app_ic_guide6,
                    AdPolicy.dpToPx(173), bgHeight,
                    topY - AdPolicy.dpToPx(135),
                    widthItem * 3 + AdPolicy.dpToPx(10) - AdPolicy.dpToPx(80), false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saved before showTaskGuide, which needs step 5. openMainTab(3, null)
                            // then switches to the tab with the same index as the highlighted
                            // slot.
                            AppPreference.getInstance().setHomeNoviceGuideClickedStep(5);
                            noviceGuideView.setVisibility(View.GONE);

                            AppNavigator.openMainTab(3, null);

                            showTaskGuide(activity, bottomBar);
                        }
                    }
            );
            noviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sixth step, highlighting slot 4, the last of five. Its tap calls no further guide and leaves
     * stored step 6 for showMineTabGuide.
     */
    public static void showTaskGuide(final MainActivity activity, View bottomBar) {
        {
            if (AppConfig.noviceGuideMode != 1) {
                return;
            }
            if (!AppPreference.getInstance().checkNoviceGuide2300()) {
                return;
            }
            if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() != 5) {
                // 不是前置步骤
                return;
            }

            if (!ActivityUtils.isAlive(activity)) {
                return;
            }
            int widthItem = (AdPolicy.getScreenSize()[0]) / 5;
            int heightBar = activity.getResources().getDimensionPixelSize(R.dimen.bottombar_height);
            final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
            int[] locationOnScreen = new int[2];
            bottomBar.getLocationOnScreen(locationOnScreen);
            int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

            int topY = locationOnScreen[1] - statusBarHeight + (bottomBar.getHeight() - heightBar);
            int bgHeight = AdPolicy.dpToPx(125);
            noviceGuideView.showHighlight(
                    0,
                    widthItem - AdPolicy.dpToPx(10) * 2, heightBar,
                    topY,
                    widthItem * 4 + AdPolicy.dpToPx(10), R.drawable.app_ic_guide7,
                    AdPolicy.dpToPx(256), bgHeight,
                    topY - AdPolicy.dpToPx(135),
                    widthItem * 4 + AdPolicy.dpToPx(10) - AdPolicy.dpToPx(195), false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saves step 6, switches to tab index 4 and broadcasts ACTION_REFRESH
                            // at once. The two PopupManager calls run 1500 ms later on the guide
                            // view's message queue, after this click has returned.
                            AppPreference.getInstance().setHomeNoviceGuideClickedStep(6);
                            noviceGuideView.setVisibility(View.GONE);

                            AppNavigator.openMainTab(4, null);

                            BroadcastUtils.send(new Intent(ActionConstants.ACTION_REFRESH));
                            noviceGuideView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PopupManager.getInstance().setTipStatus(1, 0);
                                    PopupManager.getInstance().scheduleTipCheck();
                                }
                            }, 1500);
                        }
                    }
            );
            noviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last step. It needs stored step 6, the fragment inside MainActivity with current tab id 4,
     * and a visible view from findSpecialEntranceView. Its tap saves step 7, which no guide in
     * this class checks, so the chain stops there.
     */
    public static void showMineTabGuide(HomeMineFragment fragment) {
        {
            if (AppConfig.noviceGuideMode != 1) {
                return;
            }
            if (!AppPreference.getInstance().checkNoviceGuide2300()) {
                return;
            }
            if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() != 6) {
                // 不是前置步骤
                return;
            }

            if (!ActivityUtils.isAlive(fragment) || !(fragment.getActivity() instanceof MainActivity)) {
                return;
            }

            View btn = fragment.findSpecialEntranceView();
            if (btn != null && btn.getVisibility() == View.VISIBLE) {

                final MainActivity activity = (MainActivity) fragment.getActivity();
                final NoviceGuideView noviceGuideView = activity.getNoviceGuideView();
                int currentTabId = activity.getCurrentTabId();
                if (currentTabId == 4) {
                    int[] locationOnScreen = new int[2];
                    btn.getLocationOnScreen(locationOnScreen);
                    int statusBarHeight = ActivityUtils.getStatusBarHeight(activity);

                    // No padding here. The view's own size and position are passed, and the image
                    // arguments are topY minus 117dp and leftX minus 107dp.
                    int topY = locationOnScreen[1] - statusBarHeight;
                    int leftX = locationOnScreen[0];
                    noviceGuideView.showHighlight(
                            0,
                            btn.getWidth(), btn.getHeight(),
                            topY,
                            leftX, R.drawable.app_ic_guide8,
                            AdPolicy.dpToPx(259), AdPolicy.dpToPx(102),
                            topY - AdPolicy.dpToPx(100 + 17),
                            leftX - AdPolicy.dpToPx(107), false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppPreference.getInstance().setHomeNoviceGuideClickedStep(7);
                                    noviceGuideView.setVisibility(View.GONE);
                                }
                            }
                    );
                    noviceGuideView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
