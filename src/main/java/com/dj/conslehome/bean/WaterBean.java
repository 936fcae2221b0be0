/*
 * Models the scan-to-take-water response: data holds the package list (name, price) and the user's
 * water cards (number, three amounts, type). Both entry types carry a select flag with a setter,
 * so a screen can mark its choice without a new request. The card amounts also have setters, so a
 * balance can be changed in place.
 */
package com.dj.conslehome.bean;

import java.util.List;

/**
 * @name WaterBean
 * @describe 扫码取水 套餐与水卡; select 由本地设置
 */
public class WaterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<WaterListBean> waterList;
        private List<WaterCardListBean> waterCardList;

        public List<WaterListBean> getWaterList() {
            return waterList;
        }

        public List<WaterCardListBean> getWaterCardList() {
            return waterCardList;
        }

        public static class WaterListBean {

            private String name;
            private String price;
            /**
             * Starts false for every package, so nothing is marked until a screen calls setSelect.
             * The class does not limit the list to one selected entry.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class WaterCardListBean {

            private String waterCardNo;
            private String cardMoney;
            private String giveMoney;
            private String experienceMoney;
            /**
             * Compared as text, as in CardBean, where "0" means a physical card.
             */
            private String cardType;
            private boolean select;

            public String getWaterCardNo() {
                return waterCardNo;
            }

            public String getCardMoney() {
                return cardMoney;
            }

            /**
             * The setters on the three amounts let a caller replace a card's balance parts in
             * place; the values stay strings.
             */
            public void setCardMoney(String cardMoney) {
                this.cardMoney = cardMoney;
            }

            public String getGiveMoney() {
                return giveMoney;
            }

            public void setGiveMoney(String giveMoney) {
                this.giveMoney = giveMoney;
            }

            public String getExperienceMoney() {
                return experienceMoney;
            }

            public void setExperienceMoney(String experienceMoney) {
                this.experienceMoney = experienceMoney;
            }

            public String getCardType() {
                return cardType;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
