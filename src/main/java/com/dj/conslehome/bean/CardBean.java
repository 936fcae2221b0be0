/*
 * Models the water card list response: data holds waterCardList, and each entry has an id, the
 * card number, three amounts and a cardType. The amounts are strings, so CardAdapter turns each
 * one into a double and sums them for the balance. cardType is compared as the text "0".
 */
package com.dj.conslehome.bean;

import java.util.List;

/**
 * @name CardBean
 * @describe 水卡列表 cardType 0 实体卡 其他 虚拟卡
 */
public class CardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<WaterCardListBean> waterCardList;

        public List<WaterCardListBean> getWaterCardList() {
            return waterCardList;
        }

        public static class WaterCardListBean {

            private String id;
            private String waterCardNo;
            private String cardMoney;
            private String giveMoney;
            private String experienceMoney;
            private String cardType;

            public String getId() {
                return id;
            }

            public String getWaterCardNo() {
                return waterCardNo;
            }

            public String getCardMoney() {
                return cardMoney;
            }

            public String getGiveMoney() {
                return giveMoney;
            }

            public String getExperienceMoney() {
                return experienceMoney;
            }

            public String getCardType() {
                return cardType;
            }
        }
    }
}
