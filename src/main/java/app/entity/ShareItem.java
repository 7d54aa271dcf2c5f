/*
 * Describes one share channel for a share menu: a type code, a display name and an icon resource
 * id. Plain setters fill it, and it has no JSON mapping.
 */
package app.entity;

/**
 * 分享渠道：1 微信，2 朋友圈，3 微博，4 QQ，5 QQ空间
 */
public class ShareItem {

    public int type;

    public String name;

    /**
     * An Android drawable resource id; it stays 0 until setIconRes is called.
     */
    public int iconRes;

    public ShareItem() {
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
