// Plain stand-in for the Baidu map SDK's OverlayOptions (the SDK can't be had here): what an overlay
// is built from.
package com.baidu.mapapi.map;

public class OverlayOptions {
}
