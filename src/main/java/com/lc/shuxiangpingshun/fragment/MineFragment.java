/*
 * Shows the signed-in user's name and round avatar on a profile tab, and sends taps on its rows to
 * other screens, with signed-out users sent to the login screen first. onResume rebuilds the name
 * and avatar from locally stored values each time the tab comes back. Tapping the avatar asks for
 * storage permissions and then opens a one-image picker that copies the pick into the app sandbox
 * and compresses it. The chosen file is shown at once, Base64-encoded and passed to the presenter
 * for upload. getUploadSucceed stores the returned image URL, so later onResume calls load the new
 * avatar.
 */
package com.lc.shuxiangpingshun.fragment;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.BrowsingHistoryActivity;
import com.lc.shuxiangpingshun.activity.ChangePasswordActivity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.MyCollectActivity;
import com.lc.shuxiangpingshun.activity.SettingActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.MyInfoBean;
import com.lc.shuxiangpingshun.bean.UploadBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.mine.GetMyInfoPresenter;
import com.lc.shuxiangpingshun.mvp.mine.GetMyInfoView;
import com.lc.shuxiangpingshun.utils.GlideEngine;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilBase64;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

@CreatePresenter(presenter =  {GetMyInfoPresenter.class})
public class MineFragment extends BaseMvpFragment implements View.OnClickListener,GetMyInfoView {
    @BoundView(value = R.id.iv_head, isClick = true)
    ImageView ivHead;
    // onClick has no case for this id, so for the nickname only the fast-click and sign-in checks
    // take effect: a signed-out tap opens login and a signed-in tap does nothing.
    @BoundView(value = R.id.tv_nickname, isClick = true)
    TextView tvNickname;
    @BoundView(value = R.id.ll_change_password, isClick = true)
    LinearLayout llChangePassword;
    @BoundView(value = R.id.ll_browsing_history, isClick = true)
    LinearLayout llBrowsing;
    @BoundView(value = R.id.ll_collect, isClick = true)
    LinearLayout llCollect;
    @BoundView(value = R.id.ll_setting, isClick = true)
    LinearLayout llSetting;
    // Holds the Base64 text of the last picked avatar file; an empty value means encoding failed,
    // and then no upload is requested.
    private String baseHead;


    // Filled in for the presenter class named in CreatePresenter; in this fragment it is only used
    // to upload the avatar.
    @PresenterVariable
    GetMyInfoPresenter mPresenter;
    // Nothing is set up here, because onResume fills every view each time the tab is shown.
    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        // This check comes before the sign-in test, so a quick second tap is dropped even when it
        // would only open the login screen again.
        if(MyUils.fastClick()){  //按钮防止快速连击
            return;
        }

        // Every handled view, the avatar included, needs a signed-in user; a signed-out tap opens
        // login and skips the switch.
        if(!MyUils.isLogin()){
            startVerifyActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
                checkPicPermission();
                break;
            case R.id.ll_browsing_history:
                startVerifyActivity(BrowsingHistoryActivity.class);
                break;
            case R.id.ll_change_password:
                startVerifyActivity(ChangePasswordActivity.class);
                break;
            case R.id.ll_collect:
                startVerifyActivity(MyCollectActivity.class);
                break;
            case R.id.ll_setting:
                startVerifyActivity(SettingActivity.class);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The name and avatar are read from local state on every resume, so signing in or out in
        // another screen shows up when this tab returns. With an empty stored URL the avatar
        // already on screen is kept.
        if(MyUils.isLogin()){
            tvNickname.setText(MyUils.getUname());
            if(!TextUtils.isEmpty(MyUils.getHeadUrl())){
                GlideUtils.showCirclepImage(getActivity(), ivHead, MyUils.getHeadUrl());
            }
        }else{
            tvNickname.setText("请登录");
            // The default head is loaded explicitly so that a previous user's avatar does not stay
            // on screen after sign-out.
            Glide.with(getActivity()).load(R.mipmap.ic_default_head).into(ivHead);

        }
    }

    @Override
    public void getDataSucceed(MyInfoBean bean) {
        // Server values are only shown here, not stored, so the next onResume shows the locally
        // stored name and URL again.
        tvNickname.setText(bean.list.username);
        GlideUtils.showCirclepImage(getActivity(), ivHead, bean.list.headimgurl);

    }

    @Override
    public void getUploadSucceed(UploadBean bean) {
        // The URL is stored before it is shown, so the uploaded avatar is the one onResume loads
        // from now on.
        BaseApplication.BasePreferences.setheadimgurl(bean.picurl);
        GlideUtils.showCirclepImage(getActivity(), ivHead, bean.picurl);

    }

    @Override
    public void getDataFail(String message) {
        UtilToast.show(message);

    }
    // This array is the list actually handed to the permission request in checkPicPermission.
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * 跳转到图片选择器
     */
    private void showPhoto() {
        // Only one image can be picked and every preview is turned off, so a single tap on an
        // image ends the selection.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//只加载图片
                .setMaxSelectNum(1)//最大选择数量1
                .isPreviewImage(false)     //不预览图片
                .isPreviewAudio(false)     //不预览音频
                .isPreviewVideo(false)    //不预览视频
                .isPreviewFullScreenMode(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine((context, srcPath, mineType, call) -> {//沙盒文件加载引擎
                    // The picked file is copied into the app sandbox, and both the source path and
                    // the copy's path are reported; the copy is what getSandboxPath returns later.
                    call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                })
                .setCompressEngine((CompressFileEngine) (context, source, call) -> {
                    // Luban leaves files at or under 1000 KB uncompressed; on an error it passes
                    // null instead of a compressed path, so the picker still returns the image.
                    Luban.with(context)
                            .load(source)
                            .ignoreBy(1000)
                            .setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    call.onCallback(source, null);
                                }
                            }).launch();
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The upload path is chosen in this order: the compressed file, then the
                        // sandbox copy, then the real path when no sandbox copy exists. For
                        // example, a large photo that Luban compressed uploads the compressed
                        // file.
                        if (result.size() > 0) {
                            String selectPath;
                            if(result.get(0).isCompressed()){
                                selectPath = result.get(0).getCompressPath();
                            }else{
                                if(result.get(0).getSandboxPath().isEmpty()){
                                    selectPath = result.get(0).getRealPath();
                                }else{
                                    selectPath = result.get(0).getSandboxPath();
                                }
                            }
                            // The local file is shown before the upload finishes; getUploadSucceed
                            // later replaces it with the server URL.
                            GlideUtils.showCirclepImage(getActivity(), ivHead, selectPath);
                            baseHead = UtilBase64.encodeBase64File(selectPath);
                            if(!TextUtils.isEmpty(baseHead)){
                                mPresenter.setUploadHead(getActivity(), baseHead);
                            } else {
                                UtilToast.show("头像上传失败请重新上传");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        //取消操作
                    }
                });
    }

    /**
     * 选择相册
     */
    private void checkPicPermission() {
        List<String> permission = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        } else {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        }
        // The picker opens only when all requested permissions are granted; a partial grant does
        // nothing.
        XXPermissions.with(getActivity())
                .permission(needPermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showPhoto();
                        }

                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // After the default handling, a toast pointing to the settings appears
                        // only when permission is permanently denied; an ordinary denial shows
                        // nothing.
                        OnPermissionCallback.super.onDenied(permissions, never);
                        if (never) {
                            UtilToast.show("未获得相册权限，请前往设置打开存储权限");

                        }
                    }

                });

    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

}
