// Replacement for the jzxiang picker's Type, written from its callers: which wheels are shown.
package com.jzxiang.pickerview.data;

public enum Type {
    // year, month, day, hour and minute
    ALL
}
