/*
 * Defines the request kinds for the popups, the flow-wallet actions, withdrawal and verification,
 * user authentication, sign-in reminders and the hundred-yuan activity. Each constant's meaning is
 * given only by its own comment.
 */
package com.garrilix.walk.consdef

/**
 * Only constant names are declared here, so reordering constants changes their ordinal values and
 * renaming one changes its name string.
 */
enum class ModelRequestType {
    /**
     * 任务弹窗信息
     */
    NEW_HEADER_TASK_MODEL_DATA,

    /**
     * 打开首页，弹框
     */
    NEW_HOME_STEP_MODEL_DATA,

    /**
     * 定时拉取弹窗
     */
    NEW_HOME_STEP_MODEL_TIME,

    /**
     * 获取剩余随机浏览可兑换流量
     */
    NEW_NET_FLOW_MODEL_CAN_EXCHANGE_FLOW,

    /**
     * 流量兑换金币
     */
    NEW_NET_FLOW_MODEL_EXCHANGE_GOLD,


    /**
     * 流量钱包签到
     */
    NEW_NET_FLOW_MODEL_SIGN,

    /**
     * 生态任务信息弹窗
     */
    NEW_NET_FLOW_MODEL_FLOW_REWARD,

    /**
     * 随机浏览N次
     */
    NEW_RANDOM_TX_MODEL,

    /**
     * 领取提现红包
     */
    NEW_WITHDRAW_MONEY_MODEL,

    /**
     * 提现易盾验证
     */
    NEW_YI_DUN_VERIFY_MODEL,
    /**
     * 易盾验证错误
     */
    NEW_YI_DUN_VERIFY_ERROR_MODEL,

    /**
     * 用户认证
     */
    NEW_USER_AUTH_MODEL,

    /**
     * 提现
     */
    NEW_TI_XIAN_MODEL,

    /**
     * 领取提现红包
     */
    NEW_MONEY_TI_XIAN_MODEL,


    /**
     * 签到提醒
     */
    SIGN_REMIND_SUBSIDY_MODEL,

    /**
     * 百元活动
     */
    BAI_YUAN_HUO_DONG_MODEL,
}
