package com.garrilix.common.bean.walk;

/** A withdrawal that went through: how much, by which way (2 Alipay, else WeChat). */
public class WithdrawResult {
    private int payType;
    private Object money;
    private boolean isShowCalendarRemind;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }

    /** Whether the popup offers a sign-in reminder for tomorrow. */
    public boolean isShowCalendarRemind() {
        return isShowCalendarRemind;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        isShowCalendarRemind = showCalendarRemind;
    }
}
