/* Stand-in for TitleBar (com.hjq.bar, not served): what a TitleBar tells when a part is tapped. */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
  void onLeftClick(View view);

  void onTitleClick(View view);

  void onRightClick(View view);
}
