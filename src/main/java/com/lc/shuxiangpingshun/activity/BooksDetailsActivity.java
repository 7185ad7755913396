/*
 * Shows one book's details and its chapter list, both requested at startup with the shId intent
 * extra. The presenter answers through getDataSucceed and getBooksCatalogueSucceed. Like and
 * collect taps send a request whose answer, in getDataLikeSucceed, overwrites the same four count
 * and status fields that setCollectAndLikeNum draws. Every tap handled by onClick first requires a
 * login. The full-details link and each chapter both open H5Activity, each with a different type
 * extra.
 */
package com.lc.shuxiangpingshun.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.booksdetails.BooksDetailsPresenter;
import com.lc.shuxiangpingshun.mvp.booksdetails.BooksDetailsView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * @explain 图书详情页
 */
@CreatePresenter(presenter = {BooksDetailsPresenter.class})
public class BooksDetailsActivity extends BaseMvpActivity implements BooksDetailsView {
    @BoundView(R.id.iv_cover)
    ImageView ivCover;
    @BoundView(R.id.tv_book_title)
    TextView tvTitle;
    @BoundView(R.id.tv_author)
    TextView tvAuthor;
    @BoundView(R.id.tv_publisher)
    TextView tvPublisher;
    @BoundView(R.id.tv_intro)
    TextView tvIntro;
    @BoundView(R.id.tv_type_name)
    TextView tvTypeName;
    @BoundView(isClick = true,value = R.id.iv_like)
    ImageView ivLike;
    @BoundView(isClick = true,value = R.id.iv_collect)
    ImageView ivCollect;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(isClick = true,value = R.id.tv_like_num)
    TextView tvLikeNum;
    @BoundView(isClick = true,value = R.id.tv_collect_num)
    TextView tvCollectNum;
    @BoundView(isClick = true,value = R.id.tv_details)
    TextView tvDetails;
    // Bound without isClick; its back image gets its own listener in initTitleBar, so it bypasses
    // onClick's login check.
    @BoundView(value = R.id.title_bar)
    private TitleBar titleBar;

    @PresenterVariable
    BooksDetailsPresenter mPresenter;

    private String shId;
    private String booksTitle;
    // Null until the details response arrives; the details button checks this before reading its
    // link.
    BooksDetailsBean booksDetailsBean;

    // Counts shown beside the icons, refreshed from each details or like/collect response.
    private int likeNum = 0;
    private int collNum = 0;
    // A value of 1 draws the filled icon; any other value draws the empty one.
    private int likeStatus,collStatus;

    private BaseQuickAdapter<BooksCatalogueBean.CataListBean, BaseViewHolder> catalogueAdapter;
    private ProgressDialog progressDialog;
    private String linkurl;
    @Override
    public void init() {
        initTitleBar();
        progressDialog = new ProgressDialog(context);
        rv.setLayoutManager(new LinearLayoutManager(this));
        shId = getIntent().getStringExtra("shId");
        titleBar.getTxtTitle().setText("图书详情页");
        tvTypeName.setText("图书简介");
        // Each answer fills separate views, so neither depends on the other arriving first.
        mPresenter.setBooksDetails(this,shId);
        mPresenter.setBooksCatalogue(this,shId);
    }

