/*
 * Sets up process-wide services when the app starts: the X5 web core, the preferences store, the
 * update framework and its OkHttp client, the helper Http layer's timeout and progress dialog,
 * SmartRefreshLayout defaults, StarrySky and Glide's view tag id. The static instance, context and
 * preferences are assigned only in onCreate, so they are null until it runs. The @AppInit
 * annotation passes settings to the base AppApplication, such as width 720 and scale 1.0.
 */
package com.lc.shuxiangpingshun.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.utils.OKHttpUpdateHttpService;
import com.lzx.starrysky.StarrySky;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xupdate.XUpdate;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppInit;
import com.fenrilio.helper.http.Http;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@AppInit(log = false, initialize = false, width = 720, scale = 1.0f, name = "ShuXiangpingshun ")
public class BaseApplication extends AppApplication {

    private static BaseApplication instance;
    public static Context mAppContext;
    public static BasePreferences BasePreferences;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // X5 setup starts before the static fields are assigned, and its callback only logs, so
        // nothing later here waits for it.
        initX5Web();
        mAppContext = this;
        instance = this;

        // Other code reaches the preferences through this static field, so it exists only after
        // this line.
        BasePreferences = new BasePreferences(this);

        // 初始化更新
        initUpdate();
        Http.getInstance().allTimeout(300);
        // The Http layer asks these hooks for its request dialog: it creates a ProgressDialog for
        // the given context, shows it so that a touch outside does not cancel it, and dismisses it
        // when the request ends.
        Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog() {
            @Override
            public Dialog create(Context context) {
                return new ProgressDialog(context);
            }

            @Override
            public void show(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void dismiss(Dialog dialog) {
                dialog.dismiss();
            }
        });

        initRefresh();
        StarrySky.init(this).apply();
        // Glide stores its request under this id, which leaves the view's plain tag free for app
        // code.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * These defaults are static and apply to every SmartRefreshLayout created afterwards, so they
     * must be set before any such layout is inflated.
     */
    private void initRefresh() {
        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // The rebound animation lasts 300 ms and the footer height is 100.
            layout.setReboundDuration(300);
            layout.setFooterHeight(100);
            layout.setDisableContentWhenLoading(false); //是否在加载的时候禁止列表的操作
            layout.setEnableOverScrollDrag(true); //是否启用越界拖动(仿苹果效果)
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    //x5内核初始化接口
    private void initX5Web() {

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Initialization runs in the background; onViewInitFinished later reports true if the X5
        // core loaded.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initUpdate() {
        // 初始化更新框架
        XUpdate.get().setIUpdateHttpService(new OKHttpUpdateHttpService()).init(this);
        // 10000 ms gives 10-second connect and read timeouts for the client used by OkHttpUtils.
        // This is separate from the Http layer's allTimeout(300) above.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
