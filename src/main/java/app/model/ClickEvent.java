/*
 * Holds one media item, an image, GIF or video with its thumbnails, size and duration. Gson or the
 * setters fill it, and it moves between Android components as a Parcelable. The String overloads
 * for width and height parse text through toInt, so bad input becomes 0 instead of throwing.
 * writeToParcel and the Parcel constructor handle all ten fields in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 图片、GIF或视频：游戏截图、详情视频等
 */
public class ClickEvent implements Parcelable {

    /**
     * 图片地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 缩略图地址
     */
    @SerializedName("thumburl")
    public String thumbUrl;

    /**
     * GIF地址
     */
    @SerializedName("gifurl")
    public String gifUrl;

    /**
     * GIF大小（字节）
     */
    @SerializedName("size")
    public long size;

    /**
     * Gson fills width and height straight from JSON numbers. Both stay 0 when absent or when set
     * from unparsable text.
     */
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    /**
     * 视频地址
     */
    @SerializedName("videourl")
    public String videoUrl;

    /**
     * 视频封面横版
     */
    @SerializedName("thumb_h")
    public String thumbH;

    /**
     * 视频封面竖版
     */
    @SerializedName("thumb_l")
    public String thumbL;

    /**
     * 视频时长（秒）
     */
    @SerializedName("videoduration")
    public int videoDuration;

    public ClickEvent() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    /**
     * This overload stores the value as given, while the String overload below parses it first.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Takes the width as the server writes it in media fields, e.g. "1280"; see toInt.
     */
    public void setWidth(String width) {
        this.width = toInt(width);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Parsing works as in setWidth(String): "720" and " 720 " both give 720, and "720px" or null
     * gives 0.
     */
    public void setHeight(String height) {
        this.height = toInt(height);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumbH() {
        return thumbH;
    }

    public void setThumbH(String thumbH) {
        this.thumbH = thumbH;
    }

    public void setThumbL(String thumbL) {
        this.thumbL = thumbL;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * A null, empty or non-numeric size gives 0, which the screens treat as unknown.
     */
    static int toInt(String value) {
        try {
            // trim lets padded text such as " 1280 " parse. A null value throws
            // NullPointerException at trim, while bad digits or a number past the int range, such
            // as "3000000000", throw NumberFormatException. The catch below handles all of these.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            // Catching Exception maps every failure to the same 0.
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(gifUrl);
        // size is a long, so it needs writeLong here and readLong in the constructor. Writing it
        // as an int would shift every field after it.
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(videoUrl);
        dest.writeString(thumbH);
        dest.writeString(thumbL);
        dest.writeInt(videoDuration);
    }

    /**
     * The constructor reads the ten fields in exactly the order writeToParcel wrote them.
     */
    public ClickEvent(Parcel in) {
        url = in.readString();
        thumbUrl = in.readString();
        gifUrl = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        videoUrl = in.readString();
        thumbH = in.readString();
        thumbL = in.readString();
        videoDuration = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a ClickEvent from a Parcel.
     */
    public static final Creator<ClickEvent> CREATOR = new Creator<ClickEvent>() {
        @Override
        public ClickEvent createFromParcel(Parcel in) {
            return new ClickEvent(in);
        }

        @Override
        public ClickEvent[] newArray(int size) {
            return new ClickEvent[size];
        }
    };
}
