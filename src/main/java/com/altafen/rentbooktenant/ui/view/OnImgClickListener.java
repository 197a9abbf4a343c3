/*
 * Callback for an image tap, given the grid adapter's holder and position.
 */
package com.altafen.rentbooktenant.ui.view;

import com.altafen.rentbooktenant.ui.adapter.GridSelectedAdapter;

public interface OnImgClickListener {
  void onClick(GridSelectedAdapter.ViewHolder holder, int position);
}
