/*
 * Builds the resource centre screen: a five-column row of icons and three grids for listen books,
 * books and videos, each backed by its own BaseQuickAdapter. init creates all four adapters empty,
 * then asks the presenter for the page; getDataSucceed later fills them in one step. Icon taps and
 * the three "more" links route to the book list, the resource video screen or, for two icon ids, a
 * second presenter request whose reply supplies a web page URL. Video taps build the web page
 * address themselves.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.ResourceCenterBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.resourcecenter.ResourceCenterPresenter;
import com.lc.shuxiangpingshun.mvp.resourcecenter.ResourceCenterView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

/**
 * 资源中心: icons, then the listen-book, book and video sections, each with a "more" link.
 */
@CreatePresenter(presenter = ResourceCenterPresenter.class)
public class ResourceCenterActivity extends BaseMvpActivity implements ResourceCenterView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.rv_icon_list)
    RecyclerView rvIconList;
    @BoundView(R.id.rv_listen)
    RecyclerView rvListen;
    @BoundView(R.id.rv_books)
    RecyclerView rvBooks;
    @BoundView(R.id.rv_video)
    RecyclerView rvVideo;
    @BoundView(isClick = true, value = R.id.tv_listen_more)
    TextView tvListenMore;
    @BoundView(isClick = true, value = R.id.tv_books_more)
    TextView tvBooksMore;
    @BoundView(isClick = true, value = R.id.tv_video_more)
    TextView tvVideoMore;
    @PresenterVariable
    private ResourceCenterPresenter mPresenter;

    /**
     * Created once in init and kept for the activity's life; the click listeners read their rows
     * back from these adapters by position.
     */
    private BaseQuickAdapter<ResourceCenterBean.DataBean.IconlistBean, BaseViewHolder> iconAdapter;
    private BaseQuickAdapter<ResourceCenterBean.DataBean.HearListBean, BaseViewHolder> listenAdapter;
    private BaseQuickAdapter<ResourceCenterBean.DataBean.BookListBean, BaseViewHolder> booksAdapter;
    private BaseQuickAdapter<ResourceCenterBean.DataBean.VideoBean, BaseViewHolder> videoAdapter;

    @Override
    public void init() {
        initTitleBar();
        // Span counts set the grid shape: 5 icons per row, 3 covers per row for listen books and
        // books, 2 per row for videos.
        rvIconList.setLayoutManager(new GridLayoutManager(this, 5));
        rvListen.setLayoutManager(new GridLayoutManager(this, 3));
        rvBooks.setLayoutManager(new GridLayoutManager(this, 3));
        rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
        setIconList();
        setListen();
        setBooks();
        setVideo();
        // Requested only after every adapter exists, because getDataSucceed writes into all four
        // without checking them.
        mPresenter.setResourceCenter(this);
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("资源中心");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setIconList() {
        iconAdapter = new BaseQuickAdapter<ResourceCenterBean.DataBean.IconlistBean, BaseViewHolder>(R.layout.item_icon_list) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Applies the screen scaling to each row's view tree once, when its holder is
                // created, rather than on every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, ResourceCenterBean.DataBean.IconlistBean item) {
                helper.setText(R.id.tv_title, item.title);
                GlideUtils.showCirclepImage(ResourceCenterActivity.this, helper.getView(R.id.iv_img), item.picurl);
            }
        };
        rvIconList.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Icons route by their server id: 1 books, 2 listen books, 3 videos, 4 newspaper,
                // 5 periodical. Other ids do nothing.
                Integer id = iconAdapter.getData().get(position).id;
                // The id is boxed, so a missing value would throw when the switch unboxes it; such
                // icons are ignored instead.
                if (id == null) {
                    return;
                }
                switch (id) {
                    case 1:
                        // Ids 6 and 7 are the same lists the books and listen "more" links open in
                        // onClick.
                        openBooks(6);
                        break;
                    case 2:
                        openBooks(7);
                        break;
                    case 3:
                        startVerifyActivity(NewResourceVideoActivity.class);
                        break;
                    case 4:
                        // No screen opens here: the reply arrives in getNewsPaperUrlSucceed, or
                        // getPeriodicalUrlSucceed for case 5, which open a page only if a URL came
                        // back.
                        mPresenter.setNewsPaper(ResourceCenterActivity.this);
                        break;
                    case 5:
                        mPresenter.setPeriodical(ResourceCenterActivity.this);
                        break;
                }
            }
        });
    }

    private void setListen() {
        listenAdapter = new BaseQuickAdapter<ResourceCenterBean.DataBean.HearListBean, BaseViewHolder>(R.layout.item_books) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, ResourceCenterBean.DataBean.HearListBean item) {
                // Listen books and books share the item_books layout and the same placeholder
                // image, so the two grids look alike and differ only in the detail screen they
                // open.
                GlideUtils.showNetImage(ResourceCenterActivity.this, helper.getView(R.id.img_cover), item.coverImgUrl, R.mipmap.ic_zhanwei5);
                helper.setText(R.id.tv_title, item.name);
            }
        };
        rvListen.setAdapter(listenAdapter);
        listenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(ResourceCenterActivity.this, ListenBooksDetailsActivity.class);
                // The detail screen is given only the row's shId.
                intent.putExtra("shId", listenAdapter.getData().get(position).shId);
                startActivity(intent);
            }
        });
    }

    private void setBooks() {
        booksAdapter = new BaseQuickAdapter<ResourceCenterBean.DataBean.BookListBean, BaseViewHolder>(R.layout.item_books) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, ResourceCenterBean.DataBean.BookListBean item) {
                GlideUtils.showNetImage(ResourceCenterActivity.this, helper.getView(R.id.img_cover), item.coverImgUrl, R.mipmap.ic_zhanwei5);
                helper.setText(R.id.tv_title, item.name);
            }
        };
        rvBooks.setAdapter(booksAdapter);
        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(ResourceCenterActivity.this, BooksDetailsActivity.class);
                intent.putExtra("shId", booksAdapter.getData().get(position).shId);
                startActivity(intent);
            }
        });
    }

    private void setVideo() {
        videoAdapter = new BaseQuickAdapter<ResourceCenterBean.DataBean.VideoBean, BaseViewHolder>(R.layout.item_video_gather) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, ResourceCenterBean.DataBean.VideoBean item) {
                GlideUtils.showNetImage(ResourceCenterActivity.this, holder.getView(R.id.iv_video_cover), item.coverImgUrl, R.mipmap.ic_zhanwei5);
                holder.setText(R.id.tv_title, item.name);
            }
        };
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Same resource video page as NewResourceVideoActivity opens; guests go as uid "0".
                String uid = "0";
                if (MyUils.isLogin()) {
                    uid = MyUils.getUid();
                }
                ResourceCenterBean.DataBean.VideoBean video = videoAdapter.getData().get(position);
                // The name, cover and actors go through Uri.encode so spaces, ampersands or
                // non-ASCII text stay inside their own query value; shId and assetsId are appended
                // as they are.
                String url = "http://video.example/applet/content/resvideo?shId=" + video.shId + "&uid=" + uid + "&name=" + Uri.encode(video.name) + "&coverImgUrl=" + Uri.encode(video.coverImgUrl) + "&assetsId=" + video.assetsId + "&actors=" + Uri.encode(video.actors);
                Intent intent = new Intent(ResourceCenterActivity.this, H5Activity.class);
                intent.putExtra("url", url);
                // Each web page opened from this screen passes its own type: 11 for videos, 7 for
                // newspapers, 8 for periodicals.
                intent.putExtra("type", 11);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the book list: id 6 lists books, 7 lists listen books.
     */
    private void openBooks(int id) {
        Intent intent = new Intent(this, BooksActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // When fastClick reports true the tap is dropped and nothing opens.
        if (MyUils.fastClick()) {
            return;
        }
        // Each case is one of the three "more" links, routed the same way as icon ids 2, 1 and 3.
        switch (view.getId()) {
            case R.id.tv_listen_more:
                openBooks(7);
                break;
            case R.id.tv_books_more:
                openBooks(6);
                break;
            case R.id.tv_video_more:
                startVerifyActivity(NewResourceVideoActivity.class);
                break;
        }
    }

    @Override
    public void getDataSucceed(ResourceCenterBean bean) {
        // Expects bean.data to be present; each grid is replaced whole rather than appended, so a
        // repeated load shows only the newest lists.
        iconAdapter.setNewData(bean.data.iconlist);
        listenAdapter.setNewData(bean.data.hearList);
        booksAdapter.setNewData(bean.data.bookList);
        videoAdapter.setNewData(bean.data.videoList);
    }

    @Override
    public void getNewsPaperUrlSucceed(AudioBean bean) {
        // TextUtils.isEmpty is true for null as well as "", so a missing URL opens nothing and
        // shows no message.
        if (!TextUtils.isEmpty(bean.url)) {
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("url", bean.url);
            intent.putExtra("type", 7);
            startActivity(intent);
        }
    }

    @Override
    public void getPeriodicalUrlSucceed(AudioBean bean) {
        if (!TextUtils.isEmpty(bean.url)) {
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("url", bean.url);
            intent.putExtra("type", 8);
            startActivity(intent);
        }
    }

    @Override
    public void getDataFail(String toast) {
        UtilToast.show(toast);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_resource_center;
    }
}
