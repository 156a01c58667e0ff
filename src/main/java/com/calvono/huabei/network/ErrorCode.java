package com.calvono.huabei.network;

/**
 * 自定义错误码
 */
public enum  ErrorCode {
    USERNAME_OR_PWD(994),//用户名或者密码错误
    TOKEN_ERROR(998),//， token超时， 需重新获取
    REQUEST_METHOD_ERROR(999),//, HTTP请求  Method错误
    REQUEST_EXCEPTION(1000),//, 请求异常
    URL_NOT_FIND(1001),//,无指定路径
    PARAM_ERROR(1002),//,参数异常
    GOAL_NOT_FIND(1003), //, 目标不存在
    NEDD_AUTHOR(1004),//, 需要认证
    SIZE_EXCEEDS_LIMIT(1010),//,所在表或检查图片大小超过限制
    UPLOAD_FAIL(1011),//,上传失败
    WRITE_FIELD_ERROR(1021),//,错误，填写数据不完整
    ACCOUNT_STATE_EXCEPTION(1030);//, 密码输入次数过多
    /**
     * The int is the code itself and numbers are skipped, so match on getValue(), never ordinal().
     */
    private final int value;


    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
