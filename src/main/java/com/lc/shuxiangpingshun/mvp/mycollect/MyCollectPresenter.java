/*
 * Fetches one page of the user's collected books for a MyCollectView, filtered by a state value. A
 * non-null result goes to getDataSucceed and the failure toast goes to getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.mycollect;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.CollectBooksBean;
import com.lc.shuxiangpingshun.conn.MyCollect;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

public class MyCollectPresenter extends BasePresenter<MyCollectView> {

    public void setMyCollect(Context context, int currentPager,int pageSize,String state) {
        MyCollect myCollect = new MyCollect(new AsyCallBack<CollectBooksBean>() {
            @Override
            public void onSuccess(String toast, int type, CollectBooksBean collectBooksBean) throws Exception {
                super.onSuccess(toast, type, collectBooksBean);
                if (collectBooksBean != null){
                    mView.getDataSucceed(collectBooksBean);
                }

            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                mView.getDataFail(toast);


            }
        });

        // Unlike the other presenters, this one does not replace the uid with an empty string, so
        // a null from getUid is sent as is.
        myCollect.uid = MyUils.getUid();
        myCollect.state = state;
        // Page values go out as text, so currentPager 3 and pageSize 10 become "3" and "10".
        myCollect.page = String.valueOf(currentPager);
        myCollect.pagesize=String.valueOf(pageSize);
        myCollect.execute(context,false);

    }


}