    private void initTitleBar() {
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Checked before the switch, so even the details button sends a signed-out user to login.
        if (!MyUils.isLogin()){
            startVerifyActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()){
            case R.id.iv_collect: //收藏
            case R.id.tv_collect_num:
                // The third argument "1" picks collect and "2" picks like; the response carries
                // the new counts and statuses for both.
                mPresenter.setCollectAndLike(this,shId,"1","1");
                break;
            case R.id.iv_like: //点赞
            case R.id.tv_like_num:
                mPresenter.setCollectAndLike(this,shId,"2","1");
                break;
            case R.id.tv_details: //查看图书详情
                // Covers both a details response that has not arrived yet and one that has no
                // link.
                if (booksDetailsBean == null || TextUtils.isEmpty(booksDetailsBean.data.linkurl)){
                    UtilToast.show("正在为您获取图书信息，请稍后重试~~");
                    return;
                }
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url",booksDetailsBean.data.linkurl);
                // H5Activity receives type 13 here and type 9 for a chapter.
                intent.putExtra("type",13);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getDataSucceed(BooksDetailsBean booksDetailsBean) {
        this.booksDetailsBean = booksDetailsBean;
        BooksDetailsBean.DataBean.InfoContBean infoContBean = booksDetailsBean.data.infoCont;
        GlideUtils.showNetImage(this,ivCover,infoContBean.coverImgUrl,R.mipmap.ic_zhanwei5);
        booksTitle = infoContBean.name;
        tvTitle.setText(infoContBean.name);
        tvAuthor.setText("作者："+infoContBean.author);
        tvPublisher.setText(infoContBean.publisher);
        if (!TextUtils.isEmpty(infoContBean.intro)){
            // Two tab characters indent the intro's first line; an empty or null intro shows
            // placeholder text instead.
            tvIntro.setText("\t\t"+infoContBean.intro);
        }else {
            tvIntro.setText("\t\t暂无简介内容");
        }
        //收藏总数
        collNum = booksDetailsBean.data.collNum;
        //收藏状态
        collStatus = booksDetailsBean.data.sc;
        //点赞总数
        likeNum = booksDetailsBean.data.likeNum;
        //点赞状态
        likeStatus = booksDetailsBean.data.zan;
        linkurl = booksDetailsBean.data.linkurl;
        // Draws the counts and icons from the fields set just above.
        setCollectAndLikeNum();

    }

    @Override
    public void getBooksCatalogueSucceed(BooksCatalogueBean booksCatalogueBean) {
        // An empty catalogue leaves the list without an adapter, so no chapters are drawn.
        if (booksCatalogueBean.cataList.size() > 0){
            setData(booksCatalogueBean.cataList);
        }
    }

    @Override
    public void getDataLikeSucceed(CollectAndLikeBean likeBean) {
            //收藏总数
            collNum = likeBean.data.collNum;
            //收藏状态
            collStatus = likeBean.data.sc;
            //点赞总数
            likeNum = likeBean.data.likeNum;
            //点赞状态
            likeStatus = likeBean.data.zan;
            setCollectAndLikeNum();
    }

    private void setData(List<BooksCatalogueBean.CataListBean> cataList) {
        // The response's list is passed straight to the adapter, and clicks read items back
        // through getData.
        catalogueAdapter = new BaseQuickAdapter<BooksCatalogueBean.CataListBean, BaseViewHolder>(R.layout.item_catalogue,cataList) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, BooksCatalogueBean.CataListBean item) {
                helper.setText(R.id.tv_title,item.name);
            }
        } ;
        rv.setAdapter(catalogueAdapter);
        catalogueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // num is the adapter position and index is the item's own index field; for
                // position 0 with index 5 the query ends in num=0&index=5.
                String index = String.valueOf(catalogueAdapter.getData().get(position).index);
                String pdfUrl = "http://api.example/applet/content/pdf?shId="+shId+"&num="+position+"&index="+index;
                Intent intent = new Intent(BooksDetailsActivity.this,H5Activity.class);
                // The title comes from the details response and is null if that response has not
                // arrived yet.
                intent.putExtra("booksTitle",booksTitle);
                intent.putExtra("url",pdfUrl);
                intent.putExtra("type",9);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置收藏，点赞
     */
    private void setCollectAndLikeNum(){

        if (likeStatus == 1){
            ivLike.setImageResource(R.mipmap.ic_have_like);
        }else {
            ivLike.setImageResource(R.mipmap.ic_no_like);
        }
        if (collStatus == 1){
            ivCollect.setImageResource(R.mipmap.ic_have_collect);
        }else {
            ivCollect.setImageResource(R.mipmap.ic_no_collect);
        }
        // Counts appear in full-width parentheses, for example 收藏（3）.
        tvCollectNum.setText("收藏（"+collNum+"）");
        tvLikeNum.setText("点赞（"+likeNum+"）");

    }

    @Override
    public void getDataFail(String msg,int flag) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed only if it is still showing when the screen is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_books_details;
    }

}
