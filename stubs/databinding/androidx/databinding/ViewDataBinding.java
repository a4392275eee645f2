/* Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served): a
   working replacement with the members that the generated bindings call. */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
  private static final WeakHashMap<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private final LiveDataListener[] mLocalFieldObservers;
  private boolean mPendingRebind;
  private boolean mIsExecutingPendingBindings;
  private boolean mInLiveDataRegisterObserver;
  private ViewDataBinding mContainingBinding;
  private LifecycleOwner mLifecycleOwner;
  private final LifecycleEventObserver mOnStartListener = (owner, event) -> {
    if (event == Lifecycle.Event.ON_START) executePendingBindings();
  };
  private final Runnable mRebindRunnable = () -> {
    synchronized (this) {
      mPendingRebind = false;
    }
    // The library's runnable first waits for the root view to be attached to a window; this stub
    // binds at once, attached or not.
    executePendingBindings();
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mBindingComponent = (DataBindingComponent) bindingComponent;
    mRoot = root;
    mLocalFieldObservers = new LiveDataListener[localFieldCount];
  }

  protected abstract void executeBindings();

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  public View getRoot() {
    return mRoot;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    if (mLifecycleOwner == lifecycleOwner) return;
    if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
    mLifecycleOwner = lifecycleOwner;
    if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
    for (LiveDataListener listener : mLocalFieldObservers) {
      if (listener != null) listener.observe();
    }
  }

  protected void setRootTag(View view) {
    // The library stores the binding as a view tag under its own id; this stub keeps it in a
    // static weak map keyed by the view.
    BINDINGS.put(view, this);
  }

  static ViewDataBinding getBinding(View view) {
    return view == null ? null : BINDINGS.get(view);
  }

  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) included.mContainingBinding = this;
  }

  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (mPendingRebind) return;
      mPendingRebind = true;
    }
    // The library checks the owner's state before setting the pending flag; this stub sets the
    // flag first, and only the rebind runnable clears it.
    if (mLifecycleOwner != null
        && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return; // bound when the owner starts
    }
    // The library posts the rebind to the next Choreographer frame where it can; this stub posts
    // it through a main-looper Handler.
    MAIN.post(mRebindRunnable);
  }

  public void executePendingBindings() {
    if (mContainingBinding != null) {
      mContainingBinding.executePendingBindings();
    } else {
      executeBindingsInternal();
    }
  }

  private void executeBindingsInternal() {
    if (mIsExecutingPendingBindings) {
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) return;
    mIsExecutingPendingBindings = true;
    executeBindings();
    mIsExecutingPendingBindings = false;
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    if (other != null) other.executeBindingsInternal();
  }

  /**
   * The library also registers Observable, ObservableList and ObservableMap fields; this stub
   * registers only LiveData.
   */
  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
    LiveDataListener listener = mLocalFieldObservers[localFieldId];
    if (listener != null && listener.target == observable) return false;
    if (listener != null) listener.unregister();
    if (observable == null) {
      mLocalFieldObservers[localFieldId] = null;
      return true;
    }
    listener = new LiveDataListener(localFieldId, observable);
    mLocalFieldObservers[localFieldId] = listener;
    mInLiveDataRegisterObserver = true;
    try {
      listener.observe();
    } finally {
      mInLiveDataRegisterObserver = false;
    }
    return true;
  }

  private void handleFieldChange(int localFieldId, Object object, int fieldId) {
    if (mInLiveDataRegisterObserver) return;
    if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
  }

  /** Observes one LiveData for one local field, with the binding's lifecycle owner. */
  private final class LiveDataListener implements Observer<Object> {
    final int localFieldId;
    final LiveData<?> target;
    /**
     * The library's listener reaches the binding and this owner through weak references; here both
     * are held strongly.
     */
    private LifecycleOwner observedWith;

    LiveDataListener(int localFieldId, LiveData<?> target) {
      this.localFieldId = localFieldId;
      this.target = target;
    }

    @SuppressWarnings("unchecked")
    void observe() {
      if (observedWith != null) target.removeObserver(this);
      observedWith = mLifecycleOwner;
      if (observedWith != null) ((LiveData<Object>) target).observe(observedWith, this);
    }

    void unregister() {
      target.removeObserver(this);
      observedWith = null;
    }

    @Override
    public void onChanged(Object value) {
      handleFieldChange(localFieldId, target, 0);
    }
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  /**
   * Fills bindings from the view tree: the root's "layout/NAME_N" tag, "binding_N" tags, the ids in
   * viewsWithIds, and included layouts, which are bound through DataBindingUtil.
   */
  private static void mapBindings(DataBindingComponent bindingComponent, View view,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (getBinding(view) != null) return;
    Object objTag = view.getTag();
    String tag = objTag instanceof String ? (String) objTag : null;
    boolean isBound = false;
    int indexInIncludes = -1;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      int underscore = tag.lastIndexOf('_');
      if (underscore > 0 && isNumeric(tag, underscore + 1)) {
        int index = Integer.parseInt(tag.substring(underscore + 1));
        if (bindings[index] == null) bindings[index] = view;
        indexInIncludes = includes == null ? -1 : index;
        isBound = true;
      }
    } else if (tag != null && tag.startsWith("binding_")) {
      int index = Integer.parseInt(tag.substring(8));
      if (bindings[index] == null) bindings[index] = view;
      indexInIncludes = includes == null ? -1 : index;
      isBound = true;
    }
    if (!isBound) {
      int id = view.getId();
      if (id > 0 && viewsWithIds != null) {
        int index = viewsWithIds.get(id, -1);
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
      }
    }
    if (!(view instanceof ViewGroup)) return;
    ViewGroup group = (ViewGroup) view;
    int minInclude = 0;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      boolean isInclude = false;
      if (indexInIncludes >= 0 && child.getTag() instanceof String) {
        String childTag = (String) child.getTag();
        if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
          int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
          if (includeIndex >= 0) {
            isInclude = true;
            minInclude = includeIndex + 1;
            int index = includes.indexes[indexInIncludes][includeIndex];
            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
            // The library binds a merge include's consecutive root views together as a View[];
            // this stub binds only the _0 child, and walks its sibling roots as ordinary views.
            bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
          }
        }
      }
      if (!isInclude) mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
    }
  }

  private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts includes,
      int includedLayoutIndex) {
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    String[] layouts = includes.layouts[includedLayoutIndex];
    if (layouts == null) return -1;
    for (int i = minInclude; i < layouts.length; i++) {
      if (layouts[i].equals(name)) return i;
    }
    return -1;
  }

  private static boolean isNumeric(String s, int start) {
    if (start >= s.length()) return false;
    for (int i = start; i < s.length(); i++) {
      if (!Character.isDigit(s.charAt(i))) return false;
    }
    return true;
  }

  public static boolean safeUnbox(Boolean boxed) {
    return boxed != null && boxed;
  }

  public static int safeUnbox(Integer boxed) {
    return boxed == null ? 0 : boxed;
  }

  public static long safeUnbox(Long boxed) {
    return boxed == null ? 0L : boxed;
  }

  public static float safeUnbox(Float boxed) {
    return boxed == null ? 0f : boxed;
  }

  public static double safeUnbox(Double boxed) {
    return boxed == null ? 0.0 : boxed;
  }

  /** For each bound view that holds includes: their layout names, binding slots and layout ids. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
