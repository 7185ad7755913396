/*
 * Shows a paged three-column grid of either books or listening titles, chosen by the integer "id"
 * intent extra, and lets the user narrow it with a category popup or a search keyword. Every
 * request goes through the presenter with the shared page, pagesize, code and keyword fields. The
 * view callbacks write the returned page and total back into those fields. A first page replaces
 * the adapter's list while later pages are appended, and getDataFail steps the page back after a
 * failed load-more. Tapping an item opens the matching details screen with that item's shId.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.BooksBean;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.lc.shuxiangpingshun.bean.ListerBooksClassifyBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.books.BooksPresenter;
import com.lc.shuxiangpingshun.mvp.books.BooksView;
import com.lc.shuxiangpingshun.popupwindow.ClassifyPopup;
import com.lc.shuxiangpingshun.popupwindow.ListerBooksClassifyPopup;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * @explain 图书界面
 */
@CreatePresenter(presenter = {BooksPresenter.class})
public class BooksActivity extends BaseMvpActivity implements BooksView {
    // Bound with isClick so taps reach onClick, which finishes the screen.
    @BoundView(isClick = true, value = R.id.iv_left_back)
    ImageView ivBAack;
    @BoundView(R.id.et_content)
    EditText etContent;
    // Opens the category popup for the current mode, but only once categories have arrived.
    @BoundView(isClick = true, value = R.id.iv_switch)
    ImageView ivSwitch;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;

    // Shown in place of the grid when the server reports no data.
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    @PresenterVariable
    BooksPresenter mPresenter;

