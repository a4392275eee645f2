/*
 * Declares the typed view fields and two bindable variables for a weight screen's layout, and
 * leaves setViewModel and setProxyClick abstract. The constructor receives the layout's views in a
 * fixed parameter order and keeps fourteen of them as public fields. The image views, card views,
 * frame layout, guidelines, textView8, textView9, textView11, textView12 and the three plain views
 * it takes are not stored.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.pelletia.hyjb.tool.ui.fragment.ToolMainWeightFragment;
import com.pelletia.hyjb.tool.ui.widget.LineChartView;
import com.pelletia.hyjb.tool.viewmodel.ToolMainWeightViewModel;

public abstract class ToolFragmentMainWeightBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  /**
   * Protected so that implementing setters can assign it directly. getViewModel returns it as it
   * stands, which is null until a view model is set.
   */
  @Bindable
  protected ToolMainWeightViewModel viewModel;

  /**
   * Returned unchanged by getProxyClick, which is null until a click handler is set.
   */
  @Bindable
  protected ToolMainWeightFragment.ProxyClick proxyClick;

  protected ToolFragmentMainWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView11, AppCompatImageView imageView4, AppCompatImageView imageView6,
      AppCompatImageView imageView7, CardView cardView, CardView cardView2, CardView cardView3,
      FrameLayout frameLayout, Guideline guideline, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, AppCompatImageView icon, LineChartView lineChart,
      LinearLayoutCompat linearLayout, RecyclerView recyclerView, ShapeTextView shapeText,
      TextView textLabel1, TextView textLabel2, TextView textLabel3, TextView textLabel4,
      TextView textLabel5, TextView textLabel6, TextView textLabel7, TextView textView8,
      TextView textView9, TextView textLabel8, TextView textView11, TextView textView12,
      TextView textLabel9, View view2, View view3, View view4) {
    // _localFieldCount sets how many observable slots the base class reserves for the subclass, in
    // the way the water binding passes 4 for its four LiveData values.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.lineChart = lineChart;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.shapeText = shapeText;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
  }

  /**
   * In the water screen's binding, the matching setter stores the value, sets a dirty bit,
   * notifies the property change and requests a rebind. An implementation here decides which views
   * a new view model refreshes.
   */
  public abstract void setViewModel(@Nullable ToolMainWeightViewModel viewModel);

  /**
   * Passing null is allowed by the annotation. In the water binding a null handler makes clicks do
   * nothing.
   */
  public abstract void setProxyClick(@Nullable ToolMainWeightFragment.ProxyClick proxyClick);

  @Nullable
  public ToolMainWeightViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public ToolMainWeightFragment.ProxyClick getProxyClick() {
    return proxyClick;
  }
}
