/*
 * Runs the settings screen: cache size and clearing, logout, two web pages opened in H5Activity,
 * and an in-app update. init reads the cache size and asks UpdateVersionsPresenter for version
 * data. getDataSucceed stores that data in versionsBean and enables or disables the update entry.
 * Tapping the entry shows UpdatePop, whose confirm button leads to checkPerm. With both storage
 * permissions held, the popup closes and XUpdate downloads the APK into the public Downloads
 * folder behind a progress dialog, then starts the install. Without them EasyPermissions asks for
 * them and runs checkPerm again once both are granted.
 */
package com.lc.shuxiangpingshun.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.updateversions.UpdateVersionsPresenter;
import com.lc.shuxiangpingshun.mvp.updateversions.UpdateVersionsView;
import com.lc.shuxiangpingshun.popupwindow.UpdatePop;
import com.lc.shuxiangpingshun.utils.DataCleanManager;
import com.lc.shuxiangpingshun.utils.HProgressDialogUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = UpdateVersionsPresenter.class)
public class SettingActivity extends BaseMvpActivity implements UpdateVersionsView, EasyPermissions.PermissionCallbacks {
    @BoundView(isClick = true, value = R.id.bt_logout)
    Button bt_logout;
    @BoundView(isClick = true, value = R.id.ll_cache)
    LinearLayout llCche;
    @BoundView(isClick = true, value = R.id.ll_user_agreement)
    LinearLayout ll_user_agreement;
    @BoundView(isClick = true, value = R.id.ll_privacy_policy)
    LinearLayout ll_privacy_policy;
    @PresenterVariable
    UpdateVersionsPresenter mPresenter;

    @BoundView(R.id.title_bar)
    private TitleBar titleBar;

    @BoundView(isClick = true, value = R.id.tvExamineUpdate)
    TextView tvExamineUpdate;
    @BoundView(R.id.tv_versions_name)
    TextView tvVersionsName;
    @BoundView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Latest presenter answer, null until getDataSucceed runs; the update click checks for null
     * before using it.
     */
    private VersionsBean versionsBean;
    /**
     * Created on the first update click and reused after that.
     */
    private UpdatePop updatePop;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    /**
     * Request code shared by the permission request and the AfterPermissionGranted annotation,
     * which is how EasyPermissions finds checkPerm to run it again.
     */
    public static final int CHECK_PERMISSION = 100;

    @Override
    public void init() {
        String totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
        if (!TextUtils.isEmpty(totalCacheSize)) {
            // A size reported as "0K" shows as an empty label, the same blank the label gets after
            // clearing.
            if (totalCacheSize.equals("0K")) {
                totalCacheSize = "";
            }
        }
        tvCache.setText(totalCacheSize);
        mPresenter.setUpdateVersions(this);
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("设置");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When MyUils.fastClick returns true the tap is dropped before any case runs.
        if (MyUils.fastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_logout:
                //退出登陆
                BaseApplication.BasePreferences.setUid("");
                // Blanks the stored uid, head image url, phone and user name, in that order, then
                // closes the screen.
                BaseApplication.BasePreferences.setheadimgurl("");
                BaseApplication.BasePreferences.setPhone("");
                BaseApplication.BasePreferences.setUname("");
                finish();
                break;
            case R.id.ll_cache:
                DataCleanManager.clearAllCache(SettingActivity.this);
                try {
                    // The label is blanked without recounting the cache size.
                    tvCache.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilToast.show("清除成功");
                break;
            case R.id.ll_user_agreement:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", "http://ps.example/applet/content/xieyi");
                // Both pages open in H5Activity and differ only in url and in the type extra, 1
                // here and 2 for the privacy page.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_privacy_policy:
                Intent intentPrivacy = new Intent(this, H5Activity.class);
                intentPrivacy.putExtra("url", "http://ps.example/applet/content/zhence");
                intentPrivacy.putExtra("type", 2);
                startActivity(intentPrivacy);
                break;
            case R.id.tvExamineUpdate:
                // Until the version answer arrives there is no update to show.
                if (versionsBean == null) {
                    break;
                }
                if (updatePop == null) {
                    updatePop = new UpdatePop(this);
                }
                // Data and listener are set again on every show, so a reused popup always reflects
                // the latest versionsBean.
                updatePop.setData(versionsBean);
                updatePop.setBackPressEnable(false);
                updatePop.showPopupWindow();
                setUpdateClickListener();
                break;
            default:
                break;

        }
    }


    @Override
    public void getDataSucceed(VersionsBean dataBean) {
        // Stored before any check, so the update click works even when downurl is null; in that
        // case the entry's text and state stay as the layout set them.
        versionsBean = dataBean;
        tvVersionsName.setText("当前版本："+MyUils.getVersioName(this));
        if (dataBean.list.downurl != null) {
            // An update is offered only when the server version code is strictly greater than the
            // installed one. Server 12 against installed 11 enables the entry; 11 against 11
            // disables it and changes its text.
            if (dataBean.list.version > MyUils.getVersionCode(this)) {
                versionsBean = dataBean;
                tvExamineUpdate.setText("检查更新");
                tvExamineUpdate.setClickable(true);
                tvExamineUpdate.setEnabled(true);
            } else {
                tvExamineUpdate.setText("已是最新版本");
                tvExamineUpdate.setClickable(false);
                tvExamineUpdate.setEnabled(false);
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
    }

    private void setUpdateClickListener() {
        updatePop.setOnUpdataClickListener(new UpdatePop.OnUpdataClickListener() {
            @Override
            public void cancelClick() {
                // Cancel only closes the popup and starts nothing.
                setClosePop();
            }

            @Override
            public void affirmClick() {
                checkPerm();
            }
        });
    }

    //关闭弹窗
    private void setClosePop() {
        if (updatePop != null) {
            updatePop.dismiss();
        }
    }

    @AfterPermissionGranted(CHECK_PERMISSION)
    private void checkPerm() {
        // hasPermissions is true only when every permission listed here is granted.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(SettingActivity.this, perms)) {
            setClosePop();
            // Reads versionsBean.list.downurl, so versionsBean must already be set when this runs.
            initUpdate(versionsBean.list.downurl);
        } else {
            // The popup stays open in this branch; the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(SettingActivity.this, "需要授予权限", CHECK_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs checkPerm again when all are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The download starts once, from checkPerm, which EasyPermissions runs when both are granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; after an ordinary denial nothing
        // happens and the still-open popup can be confirmed again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //后续操作,弹框提示，跳转应用详情
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限").setTitle("必需权限").build().show();
        }
    }

    private void initUpdate(String update) {
        // apkCacheDir points XUpdate at the shared Downloads folder returned by
        // getExtDownloadsPath.
        XUpdate.newBuild(this).apkCacheDir(getExtDownloadsPath()).build().download(update, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(SettingActivity.this, "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is treated as a fraction: 0.456 becomes Math.round(45.6), which is 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public boolean onCompleted(File file) {
                // The dialog is closed before the installer is started with the downloaded file.
                HProgressDialogUtils.cancel();
                _XUpdate.startInstallApk(SettingActivity.this, file);
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog closes and a toast is shown, with no retry.
                HProgressDialogUtils.cancel();
                UtilToast.show("下载失败");
            }
        });
    }

    public static String getExtDownloadsPath() {
        // Absolute path of the shared Downloads directory, where the APK is written.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen opened by AppSettingsDialog runs checkPerm again,
        // so a permission granted there starts the download at once, and a missing one is
        // requested again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            checkPerm();
        }
    }

}
