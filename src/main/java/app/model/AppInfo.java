/*
 * Describes one app as the server delivers it. Gson fills the public fields through their
 * @SerializedName keys, parse and parseList build single objects or lists, and the Parcelable
 * methods carry the whole object, nested lists and objects included, between Android components.
 * Most getters from getScoreInfo onward are second names for fields that already have a getter, so
 * both names read the same value. cloneWithJiasu builds a shallow copy whose download fields come
 * from the jiasu fields and links it back through parentApp, which is parceled too. writeToParcel
 * and the Parcel constructor must keep one shared field order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implementing Cloneable is what lets super.clone() in clone() copy every field instead of
 * throwing.
 */
public class AppInfo implements Parcelable, Cloneable {

    public String uuid = UUID.randomUUID().toString();//当前对象的唯一标识

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * getId returns this same field. In a copy made by cloneWithJiasu, it holds the jiasuAppId
     * value instead.
     */
    @SerializedName("appid")
    public String appId;
    @SerializedName("platform")
    public int platform;
    @SerializedName("apptype")//应用类型
    public int appType;
    @SerializedName("icon")
    public String icon; // icon 应用启动图标

    @SerializedName("appname")
    public String appName;

    @SerializedName("classname")
    public String className;
    /**
     * Read from the JSON key margename. Both getMergeName and getCategory return this field.
     */
    @SerializedName("margename")
    public String mergeName;
    @SerializedName("traitclassname")
    public String traitClassName;
    @SerializedName("packagename")
    public String packageName;

    /**
     * 下载地址
     */
    @SerializedName("packageaddress")
    public String packageAddress; // 应用包下载地址
    /**
     * getFileSize returns the same field. cloneWithJiasu replaces it in the copy with
     * jiasuPackageBytes.
     */
    @SerializedName("packagebytes")
    public long packageBytes; // 应用包大小
    @SerializedName("filehash")
    public String fileHash; // 应用包hash
    @SerializedName("versioncode")
    public int versionCode; // 版本号
    @SerializedName("versionname")
    public String versionName; // 应用版本
    @SerializedName("oldversionname")
    public String oldVersionName; // 原版应用版本

