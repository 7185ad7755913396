/*
 * Maps the home page reply: result and message sit at the top level beside data, and data groups
 * every section as a list, or a single object, of small nested beans read through getters. Icon,
 * category and order-category ids are typed int while the other ids are strings, so code reading
 * them has to keep those types apart. The banner bean plugs straight into the banner widget
 * through BaseBannerInfo.
 */
package com.lc.shuxiangpingshun.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/**
 * Home page reply (applet/index/index): every section of the home tab under data.
 */
public class HomeBean {

    private int result;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A section that is never set keeps the field default of null, so callers check a list before
     * iterating it.
     */
    public static class DataBean {

        private String newvideoid;
        private List<IconlistBean> iconlist;
        private List<BannerBean> banner;
        private List<NewbookBean> newbook;
        private List<NewvideoBean> newvideo;
        private List<ResListBean> resList;
        /**
         * sourcePic and dataPic are single strings, not lists of items.
         */
        private String sourcePic;
        private String dataPic;
        private List<CateListBean> cateList;
        private List<CateGoryBean> cateGory;
        private List<DatalistBean> datalist;
        private List<OrderGoryBean> orderGory;
        /**
         * adver is one object, unlike the list sections above.
         */
        private AdverBean adver;

        public String getNewvideoid() {
            return newvideoid;
        }

        public List<IconlistBean> getIconlist() {
            return iconlist;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<NewbookBean> getNewbook() {
            return newbook;
        }

        public List<NewvideoBean> getNewvideo() {
            return newvideo;
        }

        public List<ResListBean> getResList() {
            return resList;
        }

        public String getSourcePic() {
            return sourcePic;
        }

        public String getDataPic() {
            return dataPic;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public List<CateGoryBean> getCateGory() {
            return cateGory;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public List<OrderGoryBean> getOrderGory() {
            return orderGory;
        }

        public AdverBean getAdver() {
            return adver;
        }

        /**
         * id is an int here, unlike the string ids of most other beans.
         */
        public static class IconlistBean {
            private int id;
            private String title;
            private String picurl;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicurl() {
                return picurl;
            }
        }

        /**
         * Implementing BaseBannerInfo lets a list of these go to the banner widget as they are:
         * getXBannerUrl supplies picurl as the image and getXBannerTitle supplies the title, while
         * link is exposed only through getLink.
         */
        public static class BannerBean implements BaseBannerInfo {
            /**
             * Stored but has no getter.
             */
            private String id;
            private String title;
            private String picurl;
            private String link;

            public String getLink() {
                return link;
            }

            @Override
            public String getXBannerUrl() {
                return picurl;
            }

            @Override
            public String getXBannerTitle() {
                return title;
            }
        }

        /**
         * Groups its items under keyList, each item carrying its own id, title and picurl.
         */
        public static class NewbookBean {
            private String newbookid;
            private String title;
            private List<KeyListBean> keyList;

            public String getNewbookid() {
                return newbookid;
            }

            public String getTitle() {
                return title;
            }

            public List<KeyListBean> getKeyList() {
                return keyList;
            }

            public static class KeyListBean {
                private String id;
                private String title;
                private String picurl;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPicurl() {
                    return picurl;
                }
            }
        }

        public static class NewvideoBean {
            private String id;
            private String title;
            private String picurl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicurl() {
                return picurl;
            }
        }

        /**
         * The fullest item bean, with author, publisher and intro besides the usual id, title and
         * picurl.
         */
        public static class ResListBean {
            private String id;
            private String title;
            private String picurl;
            private String author;
            private String publisher;
            private String intro;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getAuthor() {
                return author;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getIntro() {
                return intro;
            }
        }

        /**
         * Same shape as DatalistBean; create_time is kept as the string the reply sends.
         */
        public static class CateListBean {
            private String id;
            private String title;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * int id, like IconlistBean and OrderGoryBean.
         */
        public static class CateGoryBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class DatalistBean {
            private String id;
            private String title;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * Only an int id and a picture, with no title.
         */
        public static class OrderGoryBean {
            private int id;
            private String picurl;

            public int getId() {
                return id;
            }

            public String getPicurl() {
                return picurl;
            }
        }

        /**
         * Holds a single picurl.
         */
        public static class AdverBean {
            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
