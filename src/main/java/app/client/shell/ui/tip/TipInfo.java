/*
 * Plain holder for one home-screen popup tip's state, with no logic of its own.
 */
package app.client.shell.ui.tip;

import android.os.Bundle;

/**
 * 首页弹窗提示的状态，PopupManager 按 type 保存
 */
public class TipInfo {

    public int type;

    /**
     * 显示提示的页面类名
     */
    public String className;

    /**
     * Has a setter but no getter; it is read through the public field.
     */
    public String userId;

    /**
     * 优先级高的提示先显示
     */
    public int priority;

    /**
     * 0 待显示，其余为处理中或已处理
     */
    public int status;

    public Bundle extras;

    /**
     * Starts with status 0, the waiting value, and all other fields at their defaults.
     */
    public TipInfo() {
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
