/*
 * Models the home screen response: data carries a list of banners, each with an id, a picture and
 * a url, plus a remarkInfo string.
 */
package com.dj.conslehome.bean;

import java.util.List;

/**
 * @name HomeDataBean
 * @describe 首页数据
 */
public class HomeDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A list left unset stays null rather than empty, since the field has no initializer.
         */
        private List<BannerListBean> bannerList;
        private String remarkInfo;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public static class BannerListBean {

            private String id;
            private String pic;
            private String url;

            public String getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
