/*
 * Profile page for the logged-in user; without a login it closes at once. It first fills the form
 * from the locally cached UserInfo, then locks it behind a loading state while
 * UserInfoPresenter.loadUserInfo fetches the server copy, and the resulting showUserInfo call
 * refills and reveals the form. The region is picked in AreaSelectDialog, after loading the
 * province data if it is missing. The choice is held in province and city until save. Saving
 * reports back through onSaveStart, onSaveSuccess or onRequestFailed, and each of these toggles
 * the same StatusView.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.framework.util.ToastUtil;
import app.core.main.common.image.ImageLoader;
import app.core.sdk.common.account.AccountManager;
import app.util.AdPolicy;
import app.widget.StatusView;
import common.module.app.presenter.UserInfoPresenter;
import lib.core.app.common.constant.AppConfig;
import lib.game.sdk.common.helper.ActionHandler;
import lib.game.sdk.common.util.ResourceIds;
import lib.shared.sdk.common.account.UserInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.AreaSelectDialog;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 用户信息：头像、账号、昵称、绑定的手机号（点击换绑）和所在地区，修改昵称和地区后保存到服务器。需登录。
 */
public class UserInfoActivity extends BaseTitleActivity<UserInfoPresenter> implements UserInfoPresenter.UserInfoView,
        View.OnClickListener {

    public ImageView ivAvatar;
    public TextView tvUserName;
    public EditText etNickname;
    public TextView tvPhone;
    public TextView tvRegion;
    public StatusView statusView;
    /** 选中的省市，保存时提交 */
    public String province;
    /**
     * Set only through showRegion, together with province. It is null until the user info or the
     * dialog provides a value.
     */
    public String city;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("用户信息");
        // On this path the view fields stay null, which is why onResume checks tvPhone before
        // using it.
        if (!AccountManager.isLogin()) {
            ToastUtil.show("请先登录");
            finish();
            return;
        }
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvUserName = (TextView) findViewById(R.id.tv_username);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvRegion = (TextView) findViewById(R.id.tv_region);
        findViewById(R.id.layout_phone).setOnClickListener(this);
        tvRegion.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        statusView = new StatusView(findViewById(R.id.app_content_layout));
        // showUserInfo also reveals the content, so showLoading must come after it to keep the
        // form locked while the server copy loads.
        showUserInfo(AccountManager.getUserInfo());
        // 取回服务器上的资料前不能编辑，免得刚填的内容被取回的资料盖掉
        statusView.showLoading();
        presenter.loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 换绑手机号后回到本页
        if (tvPhone != null) {
            // Read again from AccountManager on every resume, so a phone number changed on the
            // change-phone page shows when the user returns.
            tvPhone.setText(AccountManager.getPhone());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_phone) {
            // With no bound phone there is nothing to change, so only a toast appears.
            if (TextUtils.isEmpty(AccountManager.getPhone())) {
                showToast("未绑定手机号");
            } else {
                ActionHandler.openChangePhone();
            }
        } else if (id == R.id.tv_region) {
            // The province data is loaded on demand the first time; after that the cached list is
            // used directly.
            if (AppConfig.provinceList == null || AppConfig.provinceList.isEmpty()) {
                AdPolicy.loadAreaData(new AdPolicy.LoadCallback() {
                    @Override
                    public void onFail() {
                        // On failure the region and the form stay unchanged; only the toast
                        // appears.
                        ToastUtil.show("加载省市数据失败，暂时不能编辑");
                    }

                    @Override
                    public void onSuccess() {
                        // The dialog is posted to the UI thread because the callback's thread is
                        // not guaranteed to be the main one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRegionDialog();
                            }
                        });
                    }
                });
            } else {
                showRegionDialog();
            }
        } else if (id == R.id.btn_save) {
            String nickname = etNickname.getText().toString().trim();
            // Only the nickname is required; province and city may still be null and are sent as
            // they are.
            if (TextUtils.isEmpty(nickname)) {
                showToast("请输入昵称");
                return;
            }
            hideKeyboard(this);
            presenter.saveUserInfo(nickname, province, city);
        }
    }

    public final void showRegionDialog() {
        // The dialog opens with the current selection. Its result goes through showRegion, so the
        // fields and the displayed text stay in step.
        AreaSelectDialog dialog = new AreaSelectDialog(this, province, city);
        dialog.setRegionSelectListener(new AreaSelectDialog.RegionSelectListener() {
            @Override
            public void onSelected(String province, String city) {
                showRegion(province, city);
            }
        });
        dialog.show();
    }

    public final void showRegion(String province, String city) {
        this.province = province;
        this.city = city;
        // For example, "广东" and "广州" show "广东 广州". An empty province clears the text even when a
        // city is set, and a null city shows the province followed by a space.
        tvRegion.setText(TextUtils.isEmpty(province) ? "" : province + " " + (city == null ? "" : city));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null info leaves both the form and the status view as they were.
        if (userInfo == null) {
            return;
        }
        ImageLoader.with(this).load(userInfo.getAvatarUrl()).placeholder(ResourceIds.DrawableIds.ic_default_avatar)
                .error(ResourceIds.DrawableIds.ic_default_avatar).into(ivAvatar);
        tvUserName.setText(userInfo.getUserName());
        etNickname.setText(userInfo.getNickname());
        tvPhone.setText(userInfo.getPhone());
        // Going through showRegion makes the province and city that will be saved match what the
        // server returned.
        showRegion(userInfo.getProvince(), userInfo.getCity());
        // Revealing the content here ends the loading state set in onCreate and unlocks the form.
        statusView.showContent();
    }

    @Override
    public void onSaveStart() {
        statusView.showLoading();
    }

    @Override
    public void onSaveSuccess() {
        statusView.showContent();
        ToastUtil.show("保存成功");
    }

    @Override
    public void onRequestFailed(String msg) {
        statusView.showContent();
        ToastUtil.show(msg);
    }
}
