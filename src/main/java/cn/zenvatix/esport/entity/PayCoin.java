package cn.zenvatix.esport.entity;

/**
 * A coin purchase asked for by the Dart side. payType "1" means Alipay, anything else WeChat Pay.
 */
public class PayCoin {

    private String payType;
    private String priceId;
    private String price;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
