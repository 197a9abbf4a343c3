// Billing stand-in for the WeChat SDK's ConstantsAPI (the SDK can't be had here).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
