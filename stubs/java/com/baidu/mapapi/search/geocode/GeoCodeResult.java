// Plain stand-in for the Baidu search SDK's GeoCodeResult (the SDK can't be had here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
