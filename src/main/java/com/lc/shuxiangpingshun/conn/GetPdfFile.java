/*
 * Request bound to the GET_PDF_FILE path whose reply is read as an AudioBean, like GetAudio; shId
 * and index are its fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 获取pdf文件链接
 */
@HttpInlet(Conn.GET_PDF_FILE)
public class GetPdfFile extends BaseAsyPost<AudioBean> {

    public String shId;

    /**
     * Held as a String, so a numeric index is set as text.
     */
    public String index;

    public GetPdfFile(AsyCallBack<AudioBean> back) {
        super(back);
    }
}
