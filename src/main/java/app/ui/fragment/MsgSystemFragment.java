/*
 * Shows system messages through the shared message fragment base. Service message clicks and
 * parsed action links go to AppNavigator, and an event is logged whenever the page becomes visible
 * to the user.
 */
package app.ui.fragment;

import app.message.MessageFragments;
import app.model.UrlParser;
import app.navigation.AppNavigator;

import app.stats.EventTracker;

/**
 * 系统消息 Fragment
 *
 */
public class MsgSystemFragment extends MessageFragments {

    public static MsgSystemFragment newInstance() {
        MsgSystemFragment fragment = new MsgSystemFragment();
        return fragment;
    }

    @Override
    public void onServiceMsgClick() {
        AppNavigator.openServiceMsg();
    }

    @Override
    public void onActionClick(UrlParser urlParser) {
        AppNavigator.dispatchAction(urlParser);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 打开系统消息
            EventTracker.trackEvent("OPEN_MSG_SYSTEM");
        }
    }

}
