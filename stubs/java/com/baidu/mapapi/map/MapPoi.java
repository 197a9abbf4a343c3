// Plain stand-in for the Baidu map SDK's MapPoi (the SDK can't be had here); the plain map has no POIs.
package com.baidu.mapapi.map;

public class MapPoi {
}
