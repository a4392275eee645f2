package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** The seven-day sign-in: one entry a day, with what that day's sign-in brings. */
public class SignInDataHomeBean {
  private List<DailyGold> daily_gold = new ArrayList<>();

  public List<DailyGold> getDaily_gold() {
    return daily_gold;
  }

  public static class DailyGold {
    private int day;
    private String gold;
    private boolean is_today;
    private Integer jlsp_num;
    /** The day number that is today, as the popup sets it on every entry. */
    private int today;
    /** 1 for the last day, which is drawn apart from the others. */
    private int itemType;

    public int getDay() {
      return day;
    }

    public String getGold() {
      return gold;
    }

    public boolean is_today() {
      return is_today;
    }

    /** Reward videos left to watch for a bigger sign-in reward. */
    public Integer getJlsp_num() {
      return jlsp_num;
    }

    public int getToday() {
      return today;
    }

    public void setToday(int today) {
      this.today = today;
    }

    public int getItemType() {
      return itemType;
    }

    public void setItemType(int itemType) {
      this.itemType = itemType;
    }
  }
}