    public AppInfo() {
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public int getWarmups() {
        return warmups;
    }

    public int getWarmupState() {
        return warmupState;
    }

    /**
     * getTagInfos returns the same list. It is parceled as a typed list through TagItem.CREATOR.
     */
    @SerializedName("tag")
    public List<TagItem> tags;

    public List<TagItem> getTags() {
        return tags;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setPackageBytes(long packageBytes) {
        this.packageBytes = packageBytes;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWarmupState(int warmupState) {
        this.warmupState = warmupState;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public long getPackageBytes() {
        return packageBytes;
    }

    public void setPackageAddress(String packageAddress) {
        this.packageAddress = packageAddress;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getClassName() {
        return className;
    }

    public String getMergeName() {
        return mergeName;
    }


    public String getPackageAddress() {
        return packageAddress;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public String getIntroduceFuli() {
        return introduceFuli;
    }

    @SerializedName("weltag")
    public String welTag;

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public List<String> getRatioTips() {
        return ratioTips;
    }

    @SerializedName("welcolor")
    public String welColor;
    /**
     * Plain strings, so it is parceled with writeStringList and createStringArrayList rather than
     * as a typed list.
     */
    @SerializedName("ratiotip")
    public List<String> ratioTips;
    @SerializedName("simpledesc")
    public String simpleDesc;
    @SerializedName("introduce")
    public String introduce;
    /**
     * 福利信息
     */
    @SerializedName("fanliinfo")
    public FanliInfo fanliInfo;
    /**
     * 简版福利
     */
    @SerializedName("simplefuli")
    public String simpleFuli;
    /**
     * 应用简介
     */
    @SerializedName("summary")
    public String summary;
    /**
     * 福利详情
     */
    @SerializedName("introducefuli")
    public String introduceFuli;

    public FanliInfo getFanliInfo() {
        return fanliInfo;
    }

    public String getSimpleFuli() {
        return simpleFuli;
    }

    /**
     * 下载人数
     */
    @SerializedName("download")
    public int download;

    /**
     * 版本详情-更新内容
     */
    @SerializedName("updatecontent")
    public String updateContent;

    /**
     * 应用开服时间
     */
    @SerializedName("opentime")
    public long openTime;

    /**
     * 应用更新时间
     */
    @SerializedName("updatetime")
    public long updateTime;

    @SerializedName("acttype")
    public int actType;

    /**
     * 开服列表
     */
    @SerializedName("serverlist")
    public List<ServerInfo> serverList;


    /**
     * vip表信息
     */
    @SerializedName("viptableinfo")
    public List<VipTableInfo> vipTableInfo;

    public List<VipTableInfo> getVipTableInfo() {
        return vipTableInfo;
    }


    /**
     * 福利信息（ 人被领取）
     */
    @SerializedName("fanliusernum")
    public int fanliUserNum;


    /**
     * 真实用户
     */
    @SerializedName("totaluser")
    public int totalUser;

    /**
     * 版本分类
     */
    @SerializedName("serverclass")
    public int serverClass;

    /**
     * 游戏分类id
     */
    @SerializedName("typeid")
    public int typeId;

    public String getQq() {
        return qq;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    /**
     * 是否微端
     */
    @SerializedName("iswdapp")
    public int isWdApp;

    /**
     * qq
     */
    @SerializedName("qq")
    public String qq;

    /**
     * qq服务链接
     */
    @SerializedName("qqurl")
    public String qqUrl;

    /**
     * qq提示
     */
    @SerializedName("qqtip")
    public String qqTip;

    @SerializedName("imglist")
    public List<ClickEvent> imgList;

    @SerializedName("shareinfo")
    public ShareInfo shareInfo;

    public List<GiftInfo> getGiftList() {
        return giftList;
    }

    @SerializedName("giftlist")
    public List<GiftInfo> giftList;

    @SerializedName("activitylist")
    public List<ActivityItem> activityList;

    public List<ActivityItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityItem> activityList) {
        this.activityList = activityList;
    }

    /**
     * 预约状态
     */
    @SerializedName("warmupstate")
    public int warmupState;

    /**
     * 预约人数
     */
    @SerializedName("warmups")
    public int warmups;// 预约人数

    /**
     * 预约礼包视频地址
     */
    @SerializedName("media_source")
    public String mediaSource;

    public String getH5Url() {
        return h5Url;
    }

    public String getMediaHeight() {
        return mediaHeight;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getMediaThumbH() {
        return mediaThumbH;
    }

    public String getMediaThumbL() {
        return mediaThumbL;
    }

    public String getMediaWidth() {
        return mediaWidth;
    }

    /**
     * 预约礼包视频封面高度
     */
    @SerializedName("media_height")
    public String mediaHeight;
    /**
     * 预约礼包视频封面宽度
     */
    @SerializedName("media_width")
    public String mediaWidth;
    /**
     * 预约礼包视频封面横版
     */
    @SerializedName("media_thumb_h")
    public String mediaThumbH;
    /**
     * 预约礼包视频封面竖版
     */
    @SerializedName("media_thumb_l")
    public String mediaThumbL;

    @SerializedName("coupon")
    public CouponInfo coupon;

    /**
     * 额外信息
     */
    public String extraInfo;

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Like extraInfo, it has no JSON key annotation, so Gson uses the name extraFlag. getExtraFlag
     * and setExtraFlag read and write it.
     */
    public int extraFlag;

    @SerializedName("state")
    public int state;
    @SerializedName("warmuptime")
    public String warmupTime;
    @SerializedName("show_thumb")
    public int showThumb;
    @SerializedName("give_coupon")
    public int giveCoupon;
    @SerializedName("h5url")
    public String h5Url;
    /**
     * The four jiasu_ fields mirror packageAddress, packageBytes, appId and fileHash.
     * cloneWithJiasu writes them over those fields in a new object and leaves this object
     * unchanged.
     */
    @SerializedName("jiasu_packageaddress")
    public String jiasuPackageAddress;
    @SerializedName("jiasu_packagebytes")
    public long jiasuPackageBytes;
    @SerializedName("jiasu_appid")
    public String jiasuAppId;

    public List<AltAccount> getAltAccountList() {
        return altAccountList;
    }

    @SerializedName("jiasu_filehash")
    public String jiasuFileHash;
    @SerializedName("altaccountlist")
    public List<AltAccount> altAccountList;

    @SerializedName("starinfo")
    public StarRating starInfo;

    public StarRating getStarInfo() {
        return starInfo;
    }

    /**
     * 充值提示类型，非0时显示充值提示，2为从代金券列表进入时自动弹出代金券
     */
    @SerializedName("rechargetiptype")
    public int rechargeTipType;

    /**
     * 是否可在线玩，1为可以（h5url 为在线玩地址）
     */
    @SerializedName("playonline")
    public int playOnlineFlag;

    /**
     * 预约礼包视频时长（秒）
     */
    @SerializedName("media_duration")
    public int mediaDuration;

    /**
     * Second name for getStarInfo: both return starInfo, so the same StarRating object comes back
     * either way.
     */
    public StarRating getScoreInfo() {
        return starInfo;
    }

    public String getIconUrl() {
        return icon;
    }

    public List<TagItem> getTagInfos() {
        return tags;
    }

    /**
     * 分类名称，同 mergeName
     */
    public String getCategory() {
        return mergeName;
    }

    /**
     * Returns packageBytes, the same value as getPackageBytes.
     */
    public long getFileSize() {
        return packageBytes;
    }

    /**
     * 在玩人数，即真实用户数
     */
    public int getPlayerCount() {
        return totalUser;
    }

    public int getRechargeTipType() {
        return rechargeTipType;
    }

    /**
     * The only getter for platform. It returns the raw int read from the platform key.
     */
    public int getPlatformType() {
        return platform;
    }

    public int getPlayOnlineFlag() {
        return playOnlineFlag;
    }

    /**
     * Returns h5Url, the same field as getH5Url.
     */
    public String getPlayUrl() {
        return h5Url;
    }

    /**
     * Returns warmups, the same count as getWarmups.
     */
    public int getBookCount() {
        return warmups;
    }

    public long getOnlineTime() {
        return openTime;
    }

    public String getWelfareTips() {
        return simpleFuli;
    }

    public String getVideoUrl() {
        return mediaSource;
    }

    /**
     * Returns mediaThumbH only. mediaThumbL is reachable just through getMediaThumbL.
     */
    public String getVideoCover() {
        return mediaThumbH;
    }

    public String getVideoWidth() {
        return mediaWidth;
    }

    public String getVideoHeight() {
        return mediaHeight;
    }

    public int getVideoDuration() {
        return mediaDuration;
    }

    /**
     * Returns appId, the same as getAppId. For a jiasu copy, that is the jiasu app id.
     */
    public String getId() {
        return appId;
    }

    /**
     * 下载地址，同 packageAddress
     */
    public String getUrl() {
        return packageAddress;
    }

    /**
     * Stays null unless setParentApp is called; cloneWithJiasu sets it to the source app. It has
     * no annotation, so Gson maps it under the name parentApp. writeToParcel writes the whole
     * referenced AppInfo inside this one.
     */
    public AppInfo parentApp;

    public void setParentApp(AppInfo parentApp) {
        this.parentApp = parentApp;
    }

    public AppInfo getParentApp() {
        return parentApp;
    }

    public int getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }


    public int getIsWdApp() {
        return isWdApp;
    }

    public List<ServerInfo> getServerList() {
        return serverList;
    }

    public List<ClickEvent> getImgList() {
        return imgList;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public String getIcon() {
        return icon;
    }

    public int getShowThumb() {
        return showThumb;
    }

    public void setJiasuFileHash(String jiasuFileHash) {
        this.jiasuFileHash = jiasuFileHash;
    }

    public String getJiasuFileHash() {
        return jiasuFileHash;
    }

    public long getJiasuPackageBytes() {
        return jiasuPackageBytes;
    }

    public void setJiasuPackageAddress(String jiasuPackageAddress) {
        this.jiasuPackageAddress = jiasuPackageAddress;
    }

    public void setJiasuPackageBytes(long jiasuPackageBytes) {
        this.jiasuPackageBytes = jiasuPackageBytes;
    }

    public String getJiasuPackageAddress() {
        return jiasuPackageAddress;
    }

    /**
     * Returns null when jiasuAppId is null or empty, since TextUtils.isEmpty covers both cases.
     * Otherwise it shallow-clones this app and swaps in the four jiasu download fields. Everything
     * else, lists and nested objects included, is shared with this app. Example: an app with appId
     * A and jiasuAppId B yields a copy with appId B whose getParentApp() returns the app with
     * appId A. The copy keeps the same uuid, and its own jiasu fields still hold B.
     */
    public AppInfo cloneWithJiasu() {
        if (!TextUtils.isEmpty(getJiasuAppId())) {
            AppInfo clone = clone();
            clone.setAppId(getJiasuAppId());
            clone.setPackageAddress(getJiasuPackageAddress());
            clone.setFileHash(getJiasuFileHash());
            clone.setPackageBytes(getJiasuPackageBytes());
            // Links the copy back so callers can reach the original. It also means the original
            // gets parceled inside the copy.
            clone.setParentApp(this);
            return clone;
        }
        return null;
    }

    public String getJiasuAppId() {
        return jiasuAppId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Builds a fresh Gson on every call. Unknown JSON keys are ignored, and absent keys leave
     * field defaults in place, including the random uuid. A null json returns null.
     */
    public static AppInfo parse(String json) {
        return new Gson().fromJson(json, AppInfo.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<AppInfo> element type at runtime. With
     * a raw list type, Gson would have no element type and would fill the list with maps instead
     * of AppInfo objects.
     */
    public static List<AppInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<AppInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so moving or adding a field on only one side shifts every later value into the wrong field.
     * Lists are rebuilt through each element type's CREATOR, and a list written as null comes back
     * as null.
     */
    public AppInfo(Parcel in) {
        appId = in.readString();
        platform = in.readInt();
        appType = in.readInt();
        icon = in.readString();
        appName = in.readString();
        className = in.readString();
        mergeName = in.readString();
        traitClassName = in.readString();
        packageName = in.readString();
        packageAddress = in.readString();
        packageBytes = in.readLong();
        fileHash = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        oldVersionName = in.readString();
        tags = in.createTypedArrayList(TagItem.CREATOR);
        welTag = in.readString();
        welColor = in.readString();
        ratioTips = in.createStringArrayList();
        simpleDesc = in.readString();
        introduce = in.readString();
        fanliInfo = in.readParcelable(FanliInfo.class.getClassLoader());
        simpleFuli = in.readString();
        summary = in.readString();
        introduceFuli = in.readString();
        download = in.readInt();
        updateContent = in.readString();
        openTime = in.readLong();
        updateTime = in.readLong();
        actType = in.readInt();
        serverList = in.createTypedArrayList(ServerInfo.CREATOR);
        vipTableInfo = in.createTypedArrayList(VipTableInfo.CREATOR);
        fanliUserNum = in.readInt();
        totalUser = in.readInt();
        serverClass = in.readInt();
        typeId = in.readInt();
        isWdApp = in.readInt();
        qq = in.readString();
        qqUrl = in.readString();
        qqTip = in.readString();
        imgList = in.createTypedArrayList(ClickEvent.CREATOR);
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        giftList = in.createTypedArrayList(GiftInfo.CREATOR);
        activityList = in.createTypedArrayList(ActivityItem.CREATOR);
        warmupState = in.readInt();
        warmups = in.readInt();
        mediaSource = in.readString();
        mediaHeight = in.readString();
        mediaWidth = in.readString();
        mediaThumbH = in.readString();
        mediaThumbL = in.readString();
        coupon = in.readParcelable(CouponInfo.class.getClassLoader());
        extraInfo = in.readString();
        extraFlag = in.readInt();
        // Replaces the random uuid from the field initializer with the parceled one, so the
        // object's identity survives the trip.
        uuid = in.readString();
        state = in.readInt();
        warmupTime = in.readString();
        showThumb = in.readInt();
        giveCoupon = in.readInt();
        h5Url = in.readString();
        jiasuPackageAddress = in.readString();
        jiasuPackageBytes = in.readLong();
        jiasuAppId = in.readString();
        jiasuFileHash = in.readString();
        altAccountList = in.createTypedArrayList(AltAccount.CREATOR);
        starInfo = in.readParcelable(StarRating.class.getClassLoader());
        rechargeTipType = in.readInt();
        playOnlineFlag = in.readInt();
        mediaDuration = in.readInt();
        // Rebuilds the parent recursively through this same constructor. It is null when no parent
        // was written.
        parentApp = in.readParcelable(AppInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write pairs with the read at the same position in the Parcel constructor. Strings,
     * ints, longs, typed lists and nested Parcelables follow one fixed sequence, and flags is
     * passed on to every nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeInt(platform);
        dest.writeInt(appType);
        dest.writeString(icon);
        dest.writeString(appName);
        dest.writeString(className);
        dest.writeString(mergeName);
        dest.writeString(traitClassName);
        dest.writeString(packageName);
        dest.writeString(packageAddress);
        dest.writeLong(packageBytes);
        dest.writeString(fileHash);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(oldVersionName);
        // writeTypedList records a null list as null, so createTypedArrayList returns null on the
        // other side rather than an empty list.
        dest.writeTypedList(tags);
        dest.writeString(welTag);
        dest.writeString(welColor);
        dest.writeStringList(ratioTips);
        dest.writeString(simpleDesc);
        dest.writeString(introduce);
        dest.writeParcelable(fanliInfo, flags);
        dest.writeString(simpleFuli);
        dest.writeString(summary);
        dest.writeString(introduceFuli);
        dest.writeInt(download);
        dest.writeString(updateContent);
        dest.writeLong(openTime);
        dest.writeLong(updateTime);
        dest.writeInt(actType);
        dest.writeTypedList(serverList);
        dest.writeTypedList(vipTableInfo);
        dest.writeInt(fanliUserNum);
        dest.writeInt(totalUser);
        dest.writeInt(serverClass);
        dest.writeInt(typeId);
        dest.writeInt(isWdApp);
        dest.writeString(qq);
        dest.writeString(qqUrl);
        dest.writeString(qqTip);
        dest.writeTypedList(imgList);
        dest.writeParcelable(shareInfo, flags);
        dest.writeTypedList(giftList);
        dest.writeTypedList(activityList);
        dest.writeInt(warmupState);
        dest.writeInt(warmups);
        dest.writeString(mediaSource);
        dest.writeString(mediaHeight);
        dest.writeString(mediaWidth);
        dest.writeString(mediaThumbH);
        dest.writeString(mediaThumbL);
        dest.writeParcelable(coupon, flags);
        dest.writeString(extraInfo);
        dest.writeInt(extraFlag);
        dest.writeString(uuid);
        dest.writeInt(state);
        dest.writeString(warmupTime);
        dest.writeInt(showThumb);
        dest.writeInt(giveCoupon);
        dest.writeString(h5Url);
        dest.writeString(jiasuPackageAddress);
        dest.writeLong(jiasuPackageBytes);
        dest.writeString(jiasuAppId);
        dest.writeString(jiasuFileHash);
        dest.writeTypedList(altAccountList);
        dest.writeParcelable(starInfo, flags);
        dest.writeInt(rechargeTipType);
        dest.writeInt(playOnlineFlag);
        dest.writeInt(mediaDuration);
        // Writes the full parent, including its own parentApp, inside this parcel, so a copy from
        // cloneWithJiasu carries its original with it.
        dest.writeParcelable(parentApp, flags);
    }

    /**
     * Used by Android and by the readParcelable call for parentApp to rebuild AppInfo through the
     * Parcel constructor.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * Makes a shallow copy: Object.clone copies every field value, so lists, nested objects, uuid
     * and parentApp are shared with the source. Because the class implements Cloneable,
     * super.clone() does not throw here, and the catch block, which would return null, is not
     * reached.
     */
    @Override
    public AppInfo clone() {
        AppInfo cloneObj = null;
        try {
            cloneObj = (AppInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
