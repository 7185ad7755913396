/*
 * Detail screen for one listen book, chosen by the shId extra. init requests the book's details
 * and its catalogue, and the view callbacks fill the header, the like and collect counts and the
 * chapter list. Tapping a chapter records its name and requests its audio, and getDataAudioSucceed
 * starts playback and shows the play toggle. Like and collect need a login, while play and pause
 * do not.
 */
package com.lc.shuxiangpingshun.activity;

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
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.listenbooksdetails.ListenBooksDetailsPresenter;
import com.lc.shuxiangpingshun.mvp.listenbooksdetails.ListenBooksDetailsView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * @explain 听书详情页
 */
@CreatePresenter(presenter = {ListenBooksDetailsPresenter.class})
public class ListenBooksDetailsActivity extends BaseMvpActivity implements ListenBooksDetailsView {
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
    @BoundView(isClick = true, value = R.id.iv_like)
    ImageView ivLike;
    @BoundView(isClick = true, value = R.id.iv_collect)
    ImageView ivCollect;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(isClick = true, value = R.id.tv_like_num)
    TextView tvLikeNum;
    @BoundView(isClick = true, value = R.id.tv_collect_num)
    TextView tvCollectNum;
    @BoundView(R.id.tv_playing)
    TextView tvPlaying;
    @BoundView(isClick = true, value = R.id.tv_play)
    TextView tvPlay;
    @BoundView(value = R.id.title_bar)
    private TitleBar titleBar;

    @PresenterVariable
    ListenBooksDetailsPresenter mPresenter;

    private String shId;

    // These four are set from the details reply and replaced by each like or collect reply; a
    // status of 1 means the user has liked or collected.
    private int likeNum = 0;
    private int collNum = 0;
    private int likeStatus, collStatus;

    // Created only when a non-empty catalogue arrives, so it stays null otherwise.
    private BaseQuickAdapter<BooksCatalogueBean.CataListBean, BaseViewHolder> catalogueAdapter;
    /**
     * The chapter last asked for, shown once its audio URL arrives.
     */
    private String chapterName;

    @Override
    public void init() {
        initTitleBar();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // shId is read before the two requests that use it; a missing extra is passed on as null.
        shId = getIntent().getStringExtra("shId");
        titleBar.getTxtTitle().setText("听书详情页");
        tvTypeName.setText("听书简介");
        mPresenter.setListenBooksDetails(this, shId);
        mPresenter.setListenBooksCatalogue(this, shId);
    }

    private void initTitleBar() {
        // The left title-bar icon simply closes the screen.
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Pausing and resuming the audio needs no login; collect and like do.
        if (view.getId() == R.id.tv_play) {
            // The toggle follows the player's live state rather than a field, and its text names
            // the next action.
            if (StarrySky.with().isPlaying()) {
                StarrySky.with().pauseMusic();
                tvPlay.setText("播放");
            } else {
                StarrySky.with().restoreMusic();
                tvPlay.setText("暂停");
            }
            return;
        }
        // A collect or like tap without a login opens LoginActivity and sends no request.
        if (!MyUils.isLogin()) {
            startVerifyActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_collect: //收藏
            case R.id.tv_collect_num:
                // status "1" collects and "2" likes; state "2" marks a listen book.
                mPresenter.setCollectAndLike(this, shId, "1", "2");
                break;
            case R.id.iv_like: //点赞
            case R.id.tv_like_num:
                mPresenter.setCollectAndLike(this, shId, "2", "2");
                break;
        }
    }

    @Override
    public void getDataSucceed(BooksDetailsBean booksDetailsBean) {
        BooksDetailsBean.DataBean.InfoContBean infoContBean = booksDetailsBean.data.infoCont;
        GlideUtils.showNetImage(this, ivCover, infoContBean.coverImgUrl, R.mipmap.ic_zhanwei5);
        tvTitle.setText(infoContBean.name);
        tvAuthor.setText("作者：" + infoContBean.author);
        tvPublisher.setText(infoContBean.publisher);
        if (!TextUtils.isEmpty(infoContBean.intro)) {
            // Two tab characters indent the intro's first line; a null or empty intro shows a
            // placeholder instead.
            tvIntro.setText("\t\t" + infoContBean.intro);
        } else {
            tvIntro.setText("\t\t暂无简介内容");
        }
        collNum = booksDetailsBean.data.collNum;
        collStatus = booksDetailsBean.data.sc;
        likeNum = booksDetailsBean.data.likeNum;
        likeStatus = booksDetailsBean.data.zan;
        setCollectAndLikeNum();
    }

    @Override
    public void getBooksCatalogueSucceed(BooksCatalogueBean booksCatalogueBean) {
        // An empty catalogue creates no adapter, so the list stays empty and has no item clicks.
        if (booksCatalogueBean.cataList.size() > 0) {
            setData(booksCatalogueBean.cataList);
        }
    }

    @Override
    public void getDataLikeSucceed(CollectAndLikeBean likeBean) {
        // The reply carries all four values, so the view is redrawn from it rather than adjusted
        // locally.
        collNum = likeBean.data.collNum;
        collStatus = likeBean.data.sc;
        likeNum = likeBean.data.likeNum;
        likeStatus = likeBean.data.zan;
        setCollectAndLikeNum();
    }

    @Override
    public void getDataAudioSucceed(AudioBean bean) {
        // An empty URL only shows a toast, leaving current playback and labels as they were.
        if (TextUtils.isEmpty(bean.url)) {
            UtilToast.show("暂无音频");
            return;
        }
        SongInfo songInfo = new SongInfo();
        songInfo.setSongUrl(bean.url);
        StarrySky.with().playMusicByInfo(songInfo);
        // chapterName holds the chapter tapped most recently, set just before its audio was
        // requested.
        tvPlaying.setText("正在播放：" + chapterName);
        tvPlay.setText("暂停");
        // The play toggle appears only once audio has started, and its text "暂停" offers pausing.
        tvPlay.setVisibility(View.VISIBLE);
    }

    private void setData(List<BooksCatalogueBean.CataListBean> cataList) {
        // A new adapter is built for each catalogue reply and set on the list.
        catalogueAdapter = new BaseQuickAdapter<BooksCatalogueBean.CataListBean, BaseViewHolder>(R.layout.item_catalogue, cataList) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Each item view is scaled once when its holder is created, so recycled views are
                // not scaled again.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, BooksCatalogueBean.CataListBean item) {
                helper.setText(R.id.tv_title, item.name);
            }
        };
        rv.setAdapter(catalogueAdapter);
        catalogueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chapter's own shId picks the audio within this book.
                BooksCatalogueBean.CataListBean item = catalogueAdapter.getData().get(position);
                chapterName = item.name;
                mPresenter.setGetAudio(ListenBooksDetailsActivity.this, shId, item.shId);
            }
        });
    }

    /**
     * 设置收藏，点赞
     */
    private void setCollectAndLikeNum() {
        // A status of 1 shows the filled icon and any other value the empty one; counts appear as,
        // for example, "收藏（3）".
        if (likeStatus == 1) {
            ivLike.setImageResource(R.mipmap.ic_have_like);
        } else {
            ivLike.setImageResource(R.mipmap.ic_no_like);
        }
        if (collStatus == 1) {
            ivCollect.setImageResource(R.mipmap.ic_have_collect);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_no_collect);
        }
        tvCollectNum.setText("收藏（" + collNum + "）");
        tvLikeNum.setText("点赞（" + likeNum + "）");
    }

    @Override
    public void getDataFail(String msg, int type) {
        // Failures only show the message as a toast; type is unused.
        UtilToast.show(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_listen_books_details;
    }

}
