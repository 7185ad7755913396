/*
 * Builds and drives the app's home screen. init gives each list a layout manager and an adapter
 * with click handling, then asks the presenter for the home index; initSuccess later fills the
 * banner, every list and the featured views from one HomeBean. Tapping a category tab records
 * selectPositoin, redraws the tabs and reloads the whole index for that category. A separate
 * update path runs getDataSucceed, then UpdatePop, then checkPerm for storage access, then
 * initUpdate. initUpdate downloads the package into the public Downloads folder and installs it
 * only when isSameSignedPackage matches the package name and signer set of the running app.
 */
package com.lc.shuxiangpingshun.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.ActivityCenterActivity;
import com.lc.shuxiangpingshun.activity.BooksActivity;
import com.lc.shuxiangpingshun.activity.BooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.BookstoreDynamicActvity;
import com.lc.shuxiangpingshun.activity.GuestbookActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.ListenBooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.PeopleOrderActivity;
import com.lc.shuxiangpingshun.activity.ResourceCenterActivity;
import com.lc.shuxiangpingshun.activity.SearchActivity;
import com.lc.shuxiangpingshun.activity.TrainingCenterActvity;
import com.lc.shuxiangpingshun.adapter.OnlineReadAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.BannerInfoBean;
import com.lc.shuxiangpingshun.bean.HomeBean;
import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.home.HomePresenter;
import com.lc.shuxiangpingshun.mvp.home.HomeView;
import com.lc.shuxiangpingshun.popupwindow.UpdatePop;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.HProgressDialogUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.stx.xhb.androidx.XBanner;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = HomePresenter.class)
public class HomeFragment extends BaseMvpFragment implements HomeView<HomeBean>, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Bundle keys written by newInstance and read back by onCreate; the values land in mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BoundView(R.id.banner)
    XBanner banner;
    @BoundView(R.id.rv_icon_list)
    RecyclerView rvIconList;
    @BoundView(R.id.rv_read)
    RecyclerView rvRead;
    @BoundView(R.id.rv_active_demand)
    RecyclerView rvDemand;
    @BoundView(R.id.rv_resources)
    RecyclerView rvResources;
    @BoundView(R.id.rv_bookstore_dynamic)
    RecyclerView rvBookstoreDynamic;
    @BoundView(R.id.rv_people_order)
    RecyclerView rvPeopleOrder;
    @BoundView(R.id.rv_books_tab)
    RecyclerView rvBooksTab;
    @BoundView(R.id.rv_training_center)
    RecyclerView rvTrainingCenter;

    @BoundView(isClick = true, value = R.id.tv_order_more)
    TextView tv_order_more;
    @BoundView(isClick = true, value = R.id.tv_bookstore_more)
    TextView tv_bookstore_more;
    @BoundView(isClick = true, value = R.id.tv_guestbook)
    TextView tvGuestbook;
    @BoundView(isClick = true, value = R.id.tv_resources_more)
    TextView tv_resources_more;
    @BoundView(isClick = true, value = R.id.tv_training_more)
    TextView tv_training_more;
    @BoundView(isClick = true, value = R.id.ll_search)
    LinearLayout llSearch;
    @BoundView(isClick = true, value = R.id.tv_dynamic_more)
    TextView tvDynamicMore;
    @BoundView(R.id.iv_train)
    ImageView ivTrain;

    @BoundView(isClick = true, value = R.id.iv_adver)
    ImageView ivAdver;

    @BoundView(R.id.iv_resources)
    ImageView ivResources;
    @BoundView(isClick = true, value = R.id.iv_guestbook)
    ImageView ivGuestbook;
    @BoundView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BoundView(R.id.tv_resources_title)
    TextView tvResourcesTitle;
    @BoundView(R.id.tv_author)
    TextView tvAuthor;
    @BoundView(R.id.tv_publisher)
    TextView tvPublisher;
    @BoundView(R.id.tv_content)
    TextView tvContent;

    @BoundView(isClick = true, value = R.id.tv_more)
    TextView tv_more;
    @BoundView(isClick = true, value = R.id.iv_more)
    ImageView iv_more;
    @BoundView(isClick = true, value = R.id.iv_home_search)
    ImageView iv_home_search;
    @BoundView(isClick = true, value = R.id.iv_home_periodical)
    ImageView ivHomePeriodical;
    @BoundView(isClick = true, value = R.id.iv_home_newspaper)
    ImageView ivHomeNewpaper;


    private List<BannerInfoBean> img_list = new ArrayList<>();
    private List<HomeBean.DataBean.CateGoryBean> booksTabList = new ArrayList<>();

    /**
     * Each adapter is created exactly once by its set method in init and is then only refilled,
     * through setNewData in initSuccess, so initSuccess depends on init having run first.
     */
    private BaseQuickAdapter<HomeBean.DataBean.IconlistBean, BaseViewHolder> iconAdapter;
    private BaseQuickAdapter<HomeBean.DataBean.NewvideoBean, BaseViewHolder> demandReadAdapter;
    private BaseQuickAdapter<HomeBean.DataBean.ResListBean, BaseViewHolder> resourcesAdapter;
    private BaseQuickAdapter<HomeBean.DataBean.CateListBean, BaseViewHolder> dynamicAdapter;
    private BaseQuickAdapter<HomeBean.DataBean.DatalistBean, BaseViewHolder> trainingAdapter;
    private BaseQuickAdapter<HomeBean.DataBean.OrderGoryBean, BaseViewHolder> ordeAdapter;
    private BaseQuickAdapter<HomeBean.DataBean.CateGoryBean, BaseViewHolder> booksTabAdapter;
    private String mParam1;
    private String mParam2;

    /**
     * Index of the highlighted category tab. It starts at 0, so the first tab is highlighted
     * before any tap, and it survives reloads because initSuccess never resets it. It is also
     * passed as the index extra when the bookstore header link is tapped.
     */
    private int selectPositoin = 0;
    /**
     * Set from each initSuccess and sent as the code extra by the header More links; it stays null
     * until the first successful load.
     */
    private String newvideoid;

    /**
     * Created lazily on the first newer-version result and reused for any later one.
     */
    private UpdatePop updatePop;
    /**
     * Kept so that checkPerm, which can run again after a permission grant or a return from
     * settings, can still read the download URL.
     */
    private VersionsBean versionsBean;
    public static final int CHECK_PERMISSION = 100;


    public HomeFragment() {
        // Required empty public constructor
    }

    @PresenterVariable
    private HomePresenter mPresenter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // Arguments stored in a Bundle are restored when the system recreates the fragment, which
        // is why onCreate reads them from getArguments and not from fields.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance, so both parameters stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        hideKeyboard();
    }


    @Override
    protected void init() {
        // Icons, the resource strip, category tabs and the on-demand strip scroll horizontally;
        // the dynamic and training lists are vertical, and the people-order section is a
        // two-column grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvResources.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rvIconList.setLayoutManager(layoutManager2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        rvBooksTab.setLayoutManager(layoutManager3);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
        layoutManager4.setOrientation(RecyclerView.HORIZONTAL);
        rvDemand.setLayoutManager(layoutManager4);
        rvBookstoreDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPeopleOrder.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvTrainingCenter.setLayoutManager(new LinearLayoutManager(getContext()));

        // The loading indicator shown here is hidden again by initSuccess or initFail, whichever
        // callback arrives.
        Http.getInstance().show();
        // An empty category id requests the default index; tab taps call the same method with the
        // id of the chosen category.
        mPresenter.initHomeIndex(getContext(),"",true);
        setBanner();
        setIconList();
        setOnlineRead();
        setDemand();
        setResourcesCenter();
        setDynamic();
        setBookTab();
        setPeopleOrder();
        setTrainingCenter();
        // The version check runs independently of the index load; its result arrives in
        // getDataSucceed.
        mPresenter.setUpdateVersions(getActivity());
    }

    private void setBanner() {
        // Each banner page view is scaled, then its image is loaded with corner radius 10. The
        // model is cast to BannerBean, so the banner data set in initSuccess must be a list of
        // that type.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(getActivity(), view));
                ImageView imageView = view.findViewById(R.id.image);
                GlideUtils.showRadiusImage(getActivity(), imageView, ((HomeBean.DataBean.BannerBean) model).getXBannerUrl(), 10);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HomeBean.DataBean.BannerBean bannerBean = (HomeBean.DataBean.BannerBean) model;
                // A banner entry with an empty link does nothing when tapped.
                if (TextUtils.isEmpty(bannerBean.getLink())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // Every H5Activity launch in this class passes its own type value: 12 here, 6 for
                // bookstore dynamics, 3 for training, 7 for the newspaper and 8 for the
                // periodical.
                intent.putExtra("type", 12);
                intent.putExtra("url", bannerBean.getLink());
                startActivity(intent);
            }
        });
    }

    /**
     * Same list that initSuccess hands to iconAdapter, so a click position indexes both in the
     * same way.
     */
    private List<HomeBean.DataBean.IconlistBean> iconlist;

    private void setIconList() {
        iconAdapter = new BaseQuickAdapter<HomeBean.DataBean.IconlistBean, BaseViewHolder>(R.layout.item_icon_list) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Each new row view is passed through the screen-scaling helper before it is
                // bound; every adapter in this class does the same.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder helper, HomeBean.DataBean.IconlistBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                GlideUtils.showCirclepImage(getContext(), helper.getView(R.id.iv_img), item.getPicurl());
            }
        };
        rvIconList.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Dispatch uses the server id of the icon, not its position, so reordering icons
                // on the server keeps each target. For example, id 3 opens the training center
                // wherever that icon appears; ids outside 1–5 are ignored.
                switch (iconlist.get(position).getId()) {
                    case 1:
                        //资源中心
                        startVerifyActivity(ResourceCenterActivity.class);
                        break;
                    case 2:
                        //文化活动
                        startVerifyActivity(ActivityCenterActivity.class);
                        break;
                    case 3:
                        startVerifyActivity(TrainingCenterActvity.class);
                        //线上培训中心
                        break;
                    case 4:
                        //书店动态
                        startVerifyActivity(BookstoreDynamicActvity.class);
                        break;
                    case 5:
                        //人民点单
                        startVerifyActivity(PeopleOrderActivity.class);
                        break;
                }
            }
        });
    }

    private OnlineReadAdapter onlineReadAdapter;
    private int readIndex;

    private void setOnlineRead() {
        onlineReadAdapter = new OnlineReadAdapter(R.layout.item_online_reading);
        rvRead.setAdapter(onlineReadAdapter);
        // OnlineReadAdapter's own listener hands over the book id directly, so no position lookup
        // is needed for a book tap.
        onlineReadAdapter.setOnItemClickListener(new OnlineReadAdapter.onReadClickListener() {
            @Override
            public void onItemClick(String id) {
                Intent intent = new Intent(getActivity(), BooksDetailsActivity.class);
                intent.putExtra("shId", id);
                startActivity(intent);
            }
        });
        onlineReadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The More controls inside a reading row open BooksActivity with id 6 and that
                // row's newbook id. The header More links in onClick use id 7 with newvideoid
                // instead.
                switch (view.getId()) {
                    case R.id.iv_more:
                    case R.id.tv_more:
                        Intent intent1 = new Intent(getActivity(), BooksActivity.class);
                        intent1.putExtra("id", 6);
                        intent1.putExtra("code", onlineReadAdapter.getData().get(position).getNewbookid());

                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    private BaseQuickAdapter<HomeBean.DataBean.NewbookBean.KeyListBean, BaseViewHolder> readListAdapter;

    private void setDemand() {
        demandReadAdapter = new BaseQuickAdapter<HomeBean.DataBean.NewvideoBean, BaseViewHolder>(R.layout.item_active_demand) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder helper, HomeBean.DataBean.NewvideoBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                GlideUtils.showShape4Image(getContext(), helper.getView(R.id.iv_cover), item.getPicurl());
            }
        };
        rvDemand.setAdapter(demandReadAdapter);
        demandReadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), ListenBooksDetailsActivity.class);
                // The on-demand item id goes into the shId extra, the same key the book-detail
                // screens read.
                intent.putExtra("shId", demandReadAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void setResourcesCenter() {
        resourcesAdapter = new BaseQuickAdapter<HomeBean.DataBean.ResListBean, BaseViewHolder>(R.layout.item_home_resource_center) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder helper, HomeBean.DataBean.ResListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                GlideUtils.showShape4Image(getContext(), helper.getView(R.id.iv_cover), item.getPicurl());
            }
        };
        rvResources.setAdapter(resourcesAdapter);
        resourcesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                Intent intent = new Intent(getActivity(), BooksDetailsActivity.class);
                // This adapter holds the resource list without its first entry, which initSuccess
                // shows in the featured card, so adapter position 0 here is resList index 1.
                intent.putExtra("shId", resourcesAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

    }

    private void setDynamic() {
        dynamicAdapter = new BaseQuickAdapter<HomeBean.DataBean.CateListBean, BaseViewHolder>(R.layout.item_new_bookstore_dynamic) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder helper, HomeBean.DataBean.CateListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreate_time());
            }
        };
        rvBookstoreDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 书店动态 H5
                String url = "http://books.example/applet/content/bxdd?id=" + dynamicAdapter.getData().get(position).getId();
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 6);
                startActivity(intent);
            }
        });
    }

    private void setBookTab() {
        booksTabAdapter = new BaseQuickAdapter<HomeBean.DataBean.CateGoryBean, BaseViewHolder>(R.layout.item_books_tab) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder holder, HomeBean.DataBean.CateGoryBean item) {
                // Highlights the row whose position equals selectPositoin with the selected marker
                // and color; every other row is reset, which matters because views are recycled.
                if (selectPositoin == holder.getAdapterPosition()) {
                    holder.setVisible(R.id.iv_select, true);
                    holder.setTextColor(R.id.tv_content, getActivity().getResources().getColor(R.color.color_5AB193));
                } else {
                    holder.setVisible(R.id.iv_select, false);
                    holder.setTextColor(R.id.tv_content, getActivity().getResources().getColor(R.color.color_979797));
                }
                holder.setText(R.id.tv_content, item.getTitle());
            }
        };
        rvBooksTab.setAdapter(booksTabAdapter);
        booksTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The selection is stored before notifyDataSetChanged so that the rebind of every
                // row sees the new value. Tapping tab 2 moves the highlight from tab 0 to tab 2,
                // then the whole index reloads with tab 2's category id.
                selectPositoin = position;
                booksTabAdapter.notifyDataSetChanged();
                mPresenter.initHomeIndex(getContext(),String.valueOf(booksTabAdapter.getData().get(position).getId()),true);
            }
        });


    }

    private void setTrainingCenter() {
        trainingAdapter = new BaseQuickAdapter<HomeBean.DataBean.DatalistBean, BaseViewHolder>(R.layout.item_new_training_center) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder holder, HomeBean.DataBean.DatalistBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_time, item.getCreate_time());
            }
        };
        rvTrainingCenter.setAdapter(trainingAdapter);
        trainingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 线上培训中心 H5
                String url = "http://books.example/applet/content/pxzx?id=" + trainingAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
    }

    private void setPeopleOrder() {
        ordeAdapter = new BaseQuickAdapter<HomeBean.DataBean.OrderGoryBean, BaseViewHolder>(R.layout.item_people_order) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder holder, HomeBean.DataBean.OrderGoryBean item) {
                ImageView iv_cover = holder.getView(R.id.image);
                GlideUtils.showNetImage(getContext(), iv_cover, item.getPicurl());
            }
        };
        rvPeopleOrder.setAdapter(ordeAdapter);
        ordeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), PeopleOrderActivity.class);
                // The order item id is sent as the index extra.
                intent.putExtra("index", ordeAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Auto-play starts here and stops in onStop, so the banner only scrolls while the fragment
        // is visible.
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onClick(View view) {
        // Taps that MyUils.fastClick flags as a rapid repeat are dropped before any navigation.
        if (MyUils.fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_order_more:
                startVerifyActivity(PeopleOrderActivity.class);
                break;
            case R.id.tv_bookstore_more:
                Intent intent = new Intent(getContext(), BookstoreDynamicActvity.class);
                // The bookstore header link passes the current tab index, while tv_dynamic_more
                // opens the same screen without it.
                intent.putExtra("index", selectPositoin);
                startActivity(intent);
                break;
            // tv_guestbook has no body and falls through to iv_guestbook, so both share the login
            // check: a logged-out user is sent to login instead of the guestbook.
            case R.id.tv_guestbook:

            case R.id.iv_guestbook:
                if (!MyUils.isLogin()) {
                    startVerifyActivity(LoginActivity.class);
                    return;
                }
                startVerifyActivity(GuestbookActivity.class);
                break;
            case R.id.tv_resources_more:
                startVerifyActivity(ResourceCenterActivity.class);
                break;
            case R.id.tv_training_more:
                startVerifyActivity(TrainingCenterActvity.class);
                break;
            case R.id.ll_search:
                startVerifyActivity(SearchActivity.class);
                break;
            case R.id.tv_dynamic_more:
                startVerifyActivity(BookstoreDynamicActvity.class);
                break;
            case R.id.iv_more:
            case R.id.tv_more:
                Intent intent1 = new Intent(getActivity(), BooksActivity.class);
                intent1.putExtra("id", 7);
                intent1.putExtra("code", newvideoid);
                startActivity(intent1);
                break;
            case R.id.iv_adver:
                // Opens the app with this package id when it is installed; otherwise a toast is
                // shown.
                String packageName = "cn.xuexi.android";
                checkIsInstall(getActivity(), packageName);
                break;
            case R.id.iv_home_newspaper:
                mPresenter.setNewsPaper(getActivity());
                break;
            case R.id.iv_home_periodical:
                mPresenter.setPeriodical(getActivity());
                break;
        }

    }

    /**
     * 检查应用是否安装
     */
    public static void checkIsInstall(Context context, String packageName) {
        // Static, so it works only from the passed context. It first scans the installed packages,
        // then launches the package's launch intent.
        boolean isInstall = isAvilible(packageName, context);
        if (!isInstall) {
            UtilToast.show("请您安装学习强国");
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        }
    }

    //判断应用是否已经安装
    public static boolean isAvilible(String packagename, Context context) {
        // Linear scan over every installed package, comparing names case-insensitively; returns at
        // the first match and false when none matches.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager

        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) { // 循环判断是否存在指定包名
            if (pinfo.get(i).packageName.equalsIgnoreCase(packagename)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initSuccess(HomeBean homeBean, String msg) {
        // Whichever request triggered the load, the loading indicator is hidden before any view is
        // touched.
        Http.getInstance().dismiss();
        newvideoid = homeBean.getData().getNewvideoid();
        iconlist = homeBean.getData().getIconlist();
        banner.setBannerData(R.layout.item_xbanner, homeBean.getData().getBanner());
        onlineReadAdapter.setNewData(homeBean.getData().getNewbook());
        demandReadAdapter.setNewData(homeBean.getData().getNewvideo());
        iconAdapter.setNewData(homeBean.getData().getIconlist());

        // The first resource fills the featured card and the rest go to the strip. With four
        // resources the card shows entry 0 and the adapter receives entries 1 to 3.
        if (homeBean.getData().getResList().size() > 0) {
            List<HomeBean.DataBean.ResListBean> resList = homeBean.getData().getResList();
            GlideUtils.showNetImage(getContext(), ivResources, resList.get(0).getPicurl());
            tvResourcesTitle.setText(resList.get(0).getTitle());
            tvAuthor.setText("作者：" + resList.get(0).getAuthor());
            tvPublisher.setText("出版社：" + resList.get(0).getPublisher());
            tvContent.setText(resList.get(0).getIntro());
            // With exactly one resource the list is left empty.
            resourcesAdapter.setNewData(resList.subList(1, resList.size()));
        } else {
            // With no resources the strip gets null, while the featured card keeps whatever an
            // earlier load put there.
            resourcesAdapter.setNewData(null);
        }
        GlideUtils.showNetImage(getContext(), ivDynamic, homeBean.getData().getSourcePic());
        GlideUtils.showNetImage(getContext(), ivTrain, homeBean.getData().getDataPic());
        dynamicAdapter.setNewData(homeBean.getData().getCateList());
        List<HomeBean.DataBean.CateGoryBean> cateGory = homeBean.getData().getCateGory();
        // The tab data is replaced on every load, but selectPositoin is not, so the highlight
        // stays on the same position after a tab-triggered reload.
        booksTabList = cateGory;
        booksTabAdapter.setNewData(cateGory);
        trainingAdapter.setNewData(homeBean.getData().getDatalist());
        ordeAdapter.setNewData(homeBean.getData().getOrderGory());
        // The advert image is shown only when the server sends a picture URL; otherwise it is
        // removed from the layout.
        if (!TextUtils.isEmpty(homeBean.getData().getAdver().getPicurl())) {
            GlideUtils.showNetImage(getContext(), ivAdver, homeBean.getData().getAdver().getPicurl());
            ivAdver.setVisibility(View.VISIBLE);
        } else {
            ivAdver.setVisibility(View.GONE);
        }
    }


    @Override
    public void getDataSucceed(VersionsBean versionsBean) {
        this.versionsBean = versionsBean;
        // The popup appears only when a download URL exists and the server version number is
        // greater than the installed version code. For example, server 12 against installed 11
        // shows it, while 11 against 11 does nothing.
        if (!TextUtils.isEmpty(versionsBean.list.downurl) && versionsBean.list.version > MyUils.getVersionCode(getActivity())) {
            this.versionsBean = versionsBean;
            if (updatePop == null) {
                updatePop = new UpdatePop(getActivity());
            }
            updatePop.setData(versionsBean);
            updatePop.setBackPressEnable(false);
            updatePop.showPopupWindow();
            // The popup's buttons are rebound on each showing: cancel closes it, and confirm goes
            // through the storage permission check before downloading.
            setUpdateClickListener();
        }
    }

    @Override
    public void getNewsPaperUrlSucceed(AudioBean audioBean) {
        // An empty URL is ignored silently; otherwise the page opens with type 7. The periodical
        // callback below does the same with type 8.
        if (!TextUtils.isEmpty(audioBean.url)) {
            Intent intent = new Intent(getActivity(), H5Activity.class);
            intent.putExtra("url", audioBean.url);
            intent.putExtra("type", 7);
            startActivity(intent);
        }
    }

    @Override
    public void getPeriodicalUrlSucceed(AudioBean audioBean) {
        if (!TextUtils.isEmpty(audioBean.url)) {
            Intent intent = new Intent(getActivity(), H5Activity.class);
            intent.putExtra("url", audioBean.url);
            intent.putExtra("type", 8);
            startActivity(intent);
        }
    }

    @Override
    public void initFail(String msg) {
        // On failure the loader is hidden and the presenter's message is shown, leaving every
        // section with its previous data.
        Http.getInstance().dismiss();
        UtilToast.show(msg);
    }


    private void setUpdateClickListener() {
        updatePop.setOnUpdataClickListener(new UpdatePop.OnUpdataClickListener() {
            @Override
            public void cancelClick() {
                setClosePop();
            }

            @Override
            public void affirmClick() {
                checkPerm();
            }
        });
    }

    private void setClosePop() {
        // Guarded because cancel can only come from an existing popup, but checkPerm also calls
        // this and may run again after settings.
        if (updatePop != null)
            updatePop.dismiss();
    }

    /**
     * When both storage permissions are already held, it closes the popup and downloads from the
     * stored versionsBean URL. Otherwise it asks for them with rationale text, and the annotation
     * makes EasyPermissions call this method again once they are granted.
     */
    @AfterPermissionGranted(CHECK_PERMISSION)
    private void checkPerm() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            //已经有了权限，可以做点什么

            setClosePop();
            initUpdate(versionsBean.list.downurl);
        } else {
            EasyPermissions.requestPermissions(this, "需要授予权限", CHECK_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and re-run the annotated checkPerm.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The download starts once, from checkPerm, which EasyPermissions runs when both storage
     * permissions are granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing, so the user can tap update again. Only a permanent denial
        // opens the dialog that leads to the system settings screen, whose return is handled in
        // onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    private void initUpdate(String downloadUrl) {
        // The package is cached in the public Downloads directory returned by getExtDownloadsPath,
        // and progress is reported through the listener below.
        XUpdate.newBuild(getActivity())
                .apkCacheDir(getExtDownloadsPath())
                .build()
                .download(downloadUrl, new OnFileDownloadListener() {

            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long max) {
                // The progress value is scaled by 100 and rounded for the dialog, so 0.376 becomes
                // 38.
                int percent = Math.round(progress * 100);
                HProgressDialogUtils.setProgress(percent);
            }

            @Override
            public boolean onCompleted(File file) {
                HProgressDialogUtils.cancel();
                // The downloaded file is installed only when it matches this app's package name
                // and signer set. Otherwise it is deleted, so a mismatched file does not stay in
                // Downloads.
                if (isSameSignedPackage(getActivity(), file)) {
                    _XUpdate.startInstallApk(getActivity(), file);
                } else if (file != null) {
                    file.delete();
                }
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                HProgressDialogUtils.cancel();
                UtilToast.show("下载失败");
            }
        });
    }

    private static boolean isSameSignedPackage(Context context, File apk) {
        // A null context, a null file or a path that is not a regular file fails immediately.
        if (context == null || apk == null || !apk.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Signatures are read from the archive on disk and from the running installed package,
            // so both sides are compared by the same flag.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Even a correctly signed file is rejected when it declares a package name other than
            // this app's.
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The comparison uses sets, so order and duplicates are ignored, but an extra or a
            // missing signer on either side makes it fail.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package cannot be found, the check fails instead of throwing.
            return false;
        }
    }

    public static String getExtDownloadsPath() {
        // Uses the shared public Downloads folder, not app-private storage, and returns its
        // absolute path.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        String path = file.getAbsolutePath();

        return path;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the app settings screen re-runs checkPerm: if permission is now granted
        // the download starts, otherwise the request is shown again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            checkPerm();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id referenced by the @BoundView fields above.
        return R.layout.fragment_homepage;
    }
}
