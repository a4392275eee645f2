/* Stand-in for the data-binding adapters library (not served): the adapters the bindings call. */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
  public static void setText(TextView view, CharSequence text) {
    CharSequence oldText = view.getText();
    if (text == oldText || (text == null && oldText.length() == 0)) return;
    // The library compares Spanned text by equals; this compares characters, skipping span-only
    // changes.
    if (text != null && TextUtils.equals(text, oldText)) return;
    view.setText(text);
  }

  public static void setDrawableTop(TextView view, Drawable drawable) {
    Drawable[] drawables = view.getCompoundDrawables();
    if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
  }
}
