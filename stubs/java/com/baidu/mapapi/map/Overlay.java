// Plain stand-in for the Baidu map SDK's Overlay (the SDK can't be had here): an overlay kept by BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
}
