/*
 * Request bound to the GET_AUDIO path, read as an AudioBean, the same bean type GetPdfFile,
 * NewsPaper and Periodical read.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 获取报纸、期刊音频
 */
@HttpInlet(Conn.GET_AUDIO)
public class GetAudio extends BaseAsyPost<AudioBean> {

    public String shId;

    /**
     * Declared next to shId, so callers fill both separately.
     */
    public String audioShId;

    public GetAudio(AsyCallBack<AudioBean> back) {
        super(back);
    }
}
