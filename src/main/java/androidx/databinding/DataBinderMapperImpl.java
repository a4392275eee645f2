package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks: the app module's mapper, which names every
 * other module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.walk.DataBinderMapperImpl());
  }
}
