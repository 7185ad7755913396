/*
 * Holds the server base address and the relative request paths as constants. Interface fields are
 * implicitly public static final, so each path is a compile-time constant that can be given as the
 * value of an @HttpInlet annotation, as the request classes in this package do. Each path is
 * written without a leading slash. Some paths are shared, for example MY_HISTORY is used by both
 * BrowsingHistory and MyHistory, so changing one constant changes every class annotated with it.
 */
package com.lc.shuxiangpingshun.conn;

/**
 * 说明：路径收集
 */
public interface Conn {

    /**
     * Ends with a slash while every path constant here starts without one, so joining the two as
     * SERVICE followed by, say, BOOKSTORE_DYNAMIC yields exactly one slash between host and path;
     * dropping either slash would break that join.
     */
    public String SERVICE = "http://reading-service.example/";

    // 产品预订 - 产品介绍
    public String PEOPLE_ORDER = "applet/product/getList";

    // 书店动态介绍
    public String BOOKSTORE_DYNAMIC = "applet/news/getList";

    // 书店动态详情
    public String BOOKSTORE_DYNAMIC_DETAILS = "applet/news/getCont";

    // 注册用户
    public String REGISTER_USER = "applet/checklog/saveData";

    // 设置密码
    public String LOGIN_PASSWORD = "applet/checklog/setdata";

    // 读者留言板
    public String GUESTBOOK = "applet/index/saveintro";

    // 活动介绍
    public String ACTIVITY_CENTER = "applet/acties/index";

    // 正在学习列表
    public String MY_HISTORY = "applet/usercent/getHistory";

    // 资源中心介绍
    public String RESOURCE_CENTER = "applet/resource/getList";

    // 最新资源列表
    public String RESOURCE_VIDEO_LIST = "applet/resource/getVideo";

    // 资源中心书籍目录
    public String BOOKS_CATALOGUE = "applet/resource/getBookCateList";

    // 资源中心书籍类型
    public String BOOK_CLASSIFY = "applet/resource/getData";

    // 资源中心书籍
    public String RESOURCECENTER_BOOKS = "applet/resource/getDataList";

    // 资源中心书籍详情
    public String RESOURCECENTER_BOOKS_DETAILS = "applet/resource/getBookDataCont";

    // 获取pdf文件链接
    public String GET_PDF_FILE = "applet/resource/getBookUrl";

    // 设置点赞或收藏
    public String COLLECT_AND_LINK = "applet/resource/setCollect";

    // 个人主页
    public String MY_INFO = "applet/usercent/usercent";

    // 修改密码
    public String CHANGE_PASSWOR = "applet/usercent/savecode";

    // 上传头像
    public String UPLOAD_HEAD = "applet/usercent/upload";

    // 删除历史记录
    public String DETELE_HISTORY = "applet/usercent/detHistory";

    // 收藏或下载列表
    public String MY_COLLECT = "applet/usercent/getSc";

    // 听书列表类型
    public String LISTEN_BOOKS_CLASSIFY = "applet/resource/getHearData";

    // 听书书籍列表
    public String LISTEN_BOOKS = "applet/resource/getHearDataList";

    // 听书目录
    public String LISTEN_BOOKS_CATALOGUE = "applet/resource/getHearCateList";

    // 资源中心 - 听书详情
    public String LISTEN_BOOKS_DETAILS = "applet/resource/getHearDataCont";

    // 培训中心列表
    public String TRAIN_CENTER = "applet/train/getData";

    // 培训中心详情
    public String TRAIN_CENTER_DETAILS = "applet/train/getCont";

    // 报纸
    public String NEWS_PAPER = "applet/resource/getPaper";

    // 杂志期刊
    public String PERIODICAL = "applet/resource/getDicals";

    // 开始答题获取题目
    public String START_ANSWER_LIST = "applet/answer/getTopicData";

    // 提交答案
    public String SUBMIT_ANSWERS = "applet/answer/resSubData";

    // 获取地址
    public String GET_ADDRESS = "applet/checklog/getAddress";

    // 最新资源视频分类
    public String RESOURCE_VIDEO_TAB = "applet/resource/getVideoGory";

    // 资源视频详情
    public String RESOURCE_VIDEO_DETAILS = "applet/content/resvideo";

    // 问答分析
    public String ANSWER_ANALYSIS = "applet/answer/reslist";

    // 获取报纸、期刊音频
    public String GET_AUDIO = "applet/resource/getMptre";

    // 获取客户电话
    public String GET_PHONE = "applet/newapi/lxtel";

    // 活动中心书籍分类
    public String WORDAGE = "applet/acties/getFont";

    // 主页查询
    public String HOME_INDEX = "applet/index/index";

    // 书籍分类列表
    public String SEARCH_TAB = "applet/index/search";

    // 检索书籍
    public String SEARCH_LIST = "applet/index/searchList";

    // 活动中心掌阅
    public String WORDAGE_DETAILS = "applet/acties/getFontCont";

    // 视频列表
    public String VIDEO_GATHER = "applet/acties/getvideo";

    // 视频详情
    public String VIDEO_DETAILS = "applet/content/spjc";

    // 获取更新版本号
    public String GET_UPDATE_VERSIONS = "applet/index/newapp";

    // 活动中心视频集列表
    public String VIDEO_GATHER_DETAILS = "applet/acties/getVideoCont";

    // 活动中心文章集列表
    public String WORDAGE_GATHER_DETAILS = "applet/content/wzhc";

    // 查询分数
    public String QUERY_SCORE = "applet/answer/fenshu";

    // 用户协议
    public String USER_AGREEMENT = "applet/content/xieyi";

    // 隐私政策
    public String PRIVACY_POLICY = "applet/content/zhence";

    // 培训中心详情
    public String TRAINING_DETAILS = "applet/content/pxzx";

    // 获取pdf的URL
    public String GET_PDF_URL = "applet/content/pdf";

    // 书二维码兑换
    public String ORDER_DETAILS = "applet/content/bxdd";

    // 产品预约详情
    public String PEOPLE_ORDER_DETAILS = "applet/product/getCont";
}
