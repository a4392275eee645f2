/*
 * Holds the start-up configuration: flat switches and strings plus a nested UserDataBean with the
 * user's own state. Each field is private and read through a getter; only some have setters. By
 * Java defaults, unset booleans read false, ints read 0, and strings and userData read null.
 */
package com.garrilix.common.bean;

/**
 * The app's configuration and switches, as the server sends them at start (AppConfigHolder).
 * Field names are the JSON keys.
 */
public class AppConfigBean {
    /**
     * Boolean fields named is_… get getters spelled isIs_…, since the getter name is "is" plus the
     * capitalised field name.
     */
    private boolean is_check_protocol;
    private boolean is_show_zfb_sign_in;
    private boolean is_rta_target;
    private boolean rta_is_tx;
    /**
     * rta_money is held as a String and has a getter but no setter.
     */
    private String rta_money;
    private String protocol_url;
    private String conceal_url;
    private boolean app_cp_switch;
    /**
     * An int switch rather than a boolean; it reads 0 when not set.
     */
    private int xxlWrongClickSwitch;
    /**
     * This is null until set, so callers of getUserData must check it before reading the user
     * fields.
     */
    private UserDataBean userData;

    /** Whether the login page asks for the agreement box before a sign-in. */
    public boolean isIs_check_protocol() {
        return is_check_protocol;
    }

    public void setIs_check_protocol(boolean is_check_protocol) {
        this.is_check_protocol = is_check_protocol;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public String getRta_money() {
        return rta_money;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public void setConceal_url(String conceal_url) {
        this.conceal_url = conceal_url;
    }

    public boolean isApp_cp_switch() {
        return app_cp_switch;
    }

    public int getXxlWrongClickSwitch() {
        return xxlWrongClickSwitch;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    /** What the server knows of this user when the app starts. */
    public static class UserDataBean {
        /**
         * new_money_text is null and bind_wx is false until set; of these, only new_money_text has
         * a setter.
         */
        private String new_money_text;
        private boolean bind_wx;
        /**
         * Both int fields read 0 when not set and have no setters.
         */
        private int nuser_red_time;
        private int nuserRedSwitch;

        public String getNew_money_text() {
            return new_money_text;
        }

        public void setNew_money_text(String new_money_text) {
            this.new_money_text = new_money_text;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getNuserRedSwitch() {
            return nuserRedSwitch;
        }
    }
}
