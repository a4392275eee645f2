package com.garrilix.common.bean.walk;

/**
 * Posted on the EventBus by the WeChat entry activity (wxapi.WXEntryActivity) when WeChat answers
 * a sign-in request with an auth code. [position] is the position the request was sent for, so
 * each page binds only the codes it asked for.
 */
public class BindWXEvent {
    private String code;
    private String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
