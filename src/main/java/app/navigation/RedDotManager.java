/*
 * Keeps the latest red-dot entries from the server in memory, keyed by type. Whether a dot shows
 * depends on comparing its version code with the one AppPreference saved when the user last
 * cleared it. refreshRedDots fetches on a background task, merges the result, then notifies
 * registered listeners on the main thread. clearRedDot saves the seen version, drops the entry and
 * notifies as well. Listeners are held through soft references and matched by hash code, so the
 * same listener is not added twice.
 */
package app.navigation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.core.client.common.entity.RedDotInfo;
import app.core.client.data.remote.request.RedDotRequest;
import app.client.common.core.util.AsyncExecutor;
import app.common.DeviceInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 小红点管理
 */
public class RedDotManager {

    private static RedDotManager instance;
    /**
     * Holds one entry per type, and a later entry of the same type replaces the earlier one.
     */
    private Hashtable<Integer, RedDotInfo> redDots;
    /**
     * notifyListeners iterates over a copy, so a listener can add or remove listeners during its
     * callback.
     */
    private ArrayList<ListenerRef> listeners;

    /**
     * Fixes the listener's hash when the wrapper is built, so the wrapper can still be matched
     * after the soft referent is cleared.
     */
    public static class ListenerRef extends SoftReference<RedDotListener> {

        public final int listenerHash;

        public ListenerRef(RedDotListener referent) {
            super(referent);
            listenerHash = referent.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            // Compares hash codes only. A fresh wrapper of the same listener equals the stored
            // one, which contains and remove depend on.
            return listenerHash == o.hashCode();
        }

        @Override
        public int hashCode() {
            return listenerHash;
        }
    }

    private RedDotManager() {
        redDots = new Hashtable<>();
        listeners = new ArrayList<>();
    }

    public static synchronized RedDotManager getInstance() {
        if (instance == null) {
            instance = new RedDotManager();
        }
        return instance;
    }

    public void removeListener(RedDotListener listener) {
        if (listener != null) {
            // 以包装后的引用比较，才能匹配到列表中的元素
            ListenerRef listenerRef = new ListenerRef(listener);
            if (listeners.contains(listenerRef)) {
                listeners.remove(listenerRef);
            }
        }
    }

    public void refreshRedDots() {
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<RedDotRequest>() {
            @Override
            public RedDotRequest call() {
                // Runs on the AsyncExecutor worker and sends the device image size, device type
                // and screen size with the request.
                String imgWidth = String.valueOf(DeviceInfo.getInstance().getImgWidth());
                String imgHeight = String.valueOf(DeviceInfo.getInstance().getImgHeight());
                String deviceType = DeviceInfo.getInstance().getDeviceType();
                String screenSize = DeviceInfo.getInstance().getScreenSize();

                RedDotRequest request = new RedDotRequest();
                request.send(imgWidth, imgHeight, deviceType, screenSize);
                return request;
            }
        }).then(new AsyncExecutor.TaskCallback<RedDotRequest>() {
            @Override
            public void onComplete(RedDotRequest request) {
                // On failure nothing is merged and listeners are not notified.
                if (request.isSuccess()) {
                    addRedDots(request.getRedDots());
                    notifyListeners();
                }
            }
        });
    }

    public void notifyListeners() {
        // Posts to the main looper, so callbacks run on the UI thread whichever thread called this
        // method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ListenerRef listenerRef : new ArrayList<>(listeners)) {
                    RedDotListener listener = listenerRef == null ? null : listenerRef.get();
                    // Listeners whose soft reference has been cleared are skipped but stay in the
                    // list.
                    if (listener == null) {
                        continue;
                    }
                    listener.onRedDotChanged();
                }
            }
        });
    }

    public void addListener(RedDotListener listener) {
        if (listener != null) {
            // 以包装后的引用比较，避免重复添加
            ListenerRef listenerRef = new ListenerRef(listener);
            if (!listeners.contains(listenerRef)) {
                listeners.add(listenerRef);
            }
        }
    }

    public boolean hasRedDot(int appType) {
        if (redDots != null) {
            RedDotInfo redDot = redDots.get(appType);
            String savedCode = AppPreference.getInstance().getRedDotVersion(appType);
            // A dot shows only when status is 1 and the version differs from the saved one. For
            // example, version 5 with saved 5 stays hidden, while a new version 6 shows again.
            // With nothing saved, the saved code reads "0".
            if (redDot != null && redDot.getStatus() == 1 && !TextUtils.equals(redDot.getVersionCode(), savedCode)) {
                return true;
            }
        }
        return false;
    }

    public void clearRedDot(int appType) {
        if (redDots != null) {
            RedDotInfo redDot = redDots.get(appType);
            if (redDot != null) {
                // 保存当前小红点的版本号
                AppPreference.getInstance().setRedDotVersion(appType, redDot.getVersionCode());
                // The entry is dropped after its version is saved, so the dot stays hidden until a
                // refresh brings it back. Listeners are notified even when no entry existed.
                redDots.remove(appType);
            }
            notifyListeners();
        }
    }

    public void addRedDots(List<RedDotInfo> redDots) {
        if (redDots != null && redDots.size() > 0) {
            for (RedDotInfo redDot : redDots) {
                addRedDot(redDot);
            }
        }
    }

    public void addRedDot(RedDotInfo redDot) {
        if (redDots != null) {
            if (redDot != null) {
                redDots.put(redDot.getType(), redDot);
            }
        }
    }

    public int getRedDotCount(int appType) {
        if (redDots != null) {
            RedDotInfo redDot = redDots.get(appType);
            String savedCode = AppPreference.getInstance().getRedDotVersion(appType);
            // Unlike hasRedDot, status is not checked here, so a count is returned for any unseen
            // version regardless of status.
            if (redDot != null && !TextUtils.equals(redDot.getVersionCode(), savedCode)) {
                return redDot.getCount();
            }
        }
        return 0;
    }

    /**
     * 设置小红点状态
     *
     * @param appType {@link RedDotInfo#getType()}
     */
    public void bindRedDotView(int appType, View view) {
        if (view == null) {
            return;
        }
        // Uses GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        view.setVisibility(hasRedDot(appType) ? View.VISIBLE : View.GONE);
    }

    public interface RedDotListener {
        void onRedDotChanged();
    }
}
