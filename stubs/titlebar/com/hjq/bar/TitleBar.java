/* Stand-in for TitleBar (com.hjq.bar, not served): a bar with a back arrow on the left, the title
   in the middle and an empty right part; taps on each go to the OnTitleBarListener. */
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
  private final TextView title;
  private OnTitleBarListener listener;

  public TitleBar(Context context) {
    this(context, null);
  }

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    int side = (int) (16 * getResources().getDisplayMetrics().density);
    TextView left = part(context, "<", Gravity.START | Gravity.CENTER_VERTICAL, side);
    title = part(context, "", Gravity.CENTER, side * 3);
    TextView right = part(context, "", Gravity.END | Gravity.CENTER_VERTICAL, side);
    left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    left.setContentDescription("返回");
    title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    left.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(v); });
    title.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(v); });
    right.setOnClickListener(v -> { if (listener != null) listener.onRightClick(v); });
    setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
  }

  /** One part: a TextView as tall as the bar, placed by gravity, with padding on both sides. */
  private TextView part(Context context, String text, int gravity, int padding) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextColor(Color.parseColor("#222222"));
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    view.setGravity(Gravity.CENTER);
    view.setMaxLines(1);
    view.setPadding(padding, 0, padding, 0);
    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
    return view;
  }

  public void setOnTitleBarListener(OnTitleBarListener listener) {
    this.listener = listener;
  }

  public CharSequence getTitle() {
    return title.getText();
  }

  public void setTitle(CharSequence text) {
    title.setText(text);
  }
}
