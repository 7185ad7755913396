/*
 * Shows an activity-center screen: a top image, a two-column video grid, a text list and a ranking
 * list, all filled from one presenter response. onResume asks the presenter for data each time the
 * screen comes to the front. getDataSucceed pushes the three lists into adapters that init created
 * earlier, and getDataFail shows the error as a toast. Tapping a list item opens H5Activity with a
 * URL built from the item id and the user's uid, plus a type extra of 4 for video entries or 5 for
 * text entries. The "more" links and the top image open other screens.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.MainActivity;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.ActivityCenterBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.activitycenter.ActivityCenterPresenter;
import com.lc.shuxiangpingshun.mvp.activitycenter.ActivityCenterView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

@CreatePresenter(presenter = {ActivityCenterPresenter.class})
public class ActivityCenterActivity extends BaseMvpActivity implements ActivityCenterView {

    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    // Views marked isClick are the ones whose ids onClick switches on.
    @BoundView(value = R.id.iv_top_img, isClick = true)
    ImageView ivTopImg;
    @BoundView(R.id.tv_video)
    TextView tvVideo;
    @BoundView(value = R.id.tv_video_more, isClick = true)
    TextView tv_video_more;
    @BoundView(R.id.rv_video)
    RecyclerView rvVideo;

    @BoundView(R.id.tv_wordage)
    TextView tvWordage;
    @BoundView(value = R.id.tv_wordage_more, isClick = true)
    TextView tv_wordage_more;
    @BoundView(R.id.rv_wordage_assemble)
    RecyclerView rvWordageAssemble;

    @BoundView(value = R.id.tv_billboard_more, isClick = true)
    TextView tv_billboard_more;
    @BoundView(R.id.rv_billboard)
    RecyclerView rvBillboard;
    private BaseQuickAdapter<ActivityCenterBean.DataBean.VideoListBean, BaseViewHolder> videoAdapter;
    private BaseQuickAdapter<ActivityCenterBean.DataBean.FontListBean, BaseViewHolder> wordageAssembleAdapter;
    private BaseQuickAdapter<ActivityCenterBean.DataBean.OrderlistBean, BaseViewHolder> billboardAdapter;
    @PresenterVariable
    private ActivityCenterPresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_center;
    }

    @Override
    public void init() {
        // The video section lays items out in two columns; the text and ranking lists use one
        // vertical column each.
        rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
        rvWordageAssemble.setLayoutManager(new LinearLayoutManager(this));
        rvBillboard.setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
        // The adapters must exist before any response reaches getDataSucceed, which only swaps
        // data into them.
        setVideo();
        setWordagAssemble();
        setBillboard();
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("活动中心");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setVideo() {

        videoAdapter = new BaseQuickAdapter<ActivityCenterBean.DataBean.VideoListBean, BaseViewHolder>(R.layout.item_video_gather) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Runs once per new view holder rather than on each bind, so a recycled row keeps
                // its scaled layout without being scaled again.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, ActivityCenterBean.DataBean.VideoListBean item) {
                // Loads the cover from the item's picurl, passing R.mipmap.ic_zhanwei5 as the
                // image argument after the URL.
                GlideUtils.showNetImage(getContext(), helper.getView(R.id.iv_video_cover), item.picurl, R.mipmap.ic_zhanwei5);
                helper.setText(R.id.tv_title, item.title);
            }
        };
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Without a login the uid stays "0", so the URL always carries a uid parameter.
                // For example, item id 12 while logged out gives id=12&uid=0.
                String uid = "0";
                if (MyUils.isLogin()) {
                    uid = MyUils.getUid();
                }
                String url = "http://h5.example/applet/content/spjc?id=" + videoAdapter.getData().get(position).id + "&uid=" + uid;
                Intent intent = new Intent(ActivityCenterActivity.this, H5Activity.class);
                intent.putExtra("url", url);
                // Type 4 marks a video entry; the ranking list sends the same value for its state
                // 1 items.
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
    }

    private void setWordagAssemble() {
        //文字汇聚
        wordageAssembleAdapter = new BaseQuickAdapter<ActivityCenterBean.DataBean.FontListBean, BaseViewHolder>(R.layout.item_wordage_gather) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, ActivityCenterBean.DataBean.FontListBean item) {
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_content, item.introduction);
                // The creation time is shown as the string the response holds, with no formatting.
                helper.setText(R.id.tv_date, item.create_time);

            }
        };
        rvWordageAssemble.setAdapter(wordageAssembleAdapter);
        wordageAssembleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String uid = "0";
                if (MyUils.isLogin()) {
                    uid = MyUils.getUid();
                }
                // Same URL scheme as the video list but with a different path, and type 5 instead
                // of 4.
                String url = "http://h5.example/applet/content/wzhc?id=" + wordageAssembleAdapter.getData().get(position).id + "&uid=" + uid;
                Intent intent = new Intent(ActivityCenterActivity.this, H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });
    }

    private void setBillboard() {
        //看点排行榜
        billboardAdapter = new BaseQuickAdapter<ActivityCenterBean.DataBean.OrderlistBean, BaseViewHolder>(R.layout.item_billboard) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, ActivityCenterBean.DataBean.OrderlistBean item) {
                helper.setText(R.id.tv_title, item.title);
                // Appending "" turns the like count into a string, so setText does not treat the
                // number as a string resource id.
                helper.setText(R.id.tv_like_num, item.like + "");
                ImageView ivLike = helper.getView(R.id.iv_like);
                ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        rvBillboard.setAdapter(billboardAdapter);
        billboardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String uid = "0";
                if (MyUils.isLogin()) {
                    uid = MyUils.getUid();
                }
                // Both values are read from the adapter's current list at the tapped position. A
                // state other than 1 or 2 makes the tap do nothing.
                int state = billboardAdapter.getData().get(position).state;
                String itemId = billboardAdapter.getData().get(position).id + "";
                // state 1 opens the video page, state 2 the text page
                if (state == 1) {
                    String url = "http://h5.example/applet/content/spjc?id=" + itemId + "&uid=" + uid;
                    Intent intent = new Intent(ActivityCenterActivity.this, H5Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else if (state == 2) {
                    String url = "http://h5.example/applet/content/wzhc?id=" + itemId + "&uid=" + uid;
                    Intent intent = new Intent(ActivityCenterActivity.this, H5Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two "more" texts and the top image have cases here; any other id delivered to
        // onClick falls through with no effect.
        switch (v.getId()) {
            case R.id.tv_video_more:
                startVerifyActivity(VideoGatherActivity.class);
                break;
            case R.id.tv_wordage_more:
                startVerifyActivity(WordageAssembleActivity.class);
                break;
            case R.id.iv_top_img:
                // The intentId extra is read by MainActivity to pick its starting page.
                Intent intent = new Intent(this, MainActivity.class);
                // Opens the main screen on its second tab (视频).
                intent.putExtra("intentId", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getDataSucceed(ActivityCenterBean activityCenterBean) {
        // All fields are read from the response's data object.
        GlideUtils.showNetImage(this, ivTopImg, activityCenterBean.data.goryCont.picurl, R.mipmap.ic_zhanwei5);
        tvVideo.setText(activityCenterBean.data.videoName);
        tvWordage.setText(activityCenterBean.data.fontName);
        // setNewData replaces each list rather than appending, so the reload on every onResume
        // shows fresh items instead of duplicating them.
        videoAdapter.setNewData(activityCenterBean.data.videoList);
        wordageAssembleAdapter.setNewData(activityCenterBean.data.fontList);
        billboardAdapter.setNewData(activityCenterBean.data.orderlist);

    }

    @Override
    public void getDataFail(String errorMessage) {
        // The presenter's error text is shown as it stands, and the lists keep whatever data they
        // had before.
        UtilToast.show(errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again whenever the screen returns, for example after
        // H5Activity closes, so the whole page is reloaded each time.
        mPresenter.setActivityCenter(this);
    }


}
