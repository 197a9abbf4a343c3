package com.altafen.rentbooktenant.ui.view;

import com.baidu.mapapi.map.OverlayOptions;

/**
 * 文字覆盖物
 *
 */
public class TextOptionsCustom extends OverlayOptions {

}
