/*
 * Request bound to the COLLECT_AND_LINK path and read as a CollectAndLikeBean, with status, uid,
 * shid and state as its fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 点赞或收藏
 */
@HttpInlet(Conn.COLLECT_AND_LINK)
public class CollectAndLike extends BaseAsyPost<CollectAndLikeBean> {

    /**
     * Separate from the state field below; both are plain Strings with no checked values.
     */
    public String status;

    public String uid;

    public String shid;

    public String state;

    public CollectAndLike(AsyCallBack<CollectAndLikeBean> back) {
        super(back);
    }
}
