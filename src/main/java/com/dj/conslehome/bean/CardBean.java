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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<WaterCardListBean> waterCardList;

        public List<WaterCardListBean> getWaterCardList() {
            return waterCardList;
        }

        public void setWaterCardList(List<WaterCardListBean> waterCardList) {
            this.waterCardList = waterCardList;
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

            public void setId(String id) {
                this.id = id;
            }

            public String getWaterCardNo() {
                return waterCardNo;
            }

            public void setWaterCardNo(String waterCardNo) {
                this.waterCardNo = waterCardNo;
            }

            public String getCardMoney() {
                return cardMoney;
            }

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

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }
        }
    }
}