    private BaseQuickAdapter<BooksBean.ListBean.BookListBean, BaseViewHolder> booksAdapter;
    // The same list instance is handed to the adapter, and item clicks index into it by adapter
    // position, so it must stay in step with what the grid shows.
    private List<BooksBean.ListBean.BookListBean> bookList;
    // Holds the list returned from the server, which then gets an extra leading entry, so once
    // loaded it has one more item than the response had.
    List<BooksClassifyBean.BookgoryBean> booksClassifyList;
    private List<ListerBooksClassifyBean.BookgoryBean> listerBooksClassifyList;
    // 6 selects the book requests and detail screen; any other value, including the default 0 when
    // the extra is missing, selects the listening ones.
    private int id;
    // 1-based page index, overwritten by the page number in each successful response.
    private int page = 1;
    private int pagesize = 12;
    // Stays 0 until the first successful response, so load-more sends nothing before then.
    private int totalPage;
    private ClassifyPopup classifyPopup;
    private ListerBooksClassifyPopup listerPopup;
    // Category code sent with every request; empty means no category filter, which is what the
    // "全部" entry supplies.
    private String code = "";
    // Search text sent with every request and kept across refresh, load-more and category changes.
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setListener attaches listeners to the popups created in init, so those popups must exist
        // before this call.
        setListener();
        setData();

    }

    @Override
    protected int getContentView() {
        // Pan mode moves the window instead of resizing it, so the grid keeps its size while the
        // keyboard is up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //键盘自动适配
        return R.layout.activity_books;
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        classifyPopup = new ClassifyPopup(context); //图书分类
        listerPopup = new ListerBooksClassifyPopup(context); //听书分类
        rv.setLayoutManager(new GridLayoutManager(this,3));


        id = getIntent().getIntExtra("id",0);
        if (getIntent().getStringExtra("code") != null) code = getIntent().getStringExtra("code");
        // Each success and failure callback dismisses this indicator again.
        Http.getInstance().show();
        if (id == 6){ //图书
            // The first page is requested with the group's code from the intent (empty when
            // absent) and an empty keyword.
            mPresenter.setBooks(this,page,pagesize,code,keyword);
            mPresenter.setBooksClassify(this);
        }else {
            mPresenter.setListenBooks(this,page,pagesize,code,keyword);
            mPresenter.setListenBooksClassify(this);
        }


    }

    /**
     * 设置监听
     */
    private void setListener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a pull at page 2 requests page 3, while a pull at
                // page 3 requests nothing and only ends the animation.
                if (page < totalPage){
                    page++;
                    if (id == 6){
                        mPresenter.setBooks(BooksActivity.this,page,pagesize,code,keyword);
                    }else {
                        mPresenter.setListenBooks(BooksActivity.this,page,pagesize,code,keyword);
                    }
                }
                // Ends the animation right away without waiting for the response, and also when no
                // request was sent.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Code and keyword are kept, so a pull to refresh reloads the current filtered
                // first page.
                page = 1;
                if (id == 6){
                    mPresenter.setBooks(BooksActivity.this,page,pagesize,code,keyword);
                }else {
                    mPresenter.setListenBooks(BooksActivity.this,page,pagesize,code,keyword);
                }
                refreshLayout.finishRefresh();
            }
        });
        // This popup only opens in book mode, so it only issues book requests.
        classifyPopup.setClassifyClick(new ClassifyPopup.OnClassifyClickListener() {
            @Override
            public void onItemClick(String code) {
                BooksActivity.this.code = code;
                classifyPopup.dismiss();
                Http.getInstance().show();
                // A new category starts from page 1 so its results replace the grid; the current
                // keyword is kept.
                page = 1;
                mPresenter.setBooks(BooksActivity.this,page,pagesize,BooksActivity.this.code,keyword);

            }
        });

        // Counterpart for listening mode, issuing listening requests with the chosen code.
        listerPopup.setChildrenClick(new ListerBooksClassifyPopup.OnChildrenClickListener() {
            @Override
            public void onItemClick(String code) {
                BooksActivity.this.code = code;
                listerPopup.dismiss();
                Http.getInstance().show();
                page = 1;
                mPresenter.setListenBooks(BooksActivity.this,page,pagesize,BooksActivity.this.code,keyword);
            }
        });

        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Stored before the empty check, so an empty search still clears the keyword used
                // by later refreshes and category changes.
                keyword = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)){
                    UtilToast.show("请输入地址");
                    // Returning true consumes the search action; other action ids return false and
                    // fall through to default handling.
                    return true;
                }
                // A search starts again from page 1, so its results replace the list.
                page = 1;
                if (id == 6) {
                    mPresenter.setBooks(this, page, pagesize, code, keyword);
                }else {
                    mPresenter.setListenBooks(this, page, pagesize, code, keyword);
                }
                return true;
            }
            return false;
        });


    }
    private void setData(){
        booksAdapter = new BaseQuickAdapter<BooksBean.ListBean.BookListBean, BaseViewHolder>(R.layout.item_books) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Runs the screen-scaling helper over the item layout once per created holder.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, BooksBean.ListBean.BookListBean item) {
                ImageView img = helper.getView(R.id.img_cover);
                GlideUtils.showPartRadiusImage(BooksActivity.this,img,item.coverImgUrl,10);
                helper.setText(R.id.tv_title,item.name);
            }
        } ;
        rv.setAdapter(booksAdapter);

        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (id == 6) {
                    Intent intent = new Intent(BooksActivity.this, BooksDetailsActivity.class);
                    // The tapped item's shId is the only extra passed; the details screen loads
                    // everything else itself.
                    intent.putExtra("shId",bookList.get(position).shId);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(BooksActivity.this, ListenBooksDetailsActivity.class);
                    intent.putExtra("shId",bookList.get(position).shId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_switch:
                if (id == 6){
                    // Nothing happens on tap until the category list has arrived and is non-empty.
                    if (booksClassifyList != null && booksClassifyList.size() > 0){
                        classifyPopup.showPopupWindow();
                    }
                }else {
                    if (listerBooksClassifyList != null && listerBooksClassifyList.size() > 0){
                        listerPopup.showPopupWindow();
                    }
                }
                break;

        }
    }


    @Override
    public void getDataBooksSucceed(BooksBean booksBean) {
        Http.getInstance().dismiss();
        // Result 2 shows the empty layout and leaves page, totalPage and the list as they were.
        if (booksBean.result == 2){//无数据
            setGone();
        }else {
            setVISIBLE();
            page = booksBean.list.page;
            totalPage = booksBean.list.totalPage;
            // Page 1 replaces the list reference, and later pages are appended into the same list;
            // for example, page 1 with 12 items followed by page 2 with 12 gives 24.
            if (page == 1){
                bookList = booksBean.list.bookList;
            }else {
                bookList.addAll(booksBean.list.bookList);
                booksAdapter.notifyDataSetChanged();
            }
            // Called in both branches so the adapter holds the current list reference.
            booksAdapter.setNewData(bookList);
        }

    }

    @Override
    public void getDataClassifySucceed(BooksClassifyBean booksClassifyBean) {
        Http.getInstance().dismiss();
        booksClassifyList = booksClassifyBean.bookgory;
        // With an empty list no leading entry is added, the popup gets no data and onClick never
        // opens it.
        if (booksClassifyBean.bookgory.size() > 0){
            BooksClassifyBean.BookgoryBean childrenBean = new BooksClassifyBean.BookgoryBean();
            childrenBean.name = "全部";
            // An empty code makes a tap on this entry request every category.
            childrenBean.code = "";
            booksClassifyBean.bookgory.add(0,childrenBean);
            classifyPopup.setData(booksClassifyBean.bookgory);
        }

    }

    @Override
    public void getListenClassifySucceed(ListerBooksClassifyBean listerBooksClassifyBean) {
        Http.getInstance().dismiss();
        listerBooksClassifyList = listerBooksClassifyBean.bookgory;
        if (listerBooksClassifyBean.bookgory.size() > 0){
            ListerBooksClassifyBean.BookgoryBean  bookgoryBean = new ListerBooksClassifyBean.BookgoryBean();
            bookgoryBean.name = "全部";
            // Only the name is set on this leading entry, unlike the book variant, which also sets
            // an empty code.
            listerBooksClassifyBean.bookgory.add(0,bookgoryBean);
            listerPopup.setData(listerBooksClassifyBean.bookgory);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        Http.getInstance().dismiss();
        UtilToast.show(msg);
    }

    /**
     * 当有图书时
     */
    private  void setVISIBLE(){
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }
    /**
     * 当无图书时
     */
    private void setGone(){
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

}
