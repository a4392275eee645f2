/* Stand-in for the data-binding runtime (not served): inflates and binds layouts through the app's
   merged mapper, androidx.databinding.DataBinderMapperImpl. */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
  private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

  private DataBindingUtil() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    return (T) sMapper.getDataBinder(component, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root) {
    T binding = (T) ViewDataBinding.getBinding(root);
    if (binding != null) return binding;
    Object tag = root.getTag();
    if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
    int layoutId = sMapper.getLayoutId((String) tag);
    if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    return (T) sMapper.getDataBinder(null, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) ViewDataBinding.getBinding(view);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    int startChildren = attachToParent && parent != null ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // The library binds all added views, through the View[] mapper when several; this binds only
    // the first.
    if (attachToParent) view = parent.getChildAt(startChildren);
    return bind(null, view, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // Likewise the library binds every child of content; this binds the last.
    return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
  }
}
