package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks: one entry per module that has bound layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weldeza.home.DataBinderMapperImpl());
    addMapper(new com.pelletia.hyjb.DataBinderMapperImpl());
  }
}
